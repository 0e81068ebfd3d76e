/*
 * Turns routing payloads into in-app navigation, and builds payloads that are handed to a separate
 * app. dispatchRouterAction first requires a stored login token. It then branches on a numeric
 * function type: "102" passes global_type to the home service, "103" opens global_type in a
 * browser when it is an http(s) URL, and "110" reads global_type, func_type and an optional data
 * object and hands them to dispatchFuncType. dispatchFuncType picks a feature area by global_type
 * and a screen by func_type, and reaches topic, home, answer, message, live, user-center or pay
 * screens through services that RouterHelper looks up by route path. The start* methods build the
 * same global_type/func_type/data JSON shape that the "110" branch reads and pass it to
 * launchTeacherApp, which tries a chain of intents in turn. Everything is static and no mutable
 * state is shared.
 */
package com.lanvovo.dashi.home.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.message.MessageService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.WeakContextHandler;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.config.RouterManager;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import oms.mmc.fileutil.AppShareHelper;
import oms.mmc.util.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRouter {
    /**
     * Package used for both explicit-component fallbacks in launchTeacherApp;
     * WELCOME_ACTIVITY_CLASS is built from it.
     */
    private static final String APP_PACKAGE = "com.talvavan.yqwteacher";
    private static final String WELCOME_ACTIVITY_CLASS = APP_PACKAGE + ".WelcomeActivity";
    /**
     * Full class name that does not start with APP_PACKAGE, yet the fallback ComponentName still
     * pairs it with APP_PACKAGE as the package, so both strings must match the other app's
     * manifest.
     */
    private static final String HOME_ACTIVITY_CLASS = "com.talvavan.home.main.ui.activity.HomeActivity";

    /**
     * These keys are read by the parsing branches and written by the start* builders, so the
     * payload contract lives here; renaming one changes both sides.
     */
    private static final String GLOBAL_TYPE_KEY = "global_type";
    private static final String FUNC_TYPE_KEY = "func_type";
    private static final String DATA_KEY = "data";
    private static final String ID_KEY = "id";
    private static final String UID_KEY = "uid";
    private static final String TAB_TYPE_KEY = "tab_type";
    private static final String FROM_UID_KEY = "from_uid";
    private static final String ROOM_ID_KEY = "room_id";
    private static final String LIVE_ID_KEY = "live_id";
    private static final String IM_GROUP_ID_KEY = "im_group_id";

    /**
     * 处理路由分发
     */
    public static void dispatchRouterAction(Context context, String functionType, String resultAction) {
        // With no token nothing is parsed: the user is sent to the welcome route and the requested
        // action is dropped, not kept for later.
        if (TextUtils.isEmpty(LoginPrefs.getToken())) {
            RouterHelper.navigate("/home/welcome");
            return;
        }

        // One parser is shared, but each branch parses resultAction on its own, so only the chosen
        // branch pays for parsing.
        JsonParser jsonParser = new JsonParser();
        String globalType;
        String funcType;
        switch (functionType) {
            // Expects a JSON object such as {"global_type":"x"}, which ends in
            // homeService.routerUrl("x").
            case "102":
                try {
                    // Malformed JSON, a non-object root or a missing global_type (get returns
                    // null, so getAsString throws) all land in the catch below and are only
                    // logged.
                    JsonObject jsonObject = jsonParser.parse(resultAction).getAsJsonObject();
                    globalType = jsonObject.get(GLOBAL_TYPE_KEY).getAsString();
                    // RouterHelper.navigate with a service path returns a service instance that is
                    // cast here; a null result means the branch does nothing.
                    HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
                    if (homeService != null) {
                        homeService.routerUrl(globalType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "103":
                try {
                    JsonObject jsonObject = jsonParser.parse(resultAction).getAsJsonObject();
                    globalType = jsonObject.get(GLOBAL_TYPE_KEY).getAsString();
                    if (isWebUrl(globalType)) {
                        AppShareHelper.openInBrowser(context, globalType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "110":
                try {
                    JsonObject jsonObject = jsonParser.parse(resultAction).getAsJsonObject();
                    globalType = jsonObject.get(GLOBAL_TYPE_KEY).getAsString();
                    // func_type is required here; without it the exception skips dispatch
                    // entirely.
                    funcType = jsonObject.get(FUNC_TYPE_KEY).getAsString();
                    // data is optional: when it is missing, JSON null or an array, dataObject
                    // stays null, and every target branch that reads fields checks for that first.
                    JsonElement dataElement = jsonObject.get(DATA_KEY);

                    JsonObject dataObject = null;
                    if (dataElement != null && dataElement.isJsonObject()) {
                        dataObject = dataElement.getAsJsonObject();
                    }

                    dispatchFuncType(context, globalType, funcType, dataObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unknown function types are ignored without logging.
            default:
                break;
        }
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 分发函数类型
     */
    private static void dispatchFuncType(Context context, String globalType, String funcType, JsonObject dataObject) {
        // globalType picks the feature area and funcType the screen inside it; unknown pairs do
        // nothing. Missing fields inside data throw up to the catch in dispatchRouterAction, so a
        // bad payload ends the dispatch without navigating.
        switch (globalType) {
            case "topic":
                TopicService topicService = (TopicService) RouterHelper.navigate("/topics/main");
                if (topicService != null && dataObject != null) {
                    // id is read before funcType is compared, so a data object without id throws
                    // even when funcType matches neither case.
                    String id = dataObject.get(ID_KEY).getAsString();
                    if ("publish_topic".equals(funcType)) {
                        // 话题详情
                        topicService.routerTopicDetail(id);
                    } else if ("publish_viewpoint".equals(funcType)) {
                        // 话题回答(观点)详情页面
                        topicService.routerTopicAnswerDetail(id);
                    }
                }
                break;
            case "recommend":
                HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
                if (homeService != null) {
                    if ("recommend_recommend".equals(funcType)) {
                        // 推荐
                        homeService.routerHomeRecommend(HomeSubTypeEnum.RECOMMEND, null);
                    } else if ("recommend_follow".equals(funcType)) {
                        // Of the recommend tabs, only the follow tab requires login; when
                        // checkLogin fails the whole dispatch stops here.
                        if (!BaseLingJiFragment.checkLogin()) {
                            return;
                        }
                        // 关注
                        homeService.routerHomeRecommend(HomeSubTypeEnum.FOLLOW, null);
                    } else if ("recommend_live".equals(funcType)) {
                        // 直播
                        homeService.routerHomeRecommend(HomeSubTypeEnum.LIVE, null);
                    } else if ("recommend_topic".equals(funcType)) {
                        // 推荐话题
                        homeService.routerHomeRecommend(HomeSubTypeEnum.TOPIC, null);
                    }
                }
                break;
            case "ask_question":
                // The consultation home is the one ask_question target open without login; every
                // other func type, including unmatched ones, passes checkLogin first.
                if ("ask_main".equals(funcType)) {
                    // 咨询首页
                    HomeService service = (HomeService) RouterHelper.navigate("/homes/main");
                    if (service != null) {
                        service.routerHome(HomeTypeEnum.ZIXUN, null);
                    }
                } else {
                    if (!BaseLingJiFragment.checkLogin()) {
                        return;
                    }
                    AnswerService answerService = (AnswerService) RouterHelper.navigate("/answers/main");
                    if (answerService != null) {
                        switch (funcType) {
                            case "free_chat_room":
                                if (dataObject != null) {
                                    // 免费聊天
                                    String numId = dataObject.get(UID_KEY).getAsString();
                                    // The room is created for the activity on top of the stack,
                                    // cast to LifecycleOwner; with no top activity nothing
                                    // happens.
                                    Activity activity = ActivityStack.getInstance().getTopActivity();
                                    if (activity != null) {
                                        // The call is posted to the main looper so it runs on the
                                        // UI thread whatever thread dispatched it; the cast and
                                        // the call then run outside the caller's try/catch.
                                        new WeakContextHandler(Looper.getMainLooper(), context).post(() -> answerService.routerFreeConsultingRoomAutoCreate((LifecycleOwner) activity, numId, null));
                                    }
                                }
                                break;
                            case "pay_chat_room":
                                if (dataObject != null) {
                                    // 付费聊天
                                    String fromUid = dataObject.get(FROM_UID_KEY).getAsString();
                                    String roomId = dataObject.get(ROOM_ID_KEY).getAsString();
                                    answerService.routerPayConsultingRoom(fromUid, roomId);
                                }
                                break;
                            case "normal_question":
                                if (dataObject != null) {
                                    // 导流普通提问
                                    String orderId = dataObject.get(ID_KEY).getAsString();
                                    answerService.routerMineAskQuestionDetail(orderId);
                                }
                                break;
                            case "quick_question":
                                if (dataObject != null) {
                                    // 导流速配
                                    String orderId = dataObject.get(ID_KEY).getAsString();
                                    answerService.routerMineAskFastTestDetail(orderId);
                                }
                                break;
                            // The three list targets need no data; each opens the order list
                            // filtered by its OrderTypeEnum.
                            case "pay_chat_room_list":
                                // 付费聊天列表
                                answerService.routerToOrder(OrderTypeEnum.CONSULT);
                                break;
                            case "quick_question_list":
                                // 导流速配
                                answerService.routerToOrder(OrderTypeEnum.FAST);
                                break;
                            case "normal_question_list":
                                // 普通提问
                                answerService.routerToOrder(OrderTypeEnum.QUESTION);
                                break;
                            case "high_server_list":
                                if (dataObject != null) {
                                    // 咨询品类列表
                                    int id = dataObject.get(ID_KEY).getAsInt();
                                    answerService.routerCategotyList(String.valueOf(id));
                                }
                                break;
                            case "fast_test_detail":
                                if (dataObject != null) {
                                    // 速配提问详情
                                    int id = dataObject.get(ID_KEY).getAsInt();
                                    // Unlike the category list, this target takes the numeric id
                                    // directly.
                                    answerService.routerFastTest(id);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case "message":
                // Every message target needs login, checked before any service lookup.
                if (!BaseLingJiFragment.checkLogin()) {
                    return;
                }
                MessageService messageService = (MessageService) RouterHelper.navigate("/messages/main");
                if (messageService != null) {
                    if ("message".equals(funcType)) {
                        // The top-level message page is a tab of the home screen, so it goes
                        // through HomeService; it still runs only when messageService was found.
                        HomeService homeService2 = (HomeService) RouterHelper.navigate("/homes/main");
                        if (homeService2 != null) {
                            homeService2.routerHome(HomeTypeEnum.MESSAGE, null);
                        }
                    } else if ("notice".equals(funcType)) {
                        // 通知
                        HomeEventTracker.trackWebLogin(context);
                        messageService.routerNoticeMessage();
                    } else if ("coupon".equals(funcType)) {
                        // 优惠券
                        HomeEventTracker.trackServicePaySuccess(context);
                        messageService.routerCouponMessage();
                    } else if ("service".equals(funcType)) {
                        // 服务通知
                        HomeEventTracker.trackConsultBannerClick(context);
                        messageService.routerServerMessage();
                    } else if ("interact".equals(funcType)) {
                        // 互动
                        messageService.routerInteractMessage();
                    } else if ("interact_like".equals(funcType)) {
                        // 点赞
                        messageService.routerInteractMessageSub(InteractType.LIKE.getType());
                    } else if ("interact_comment".equals(funcType)) {
                        // 评论
                        messageService.routerInteractMessageSub(InteractType.COMMENT.getType());
                    } else if ("interact_topic_reply".equals(funcType)) {
                        // 话题回复
                        messageService.routerInteractMessageSub(InteractType.REPLY_TOPIC.getType());
                    } else if  ("interact_topic_invite".equals(funcType)) {
                        // 话题邀请
                        messageService.routerInteractMessageSub(InteractType.INVITE.getType());
                    }
                }
                break;
            case "live":
                LiveService liveService = (LiveService) RouterHelper.navigate("/lives/main");
                // Every live target needs a data object, even apply_live, which reads nothing from
                // it.
                if (liveService != null && dataObject != null) {
                    if ("open_live".equals(funcType)) {
                        // 开通直播
                        JsonElement idElement = dataObject.get(ID_KEY);
                        // A missing or empty id means there is no room to open: a broadcast is
                        // sent instead and dispatch ends. For example, {"id":""} only broadcasts,
                        // while {"id":"5","live_id":"a","im_group_id":"b"} opens the room.
                        if (idElement == null || TextUtils.isEmpty(idElement.getAsString())) {
                            // 去报名
                            BroadcastHelper.sendAction("action_new_user_go_live");
                            return;
                        }

                        String id = idElement.getAsString();
                        // Once id is present, live_id and im_group_id are required as well; a
                        // missing one throws before the room opens.
                        String liveId = dataObject.get(LIVE_ID_KEY).getAsString();
                        String imGroupId = dataObject.get(IM_GROUP_ID_KEY).getAsString();
                        LiveInfoModel liveInfo = new LiveInfoModel();
                        liveInfo.setId(id);
                        liveInfo.setLiveId(liveId);
                        liveInfo.setImGroupId(imGroupId);
                        // 跳转直播详情
                        liveService.routerLiveRoom(liveInfo);
                    } else if ("apply_live".equals(funcType)) {
                        // Applying for a live needs login, while opening a room above does not.
                        if (!BaseLingJiFragment.checkLogin()) {
                            return;
                        }
                        // 申请直播
                        liveService.routerMyLive();
                    }
                }
                break;
            case "user":
                // user_center needs data with both uid and tab_type; "dynamic" selects the DYNAMIC
                // tab, and any other value selects PROVIDER_SERVER.
                if ("user_center".equals(funcType) && dataObject != null) {
                    // 用户个人中心
                    String uid = dataObject.get(UID_KEY).getAsString();
                    boolean toDynamic = "dynamic".equals(dataObject.get(TAB_TYPE_KEY).getAsString());

                    UCenterService uCenterService = (UCenterService) RouterHelper.navigate("/ucenters/main");
                    if (uCenterService != null) {
                        uCenterService.goUCenter(uid, toDynamic ? UCenterTabTypeEnum.DYNAMIC : UCenterTabTypeEnum.PROVIDER_SERVER);
                    }
                } else if ("my_wallet".equals(funcType)) {
                    // 充值中心
                    RouterHelper.navigate(RouterManager.getInstance()
                            .build("/pay/ingot_recharge"));
                } else if ("recharge_record".equals(funcType)) {
                    // 充值记录
                    Bundle data = new Bundle();
                    // The three record targets share one route, and the CoinRecordEnum stored
                    // under "ext_data" picks which record list it shows.
                    data.putSerializable("ext_data", CoinRecordEnum.RECHARGE);
                    RouterHelper.navigate(RouterManager.getInstance()
                            .build("/pay/ingot_record"), data);
                } else if ("consume_record".equals(funcType)) {
                    // 消费记录
                    Bundle data = new Bundle();
                    data.putSerializable("ext_data", CoinRecordEnum.CONSUME);
                    RouterHelper.navigate(RouterManager.getInstance()
                            .build("/pay/ingot_record"), data);
                } else if ("acquire_record".equals(funcType)) {
                    // "获得记录"
                    Bundle data = new Bundle();
                    data.putSerializable("ext_data", CoinRecordEnum.GIVING);
                    RouterHelper.navigate(RouterManager.getInstance()
                            .build("/pay/ingot_record"), data);
                } else if ("teacher_join".equals(funcType)) {
                    // 老师加入
                    RouterHelper.navigate("/answer/apply_teacher_ansques");
                }
            // The user case has no break and reaches default, which only breaks, so nothing more
            // runs.
            default:
                break;
        }
    }

    /**
     * Builds {"global_type":"ask_question","func_type":"normal_question","data":{"id":result}},
     * the shape the "110" branch reads for a normal question.
     */
    public static void startNormalQuestion(Context context, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(GLOBAL_TYPE_KEY, "ask_question");
            jsonObject.put(FUNC_TYPE_KEY, "normal_question");
            JSONObject data = new JSONObject();
            data.put(ID_KEY, result);
            jsonObject.put(DATA_KEY, data);
        } catch (JSONException e) {
            // When a put fails, the launch still goes ahead with whatever keys were already set.
            e.printStackTrace();
        }
        launchTeacherApp(context, jsonObject.toString());
    }

    /**
     * Same shape as startNormalQuestion, but func_type "quick_question" selects the fast-match
     * detail.
     */
    public static void startQuickQuestion(Context context, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(GLOBAL_TYPE_KEY, "ask_question");
            jsonObject.put(FUNC_TYPE_KEY, "quick_question");
            JSONObject data = new JSONObject();
            data.put(ID_KEY, result);
            jsonObject.put(DATA_KEY, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        launchTeacherApp(context, jsonObject.toString());
    }

    /**
     * Writes from_uid and room_id, the two fields the pay_chat_room branch reads.
     */
    public static void startPayChatRoom(Context context, String fromUid, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(GLOBAL_TYPE_KEY, "ask_question");
            jsonObject.put(FUNC_TYPE_KEY, "pay_chat_room");
            JSONObject data = new JSONObject();
            data.put(FROM_UID_KEY, fromUid);
            data.put(ROOM_ID_KEY, result);
            jsonObject.put(DATA_KEY, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        launchTeacherApp(context, jsonObject.toString());
    }

    // 依次尝试：深度链接、老师端首页、老师端启动页，最后打开网页
    private static void launchTeacherApp(Context context, String content) {
        // action=110 matches the function type dispatchRouterAction parses, and the JSON travels
        // as the encoded actioncontent parameter.
        String url = "comxyllaoshiban://app?action=110&actioncontent=" + EncodeUtils.encode(content);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is set on every attempt because context is not required to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This first fallback targets the home activity directly and carries the raw,
            // unencoded JSON in key_action and key_content extras.
            intent = new Intent();
            intent.setComponent(new ComponentName(APP_PACKAGE, HOME_ACTIVITY_CLASS));
            intent.putExtra("key_action", "110");
            intent.putExtra("key_content", content);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e1) {
                // The launcher-style start carries no payload, so at this step the app only opens
                // and the requested screen is not reached.
                intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(APP_PACKAGE, WELCOME_ACTIVITY_CLASS));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException | SecurityException e2) {
                    // A fixed web page is the last step; nothing catches a failure here, so it
                    // reaches the caller.
                    AppShareHelper.openInBrowser(context, "https://m.app.example/live/yidaka");
                }
            }
        }
    }
}
