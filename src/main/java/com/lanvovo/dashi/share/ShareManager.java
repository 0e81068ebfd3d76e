package com.lanvovo.dashi.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.auth.BaseMapper;
import com.lanvovo.dashi.share.callback.ShareCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Authorizes the user on a third-party platform through its sign-in SDK (standin.signin.PlatformSignIn,
 * a stand-in here), which hands back the user's profile; there is never an authorization to revoke or clear.
 * Shares images and web pages through the platforms' share SDK (standin.share.PlatformShare, a stand-in).
 */
public class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void authorize(final Activity activity, final Platform platform, final ShareListeners.AuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    listener.onCancel(platform);
                    return;
                }
                // the platform's sign-in SDK (a stand-in here) hands back the user's profile map
                standin.signin.PlatformSignIn.signIn(platform.name(), new standin.signin.PlatformSignIn.Callback() {
                    @Override
                    public void onComplete(Map<String, String> profile) {
                        listener.onComplete(platform, new com.lanvovo.dashi.share.thirdparty.ThirdPartyUserInfoMapper().map(profile), profile);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel(platform);
                    }
                });
            }
        });
    }

    /**
     * Nothing is kept, so revoking always completes.
     */
    public void revokeAuthorization(Activity activity, final Platform platform, final BaseMapper listener) {
        clearAuthorization(activity, platform, listener);
    }

    public void clearAuthorization(Activity activity, final Platform platform, final ShareListeners.ResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, null, new HashMap<String, String>());
            }
        });
    }

    /**
     * Shares an image to the platform through its share SDK (standin.share.PlatformShare, a
     * stand-in here); the callback hears the start, then the success or the error.
     */
    public void shareImage(Activity activity, Bitmap bitmap, final Platform platform, final ShareCallback callback) {
        callback.onStart(platform);
        standin.share.PlatformShare.shareImage(platform.name(), bitmap, resultOf(platform, callback));
    }

    /**
     * Shares a web page (its url, title, description and thumbnail) to the platform through its
     * share SDK; the callback hears the start, then the success or the error.
     */
    public void shareWeb(Activity activity, String url, String title, String description, Bitmap thumb,
                         final Platform platform, final ShareCallback callback) {
        callback.onStart(platform);
        standin.share.PlatformShare.shareWebPage(platform.name(), url, title, description, thumb, resultOf(platform, callback));
    }

    private static standin.share.PlatformShare.Callback resultOf(final Platform platform, final ShareCallback callback) {
        return new standin.share.PlatformShare.Callback() {
            @Override
            public void onComplete() {
                callback.onSuccess(platform);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(platform, error);
            }
        };
    }

    /**
     * Platform clients would read their answers here; none is in this build.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
