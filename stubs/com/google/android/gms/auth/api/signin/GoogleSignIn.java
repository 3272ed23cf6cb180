/*
 * Stand-in for Google sign-in (Play services), served only from Google's own registry and needing
 * Google's servers. The sign-in screen answers with the extras "id", "id_token", "email",
 * "display_name" and "photo_url"; an answer without an account gives an ApiException.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /** The status code of a sign-in that ended without an account. */
    public static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in ended without an account"));
        }
        String photo = data.getStringExtra("photo_url");
        lastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("id_token"),
                data.getStringExtra("email"), data.getStringExtra("display_name"), photo == null ? null : Uri.parse(photo));
        return Task.forResult(lastAccount);
    }
}
