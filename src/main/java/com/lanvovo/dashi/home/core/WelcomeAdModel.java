package com.lanvovo.dashi.home.core;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 启动页广告：图片地址、展示秒数与点击后的动作。
 * The same keys are used by Gson for the server response and by toJson/strToWelcomeAdModel for
 * the copy kept in BaseSettings.
 */
public class WelcomeAdModel implements Serializable {

    @SerializedName("image")
    private String image;

    @SerializedName("show_time")
    private int showTime;

    @SerializedName("action")
    private String action;

    @SerializedName("action_content")
    private String actionContent;

    public static WelcomeAdModel strToWelcomeAdModel(JSONObject data) {
        WelcomeAdModel model = new WelcomeAdModel();
        model.image = data.optString("image");
        model.showTime = data.optInt("show_time");
        model.action = data.optString("action");
        model.actionContent = data.optString("action_content");
        return model;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("image", image);
        data.put("show_time", showTime);
        data.put("action", action);
        data.put("action_content", actionContent);
        return data;
    }

    /**
     * An ad needs an image and a positive show time.
     */
    public boolean dataValid() {
        return !TextUtils.isEmpty(image) && showTime > 0;
    }

    /**
     * The local file name of the ad image, taken from its URL, so a new image gets a new file.
     */
    public String getFileName() {
        return "welcome_ad_" + Integer.toHexString(image == null ? 0 : image.hashCode());
    }

    public String getImage() {
        return image;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }
}
