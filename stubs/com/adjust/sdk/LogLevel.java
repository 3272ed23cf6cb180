/*
 * Stand-in for the Adjust tracking SDK's log levels (see Adjust).
 */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS
}
