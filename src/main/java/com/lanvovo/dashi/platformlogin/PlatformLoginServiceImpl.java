/*
 * Exposes Google and Facebook sign-in plus Firebase event logging as one login service, found by
 * ARouter under its route path. getPlatformAccess records the chosen platform and passes the
 * request to a helper that is created on first use and reused afterwards. The host page must
 * forward its onActivityResult here, and it reaches only the helper for the most recently chosen
 * platform. init must run first or analyticsData drops every event.
 */
package com.lanvovo.dashi.platformlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvovo.dashi.platformlogin.facebook.FacebookLogin;
import com.lanvovo.dashi.platformlogin.google.GoogleLoginHelper;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginCallback;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginService;

import java.util.HashMap;

@Route(path = "/platformlogins/main")
public class PlatformLoginServiceImpl implements PlatformLoginService {

    private FacebookLogin mFaceBookLoginHelper;

    private FirebaseAnalytics mFirebaseAnalytics;

    private GoogleLoginHelper mGoogleSignInHelper;

    /**
     * Last platform string passed to getPlatformAccess. It is stored even when the name is not
     * recognised, and then onActivityResult reaches neither helper.
     */
    private String mPlatform;

    /**
     * 谷歌账号登陆
     *
     * @param listener 结果回调
     */
    private void googleSignIn(Activity context, PlatformLoginCallback listener) {
        // The helper is created on the first call; each call hands it this page and its listener,
        // so the result goes to the page that asked.
        if (mGoogleSignInHelper == null) {
            mGoogleSignInHelper = new GoogleLoginHelper();
        }
        mGoogleSignInHelper.init(context, listener);
        mGoogleSignInHelper.signIn(context);
    }


    /**
     * Facebook账号登陆
     *
     * @param listener 结果回调
     */
    private void facebookSignIn(Activity context, PlatformLoginCallback listener) {
        // Same as Google: each call's listener is handed on.
        if (mFaceBookLoginHelper == null) {
            mFaceBookLoginHelper = new FacebookLogin();
        }
        mFaceBookLoginHelper.register(context, listener);
        mFaceBookLoginHelper.login(context);
    }

    @Override
    public void init(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void analyticsData(String event, HashMap<String, String> params) {
        // Until init has stored an instance, events are silently discarded.
        if (mFirebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A null map still logs the event, with an empty bundle.
        if (params != null) {
            for (String key : params.keySet()) {
                // Each entry becomes a string parameter, e.g. {"page": "home"} gives the bundle
                // key page with value "home".
                bundle.putString(key, params.get(key));
            }
        }
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    @Override
    public void getPlatformAccess(FragmentActivity activity, String platform, PlatformLoginCallback listener) {
        // The assignment records the platform before dispatching, e.g. "facebook" sets mPlatform
        // to "facebook" and runs facebookSignIn; any other value starts no sign-in.
        switch (mPlatform = platform) {
            case "google":
                googleSignIn(activity, listener);
                break;
            case "facebook":
                facebookSignIn(activity, listener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any platform was chosen are ignored.
        if (TextUtils.isEmpty(mPlatform)) {
            return;
        }
        switch (mPlatform) {
            case "google":
                // The helper may still be null if that platform was never started, so the result
                // is dropped.
                if (mGoogleSignInHelper != null) {
                    mGoogleSignInHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case "facebook":
                if (mFaceBookLoginHelper != null) {
                    mFaceBookLoginHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                break;
        }
    }
}
