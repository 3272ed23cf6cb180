/*
 * Stand-in for the Facebook SDK's login (see CallbackManagerImpl). The login screen answers with
 * the extras "user_id" and "token".
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;
    private static LoginManager sInstance;
    private AccessToken currentToken;

    public static LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    /**
     * Only this manager's token is cleared; Facebook's logOut also clears the SDK's current access
     * token and profile.
     */
    public void logOut() {
        currentToken = null;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String userId = data == null ? null : data.getStringExtra("user_id");
                String token = data == null ? null : data.getStringExtra("token");
                currentToken = userId == null || token == null ? null : new AccessToken(token, userId);
                CallbackManagerImpl.deliver(callback, resultCode, currentToken == null ? null : new LoginResult(currentToken));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
