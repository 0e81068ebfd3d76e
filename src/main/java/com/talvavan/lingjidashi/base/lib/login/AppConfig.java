package com.talvavan.lingjidashi.base.lib.login;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AppConfig instance;
    private static final String STORE_NAME = "lingji_dashi_online";

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取在线参数
     */
    public void requestOnlineParams() {
        String url = "https://generalapi.example/app/parameter?appid=" + ApiTypes.getInstance().getAppId();
        OkGo.<String>get(url)
                .cacheMode(CacheMode.LING_JI_CACHE)
                .cacheTime(30 * 60 * 1000)
                .cacheKey(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Only a non-empty body replaces the stored copy, so an empty response
                        // keeps the previous parameters.
                        if (!TextUtils.isEmpty(body)) {
                            String message = "存储在线参数:" + body;
                            KeyValueStore.putString(STORE_NAME, body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    public boolean getBoolean(String key, boolean s){
        try {
            String value = getInstance().getString(key, "");
            JSONObject jsonObject = new JSONObject(value);
            // The value under key must itself be JSON text with an "enable" field. A missing key
            // yields "", which fails to parse, so any such case returns s.
            return jsonObject.getBoolean("enable");
        } catch (Exception e){
        }
        return s;
    }



    /**
     * 获取在线参数
     */
    public String getString(String key, String s) {
        String body = KeyValueStore.getString(STORE_NAME, s);
        if (TextUtils.isEmpty(body)) {
            return s;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A missing key or an unparseable stored body both return the caller's default s.
            if (jsonObject.has(key)) {
                return jsonObject.getString(key);
            } else {
                return s;
            }
        } catch (JSONException e) {
            return s;
        }
    }

    public String getOnlineParams(){
        return  KeyValueStore.getString(STORE_NAME, "");
    }
}
