/*
 * Reports login and account-binding clicks to analytics. Each public static method fixes one event
 * id and sends it to the EventTracker library and to the StatTracker singleton. The methods share
 * no state and can be called in any order. trackOneKeyStatus also attaches result codes as
 * parameters and swallows any exception raised while reporting.
 */
package com.lanvovo.dashi.login.gm;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.statistics.EventTracker;
import support.stat.core.tracker.StatTracker;
import support.stat.core.tracker.event.StatEvents;

/**
 * 登录统计
 *
 */
public class LoginTracker {

    /**
     * 登录-点击微信登录
     * id：V130_login_wechat
     */
    public static void trackWechatLogin(Context context) {
        String eventId = "V130_login_wechat";
        EventTracker.onEvent(context, eventId);
        // The same id reaches StatTracker twice, once through newEvent and once through logEvent,
        // and each chain needs track().send() to be dispatched.
        StatTracker.getInstance().newEvent().eventId(eventId).track().send();
        StatTracker.getInstance().logEvent(eventId).track().send();
    }

    /**
     * 登录-跳过登录
     * id：V130_login_skip
     */
    public static void trackSkipLogin(Context context) {
        String eventId = "V130_login_skip";
        EventTracker.onEvent(context, eventId);
        StatTracker.getInstance().newEvent().eventId(eventId).track().send();
        StatTracker.getInstance().logEvent(eventId).track().send();
    }

    /**
     * 登录-点击QQ登录
     * id：V130_login_qq
     */
    public static void trackQqLogin(Context context) {
        String eventId = "V130_login_qq";
        EventTracker.onEvent(context, eventId);
        StatTracker.getInstance().newEvent().eventId(eventId).track().send();
        StatTracker.getInstance().logEvent(eventId).track().send();
    }

    /**
     * 登录_点击validate_code登录
     * id：V132_login_phone_code
     */
    public static void trackPhoneCodeLogin(Context context) {
        String eventId = "V132_login_phone_code";
        EventTracker.onEvent(context, eventId);
        // Unlike the other click methods, StatTracker receives a different, Chinese-language event
        // id here while EventTracker gets eventId, and no logEvent call follows.
        StatTracker.getInstance().newEvent().eventId("登录_手机号_验证码_登陆").track().send();
    }

    /**
     * 一键登录-选择其他登录方式
     * id：V130_login_onekey_other_way
     */
    public static void trackOneKeyOtherWay(Context context) {
        String eventId = "V130_login_onekey_other_way";
        EventTracker.onEvent(context, eventId);
        StatTracker.getInstance().newEvent().eventId(eventId).track().send();
        StatTracker.getInstance().logEvent(eventId).track().send();
    }

    /**
     * 登录-点击一键登录
     * 1 一键登录-点击一键登录按钮   id：V130_login_phone_onekey （不传状态）
     */
    public static void trackPhoneOneKeyLogin(Context context) {
        String eventId = "V130_login_phone_onekey";
        EventTracker.onEvent(context, eventId);
        StatTracker.getInstance().newEvent().eventId(eventId).track().send();
        StatTracker.getInstance().logEvent(eventId).track().send();
    }

    /**
     * 1 账号-点击绑定微信  id：V130_account_bind_wechat
     */
    public static void trackBindWechat(Context context) {
        String eventId = "V130_account_bind_wechat";
        EventTracker.onEvent(context, eventId);
        StatTracker.getInstance().newEvent().eventId(eventId).track().send();
        StatTracker.getInstance().logEvent(eventId).track().send();
    }

    /**
     * 1 账号-点击绑定QQ  id：V130_account_bind_qq
     */
    public static void trackBindQq(Context context) {
        String eventId = "V130_account_bind_qq";
        EventTracker.onEvent(context, eventId);
        StatTracker.getInstance().newEvent().eventId(eventId).track().send();
        StatTracker.getInstance().logEvent(eventId).track().send();
    }

    /**
     * 一键登录状态
     * 参数：
     * onkey_code：code
     * mmc_code：mmcCode（仅当 mmcMsg 不为空）
     * mmc_msg：mmcMsg（仅当 mmcMsg 不为空）
     */
    public static void trackOneKeyStatus(Context context, int code, int mmcCode, String mmcMsg) {
        String eventId = "V130_login_phone_onekey_status";
        try {
            // TextUtils.isEmpty treats null and "" alike, so either sends only the one-key code.
            // For example, code=1022, mmcCode=5, mmcMsg="timeout" gives
            // "onkey_code:1022,mmc_code:5,mmc_msg:timeout".
            String params = TextUtils.isEmpty(mmcMsg) ? String.format("onkey_code:%s", code) : String.format("onkey_code:%s,mmc_code:%s,mmc_msg:%s", code, mmcCode, mmcMsg);
            EventTracker.onEvent(context, eventId, params);
            // Only logEvent is used here, so StatTracker receives the values as separate key-value
            // pairs that follow the same branch as the EventTracker string.
            StatEvents.StatEvent statEvent = StatTracker.getInstance().logEvent(eventId);
            if (!TextUtils.isEmpty(mmcMsg)) {
                statEvent.put("onkey_code", String.valueOf(code));
                statEvent.put("mmc_code", String.valueOf(mmcCode));
                statEvent.put("mmc_msg", String.valueOf(mmcMsg));
            } else {
                statEvent.put("onkey_code", String.valueOf(code));
            }
            statEvent.track().send();
        } catch (Exception ignored) {
        }
    }
}
