/*
 * A static front for analytics reporting, with no state of its own. Many of the public methods are
 * aliases that end in sendEventWithContext. That method logs the event to EventAgent, also sends a
 * BigDataTracker module event, and then passes the id and parameters to any listener set on
 * AppConfig. The window, page, module, click and exposure methods skip that path: they build
 * BigDataTracker events directly, so neither EventAgent nor the listener sees them. Page lifetimes
 * are reported through the MobclickAgent resume/pause pair and the EventAgent count calls.
 */
package com.talvavan.lingjidashi.base.lib.tracking;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.bigdata.tracker.api.BigDataTracker;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import oms.mmc.analytics.EventAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 事件埋点：基础事件+业务事件。
 */
public class EventTracker extends BaseTracker implements Tracker {

    /**
     * 特殊场景通知开关开启
     */
    public static void trackSpecialNoticeOpen() {
        // Params are null here, so sendEventWithContext takes its no-parameter branch, and the
        // listener receives a null JSON object.
        sendEventNoParams("V162_special_notice_click", "开启特殊场景通知");
    }

    /**
     * 特殊场景通知开关关闭
     */
    public static void trackSpecialNoticeClose() {
        sendEventNoParams("V162_special_notice_close_click", "关闭特殊场景通知");
    }

    /**
     * 特殊场景通知点击。
     */
    public static void trackSpecialNotify(String system) {
        // The capacity of 1 matches the single "$sys" entry put next.
        HashMap<String, String> params = createParams(1);
        params.put("$sys", system);
        sendEvent("special_notify_click", "special_notify_click", params);
    }

    /**
     * 弹窗唤起
     *
     * @param module 模块id
     * @param title  模块名称
     */
    public static void trackWindowShow(String module, String title) {
        // This goes only to BigDataTracker as a custom event, so EventAgent and the AppConfig
        // listener never see it.
        BigDataTracker.getInstance()
                .customEvent("WindowShow")
                .putProperty("$module", module)
                .putProperty("$title", title)
                .build()
                .send();
    }

    /**
     * 页面展示
     *
     * @param module 页面id
     * @param title  页面名称
     */
    public static void trackPageShow(String module, String title) {
        BigDataTracker.getInstance()
                .customEvent("PageShow")
                .putProperty("$module", module)
                .putProperty("$title", title)
                .build()
                .send();
    }

    /**
     * 模块事件（带参数），同 sendEvent
     */
    public static void trackEventWithMap(String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEvent(eventId, eventTitle, params);
    }

    /**
     * 分享弹窗中点击平台
     *
     * @param platform 分享平台
     */
    public static void trackShareAction(Platform platform, String keyId, String keyValue) {
        // A platform that matches none of the four branches, null included, leaves the name empty,
        // and the event is still sent with "platform" set to "".
        String platformName = "";
        if (Platform.QQ.equals(platform)) {
            platformName = "qq_friend";
        } else if (Platform.QZONE.equals(platform)) {
            platformName = "qq_qzone";
        } else if (Platform.WE_CHAT.equals(platform)) {
            platformName = "wechat_session";
        } else if (Platform.WE_CHAT_CIRCLE.equals(platform)) {
            platformName = "wechat_timeline";
        }
        // The capacity of 2 covers "platform" plus the optional extra pair.
        HashMap<String, String> hashMap = createParams(2);
        hashMap.put("platform", platformName);

        // The extra pair is added only when both key and value are non-empty. A keyId of
        // "platform" would overwrite the mapped platform name.
        if (!TextUtils.isEmpty(keyId) && !TextUtils.isEmpty(keyValue)) {
            hashMap.put(keyId, keyValue);
        }
        // The same map is reported under two event ids, and because it is never empty both calls
        // take the parameter branch. For example, trackShare(Platform.WE_CHAT) sends
        // {platform=wechat_session} as both V180_share_action_click and teacher_center_share.
        sendEvent("V180_share_action_click", "分享弹窗-分享", hashMap);
        sendEvent("teacher_center_share", "老师主页_分享", hashMap);
    }

    /**
     * 分享
     *
     * @param platform 分享平台
     */
    public static void trackShare(Platform platform) {
        // Passing null for both key and value makes the isEmpty check skip the extra pair, so only
        // "platform" is sent.
        trackShareAction(platform, null, null);
    }

    /**
     * 模块展示
     *
     * @param module 模块id
     * @param title  模块名称
     */
    public static void trackModuleView(String module, String title) {
        // A BigDataTracker module event with the title set directly, not through the EventAgent
        // path.
        BigDataTracker.getInstance()
                .moduleEvent()
                .setTitle(title)
                .putProperty("$module", module)
                .build()
                .send();
    }

    /**
     * 模块儿点击
     *
     * @param module 模块id
     * @param title  模块名称
     */
    public static void trackModuleClick(String module, String title) {
        // The same shape as trackModuleView, but built as a click event.
        BigDataTracker.getInstance()
                .clickEvent()
                .setTitle(title)
                .putProperty("$module", module)
                .build()
                .send();
    }

