/*
 * Keeps app-wide settings in one lazily created singleton: fixed identity values and H5 links,
 * flags the host sets at startup, answers read from UserLoginStore, and online parameters.
 * requestOnlineParams fetches a JSON object and saves the raw body under a single KeyValueStore
 * key. getString, getBoolean, getTopOffsetDp and isCodeAllowed parse that stored body again on
 * every call, so they return their defaults until a fetch has stored something. Static constants
 * join the gateway address with /v1/ paths for the question-and-answer API, and many flag methods
 * return fixed values for this build.
 */
package com.talvavan.lingjidashi.base.lib.login;

import android.app.Activity;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.config.BaseMapper;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {

    /**
     * volatile is what makes the double-checked locking in getInstance sound: without it another
     * thread could see a non-null reference to an object whose construction it cannot yet see.
     */
    private static volatile AppConfig instance;
    /**
     * The whole parameter body is stored under this one key rather than one entry per parameter,
     * so every reader parses the full JSON text.
     */
    private static final String STORE_NAME = "lingji_dashi_online";

    /**
     * getInstance always constructs AppConfig itself, so a subclass made through this protected
     * constructor is never what getInstance returns.
     */
    protected AppConfig() {
    }

    public static AppConfig getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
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
        // The app id comes from ApiTypes, not from this class's APP_ID. The same URL is used as
        // the cache key, so each app id gets its own cache entry.
        String url = "https://generalapi.example/app/parameter?appid=" + ApiTypes.getInstance().getAppId();
        // Cached replies are kept for 30 * 60 * 1000 = 1,800,000 ms, that is 30 minutes.
        OkGo.<String>get(url)
                .cacheMode(CacheMode.LING_JI_CACHE)
                .cacheTime(30 * 60 * 1000)
                .cacheKey(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty body is ignored so that previously stored parameters survive.
                        // Any non-empty body replaces the stored text whole without a check that
                        // it is JSON; if it is not, readers fall back to their defaults.
                        if (!TextUtils.isEmpty(body)) {
                            String message = "存储在线参数:" + body;
                            KeyValueStore.putString(STORE_NAME, body);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves the stored parameters as they were.
                        super.onError(response);
                    }
                });
    }

    /**
     * Expects the value under key to be a JSON object carrying an "enable" flag. For example, with
     * the body {"third_login":{"enable":false}}, getBoolean("third_login", true) returns false.
     */
    public boolean getBoolean(String key, boolean s){
        try {
            String value = getInstance().getString(key, "");
            JSONObject jsonObject = new JSONObject(value);
            return jsonObject.getBoolean("enable");
        } catch (Exception e){
        }
        return s;
    }



    /**
     * 获取在线参数
     */
    public String getString(String key, String s) {
        // s is also the store's default. If nothing is stored and s is not JSON, parsing fails
        // below and s is returned anyway.
        String body = KeyValueStore.getString(STORE_NAME, s);
        if (TextUtils.isEmpty(body)) {
            return s;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has(key)) {
                // Non-string values come back as their text: a number 24 becomes "24", and a
                // nested object becomes its JSON text, which getBoolean then parses again.
                return jsonObject.getString(key);
            } else {
                return s;
            }
        } catch (JSONException e) {
            return s;
        }
    }

    /**
     * Returns the raw stored body, or "" when no fetch has stored one yet.
     */
    public String getOnlineParams(){
        return  KeyValueStore.getString(STORE_NAME, "");
    }

    /**
     * 直播间顶部让出的高度（dp），在线参数 "top_offset_dp"，没有或不是数字时为 0
     */
    public int getTopOffsetDp() {
        try {
            // trim lets " 24 " parse to 24. A missing parameter yields "0"; text such as "abc"
            // throws and yields 0. Negative numbers pass through unchanged.
            return Integer.parseInt(getString("top_offset_dp", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- 问答模块接口地址（AnswerHttpApi 读取）：网关地址 + "/v1/" + 常量名的小写，与 ApiUrls 同一规则 ----
    public static final String ASSESS_INFO = ApiUrls.gatewayUrl + "/v1/assess_info";
    /**
     * Each URL is built once, when this class is initialized. A later change to ApiUrls.gatewayUrl
     * does not alter these fields.
     */
    public static final String BANNERS_BY_ANSWER_STATUS = ApiUrls.gatewayUrl + "/v1/banners_by_answer_status";
    public static final String BANNERS_V3 = ApiUrls.gatewayUrl + "/v1/banners_v3";
    public static final String BANNER_BY_TYPE = ApiUrls.gatewayUrl + "/v1/banner_by_type";
    public static final String BAZI_LABELS = ApiUrls.gatewayUrl + "/v1/bazi_labels";
    public static final String CALL_INFOS = ApiUrls.gatewayUrl + "/v1/call_infos";
    public static final String CATEGORY_TEACHERS = ApiUrls.gatewayUrl + "/v1/category_teachers";
    public static final String CATEGORY_TEACHERS_BY_PAGE = ApiUrls.gatewayUrl + "/v1/category_teachers_by_page";
    public static final String CHAT_INFOS = ApiUrls.gatewayUrl + "/v1/chat_infos";
    public static final String CLOSE_QUESTION = ApiUrls.gatewayUrl + "/v1/close_question";
    public static final String COMPLAINT = ApiUrls.gatewayUrl + "/v1/complaint";
    public static final String CONSULTANT_INFO = ApiUrls.gatewayUrl + "/v1/consultant_info";
    public static final String CONSULT_ROOM_STATUS = ApiUrls.gatewayUrl + "/v1/consult_room_status";
    public static final String CREATE_CONSULTING_ROOM_FOR_USER = ApiUrls.gatewayUrl + "/v1/create_consulting_room_for_user";
    public static final String CREATE_CONSULTING_ROOM_FROM_SOURCE = ApiUrls.gatewayUrl + "/v1/create_consulting_room_from_source";
    public static final String CREATE_CONSULT_ROOM = ApiUrls.gatewayUrl + "/v1/create_consult_room";
    public static final String CREATE_ROOM_FROM_FAST_TEST = ApiUrls.gatewayUrl + "/v1/create_room_from_fast_test";
    public static final String CREATE_ROOM_FROM_QUESTION = ApiUrls.gatewayUrl + "/v1/create_room_from_question";
    /**
     * Unlike its neighbours, this value is taken from ApiUrls' own constant instead of being built
     * here.
     */
    public static final String EVALUATE = ApiUrls.EVALUATE;
    public static final String FAMOUS_CATEGORY_ITEMS = ApiUrls.gatewayUrl + "/v1/famous_category_items";
    public static final String FAST_TEST_DETAIL = ApiUrls.gatewayUrl + "/v1/fast_test_detail";
    public static final String FAST_TEST_EVALUATES = ApiUrls.gatewayUrl + "/v1/fast_test_evaluates";
    public static final String FREE_CHAT_LIMIT = ApiUrls.gatewayUrl + "/v1/free_chat_limit";
    public static final String HOME_RECOMMS = ApiUrls.gatewayUrl + "/v1/home_recomms";
    public static final String HOME_RECOMMS_LEGACY = ApiUrls.gatewayUrl + "/v1/home_recomms_legacy";
    public static final String IM_SERVER_CARDS = ApiUrls.gatewayUrl + "/v1/im_server_cards";
    public static final String INDEX_TOOLS = ApiUrls.gatewayUrl + "/v1/index_tools";
    public static final String JOIN_MODEL = ApiUrls.gatewayUrl + "/v1/join_model";
    public static final String JOIN_QUES_ITEMS = ApiUrls.gatewayUrl + "/v1/join_ques_items";
    public static final String LISTENERS = ApiUrls.gatewayUrl + "/v1/listeners";
    public static final String NEW_PATH = ApiUrls.gatewayUrl + "/v1/new_path";
    public static final String NORMAL_QUICK_INFOS = ApiUrls.gatewayUrl + "/v1/normal_quick_infos";
    public static final String ORDER_BASE = ApiUrls.gatewayUrl + "/v1/order_base";
    public static final String PLATFORM_RECOMMEND_TEACHER = ApiUrls.gatewayUrl + "/v1/platform_recommend_teacher";
    public static final String PLATFORM_RECOMMEND_TEACHER_BY_SOURCE = ApiUrls.gatewayUrl + "/v1/platform_recommend_teacher_by_source";
    public static final String POST_COMPLAIN_ID = ApiUrls.gatewayUrl + "/v1/post_complain_id";
    public static final String POST_COMPLAIN_ID_N = ApiUrls.gatewayUrl + "/v1/post_complain_id_n";
    public static final String POST_EMPTY_REQUEST = ApiUrls.gatewayUrl + "/v1/post_empty_request";
    public static final String POST_ID_ONLY = ApiUrls.gatewayUrl + "/v1/post_id_only";
    public static final String POST_ORDER_ID = ApiUrls.gatewayUrl + "/v1/post_order_id";
    public static final String POST_ROOM_ID = ApiUrls.gatewayUrl + "/v1/post_room_id";
    public static final String POST_ROOM_ID_ONLY = ApiUrls.gatewayUrl + "/v1/post_room_id_only";
    public static final String POST_ROOM_ID_ONLY_ALT = ApiUrls.gatewayUrl + "/v1/post_room_id_only_alt";
    public static final String POST_ROOM_ID_VERSION = ApiUrls.gatewayUrl + "/v1/post_room_id_version";
    public static final String POST_TEACHER_ID = ApiUrls.gatewayUrl + "/v1/post_teacher_id";
    public static final String PRESS_QUESTION = ApiUrls.gatewayUrl + "/v1/press_question";
    public static final String PRE_SALES = ApiUrls.gatewayUrl + "/v1/pre_sales";
    public static final String QUES_INFO = ApiUrls.gatewayUrl + "/v1/ques_info";
    public static final String QUES_LIST = ApiUrls.gatewayUrl + "/v1/ques_list";
    public static final String RECENT_BUYS = ApiUrls.gatewayUrl + "/v1/recent_buys";
    public static final String RECENT_BUY_LIST = ApiUrls.gatewayUrl + "/v1/recent_buy_list";
    public static final String RECOMMEND_FAST_TESTS = ApiUrls.gatewayUrl + "/v1/recommend_fast_tests";
    public static final String RECOMMEND_TEACHERS = ApiUrls.gatewayUrl + "/v1/recommend_teachers";
    public static final String RECOMM_FMS = ApiUrls.gatewayUrl + "/v1/recomm_fms";
    public static final String RECOMM_LIVE = ApiUrls.gatewayUrl + "/v1/recomm_live";
    public static final String RECOMM_LIVES = ApiUrls.gatewayUrl + "/v1/recomm_lives";
    /**
     * Taken directly from ApiUrls, like EVALUATE.
     */
    public static final String RECORDS = ApiUrls.RECORDS;
    public static final String REFUND_CONSULT = ApiUrls.gatewayUrl + "/v1/refund_consult";
    public static final String REFUND_COUNT = ApiUrls.gatewayUrl + "/v1/refund_count";
    public static final String REFUND_OTHER = ApiUrls.gatewayUrl + "/v1/refund_other";
    public static final String REPORTS = ApiUrls.gatewayUrl + "/v1/reports";
    public static final String RETAIN_INFO = ApiUrls.gatewayUrl + "/v1/retain_info";
    public static final String REWARDS = ApiUrls.gatewayUrl + "/v1/rewards";
    public static final String SAVE_USER_BAZI = ApiUrls.gatewayUrl + "/v1/save_user_bazi";
    public static final String SERVER_BANNERS = ApiUrls.gatewayUrl + "/v1/server_banners";
    public static final String SERVER_CATEGORY = ApiUrls.gatewayUrl + "/v1/server_category";
    public static final String SERVICE_AREA_ATTRIBUTES = ApiUrls.gatewayUrl + "/v1/service_area_attributes";
    public static final String SERVICE_AREA_LIST = ApiUrls.gatewayUrl + "/v1/service_area_list";
    public static final String SERVICE_AREA_TEACHERS = ApiUrls.gatewayUrl + "/v1/service_area_teachers";
    public static final String SERVICE_STATISTICS = ApiUrls.gatewayUrl + "/v1/service_statistics";
    public static final String SET_QUESTION_PUBLIC = ApiUrls.gatewayUrl + "/v1/set_question_public";
    public static final String SET_ROOM_TOP = ApiUrls.gatewayUrl + "/v1/set_room_top";
    public static final String SHOP_INFOS = ApiUrls.gatewayUrl + "/v1/shop_infos";
    public static final String SUBMIT_FEEDBACK = ApiUrls.gatewayUrl + "/v1/submit_feedback";
    public static final String SUBMIT_ROOM_TAG = ApiUrls.gatewayUrl + "/v1/submit_room_tag";
    public static final String SUBMIT_TEACHER_REPORT = ApiUrls.gatewayUrl + "/v1/submit_teacher_report";
    public static final String TAGS = ApiUrls.gatewayUrl + "/v1/tags";
    public static final String TAROT_IMAGE = ApiUrls.gatewayUrl + "/v1/tarot_image";
    public static final String TEA_LIST = ApiUrls.gatewayUrl + "/v1/tea_list";
    public static final String TOP_LIST_ALL = ApiUrls.gatewayUrl + "/v1/top_list_all";
    public static final String USER_BAZI_INFO = ApiUrls.gatewayUrl + "/v1/user_bazi_info";
    public static final String USER_FEEDS = ApiUrls.gatewayUrl + "/v1/user_feeds";
    public static final String USER_FRAME_IMAGES = ApiUrls.gatewayUrl + "/v1/user_frame_images";
    public static final String USER_INFO = ApiUrls.gatewayUrl + "/v1/user_info";
    public static final String VOICE_FILES = ApiUrls.gatewayUrl + "/v1/voice_files";
    public static final String WITHDRAW_COMPLAINT = ApiUrls.gatewayUrl + "/v1/withdraw_complaint";
    public static final String YOUNG_CATEGORY_ITEMS = ApiUrls.gatewayUrl + "/v1/young_category_items";

    // ---- 应用配置（固定值） ----
    public static final String APP_ID = "lingji_dashi";
    /**
     * getModule and getAppId return these fixed values; the parameter request uses ApiTypes' app
     * id instead.
     */
    public static final String MODULE = "lingji_dashi";
    public static final String CHANNEL = "official";
    /**
     * Base of the four H5 links returned by getPrivacyPolicyUrl, getRewardTipsUrl, getTopicRuleUrl
     * and getUserAgreementUrl.
     */
    private static final String H5_HOST = "https://m.web.example";

    /**
     * 调试开关与测试环境开关，由应用启动时设置
     */
    private boolean debug;
    /**
     * Read by both isTestEnv and isSandbox, so the two always agree.
     */
    private boolean testEnv;
    /**
     * Reported back by isDialogShown.
     */
    private boolean adShown;
    /**
     * Starts as the empty string, so getOaid returns "" rather than null until saveOaid is called.
     */
    private String oaid = "";
    private String deviceToken = "";
    /**
     * Stays null until setEventListener is called, so getEventListener can return null.
     */
    private EventListener eventListener;

    /**
     * Takes an event id plus JSON parameters. Nothing in this class invokes it; the listener is
     * only stored and handed out through getEventListener.
     */
    public interface EventListener {
        void onTrackEvent(String eventId, JSONObject params);
    }

    /**
     * 接管用户主页的一方（isUserPageDelegated() 为 true 时使用），本应用不接管，为 null
     */
    private UserPageDelegate userPageDelegate;

    public interface UserPageDelegate {
        void openUserPage(Activity activity, String userId);
    }

    public UserPageDelegate getUserPageDelegate() {
        return userPageDelegate;
    }

    /**
     * The one debug flag drives isDebug, isDebugBuild, isDebugMode and isLogEnabled.
     */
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

    /**
     * Returns the path unchanged, with no mapping applied.
     */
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

    /**
     * Fixed at "0" for this build, like getRoomId.
     */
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

    /**
     * Read from UserLoginStore on every call rather than cached, so it follows logins and logouts
     * immediately.
     */
    public String getToken() {
        return UserLoginStore.getToken();
    }

    public String getTopicRuleUrl() {
        return H5_HOST + "/topic/rule";
    }

    /**
     * getUid and getUserId both return UserLoginStore's uid.
     */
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

    /**
     * A chat room that takes over the free and pre-consult rooms when enabled; this build has none.
     */
    public interface ChatRoom {
        /**
         * getChatRoom returns null in this build, so callers must check for null before entering a
         * room.
         */
        void enterRoom(String fromUid, String roomId);
    }

    public ChatRoom getChatRoom() {
        return null;
    }

    /**
     * A pay page that takes over payment in visitor mode; this build has none.
     */
    public interface PayService {
        void toPayPage(android.app.Activity activity, String orderId);
    }

    /**
     * Always null here; callers must handle a missing pay service.
     */
    public PayService getPayService() {
        return null;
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

    /**
     * 本应用即大师（DaShi）版：isDashi*、isMaster*、isMe 的调用处走大师版的分支
     */
    public boolean isDashi() {
        return true;
    }

    public boolean isDashiApp() {
        return true;
    }

    public boolean isDashiStyle() {
        return true;
    }

    public boolean isDashiUser() {
        return true;
    }

    public boolean isDashiVersion() {
        return true;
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

    /**
     * True while the home screen has yet to show its first consult card (UserLoginStore's flag is set once shown).
     */
    public boolean isFirstShowConsultCard() {
        // The store's flag is inverted before it is returned.
        return !UserLoginStore.isFirstShowConsultCard();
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
        // isGmChannel, isGmCommentEnabled, isGmLogin and isGoogleChannel all delegate to isGmMode,
        // so they switch together.
        return isGmMode();
    }

    public boolean isGmCommentEnabled() {
        return isGmMode();
    }

    public boolean isGmLogin() {
        return isGmMode();
    }

    public boolean isGoogleChannel() {
        return isGmMode();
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
        // Read from UserLoginStore on each call, not cached here.
        return UserLoginStore.isKillAllActivity();
    }

    public boolean isLiveHome() {
        return false;
    }

    public boolean isLogEnabled() {
        return debug;
    }

    public boolean isLoggedIn() {
        // Logged in means the stored token is non-empty. TextUtils.isEmpty treats null and ""
        // alike, so both count as logged out. isLogin gives the same answer and isLoginRequired
        // gives its negation.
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
        return true;
    }

    public boolean isMasterApp() {
        return true;
    }

    public boolean isMasterVersion() {
        return true;
    }

    public boolean isMe() {
        return true;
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
        // Same field as isTestEnv.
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
        // isTeacher, isTeacherLogin and isTeacherMode all read UserLoginStore.isTeacher.
        // isTeacherClient, by contrast, is fixed at false.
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

    /**
     * 手机号登录页的微信/QQ 登录区，在线参数 "third_login"（{"enable": bool}），未下发时显示
     */
    public boolean isThirdLoginEnabled() {
        // The default is true, so a missing parameter, a failed fetch or a malformed value all
        // keep the login area visible. Only an explicit {"enable": false} hides it.
        return getBoolean("third_login", true);
    }

    /**
     * 账号与安全页的第三方绑定区，在线参数 "third_party_bind"（{"enable": bool}），未下发时显示
     */
    public boolean isThirdPartyEnabled() {
        // Same rule as isThirdLoginEnabled: shown unless "third_party_bind" carries an explicit
        // false.
        return getBoolean("third_party_bind", true);
    }

    public boolean isTitleAppName() {
        return false;
    }

    public boolean isTourist() {
        // isTourist and isVisitorMode read the same UserLoginStore flag.
        return UserLoginStore.isVisitorMode();
    }

    public boolean isUmengDisabled() {
        return false;
    }

    public boolean isUserPageDelegated() {
        return false;
    }

    public boolean isVip() {
        // Maps onto UserLoginStore's svip flag.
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

    /**
     * GM（海外）模式，取 BaseMapper 中设置的 mode
     */
    public boolean isGmMode() {
        // The mode is held by BaseMapper, so the GM answers come from there rather than from any
        // field of this class.
        return BaseMapper.getInstance().isGmMode();
    }

    /**
     * 引导页背景轮播图开关（在线参数）
     */
    public boolean isGuideBannerEnabled() {
        // Unlike the third-party switches, this one defaults to false, so the banner stays off
        // unless the parameter enables it.
        return getBoolean("guide_banner", false);
    }

    /**
     * 当前用户是否仍用默认头像
     */
    public static boolean isDefaultAvatar(Activity activity) {
        return UserLoginStore.isDefaultAvatar();
    }

    /**
     * 币种代码是否在在线参数 "billing_codes"（逗号分隔）中；未下发时一律不允许
     */
    public boolean isCodeAllowed(String code) {
        // The early return also keeps code.equals below from being called on null.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String codes = getString("billing_codes", "");
        // For example, with "USD, HKD" stored, "HKD" matches after trim. With nothing stored, ""
        // splits into a single empty element that no non-empty code can equal, so the result is
        // false.
        for (String allowed : codes.split(",")) {
            if (code.equals(allowed.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发出应用内事件（RxBus）
     */
    public void sendEvent(String key, Object value) {
        // Forwards the key and value to RxBus's post and does nothing else.
        RxBus.getInstance().post(key, value);
    }
}
