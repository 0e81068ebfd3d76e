// Stand-in for Google sign-in's GoogleSignIn (not served): there is no Google account on this host, so
// sign-in reports "cancelled" (status 12501) unless a test has set an account with setSignedInAccount.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    /** Sign-in cancelled by the user. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    /** For tests: the account the next sign-in returns; null signs out. */
    public static void setSignedInAccount(@Nullable GoogleSignInAccount account) {
        signedInAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    @Nullable
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    public static boolean hasPermissions(@Nullable GoogleSignInAccount account, Scope... scopes) {
        if (account == null) {
            return false;
        }
        for (Scope scope : scopes) {
            if (!account.getGrantedScopes().contains(scope)) {
                return false;
            }
        }
        return true;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        if (signedInAccount != null) {
            return CompletedTask.forResult(signedInAccount);
        }
        return CompletedTask.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
    }
}