    /**
     * Forwards to MobclickAgent.onResume and is meant to be paired with pausePage.
     */
    public static void resumePage(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * Forwards to MobclickAgent.onPause, which closes the session opened by resumePage.
     */
    public static void pausePage(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void trackEvent(String event) {
        EventAgent.logEvent(event);
    }

    public static void trackCountEvent(String event) {
        EventAgent.countEvent(event);
    }

    /**
     * 页面开始计数，同 trackCountEvent；与 onPageEnd 成对调用
     */
    public static void onPageStart(String page) {
        // Starts the count through the one-argument EventAgent.countEvent.
        trackCountEvent(page);
    }

    /**
     * 结束 onPageStart / trackCountEvent 开始的页面计数
     */
    public static void onPageEnd(String page) {
        // The false second argument is what sets this apart from the starting call in onPageStart.
        EventAgent.countEvent(page, false);
    }

    /**
     * 模块事件（无参数），同 sendEventNoParams
     */
    public static void trackEvent(String eventId, String eventTitle) {
        // A plain alias. Null params send the event down the no-parameter branch.
        sendEventNoParams(eventId, eventTitle);
    }

    /**
     * 模块事件，同 sendEvent；以下几个名字都是同一上报
     */
    public static void trackEvent(String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEvent(eventId, eventTitle, params);
    }

    public static void trackEventWithParams(String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEvent(eventId, eventTitle, params);
    }

    public static void trackGlobalWithParams(String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEvent(eventId, eventTitle, params);
    }

    public static void trackGlobal(String eventId, String eventTitle) {
        sendEventNoParams(eventId, eventTitle);
    }

    public static void onEventWithParams(String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEvent(eventId, eventTitle, params);
    }

    /**
     * This overload goes through sendEvent, not the "$Exposure" custom event that the String
     * overload sends. A literal null third argument fits both overloads and will not compile
     * unless it is cast.
     */
    public static void trackExposureWithContent(String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEvent(eventId, eventTitle, params);
    }

    public static void track(String eventId, String eventTitle) {
        sendEventNoParams(eventId, eventTitle);
    }

    /**
     * 带 context 的模块事件，同 sendEventWithBigData / sendEventWithContextNoParams
     */
    public static void trackEventWithParams(Context context, String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        // The context variants use the caller's context instead of the one from ContextHolder, and
        // otherwise behave like sendEvent.
        sendEventWithBigData(context, eventId, eventTitle, params);
    }

    public static void trackContextEventWithParams(Context context, String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEventWithBigData(context, eventId, eventTitle, params);
    }

    public static void trackWithParams(Context context, String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        sendEventWithBigData(context, eventId, eventTitle, params);
    }

    public static void trackContextEvent(Context context, String eventId, String eventTitle) {
        sendEventWithContextNoParams(context, eventId, eventTitle);
    }

    public static void track(Context context, String eventId, String eventTitle) {
        sendEventWithContextNoParams(context, eventId, eventTitle);
    }

    /**
     * 点击统计，同 trackModuleClick
     */
    public static void sendClickEvent(String module, String title) {
        trackModuleClick(module, title);
    }

    /**
     * 曝光统计，同 trackModuleView
     */
    public static void sendShowEvent(String module, String title) {
        trackModuleView(module, title);
    }

    /**
     * 通用通知开关开启
     */
    public static void trackCommonNoticeOpen() {
        sendEventNoParams("V162_common_notice_click", "开启通用通知");
    }

    /**
     * 通用通知开关关闭
     */
    public static void trackCommonNoticeClose() {
        sendEventNoParams("V162_common_notice_close_click", "关闭通用通知");
    }

    /**
     * The default context used by sendEvent and sendEventNoParams when the caller supplies none.
     */
    protected static Context getAppContext() {
        return ContextHolder.getInstance().getContext();
    }

    /**
     * The size is only a capacity hint; the map grows if more entries are put.
     */
    protected static HashMap<String, String> createParams(int size) {
        return new HashMap<>(size);
    }

    protected static HashMap<String, String> createEmptyParams() {
        return new HashMap<>();
    }

    /**
     * 曝光
     *
     * @param moduleId   模块id
     * @param title      模块名称
     * @param resourceId 资源id
     */
    public static void trackExposure(String moduleId, String title, String resourceId) {
        // All three exposure methods send a BigDataTracker "$Exposure" custom event. This one adds
        // resource_id.
        BigDataTracker.getInstance()
                .customEvent("$Exposure")
                .putProperty("$module", moduleId)
                .putProperty("$title", title)
                .putProperty("resource_id", resourceId)
                .build()
                .send();
    }

    /**
     * 埋点曝光（有content_id）
     *
     * @param moduleId 模块id
     * @param title    模块名称
     * @param eventId  同时作为content_id和resource_id上报
     */
    public static void trackExposureWithContent(String moduleId, String title, String eventId) {
        // The same id is put under both content_id and resource_id.
        BigDataTracker.getInstance()
                .customEvent("$Exposure")
                .putProperty("$module", moduleId)
                .putProperty("$title", title)
                .putProperty("content_id", eventId)
                .putProperty("resource_id", eventId)
                .build()
                .send();
    }

    /**
     * 曝光
     *
     * @param moduleId 模块id
     * @param title    模块名称
     */
    public static void trackExposure(String moduleId, String title) {
        // Leaves out both content_id and resource_id.
        BigDataTracker.getInstance()
                .customEvent("$Exposure")
                .putProperty("$module", moduleId)
                .putProperty("$title", title)
                .build()
                .send();
    }

    /**
     * 引导关注
     */
    public static void trackGuideAttention(Context context) {
        sendEventWithContextNoParams(context, "V162_evaluate_guidetoattention_click", "引导关注");
    }

    /**
     * 引导使用优惠券
     */
    public static void trackGuideCoupon(Context context) {
        sendEventWithContextNoParams(context, "V162_evaluate_coupons_click", "引导使用优惠券");
    }

    /**
     * The second argument becomes the BigDataTracker module name, and the application context
     * comes from getAppContext.
     */
    protected static void sendEvent(@NonNull String eventId, @NonNull String module, @Nullable HashMap<String, String> params) {
        sendEventWithBigData(getAppContext(), eventId, module, params);
    }

    public static void sendEventNoParams(@NonNull String eventId, @NonNull String module) {
        sendEventWithBigData(getAppContext(), eventId, module, null);
    }

    protected static void sendEventWithContext(@NonNull Context cxt, @NonNull String eventId, @NonNull String module, @Nullable HashMap<String, String> params, boolean bigDataAllowed) {
        // A null map and an empty map are treated alike. An empty map therefore gives the listener
        // null, not an empty JSON object.
        if (params == null || params.size() == 0) {
            EventAgent.onEvent(cxt, eventId);
            // Within this class the only caller, sendEventWithBigData, passes true, so the
            // BigDataTracker event is sent on that path.
            if (bigDataAllowed) {
                BigDataTracker.getInstance()
                        .moduleEvent()
                        .setEventName(eventId)
                        .setModuleName(module)
                        .build()
                        .send();
            }
            // The listener is optional. When AppConfig has none, only the reports above are sent.
            if (AppConfig.getInstance().getEventListener() != null) {
                AppConfig.getInstance().getEventListener().onTrackEvent(eventId, null);
            }
        } else {
            // The map goes to EventAgent and BigDataTracker as is; the listener gets a JSON copy
            // built below.
            EventAgent.onEventWithParams(cxt, eventId, params);
            //上报大数据平台
            if (bigDataAllowed) {
                BigDataTracker.getInstance()
                        .moduleEvent()
                        .setEventName(eventId)
                        .setModuleName(module)
                        .setParams(params)
                        .build()
                        .send();
            }
            // The copy is built even when no listener is set. A null key in the map makes
            // JSONObject.put throw a JSONException; it is printed and the listener is skipped, but
            // EventAgent and BigDataTracker have already been sent.
            try {
                JSONObject jsonObject = new JSONObject();
                // Each entry is copied as a string field, for example {platform=qq_friend} becomes
                // {"platform":"qq_friend"}.
                for (String key : params.keySet()) {
                    jsonObject.put(key, params.get(key));
                }
                if (AppConfig.getInstance().getEventListener() != null) {
                    AppConfig.getInstance().getEventListener().onTrackEvent(eventId, jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixes bigDataAllowed to true, so every event on this path also goes to BigDataTracker.
     */
    protected static void sendEventWithBigData(@NonNull Context cxt, @NonNull String eventId, @NonNull String module, @Nullable HashMap<String, String> params) {
        sendEventWithContext(cxt, eventId, module, params, true);
    }

    /**
     * Passes null params, which selects the no-parameter branch of sendEventWithContext.
     */
    protected static void sendEventWithContextNoParams(@NonNull Context cxt, @NonNull String eventId, @NonNull String module) {
        sendEventWithBigData(cxt, eventId, module, null);
    }

    /**
     * 模块儿事件通用统计，同时向“大数据”平台上报此事件。
     *
     * @param eventId    事件id
     * @param eventTitle 事件标题
     * @param params     事件参数
     */
    public static void trackModuleEvent(String eventId, String eventTitle, @Nullable HashMap<String, String> params) {
        // Uses the application context, with the title as the module name.
        sendEvent(eventId, eventTitle, params);
    }

    /**
     * 模块儿事件通用统计，同时向“大数据”平台上报此事件。
     *
     * @param eventId    事件id
     * @param eventTitle 事件标题
     */
    public static void trackModuleEventNoParams(String eventId, String eventTitle) {
        sendEventNoParams(eventId, eventTitle);
    }

    /**
     * 点击统计，同 trackModuleClick
     *
     * @param module 模块id
     * @param title  模块名称
     */
    public static void trackClick(String module, String title) {
        // A click alias that goes to BigDataTracker only, not EventAgent.
        trackModuleClick(module, title);
    }

    /**
     * 事件统计，同 trackModuleEventNoParams
     *
     * @param eventId    事件id
     * @param eventTitle 事件标题
     */
    public static void onEvent(String eventId, String eventTitle) {
        // Same as trackModuleEventNoParams: a no-parameter event on the application context.
        sendEventNoParams(eventId, eventTitle);
    }
}
