/*
 * Stand-in for the Facebook SDK's callback (see CallbackManagerImpl).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
