/*
 * Builds per-message offline push settings for Tencent IM that carry a TimOffLineModel as a JSON
 * payload, and switches offline push on or off for the logged-in account; the two static methods
 * share no state.
 */
package com.lanvovo.dashi.livestream.thirdpush;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushSettings;

import java.io.UnsupportedEncodingException;

public class OfflinePushUtils {

    /**
     * 允许执行离线推送
     */
    public static TIMMessageOfflinePushSettings buildOfflinePushSettings(TimOffLineModel model) {
        TIMMessageOfflinePushSettings sendInfo = new TIMMessageOfflinePushSettings();
        sendInfo.setEnabled(true);
        try {
            // The model is turned into JSON and stored as UTF-8 bytes in ext; if encoding throws,
            // only the stack trace is printed and the settings come back enabled but without ext.
            sendInfo.setExt(GsonUtils.toJson(model).getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        sendInfo.setAndroidSettings(androidSettings);
        TIMMessageOfflinePushSettings.IOSSettings iosSettings = new TIMMessageOfflinePushSettings.IOSSettings();
        iosSettings.setBadgeEnabled(true);
        return sendInfo;
    }

    /**
     * 开启或关闭当前登录用户的离线推送
     *
     * @param off false ：拒绝接受推送（取消推送）
     */
    public static void setOfflinePushEnabled(boolean off) {
        // Does nothing while no user is logged in; the argument is passed straight through as the
        // enabled flag, so true turns push on.
        if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            TIMOfflinePushSettings timOfflinePushSettings = new TIMOfflinePushSettings();
            timOfflinePushSettings.setEnabled(off);
            TIMManager.getInstance().setOfflinePushSettings(timOfflinePushSettings);
        }

    }
}
