/*
 * Stand-in for Google sign-in's client (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public void signOut() {
        GoogleSignIn.lastAccount = null;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.putExtra("requestEmail", options.email);
        intent.putExtra("serverClientId", options.idTokenClientId);
        return intent;
    }
}
