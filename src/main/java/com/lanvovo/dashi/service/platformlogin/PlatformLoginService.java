/*
 * Declares a routed provider service that starts a platform login for an activity with a callback,
 * records analytics data and accepts activity results.
 */
package com.lanvovo.dashi.service.platformlogin;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

public interface PlatformLoginService extends IProvider {
    void getPlatformAccess(FragmentActivity activity, String platform, PlatformLoginCallback callback);

    void analyticsData(String type, HashMap<String, String> domain);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
