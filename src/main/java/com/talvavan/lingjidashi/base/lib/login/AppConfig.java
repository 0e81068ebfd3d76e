package com.talvavan.lingjidashi.base.lib.login;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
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

    protected AppConfig() {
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

    // ---- 应用配置（固定值） ----
    public static final String APP_ID = "lingji_dashi";
    public static final String MODULE = "lingji_dashi";
    public static final String CHANNEL = "official";
    private static final String H5_HOST = "https://m.web.example";

    /**
     * 调试开关与测试环境开关，由应用启动时设置
     */
    private boolean debug;
    private boolean testEnv;
    private boolean adShown;
    private String oaid = "";
    private String deviceToken = "";
    private EventListener eventListener;

    public interface EventListener {
        void onTrackEvent(String eventId, JSONObject params);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public boolean isDialogShown() {
        return adShown;
    }

    public void saveOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String route(String path) {
        return path;
    }

    public String getAppId() {
        return APP_ID;
    }

    public String getAppKey() {
        return "";
    }

    public String getBuglyAppId() {
        return "";
    }

    public String getChannel() {
        return CHANNEL;
    }

    public String getDatacenterId() {
        return "0";
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getModule() {
        return MODULE;
    }

    public String getPlatform() {
        return "android";
    }

    public String getPrivacyPolicyUrl() {
        return H5_HOST + "/agreement/privacy";
    }

    public String getRewardTipsUrl() {
        return H5_HOST + "/reward/tips";
    }

    public String getRoomId() {
        return "0";
    }

    public String getToken() {
        return UserLoginStore.getToken();
    }

    public String getTopicRuleUrl() {
        return H5_HOST + "/topic/rule";
    }

    public String getUid() {
        return UserLoginStore.getUid();
    }

    public String getUnicornAppKey() {
        return "";
    }

    public String getUserAgreementUrl() {
        return H5_HOST + "/agreement/user";
    }

    public String getUserId() {
        return UserLoginStore.getUid();
    }

    public boolean isBaiduChannel() {
        return false;
    }

    public boolean isBaiduVersion() {
        return false;
    }

    public boolean isBrandHidden() {
        return false;
    }

    public boolean isCallDisabled() {
        return false;
    }

    public boolean isChatRoomEnabled() {
        return false;
    }

    public boolean isCoinMode() {
        return false;
    }

    public boolean isCoinPrice() {
        return false;
    }

    public boolean isDarkTheme() {
        return false;
    }

    public boolean isDashi() {
        return false;
    }

    public boolean isDashiApp() {
        return false;
    }

    public boolean isDashiStyle() {
        return false;
    }

    public boolean isDashiUser() {
        return false;
    }

    public boolean isDashiVersion() {
        return false;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDebugBuild() {
        return debug;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isFirstLiveInit() {
        return false;
    }

    public boolean isFirstShowConsultCard() {
        return UserLoginStore.isFirstShowConsultCard();
    }

    public boolean isFreeChatOpen() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isGiftSingleTab() {
        return false;
    }

    public boolean isGmChannel() {
        return false;
    }

    public boolean isGmCommentEnabled() {
        return false;
    }

    public boolean isGmLogin() {
        return false;
    }

    public boolean isGoogleChannel() {
        return false;
    }

    public boolean isHideBrand() {
        return false;
    }

    public boolean isHideLevel() {
        return false;
    }

    public boolean isHideLogo() {
        return false;
    }

    public boolean isHideOnline() {
        return false;
    }

    public boolean isHkRegion() {
        return false;
    }

    public boolean isHomeOpened() {
        return false;
    }

    public boolean isHost() {
        return false;
    }

    public boolean isKillAllActivity() {
        return UserLoginStore.isKillAllActivity();
    }

    public boolean isLiveHome() {
        return false;
    }

    public boolean isLogEnabled() {
        return debug;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(UserLoginStore.getToken());
    }

    public boolean isLoginRequired() {
        return TextUtils.isEmpty(UserLoginStore.getToken());
    }

    public boolean isLogoHidden() {
        return false;
    }

    public boolean isMaster() {
        return false;
    }

    public boolean isMasterApp() {
        return false;
    }

    public boolean isMasterVersion() {
        return false;
    }

    public boolean isMe() {
        return false;
    }

    public boolean isNewTheme() {
        return false;
    }

    public boolean isNightMode() {
        return false;
    }

    public boolean isOrangeTheme() {
        return false;
    }

    public boolean isProtocolEnabled() {
        return UserLoginStore.isProtocolEnabled();
    }

    public boolean isSandbox() {
        return testEnv;
    }

    public boolean isSimpleMode() {
        return false;
    }

    public boolean isSpecialTheme() {
        return false;
    }

    public boolean isStatusBarHidden() {
        return false;
    }

    public boolean isSvipHidden() {
        return false;
    }

    public boolean isTablet() {
        return false;
    }

    public boolean isTeacher() {
        return UserLoginStore.isTeacher();
    }

    public boolean isTeacherClient() {
        return false;
    }

    public boolean isTeacherFilterDisabled() {
        return false;
    }

    public boolean isTeacherFilterHidden() {
        return false;
    }

    public boolean isTeacherLogin() {
        return UserLoginStore.isTeacher();
    }

    public boolean isTeacherMode() {
        return UserLoginStore.isTeacher();
    }

    public boolean isTestEnv() {
        return testEnv;
    }

    public boolean isThirdLoginEnabled() {
        return false;
    }

    public boolean isThirdPartyEnabled() {
        return false;
    }

    public boolean isTitleAppName() {
        return false;
    }

    public boolean isTourist() {
        return UserLoginStore.isVisitorMode();
    }

    public boolean isUmengDisabled() {
        return false;
    }

    public boolean isUserPageDelegated() {
        return false;
    }

    public boolean isVip() {
        return UserLoginStore.isSvip();
    }

    public boolean isVisitorMode() {
        return UserLoginStore.isVisitorMode();
    }

    public boolean isYdk() {
        return false;
    }

    public boolean isYuanbao() {
        return false;
    }

    public boolean shouldHideOnline() {
        return false;
    }

    public boolean shouldShowTeacherNotification() {
        return false;
    }

    public boolean isShareEnabled() {
        return true;
    }

    public boolean isSeatEnabled() {
        return true;
    }

    public boolean isNewHomeRecomm() {
        return false;
    }

    public boolean isCompactMode() {
        return false;
    }

    public boolean isFollowCardDisabled() {
        return false;
    }

    public boolean isFreeConsultOpen() {
        return true;
    }
}
