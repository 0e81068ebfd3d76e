/*
 * Turns app actions, given as an action code plus a JSON string, into navigation across the app's
 * feature modules. handleMessage parses the content for each code. Codes 102, 103 and 105 hand a
 * string to a URL or page router. Code 106 starts another app. Code 110 splits the payload into
 * global_type, func_type and an optional data object, and dispatchScheme matches these in one long
 * if/else chain. Each branch looks up its service by path through ServiceRouter and skips the call
 * when the lookup returns null. The public launch helpers build the same 110 payload and fire it
 * as a custom-scheme intent, falling back to explicit activities and finally a download page.
 */
package com.lanvovo.dashi.home.scheme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.association_enter.AssociationRouter;
import com.lanvovo.dashi.association_enter.FansGroupEntry;
import com.lanvovo.dashi.comment.CommentRouter;
import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.HomeInitializer;
import com.lanvovo.dashi.home.MessageTracker;
import com.lanvovo.dashi.home.share.ShareDialogHelper;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.home.web.LingJiWebDialogActivity;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.message.MessageService;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.login.UserSession;
import com.talvavan.lingjidashi.base.lib.login.VisitorModeHelper;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.VideoUtils;
import com.talvavan.lingjidashi.base.lib.router.PageRouter;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.SystemSettingUtils;
import com.talvavan.lingjidashi.base.lib.utils.launch.AppLauncher;
import com.talvavan.lingjidashi.base.lib.view.dialog.NotificationPermissionDialog2;
import com.talvavan.lingjidashi.base.lib.view.share.MiniProgramShare;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import oms.mmc.util.UrlCoder;
import oms.mmc.web.UrlOpener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class keeps no mutable state of its own. Each call reads session,
 * login, visitor-mode and activity-stack singletons at the moment it runs, so the same payload can
 * route differently depending on who is logged in and which activity is on top.
 */
public class SchemeDispatcher {
    /**
     * These keys are public so other code can read them. scanMission and duration are also used
     * here as bundle keys for the discovery page, so changing their values changes the extras that
     * page receives.
     */
    public static final String fromNewDispatcher = "from_new_dispatcher";
    public static final String alloyPlateId = "alloy_plate_id";
    public static final String tab = "tab";
    public static final String duration = "duration";
    public static final String scanMission = "scan_mission";
    /**
     * Each private constant's value is the exact JSON key read from the data object (or, for a
     * few, written to a bundle). Changing a value changes which payload field a branch reads, so
     * it must stay in step with whatever produces the payloads.
     */
    private static final String digPointLabel = "dig_point_label";
    private static final String digPointEvent = "dig_point_event";
    private static final String ident = "ident";
    /**
     * The package and the two activity class names below are used to build explicit intents in
     * launchApp and dispatchLaunch. If any of them stops matching the installed app, those starts
     * throw and the code drops to its next fallback.
     */
    private static final String welcomeActivityName = "com.talvavan.yqwteacher.WelcomeActivity";
    private static final String homeActivityName = "com.talvavan.home.main.ui.activity.HomeActivity";
    private static final String appPackageName = "com.talvavan.yqwteacher";
    private static final String needGoUcenter = "need_go_ucenter";
    private static final String categoryId = "category_id";
    private static final String albumId = "album_id";
    private static final String audioId = "audio_id";
    private static final String source = "source";
    private static final String range = "range";
    private static final String path = "path";
    private static final String userName = "user_name";
    private static final String appId = "app_id";
    private static final String style = "style";
    private static final String type = "type";
    private static final String isJoin = "is_join";
    private static final String imGroupId = "im_group_id";
    private static final String groupId = "group_id";
    private static final String liveId = "live_id";
    private static final String roomId = "room_id";
    private static final String toUid = "to_uid";
    private static final String fromUid = "from_uid";
    private static final String serviceId = "service_id";
    private static final String rightId = "right_id";
    private static final String version = "version";
    private static final String imageUrl = "image_url";
    private static final String des = "des";
    private static final String channel = "channel";
    private static final String shareLink = "shareLink";
    private static final String description = "description";
    private static final String thumb = "thumb";
    private static final String title = "title";
    private static final String pkg = "pkg";
    private static final String url = "url";
    private static final String index = "index";
    private static final String tUid = "t_uid";
    private static final String roomIsExist = "room_is_exist";
    private static final String uid = "uid";
    private static final String avatar = "avatar";
    private static final String nickname = "nickname";
    private static final String id = "id";
    /**
     * data, funcType and globalType are the three top-level keys of every 110 payload. The helpers
     * write them, and handleMessage reads them back before calling dispatchScheme.
     */
    private static final String data = "data";
    private static final String funcType = "func_type";
    private static final String globalType = "global_type";

