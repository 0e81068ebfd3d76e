// Stand-in for the Facebook SDK's LoginManager (the served SDK signs in through Facebook's servers, which no run may
// reach): there is no Facebook account on this host, so the sign-in screen (a plain intent that comes back to the
// caller, request code 64206) reports "cancelled" unless a test has set an account with setSignedInAccount.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken account;
    private JSONObject profile;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests: the account the next sign-in returns and its profile (email may be null); a null token signs out. */
    public static void setSignedInAccount(@Nullable AccessToken token, String name, @Nullable String email, String pictureUrl) {
        INSTANCE.account = token;
        INSTANCE.profile = null;
        if (token != null) {
            try {
                JSONObject profile = new JSONObject().put("id", token.getUserId()).put("name", name)
                        .put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl)));
                if (email != null) {
                    profile.put("email", email);
                }
                INSTANCE.profile = profile;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        } else {
            AccessToken.setCurrentAccessToken(null);
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).setPackage(activity.getPackageName()), REQUEST_CODE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return false;
        }
        if (account != null && resultCode == Activity.RESULT_OK) {
            AccessToken.setCurrentAccessToken(account);
            callback.onSuccess(new LoginResult(account));
        } else {
            callback.onCancel();
        }
        return true;
    }

    /** The profile a "me" request answers for the token: the test's account's, else none. */
    @Nullable
    public JSONObject profileOf(AccessToken token) {
        return account != null && token != null && account.getToken().equals(token.getToken()) ? profile : null;
    }
}
