// Stand-in for Google sign-in's GoogleSignInAccount (not served): the account a test hands to GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final Set<Scope> grantedScopes;

    /**
     * This public constructor has no counterpart in Play services, where accounts come back from
     * sign-in rather than being built by the caller.
     */
    public GoogleSignInAccount(String id, String idToken, String email, String displayName, @Nullable Uri photoUrl, Scope... grantedScopes) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.grantedScopes = new HashSet<>(Arrays.asList(grantedScopes));
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
