/*
 * Stand-in for the Facebook SDK (sign-in and sharing), which is served only as an AAR and needs
 * Facebook's app and servers. Login and share each start their screen for a result; this manager
 * hands that result to the callback registered for its request code.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }

    /**
     * RESULT_OK with what the screen returned goes to onSuccess, a cancel to onCancel, and
     * anything else to onError.
     */
    public static <R> void deliver(FacebookCallback<R> callback, int resultCode, R result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            callback.onSuccess(result);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("the screen answered " + resultCode + " without a result"));
        }
    }
}