    /**
     * Builds
     * {"global_type":"ask_question","func_type":"pay_chat_room","data":{"from_uid":teacheruid,"room_id":chatId}},
     * which dispatchScheme's pay_chat_room branch turns into routerPayConsultingRoom(fromUid,
     * roomId, false). A null argument leaves its key out, because org.json drops a mapping when
     * put with null. The later getAsString on that missing key then throws inside handleMessage's
     * catch.
     */
    public static void launchPayChatRoom(Context context, String teacheruid, String chatId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(globalType, "ask_question");
            jsonObject.put(funcType, "pay_chat_room");
            JSONObject dataObject = new JSONObject();
            dataObject.put("from_uid", teacheruid);
            dataObject.put("room_id", chatId);
            jsonObject.put(data, dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchLaunch(context, jsonObject.toString());
    }

    /**
     * Builds an ask_question/normal_question payload carrying the question id under "id".
     * dispatchScheme passes that id to routerMineAskQuestionDetail, but only after its login check
     * passes.
     */
    public static void launchNormalQuestion(Context context, String id1) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(globalType, "ask_question");
            jsonObject.put(funcType, "normal_question");
            JSONObject dataObject = new JSONObject();
            dataObject.put("id", id1);
            jsonObject.put(data, dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchLaunch(context, jsonObject.toString());
    }

    /**
     * Starts the app's welcome activity as a launcher entry. FLAG_ACTIVITY_NEW_TASK is needed
     * because the context may be an application or service context, which cannot start an activity
     * without a new task.
     */
    public static void launchApp(Context context) {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setComponent(new ComponentName(appPackageName, welcomeActivityName));
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launchIntent);
        } catch (ActivityNotFoundException | SecurityException activityNotFoundException) {
            String url = "https://m.vendor-site.example/live/download";
            UrlOpener.openUrl(context, url);
        }
    }

    /**
     * Same shape as launchNormalQuestion but with func_type quick_question. On the receiving side
     * is_fanli is absent, so routerMineAskFastTestDetail gets false.
     */
    public static void launchQuickQuestion(Context context, String id1) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(globalType, "ask_question");
            jsonObject.put(funcType, "quick_question");
            JSONObject dataObject = new JSONObject();
            dataObject.put("id", id1);
            jsonObject.put(data, dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchLaunch(context, jsonObject.toString());
    }

    /**
     * Returns false not only when notifications are off but also when the check itself throws. In
     * either case the push_notice branch shows the permission dialog.
     */
    private static boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    /**
     * action must be non-null, because switching on a null String throws NullPointerException and
     * the switch sits outside every try. Each case has its own try/catch(Exception), so malformed
     * JSON, a missing key or a wrong value type ends in a printed stack trace and nothing else.
     */
    public static void handleMessage(Context context, String action, String content) {
        String message = "handleMessage action = " + action + " content = " + content;
        JsonParser jsonParser = new JsonParser();
        switch (action) {
            // Code 106: the data field is passed on only when it is a JSON object, otherwise null.
            // launchThirdPartyApp absorbs the NullPointerException that a null argument causes.
            case "106":
                try {
                    JsonElement dataObject = jsonParser.parse(content).getAsJsonObject().get(data);
                    JsonObject dataJsonObject = null;
                    if (null != dataObject && dataObject.isJsonObject()) {
                        dataJsonObject = dataObject.getAsJsonObject();
                    }
                    launchThirdPartyApp(dataJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = "exception = " + e.getMessage();
                }
                break;
            // Code 102 reuses the global_type field to carry a URL string, which the home service
            // routes. A missing field makes get return null, and getAsString then throws into the
            // catch.
            case "102":
                try {
                    String globalType = jsonParser.parse(content).getAsJsonObject().get(SchemeDispatcher.globalType).getAsString();
                    HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                    if (null != homeService) {
                        homeService.routerUrl(globalType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = "exception = " + e.getMessage();
                }
                break;
            // Code 103 opens the global_type string through UrlOpener. Code 105 sends the same
            // field to PageRouter instead.
            case "103":
                try {
                    String globalType = jsonParser.parse(content).getAsJsonObject().get(SchemeDispatcher.globalType).getAsString();
                    UrlOpener.openUrl(context, globalType);
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = "exception = " + e.getMessage();
                }
                break;
            case "105":
                try {
                    String globalType = jsonParser.parse(content).getAsJsonObject().get(SchemeDispatcher.globalType).getAsString();
                    PageRouter.openPage(globalType);
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = "exception = " + e.getMessage();
                }
                break;
            // default sits before case 110, but switch matching does not depend on the order of
            // case labels, so 110 is still reached. Any unlisted code does nothing.
            default:
                break;
            // Both global_type and func_type are required, since getAsString on a missing key
            // throws. A data value that is absent, null or not an object becomes null, which is
            // why many branches in dispatchScheme test dataObject for null. Exceptions thrown
            // anywhere inside dispatchScheme are caught here.
            case "110":
                try {
                    JsonObject jsonObject = jsonParser.parse(content).getAsJsonObject();
                    String global = jsonObject.get(SchemeDispatcher.globalType).getAsString();
                    String func = jsonObject.get(SchemeDispatcher.funcType).getAsString();
                    JsonElement dataObject = jsonObject.get(data);
                    JsonObject dataJsonObject = null;
                    if (null != dataObject && dataObject.isJsonObject()) {
                        dataJsonObject = dataObject.getAsJsonObject();
                    }
                    dispatchScheme(context, global, func, dataJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    String log = "exception = " + e.getMessage();
                }
            break;
        }
    }

    /**
     * Walks an if/else chain on globalType, then on funcType inside each group. Most branches read
     * fields from dataObject with get(...).getAsString(), so a missing required key throws and is
     * absorbed by handleMessage's catch. A null or unmatched globalType falls through every test
     * to the final else, which shows the share dialog. An unmatched funcType inside a known group
     * does nothing.
     */
    private static void dispatchScheme(Context context, String globalType, String funcType, JsonObject dataObject) {
        // topic needs both the service and the data object. publish_topic opens the topic detail
        // and publish_viewpoint opens the answer detail, both keyed by the same "id" field.
        if ("topic".equals(globalType)) {
            TopicService topicService = (TopicService) ServiceRouter.getService("/topics/main");
            if (null != topicService && null != dataObject) {
                String id = dataObject.get(SchemeDispatcher.id).getAsString();
                if ("publish_topic".equals(funcType)) {
                    topicService.routerTopicDetail(id);
                } else if ("publish_viewpoint".equals(funcType)) {
                    topicService.routerTopicAnswerDetail(id);
                }
            }
        } else if ("recommend".equals(globalType)) {
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            if (null != homeService) {
                // While the user is the anchor of the current live stream, the recommend tab is
                // refused with a toast instead of being opened.
                if ("recommend_recommend".equals(funcType)) {
                    LiveCurrentModel liveCurrentModel = homeService.getCurrentLive();
                    if (null != liveCurrentModel
                            && liveCurrentModel.isAnchor()) {
                        ToastUtils.showToast(context, context.getString(R.string.home_error_current_live));
                        return;
                    }
                    homeService.routerHomeRecommend(HomeSubTypeEnum.RECOMMEND, null);
                } else if ("recommend_follow".equals(funcType)) {
                    // Unlike ask_question, the follow tab just returns for a logged-out user and
                    // does not open the login page.
                    if (!BaseLingJiFragment.isLogin()) {
                        return;
                    }
                    homeService.routerHomeRecommend(HomeSubTypeEnum.FOLLOW, null);
                } else if ("recommend_live".equals(funcType)) {
                    homeService.routerHomeRecommend(HomeSubTypeEnum.LIVE, null);
                } else if ("recommend_daily".equals(funcType)) {
                    homeService.routerDaySign(HomeSubTypeEnum.RECOMMEND);
                }
            }
        } else if ("ask_question".equals(globalType)) {
            // ask_main opens the consult tab with no login check. Every other ask_question
            // func_type first requires login and opens the login page otherwise.
            if ("ask_main".equals(funcType)) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (null != homeService) {
                    homeService.routerHome(HomeTypeEnum.ZIXUN, null);
                }
            } else {
                if (!BaseLingJiFragment.isLogin()) {
                    LoginService loginService = (LoginService) ServiceRouter.getService("/logins/main");
                    if (null != loginService) {
                        loginService.goLogin();
                    }
                    return;
                }
                AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
                if (null != answerService) {
                    // When room_is_exist is true, the existing room is opened by from_uid and
                    // room_id, through the visitor router in visitor mode. Otherwise a room is
                    // auto-created with the "uid" field, and the top activity must be a
                    // FragmentActivity to serve as the LifecycleOwner. from_uid and room_id are
                    // read before room_is_exist is tested, so they are required even when a new
                    // room will be created.
                    if ("free_chat_room".equals(funcType) && null != dataObject) {
                        String fromUid = dataObject.get(SchemeDispatcher.fromUid).getAsString();
                        String roomId = dataObject.get(SchemeDispatcher.roomId).getAsString();
                        Activity activity;
                        if (dataObject.get(roomIsExist) != null && dataObject.get(roomIsExist).getAsBoolean()) {
                            if (VisitorModeHelper.getInstance().isVisitorMode()) {
                                VisitorModeHelper.getInstance().getVisitorRouter().openFreeChatRoom(fromUid, roomId);
                            } else {
                                answerService.routerFreeConsultingRoom(fromUid, roomId, false);
                            }
                        } else if ((activity = ActivityStack.getInstance().getTopActivity()) instanceof FragmentActivity) {
                            String otherUid = dataObject.get(SchemeDispatcher.uid).getAsString();

                            if (VisitorModeHelper.getInstance().isVisitorMode()) {
                                VisitorModeHelper.getInstance().getVisitorRouter().createFreeChatRoom(context, otherUid);
                            } else {
                                answerService.routerFreeConsultingRoomAutoCreate((LifecycleOwner) activity, otherUid, null);
                            }
                        }
                    } else if (("free_chat_room_from_uid".equals(funcType) || "create_free_chat_room".equals(funcType)) && null != dataObject) {
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (TextUtils.isEmpty(UserSession.getUidValue())) {
                            LoginService loginService = (LoginService) ServiceRouter.getService("/logins/main");
                            if (null != loginService) {
                                loginService.goLogin();
                            }
                            return;
                        }
                        if (activity instanceof FragmentActivity) {
                            String otherUid = dataObject.get(SchemeDispatcher.uid).getAsString();
                            answerService.routerFreeConsultingRoomAutoCreate((LifecycleOwner) activity, otherUid, null);
                        }
                    } else if ("pay_chat_room".equals(funcType) && null != dataObject) {
                        String fromUid = dataObject.get(SchemeDispatcher.fromUid).getAsString();
                        String roomId = dataObject.get(SchemeDispatcher.roomId).getAsString();
                        answerService.routerPayConsultingRoom(fromUid, roomId, false);
                    } else if ("assistant_chat_room".equals(funcType) && null != dataObject) {
                        String fromUid = dataObject.get(SchemeDispatcher.fromUid).getAsString();
                        String roomId = dataObject.get(SchemeDispatcher.roomId).getAsString();
                        answerService.routerPreConsultingRoom(fromUid, roomId, false);

                    } else if ("normal_question".equals(funcType) && null != dataObject) {
                        String id = dataObject.get(SchemeDispatcher.id).getAsString();
                        answerService.routerMineAskQuestionDetail(id);

                    } else if ("quick_question".equals(funcType) && null != dataObject) {
                        String id = dataObject.get(SchemeDispatcher.id).getAsString();
                        JsonElement fanliObject = dataObject.get("is_fanli");
                        boolean isFanli = false;
                        if (null != fanliObject) {
                            isFanli = fanliObject.getAsBoolean();
                        }
                        answerService.routerMineAskFastTestDetail(id, isFanli);
                    } else if ("pay_chat_room_list".equals(funcType)) {
                        if (null != dataObject) {
                            JsonElement evaluateObject = dataObject.get("evaluate");
                            if (null != evaluateObject) {
                                int evaluateTmpInt = evaluateObject.getAsInt();
                                answerService.routerToOrder(OrderTypeEnum.CONSULT, evaluateTmpInt == 0);
                            } else {
                                answerService.routerToOrder(OrderTypeEnum.CONSULT);
                            }
                        } else {
                            answerService.routerToOrder(OrderTypeEnum.CONSULT);
                        }
                    } else if ("quick_question_list".equals(funcType)) {
                        if (null != dataObject) {
                            JsonElement evaluateObject = dataObject.get("evaluate");
                            if (null != evaluateObject) {
                                int evaluateTmpInt = evaluateObject.getAsInt();
                                answerService.routerToOrder(OrderTypeEnum.FAST, evaluateTmpInt == 0);
                            } else {
                                answerService.routerToOrder(OrderTypeEnum.FAST);
                            }
                        } else {
                            answerService.routerToOrder(OrderTypeEnum.FAST);
                        }
                    } else if ("normal_question_list".equals(funcType)) {
                        if (null != dataObject) {
                            JsonElement evaluateObject = dataObject.get("evaluate");
                            if (null != evaluateObject) {
                                int evaluateTmpInt = evaluateObject.getAsInt();
                                answerService.routerToOrder(OrderTypeEnum.QUESTION, evaluateTmpInt == 0);
                            } else {
                                answerService.routerToOrder(OrderTypeEnum.QUESTION);
                            }
                        } else {
                            answerService.routerToOrder(OrderTypeEnum.QUESTION);
                        }
                    } else if ("eavesdrop_list".equals(funcType)) {
                        if (null != dataObject) {
                            JsonElement evaluateObject = dataObject.get("evaluate");
                            if (null != evaluateObject) {
                                int evaluateTmpInt = evaluateObject.getAsInt();
                                answerService.routerToOrder(OrderTypeEnum.EAVESDROP, evaluateTmpInt == 0);
                            } else {
                                answerService.routerToOrder(OrderTypeEnum.EAVESDROP);
                            }
                        } else {
                            answerService.routerToOrder(OrderTypeEnum.EAVESDROP);
                        }
                    } else if ("goods_order_list".equals(funcType)) {
                        answerService.routerToOrder(OrderTypeEnum.SHOP);
                    } else if ("high_server_list".equals(funcType) && null != dataObject) {
                        String category = String.valueOf(dataObject.get(SchemeDispatcher.id).getAsInt());
                        answerService.routerCategotyList(category);
                    } else if ("fast_test_detail".equals(funcType) && null != dataObject) {
                        int id = dataObject.get(SchemeDispatcher.id).getAsInt();
                        answerService.routerFastTest(id);
                    } else if ("new_teachers".equals(funcType)) {
                        answerService.routerNewFamous(false);
                    } else if ("famous_teachers".equals(funcType)) {
                        answerService.routerNewFamous(true);
                    } else if ("ranking".equals(funcType)) {
                        if (null == dataObject) {
                            answerService.routerTopList("day", "evaluation");
                        } else {
                            answerService.routerTopList(dataObject.get(SchemeDispatcher.range).getAsString(), dataObject.get(SchemeDispatcher.type).getAsString());
                        }
                    } else if ("ask_normal_question".equals(funcType)) {
                        String mUid = dataObject.get(SchemeDispatcher.uid).getAsString();
                        JsonElement sourceObject = dataObject.get(SchemeDispatcher.source);
                        String askSource = "ask_normal_question_from_h5";
                        if (null != sourceObject && !TextUtils.isEmpty(sourceObject.getAsString())) {
                            askSource = sourceObject.getAsString();
                        }
                        UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                        if (uCenterService != null) {
                            uCenterService.goUCenter(mUid, askSource, null);
                        }
                    } else if ("ask_normal_question_directly".equals(funcType)) {
                        String teacherUid = dataObject.get(SchemeDispatcher.uid).getAsString();
                        JsonElement rightIdObject = dataObject.get(SchemeDispatcher.rightId);
                        String rightId = "";
                        if (rightIdObject != null && !TextUtils.isEmpty(rightIdObject.getAsString())) {
                            rightId = rightIdObject.getAsString();
                        }
                        JsonElement sourceObject = dataObject.get(SchemeDispatcher.source);
                        String askSource = null;
                        if (sourceObject != null && !TextUtils.isEmpty(sourceObject.getAsString())) {
                            askSource = sourceObject.getAsString();
                        }
                        UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                        if (uCenterService != null) {
                            answerService.routerAskNormalQuestion(teacherUid, rightId, askSource);
                        }
                    } else if ("quick_ask_normal_question".equals(funcType)) {
                        JsonElement questionIdObject = dataObject.get(SchemeDispatcher.id);
                        String questionId = null;
                        if (questionIdObject != null && !TextUtils.isEmpty(questionIdObject.getAsString())) {
                            questionId = questionIdObject.getAsString();
                        }
                        String mUid = dataObject.get(SchemeDispatcher.uid).getAsString();
                        JsonElement typeObject = dataObject.get(SchemeDispatcher.type);
                        String typeStr = "6";
                        if (typeObject != null && !TextUtils.isEmpty(typeObject.getAsString())) {
                            typeStr = typeObject.getAsString();
                        }
                        answerService.routerQuickAskNormalQuestion(questionId, mUid, typeStr);
                    } else if ("call_teacher".equals(funcType)) {
                        String otherUid = dataObject.get(SchemeDispatcher.uid).getAsString();

                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity instanceof FragmentActivity) {
                            CallRouter.routeCallPageIfLoggedIn((FragmentActivity) activity, otherUid);
                        }
                    } else if ("call_user".equals(funcType)) {
                        String otherUid = dataObject.get(SchemeDispatcher.fromUid).getAsString();
                        String mUid = dataObject.get(SchemeDispatcher.toUid).getAsString();
                        if (!otherUid.equals(UserSession.getUid())) {
                            return;
                        }
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity instanceof FragmentActivity) {
                            CallRouter.routeCallPageIfLoggedIn((FragmentActivity) activity, mUid);
                        }
                    } else if ("after_sale_detail".equals(funcType)) {
                        JsonElement id = dataObject.get(SchemeDispatcher.id);
                        String idString = "";
                        if (id != null && !TextUtils.isEmpty(id.getAsString())) {
                            idString = id.getAsString();
                        }
                        answerService.routerComplainDetail("", idString);
                    } else if ("askroom_reward".equals(funcType)) {
                        String nickname = dataObject.get(SchemeDispatcher.nickname).getAsString();
                        String avatar = dataObject.get(SchemeDispatcher.avatar).getAsString();
                        String teacherUid = dataObject.get(SchemeDispatcher.uid).getAsString();
                        answerService.routerReward((BaseLingJiActivity) context, nickname, avatar, teacherUid);

                    }

                }
            }
        } else if ("message".equals(globalType)) {
            // Every message func_type needs login, and a logged-out user gets no login page, only
            // a silent return.
            if (!BaseLingJiFragment.isLogin()) {
                return;
            }
            MessageService messageService = (MessageService) ServiceRouter.getService("/messages/main");
            if (null != messageService) {
                if ("message".equals(funcType)) {
                    HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                    if (null != homeService) {
                        homeService.routerHome(HomeTypeEnum.MESSAGE, null);
                    }
                } else if ("notice".equals(funcType)) {
                    // notice, coupon and service each record a tracking event through
                    // MessageTracker and EventTracker before routing, so the click is counted even
                    // if the target page later fails.
                    MessageTracker.trackNotice(context);
                    EventTracker.trackModuleClick("message_system_message", "消息_系统消息点击");
                    messageService.routerNoticeMessage();
                } else if ("coupon".equals(funcType)) {
                    MessageTracker.trackCoupon(context);
                    EventTracker.trackModuleClick("message_coupon_message", "消息_优惠券消息点击");
                    messageService.routerCouponMessage();
                } else if ("service".equals(funcType)) {
                    MessageTracker.trackService(context);
                    EventTracker.trackModuleClick("message_service_message", "消息_服务消息点击");
                    String serviceCat = null;
                    if (null != dataObject) {
                        JsonElement tagObject = dataObject.get(SchemeDispatcher.type);
                        if (null != tagObject && !TextUtils.isEmpty(tagObject.getAsString())) {
                            serviceCat = tagObject.getAsString();
                        }
                    }
                    messageService.routerServerMessage(serviceCat);
                } else if ("interact".equals(funcType)) {
                    String tag = null;
                    if (null != dataObject) {
                        JsonElement tagObject = dataObject.get(SchemeDispatcher.type);
                        if (null != tagObject && !TextUtils.isEmpty(tagObject.getAsString())) {
                            tag = tagObject.getAsString();
                        }
                    }
                    messageService.routerInteractMessage(tag);
                } else if ("interact_like".equals(funcType)) {
                    messageService.routerInteractMessage(InteractType.LIKE.getType());
                } else if ("interact_comment".equals(funcType)) {
                    messageService.routerInteractMessage(InteractType.COMMENT.getType());
                } else if ("interact_topic_reply".equals(funcType)) {
                    messageService.routerInteractMessage("reply");
                } else if ("interact_topic_invite".equals(funcType)) {
                    messageService.routerInteractMessage(InteractType.INVITE.getType());
                }
            }
        } else if ("live".equals(globalType)) {
            LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
            if (null != liveService && null != dataObject) {
                // open_live returns early when id is missing or empty, and refuses with a toast
                // while the user is anchoring a live stream. live_id and im_group_id are required,
                // and reading either only after the close event is posted means a missing one
                // still leaves that event sent.
                if ("open_live".equals(funcType)) {
                    JsonElement idObject = dataObject.get(SchemeDispatcher.id);
                    if (null == idObject || TextUtils.isEmpty(idObject.getAsString())) {
                        return;
                    }

                    HomeService homeservice = (HomeService) ServiceRouter.getService("/homes/main");
                    if (null != homeservice) {
                        LiveCurrentModel liveCurrentModel = homeservice.getCurrentLive();
                        if (null != liveCurrentModel
                                && liveCurrentModel.isAnchor()) {
                            ToastUtils.showToast(context, context.getString(R.string.home_error_current_live));
                            return;
                        }
                    }

                    // The close-room event is posted on RxBus before the new room is routed, so
                    // listeners hear it first.
                    RxBus.getInstance().post("action_close_live_room", "");
                    String id = idObject.getAsString();
                    String liveId = dataObject.get(SchemeDispatcher.liveId).getAsString();
                    String imGroupId = dataObject.get(SchemeDispatcher.imGroupId).getAsString();
                    LiveInfoModel liveInfoModel = new LiveInfoModel();
                    liveInfoModel.setId(id);
                    liveInfoModel.setLiveId(liveId);
                    liveInfoModel.setImGroupId(imGroupId);
                    GsonUtils.toJson(dataObject);

                    // The 2021_share_card object is optional. When present, it must be a JSON
                    // object holding type, receive_id and id, all copied onto the model.
                    JsonElement ny2021 = dataObject.get("2021_share_card");
                    if (ny2021 != null) {
                        JsonObject ny2021obj = ny2021.getAsJsonObject();
                        String type = ny2021obj.get("type").getAsString();
                        String receiveId = ny2021obj.get("receive_id").getAsString();
                        String cardId = ny2021obj.get("id").getAsString();
                        liveInfoModel.setNyType(type);
                        liveInfoModel.setNyReceiveId(receiveId);
                        liveInfoModel.setNyCardId(cardId);
                    }


                    liveService.routerLiveRoom(liveInfoModel);
                } else if ("apply_live".equals(funcType)) {
                    // apply_live returns silently for a logged-out user. web sends the required
                    // "url" field to the home service's URL router.
                    if (!BaseLingJiFragment.isLogin()) {
                        return;
                    }
                    liveService.routerMyLive();

                } else if ("web".equals(funcType)) {
                    String mUrl = dataObject.get(SchemeDispatcher.url).getAsString();
                    HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                    if (null != homeService) {
                        homeService.routerUrl(mUrl);
                    }
                }
            }
        } else if ("user".equals(globalType)) {
            // Opens a user center from "uid". The source and quest fields are optional and become
            // null when missing or empty. The bundle is built only after the remote switch allows
            // it.
            if ("user_center".equals(funcType) && null != dataObject) {
                String id = dataObject.get(SchemeDispatcher.uid).getAsString();
                JsonElement accountSourceObject = dataObject.get(SchemeDispatcher.source);
                String accountSource = null;
                if (null != accountSourceObject && !TextUtils.isEmpty(accountSourceObject.getAsString())) {
                    accountSource = accountSourceObject.getAsString();
                }


                JsonElement questObject = dataObject.get("quest");
                String quest = null;
                if (null != questObject && !TextUtils.isEmpty(questObject.getAsString())) {
                    quest = questObject.getAsString();
                    String questLog = "\u8001\u5e08\u4e3b\u9875 quest = " + quest;
                }

                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (null != uCenterService) {
                    // The switch is read from a stored JSON string such as {"enable":false}. A
                    // missing or unparsable value throws and leaves config true, so the default is
                    // to allow the page.
                    boolean config = true;
                    try {
                        JSONObject jsonObject = new JSONObject(UserLoginStore.getInstance().getString("enable_go_tcenter", ""));
                        config = jsonObject.getBoolean("enable");
                    } catch (Exception e) {
                        // a missing or malformed config keeps the default
                    }
                    if (!config) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_user_id", id);
                    bundle.putString("key_user_source", accountSource);
                    bundle.putString("extra_quest", quest);
                    uCenterService.goUCenter(bundle, null);
                }
            } else if ("my_wallet".equals(funcType)) {
                // Each wallet branch looks up its own path and casts the result to PayService. An
                // object of another type throws ClassCastException into handleMessage's catch.
                Object object = ServiceRouter.getService("/pays/main");
                if (null != object) {
                    ((PayService) object).routeMyWallet();
                }
            } else if ("my_charge".equals(funcType)) {
                Object object = ServiceRouter.getService("/pay/ingot_recharge");
                if (null != object) {
                    ((PayService) object).routeRechargeIngotList();
                }
            } else if ("recharge_record".equals(funcType)) {
                // The three record branches open one page and choose recharge, consume or giving
                // records through the "ext_data" enum extra.
                Bundle bundle = new Bundle();
                bundle.putSerializable("ext_data", CoinRecordEnum.RECHARGE);
                ServiceRouter.navigate("/pay/ingot_record", bundle);

            } else if ("consume_record".equals(funcType)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ext_data", CoinRecordEnum.CONSUME);
                ServiceRouter.navigate("/pay/ingot_record", bundle);
            } else if ("acquire_record".equals(funcType)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ext_data", CoinRecordEnum.GIVING);
                ServiceRouter.navigate("/pay/ingot_record", bundle);
            } else if ("teacher_join".equals(funcType)) {
                // These branches only look up a path through ServiceRouter.getService and keep
                // nothing it returns. Whether a page appears depends on what that lookup does for
                // the given path.
                ServiceRouter.getService("/answer/apply_teacher_ansques");
            } else if ("user_coupon".equals(funcType)) {
                ServiceRouter.getService("/pay/user_prize");
            } else if ("user_call_history".equals(funcType)) {
                ServiceRouter.getService("/answer/history");
            } else if ("about".equals(funcType)) {
                ServiceRouter.getService("/mine/about");
            } else if ("call_teacher".equals(funcType)) {
                // Unlike the ask_question call_teacher branch, this one needs no uid. It records a
                // tracking event and then looks up the recommend-list path.
                MessageTracker.trackCallTeacher(context);
                ServiceRouter.getService("/call/recommend_list");
            } else if ("qiyu".equals(funcType)) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (null != homeService) {
                    homeService.routerKefu(context, null);
                }

            } else if ("teacher_services".equals(funcType) && null != dataObject) {
                // uid is required. service_id defaults to "" and source to null when missing or
                // empty.
                String otherUid = dataObject.get(SchemeDispatcher.uid).getAsString();
                JsonElement serviceIdObject = dataObject.get(SchemeDispatcher.serviceId);

                String serviceId = "";
                if (null != serviceIdObject && !TextUtils.isEmpty(serviceIdObject.getAsString())) {
                    serviceId = serviceIdObject.getAsString();
                }

                JsonElement sourceObject = dataObject.get(SchemeDispatcher.source);
                String source = null;
                if (null != sourceObject && !TextUtils.isEmpty(sourceObject.getAsString())) {
                    source = sourceObject.getAsString();
                }

                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (null != uCenterService) {
                    uCenterService.goTeaService(otherUid, serviceId, source);
                }
            } else if ("user_edit_info".equals(funcType)) {
                ServiceRouter.getService("/login/user/information/edit");
            } else if ("user_account_setting".equals(funcType)) {
                ServiceRouter.getService("/login/account");
            } else if ("bazi_list".equals(funcType)) {
                // mess_id is optional and stays null when data or the field is missing or empty.
                String messId = null;
                if (null != dataObject) {
                    JsonElement messIdObject = dataObject.get("mess_id");
                    if (null != messIdObject && !TextUtils.isEmpty(messIdObject.getAsString())) {
                        messId = messIdObject.getAsString();
                    }
                }
                AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
                if (null != answerService) {
                    answerService.routerChooseMess(messId);
                }
            } else if ("bazi_new".equals(funcType)) {
                AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
                if (null != answerService) {
                    answerService.routerAddMess();
                }
            } else if ("teacher_evaluate_list".equals(funcType) && null != dataObject) {
                // t_uid and index are both required and are passed on as strings.
                String tUid = dataObject.get(SchemeDispatcher.tUid).getAsString();
                String index = dataObject.get(SchemeDispatcher.index).getAsString();
                CommentRouter.openTeacherEvaluation(tUid, index);
            } else if ("user".equals(funcType)) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (null != homeService) {
                    homeService.routerHome(HomeTypeEnum.MINE, null);
                }
            }
        } else if ("fm".equals(globalType)) {
            FMService fmService = (FMService) ServiceRouter.getService("/fms/main");
            // fm_play passes "type" as the first argument and "id" as the album id, so the
            // payload's id field is not the first argument. fm_media_play_only_android instead
            // takes the album id from "type".
            if ("fm_play".equals(funcType) && null != dataObject) {
                String id = dataObject.get(SchemeDispatcher.type).getAsString();
                String albumId = dataObject.get(SchemeDispatcher.id).getAsString();
                String audioId = dataObject.get(SchemeDispatcher.audioId).getAsString();
                if (null != fmService) {
                    fmService.goFMLive(id, albumId, audioId);
                }
            } else if ("fm_media_play_only_android".equals(funcType) && null != dataObject) {
                String albumId = dataObject.get(SchemeDispatcher.type).getAsString();
                String audioId = dataObject.get(SchemeDispatcher.audioId).getAsString();
                if (null != fmService) {
                    fmService.changeAudio(albumId, audioId);
                }
            } else if ("fm_album".equals(funcType) && null != dataObject) {
                String albumId = dataObject.get(SchemeDispatcher.albumId).getAsString();
                if (null != fmService) {
                    fmService.enterAlbum(albumId);
                }
            } else if ("fm_category".equals(funcType) && null != dataObject) {
                String categoryId = dataObject.get(SchemeDispatcher.categoryId).getAsString();
                if (null != fmService) {
                    fmService.enterCategoryDetail(categoryId);

                }
            } else if ("fm_my_radio".equals(funcType)) {
                if (null != fmService) {
                    fmService.enterMyBroadCastStation();
                }
            } else if ("fm".equals(funcType)) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (null != fmService) {
                    fmService.setCurrentPosition(2);
                }
                if (null != homeService) {
                    homeService.routerHome(HomeTypeEnum.BROADCAST_STATION, null);
                }
            }
        } else if ("dynamic".equals(globalType)) {
            // Reposts and publications both open the dynamic detail by the same "id".
            if (("dynamic_repost".equals(funcType) || "dynamic_publish".equals(funcType)) && null != dataObject) {
                String id = dataObject.get(SchemeDispatcher.id).getAsString();
                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (null != uCenterService) {
                    uCenterService.routerDynamicDetail(id);
                }

            }
        } else if ("community".equals(globalType)) {
            // The group id is stored in MessageTracker before the chat room is routed, so tracking
            // sees it while the room opens.
            if ("group_chat".equals(funcType) && null != dataObject) {
                String id = dataObject.get(SchemeDispatcher.groupId).getAsString();
                String imGroupId = dataObject.get(SchemeDispatcher.imGroupId).getAsString();
                AssociationService fcService = (AssociationService) ServiceRouter.getService("/associations/main");
                if (null != fcService) {
                    MessageTracker.setGroupId(id);
                    fcService.routerFansGroupChatRoom(id, imGroupId);
                }
            } else if ("group_video_play".equals(funcType) && null != dataObject) {
                String url = dataObject.get(SchemeDispatcher.url).getAsString();
                VideoUtils.playVideo(context, url);
            } else if ("group_my_course".equals(funcType)) {
                ServiceRouter.getService("/fm/my_course");
            } else if ("group_join".equals(funcType)) {
                if (context instanceof LingJiWebActivity) {
                    String otherUid = dataObject.get(SchemeDispatcher.uid).getAsString();
                    String groupId = dataObject.get(SchemeDispatcher.groupId).getAsString();
                    String imGroupId = dataObject.get(SchemeDispatcher.imGroupId).getAsString();
                    int isJoin = dataObject.get(SchemeDispatcher.isJoin).getAsInt();

                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setImGroupId(imGroupId);
                    groupInfo.setId(groupId);
                    groupInfo.setIsJoin(isJoin);

                    AssociationService mAssociationService = (AssociationService) ServiceRouter.getService("/associations/main");

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View fansGroupView = inflater.inflate(R.layout.home_webactivity, null);
                    FansGroupEntry fansGroupEntry = new FansGroupEntry(fansGroupView, ((LingJiWebActivity) context).webFragment,
                            (joinedGroupId, joinedImGroupId) -> mAssociationService.routerFansGroupChatRoom(joinedGroupId, joinedImGroupId),
                            mAssociationService);
                    fansGroupEntry.enterGroup(groupInfo, otherUid, AssociationRouter.SOURCE_HOME);
                }

            }
        } else if ("warm_heart".equals(globalType)) {
            RelaxService relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
            if ("warm_heart".equals(funcType)) {
                if (null != relaxService) {
                    relaxService.goRelaxIndex(null, null);
                }
            } else if ("warm_heart_player".equals(funcType)) {
                // The player type falls back to "decompression" when data or the "type" field is
                // missing or empty.
                String type = null;
                if (null != dataObject) {
                    JsonElement tagObject = dataObject.get(SchemeDispatcher.type);
                    if (null != tagObject && !TextUtils.isEmpty(tagObject.getAsString())) {
                        type = tagObject.getAsString();
                    }
                }
                if (TextUtils.isEmpty(type)) {
                    type = "decompression";
                }
                if (null != relaxService) {
                    relaxService.goRelaxDetail(type, null, null);
                }
            }
        } else if ("emotion_test".equals(globalType)) {
            if ("emotion_index".equals(funcType)) {
                AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
                if (null != answerService) {
                    answerService.routerEmotionAssess();
                }
            }
        } else if ("share".equals(globalType)) {
            if ("share_tool".equals(funcType)) {
                RelaxService relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
                if (null != relaxService) {
                    // context is cast to FragmentActivity for both arguments, so a
                    // non-FragmentActivity context throws into handleMessage's catch. The raw data
                    // object, possibly null, is passed through unchanged.
                    relaxService.showShareGroupDialog((FragmentActivity) context, (FragmentActivity) context, dataObject);
                }
            } else if ("share_channel".equals(funcType)) {
                // All five share fields are read before any check, so each must be present.
                // Sharing happens only for a non-empty channel and only inside LingJiWebActivity.
                String mTitle = dataObject.get(SchemeDispatcher.title).getAsString();
                String mThumb = dataObject.get(SchemeDispatcher.thumb).getAsString();
                String mDescription = dataObject.get(SchemeDispatcher.description).getAsString();
                String mShareLink = dataObject.get(SchemeDispatcher.shareLink).getAsString();
                String mChannel = dataObject.get(SchemeDispatcher.channel).getAsString();

                if (!TextUtils.isEmpty(mChannel)) {
                    if (context instanceof LingJiWebActivity) {
                        ((LingJiWebActivity) context).share(mTitle, mThumb, mDescription, mShareLink, mChannel);
                    }
                }
            }
        } else if ("web".equals(globalType)) {
            if ("web_screenshot".equals(funcType)) {
                // The dialog activity is tested first, so a context that is both types takes the
                // capture-and-share path. Its result goes to the live service.
                if (context instanceof LingJiWebDialogActivity) {
                    LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
                    if (null != liveService) {
                        ((LingJiWebDialogActivity) context).captureAndShare(result -> {
                            liveService.shareEmotionResult(result);
                        });
                    }

                } else if (context instanceof LingJiWebActivity) {
                    ((LingJiWebActivity) context).captureScreenshot();
                }
            } else if ("set_transparent_titlebar".equals(funcType)) {
                if (context instanceof LingJiWebActivity) {
                    ((LingJiWebActivity) context).showCloseMode();
                }
            } else if ("set_normal_titlebar".equals(funcType)) {
                if (context instanceof LingJiWebActivity) {
                    ((LingJiWebActivity) context).showNormalMode();
                }
            } else if ("statusBarStyle".equals(funcType)) {
                // Only style "1" makes isDark false. Any other value, such as "0", gives true, and
                // a missing style throws.
                if (context instanceof LingJiWebActivity) {
                    String mStyle = dataObject.get(SchemeDispatcher.style).getAsString();
                    boolean isDark = !"1".equals(mStyle);
                    ((LingJiWebActivity) context).setStatusBarLight(isDark);
                }
            }
        } else if ("mini_program".equals(globalType)) {
            if ("launch".equals(funcType)) {//无分享信息
                // user_name and path are required. An empty user_name skips the launch.
                String mUserName = dataObject.get(SchemeDispatcher.userName).getAsString();
                String mPath = dataObject.get(SchemeDispatcher.path).getAsString();

                if (!TextUtils.isEmpty(mUserName)) {
                    launchMiniProgram(context, mUserName, mPath);
                }
            } else if ("share".equals(funcType)) {//有分享信息
                // All six share fields are required, and context must be an Activity for the cast.
                String mUserName = dataObject.get(SchemeDispatcher.userName).getAsString();
                String mPath = dataObject.get(SchemeDispatcher.path).getAsString();
                String mShareLink = dataObject.get(SchemeDispatcher.url).getAsString();
                String mTitle = dataObject.get(SchemeDispatcher.title).getAsString();
                String mDes = dataObject.get(SchemeDispatcher.des).getAsString();
                String mImageUrl = dataObject.get(SchemeDispatcher.imageUrl).getAsString();
                if (!TextUtils.isEmpty(mUserName)) {
                    MiniProgramShare.shareMiniProgram((Activity) context, mUserName, mPath, mShareLink, mTitle, mDes, mImageUrl);
                }
            }
        } else if ("article".equals(globalType)) {
            // The article is opened through the topic answer-detail route, but only when its id is
            // present and non-empty.
            if ("publish_article".equals(funcType)) {
                JsonElement idObject = dataObject.get(SchemeDispatcher.id);
                if (null != idObject && !TextUtils.isEmpty(idObject.getAsString())) {
                    String id = idObject.getAsString();
                    TopicService topicService = (TopicService) ServiceRouter.getService("/topics/main");
                    topicService.routerTopicAnswerDetail(id);
                }
            }
        } else if ("discover".equals(globalType)) {
            FMService fmService = (FMService) ServiceRouter.getService("/fms/main");
            // scan_mission and duration are required. The whole data object is saved to
            // KeyValueStore before routing, and the same two values ride on the bundle together
            // with the broadcast-station home type code.
            if ("discover_recommend".equals(funcType)) {
                boolean scanMission = dataObject.get(SchemeDispatcher.scanMission).getAsBoolean();
                int duration = dataObject.get(SchemeDispatcher.duration).getAsInt();
                KeyValueStore.putInt(0);
                KeyValueStore.putString(dataObject.toString());
                String message1 = "data = " + dataObject;
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (null != homeService) {
                    KeyValueStore.putBoolean(false);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_home_type", HomeTypeEnum.BROADCAST_STATION.getCode());
                    bundle.putBoolean(SchemeDispatcher.scanMission, scanMission);
                    bundle.putInt(SchemeDispatcher.duration, duration);
                    homeService.routerHomeDiscovery(bundle, null);
                }
            }
            // These are separate if statements rather than else-if, but each tests a different
            // literal, so at most one of the three runs.
            if ("discover_quality".equals(funcType)) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (null != fmService) {
                    fmService.setCurrentPosition(1);
                }
                if (null != homeService) {
                    homeService.routerHome(HomeTypeEnum.BROADCAST_STATION, null);
                }
            }
            if ("discover_fm".equals(funcType)) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (null != fmService) {
                    fmService.setCurrentPosition(2);
                }
                if (null != homeService) {
                    homeService.routerHome(HomeTypeEnum.BROADCAST_STATION, null);
                }
            }
        } else if ("system".equals(globalType)) {
            if ("setting".equals(funcType)) {
                SystemSettingUtils.openSetting(context);
            } else if ("my_setting".equals(funcType)) {
                ServiceRouter.getService("/mine/setting");
            } else if ("push_notice".equals(funcType)) {
                // The dialog shows only when notifications are off or the check failed, and
                // context must be a LifecycleOwner for the cast.
                if (!isNotificationEnabled(context)) {
                    NotificationPermissionDialog2 notificationPermissionDialog = new NotificationPermissionDialog2(context, ((LifecycleOwner) context));
                    notificationPermissionDialog.show();
                }
            }
        } else if ("synastry".equals(globalType)) {
            // Every synastry func_type needs login and opens the login page otherwise.
            if (!BaseLingJiFragment.isLogin()) {
                LoginService loginService = (LoginService) ServiceRouter.getService("/logins/main");
                if (null != loginService) {
                    loginService.goLogin();
                }
                return;
            }
            if ("alloy_plate".equals(funcType)) {
                // is_open defaults to false without data. With data, the field is required, and
                // the flag is stored in HomeInitializer before the tool path is looked up.
                boolean isOpen = false;
                if (dataObject != null) {
                    isOpen = dataObject.get("is_open").getAsBoolean();
                }
                HomeInitializer.setAlloyPlateOpen(isOpen);
                ServiceRouter.getService("/home/composition_tool");
            } else if ("choose_friend".equals(funcType)) {
                ServiceRouter.getService("/home/composition/friend_list");
            } else if ("alloy_plate_details".equals(funcType)) {
                String tabStr = dataObject.get("tab").getAsString();
                String mAlloyPlateId = dataObject.get("alloy_plate_id").getAsString();
                Bundle bundle = new Bundle();
                bundle.putString("tab", tabStr);
                bundle.putString("alloyPlateId", mAlloyPlateId);
                // tab "chat" opens the message page and any other tab opens the detail page. For
                // example, "chat" leads to message and "info" leads to detail.
                if (tabStr != null && tabStr.equals("chat")) {
                    ServiceRouter.navigate("/home/composition/message", bundle);
                } else {
                    ServiceRouter.navigate("/home/composition/detail", bundle);
                }
            } else if ("alloy_plate_record_or_message".equals(funcType)) {
                String tabStr = dataObject.get("tab").getAsString();
                Bundle bundle = new Bundle();
                // "record" maps to index 0 and every other value to 1. For example, "message"
                // gives 1.
                int tab = "record".equals(tabStr) ? 0 : 1;
                bundle.putInt("key_current_index", tab);
                ServiceRouter.navigate("/home/composition/alloy_plate_or_message", bundle);
            }
        } else {
            // Any unmatched global type, null included, shows the share dialog, but only when the
            // context is a FragmentActivity.
            if (context instanceof FragmentActivity) {
                ShareDialogHelper.INSTANCE.showShareDialog((FragmentActivity) context, (FragmentActivity) context, false);
            }
        }
    }

    /**
     * url and pkg default to "" and version to 0 when absent. A null argument throws on the first
     * get and is caught below along with any other failure. The launch needs a FragmentActivity on
     * top of the stack.
     */
    private static void launchThirdPartyApp(JsonObject tmp) {
        try {
            String url1 = "";
            String pkg1 = "";
            int version1 = 0;
            JsonElement urlObject = tmp.get(SchemeDispatcher.url);
            if (null != urlObject && !TextUtils.isEmpty(urlObject.getAsString())) {
                url1 = urlObject.getAsString();
            }
            JsonElement pkgObject = tmp.get(SchemeDispatcher.pkg);
            if (null != pkgObject && !TextUtils.isEmpty(pkgObject.getAsString())) {
                pkg1 = pkgObject.getAsString();
            }
            JsonElement versionObject = tmp.get(SchemeDispatcher.version);
            if (null != versionObject) {
                version1 = versionObject.getAsInt();
            }
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity instanceof FragmentActivity) {
                AppLauncher.launchThirdParty((FragmentActivity) activity, url1, pkg1, version1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the JSON as the actioncontent query of a custom-scheme URI with action=110, so the
     * receiving app routes it through handleMessage's 110 case. The first catch takes only
     * ActivityNotFoundException, so a SecurityException from this first start is not caught here.
     */
    private static void dispatchLaunch(Context context, String actionContent) {
        String uriStr = "comxyllaoshiban://app?action=110&actioncontent=" + UrlCoder.encode(actionContent);
        Intent launchIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
        launchIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(launchIntent1);
        } catch (ActivityNotFoundException e) {
            // The second attempt targets the home activity directly and sends the code and the
            // unencoded JSON as the key_action and key_content extras.
            Intent launchIntent2 = new Intent();
            launchIntent2.setComponent(new ComponentName(appPackageName, homeActivityName));
            launchIntent2.putExtra("key_action", "110");
            launchIntent2.putExtra("key_content", actionContent);
            launchIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(launchIntent2);
            } catch (ActivityNotFoundException | SecurityException activityNotFoundException) {
                // The third attempt starts the launcher activity with no extras, so the payload is
                // not delivered. The last step opens the download page.
                Intent launchIntent3 = new Intent(Intent.ACTION_MAIN);
                launchIntent3.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent3.setComponent(new ComponentName(appPackageName, welcomeActivityName));
                launchIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(launchIntent3);
                } catch (ActivityNotFoundException | SecurityException activityNotFoundException1) {
                    String url = "https://m.vendor-site.example/live/download";
                    UrlOpener.openUrl(context, url);
                }
            }
        }
    }

    /**
     * Launches the release build of a mini program through the WeChat open SDK, using the given
     * original id and page path, and does not check sendReq's result.
     */
    private static void launchMiniProgram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}
