/*
 * Share contract taking a prepared Mapper payload: share, shareInBackground, and an isInstalled
 * boolean check per Platform.
 */
package com.lanvovo.dashi.share.api;

import android.app.Activity;

import com.lanvovo.dashi.share.callback.Mapper;

public interface PlatformShareAction {

    void share(Activity activity, Platform platform, Mapper content);

    void shareInBackground(Activity activity, Platform platform, Mapper media);

    boolean isInstalled(Activity activity, Platform platform);
}
