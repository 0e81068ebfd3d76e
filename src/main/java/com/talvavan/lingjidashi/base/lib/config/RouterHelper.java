/*
 * Fetches a JSON body of online parameters for the configured app id and saves it under one
 * preference key. Callers can then read the body whole or one field at a time. Until
 * fetchOnlineParams has stored a body, the getters return their defaults.
 */
package com.talvavan.lingjidashi.base.lib.config;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.base.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import app.router.android.core.launcher.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterHelper {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RouterHelper instance;

    private static final String ONLINE_KEY = "lingji_dashi_online";

    private RouterHelper() {
    }

    public static RouterHelper getInstance() {
        if (instance == null) {
            synchronized (RouterHelper.class) {
                if (instance == null) {
                    instance = new RouterHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the online parameters (cached for two hours) and stores the raw JSON body.
     */
    public void fetchOnlineParams() {
        String url = "https://generalapi.example/app/parameter?appid=" + BaseMapper.getConfig()
            .getAppId();
        // The full URL is the cache key, so each app id gets its own cached entry; 3600 * 1000 * 2
        // is 7,200,000 ms.
        OkGo.<String>get(url).cacheMode(CacheMode.LING_JI_CACHE).cacheTime(3600 * 1000 * 2)
            .cacheKey(url).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // An empty body is skipped, so a body stored earlier is kept.
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                PreferenceUtils.put(ONLINE_KEY, body);
            }
        });
    }

    public String getOnlineParams() {
        return PreferenceUtils.get(ONLINE_KEY, "");
    }

    public String getOnlineParam(String key, String defaultValue) {
        // With nothing stored, defaultValue itself is what gets parsed as JSON. A parse failure or
        // a missing key falls through to return defaultValue.
        String onlineParams = PreferenceUtils.get(ONLINE_KEY, defaultValue);
        if (TextUtils.isEmpty(onlineParams)) {
            return defaultValue;
        }
        try {
            JSONObject jsonObject = new JSONObject(onlineParams);
            if (jsonObject.has(key)) {
                // getString converts non-string values to text; for example the number 3 gives
                // "3".
                return jsonObject.getString(key);
            }
        } catch (JSONException e) {
        }
        return defaultValue;
    }
}
