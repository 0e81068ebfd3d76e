/*
 * Wraps Google Sign-In for the login service. init builds a client that asks for an ID token and
 * email, and stores the context and result listener. signIn either reports a cached account at
 * once or opens the Google sign-in screen. The screen's result comes back through
 * onActivityResult, where the account is turned into a PlatformLoginModel and passed to the
 * listener, or null is passed on failure. init must be called before signIn, signOut and
 * revokeAccess, because without it there is no client.
 */
package com.lanvovo.dashi.platformlogin.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanvovo.dashi.platformlogin.R;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginCallback;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * desc   : 谷歌登陆帮助类
 */
public class GoogleLoginHelper {

    // Client used to sign in with Google APIs  将用于登录GoogleAPI的客户端
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Set by init; used to show the error toast in onActivityResult.
     */
    private Context mContext;
    /**
     * onActivityResult ignores every other request code, so results from other screens pass
     * through untouched.
     */
    private static final int RC_SIGN_IN = 9001; //作为result中的requestCode
    /**
     * Replaced on each init call, so results go to the listener of the latest request.
     */
    private PlatformLoginCallback mListener;

    /**
     * 账号信息转换
     *
     * @param googleSignInAccount 谷歌登陆返回账号实体model
     * @return PlatformLoginModel 结果
     */
    @Nullable
    private PlatformLoginModel toPlatformLoginModel(@Nullable GoogleSignInAccount googleSignInAccount) {
        // A null account yields a null model, which the listener receives as failure.
        if (googleSignInAccount == null) {
            return null;
        }
        PlatformLoginModel platformLoginModel = new PlatformLoginModel();
        // Uses the same "google" tag the service dispatches on.
        platformLoginModel.setPlatform("google");
        platformLoginModel.setId(googleSignInAccount.getId());
        platformLoginModel.setIdToken(googleSignInAccount.getIdToken());
        Uri uri = googleSignInAccount.getPhotoUrl();
        // Accounts without a photo leave the avatar unset.
        if (uri != null) {
            platformLoginModel.setAvatar(uri.toString());
        }
        platformLoginModel.setEmail(googleSignInAccount.getEmail());
        platformLoginModel.setNickname(googleSignInAccount.getDisplayName());
        return platformLoginModel;
    }

    /**
     * Check if the account has the required scopes.
     *
     * @param signInAccount 谷歌登陆账号
     * @return 是否有对应的Scopes
     */
    private boolean hasDriveAppDataScope(GoogleSignInAccount signInAccount) {
        // Only a non-null account that has already granted the drive.appdata scope counts. Any
        // other account, even a cached one, goes through the interactive sign-in screen.
        return signInAccount != null && GoogleSignIn.hasPermissions(
                signInAccount,
                new Scope("https://www.googleapis.com/auth/drive.appdata")
        );
    }

    /**
     * 获取上次登陆的账号信息
     */
    private GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Null when no one is signed in, which hasDriveAppDataScope treats as false.
        return GoogleSignIn.getLastSignedInAccount(context);
    }

    /**
     * 退出登陆
     */
    public void signOut(Activity context, @NonNull OnCompleteListener<Void> completeListener) {
        // Without init there is no client, and completeListener is never called.
        if (mGoogleSignInClient == null) return;
        mGoogleSignInClient
                .signOut()
                .addOnCompleteListener(context, completeListener);

    }

    /**
     * 取消关联
     */
    public void revokeAccess(Activity context, @NonNull OnCompleteListener<Void> completeListener) {
        // The listener is registered against the activity, so it is removed if that activity stops
        // before completion.
        mGoogleSignInClient
                .revokeAccess()
                .addOnCompleteListener(context, completeListener);
    }

    /**
     * 开始登陆
     */
    public void signIn(Activity fragmentACT) {
        // Returns without any callback if init was not called.
        if (mGoogleSignInClient == null) return;
        GoogleSignInAccount googleSignInAccount = getLastSignedInAccount(fragmentACT);
        // Check for existing Google Sign In account, if the user is already signed in
        // the GoogleSignInAccount will be non-null.
        if (hasDriveAppDataScope(googleSignInAccount)) {
            // In this cached path the listener runs synchronously, before signIn returns.
            if (mListener != null) {
                mListener.onResult(toPlatformLoginModel(googleSignInAccount));
            }
            return;
        }
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The outcome arrives later through the host's onActivityResult, which the service
        // forwards here.
        fragmentACT.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        // The Task returned from this call is always completed, no need to attach
        // a listener.
        Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // Throws ApiException when sign-in failed or was cancelled; otherwise yields the
            // account.
            GoogleSignInAccount account = getAccountTask.getResult(ApiException.class);
            if (mListener != null) {
                mListener.onResult(toPlatformLoginModel(account));
            }
        } catch (ApiException e) {
            // A failure shows a toast using the context from init, then reports null, the same
            // signal as a null account.
            ToastUtils.show(mContext, mContext.getString(R.string.platformlogin_sign_in_error));
            e.printStackTrace();
            if (mListener != null) {
                mListener.onResult(null);
            }
        }
    }

    /**
     * Can be called repeatedly; each call rebuilds the client and replaces the stored context and
     * listener.
     */
    public void init(Context context, PlatformLoginCallback listener) {
        this.mContext = context;
        this.mListener = listener;
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.platformlogin_gms_server_client_id))
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }
}
