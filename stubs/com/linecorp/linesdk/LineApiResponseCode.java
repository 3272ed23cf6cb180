/*
 * Stand-in for the LINE SDK's response code (see LineLoginApi).
 */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, INTERNAL_ERROR
}
