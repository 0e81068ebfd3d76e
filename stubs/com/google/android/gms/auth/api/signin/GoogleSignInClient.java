// Stand-in for Google sign-in's GoogleSignInClient (not served): the sign-in intent is a plain intent that
// comes back to the caller; sign-out and revoke forget the stand-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    public Task<Void> signOut() {
        GoogleSignIn.setSignedInAccount(null);
        return CompletedTask.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.setSignedInAccount(null);
        return CompletedTask.forResult(null);
    }
}
