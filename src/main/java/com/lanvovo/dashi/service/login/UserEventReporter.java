/*
 * Sends user-related analytics through the shared StatisticsManager instance. Each subscribe
 * method uses its boolean to choose a subscribe or an unsubscribe request, and tags that request
 * with a channel action (yijian, wechat, phone or qq) plus a system parameter from
 * ApiCallback.create(). The phone variants also attach the phone number. reportUserInfo submits
 * profile events, and reportFollowUser dispatches a follow event. No method keeps state between
 * calls, because each one builds and dispatches its own request.
 */
package com.lanvovo.dashi.service.login;

import analytics.sdk.core.manager.StatisticsManager;

import android.app.Application;

import com.lanvovo.dashi.service.base.MaritalStatusEnum;
import com.lanvovo.dashi.service.base.WorkingStatusEnum;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiCallback;

import oms.mmc.fileutil.FileUtils;

public class UserEventReporter {

    /**
     * true builds getSubscribeRequest and false builds getUnsubscribeRequest, and both carry the
     * action yijian and a fresh system parameter.
     */
    public static void setYijianSystemSubscribe(boolean isSubscribe) {
        if (isSubscribe) {
            StatisticsManager.getInstance().getSubscribeRequest()
                    .setAction("yijian")
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        } else {
            StatisticsManager.getInstance().getUnsubscribeRequest()
                    .setAction("yijian")
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        }
    }

    /**
     * Follows the same pattern as setYijianSystemSubscribe, with the action wechat.
     */
    public static void setWechatSubscribe(boolean isSubscribe) {
        if (isSubscribe) {
            StatisticsManager.getInstance().getSubscribeRequest()
                    .setAction("wechat")
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        } else {
            StatisticsManager.getInstance().getUnsubscribeRequest()
                    .setAction("wechat")
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        }
    }

    /**
     * Works like the other subscribe methods, but also adds the phone parameter exactly as the
     * caller passes it.
     */
    public static void setPhoneSubscribe(boolean isSubscribe, String phone) {
        if (isSubscribe) {
            StatisticsManager.getInstance().getSubscribeRequest()
                    .setAction("phone")
                    .addParam("phone", phone)
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        } else {
            StatisticsManager.getInstance().getUnsubscribeRequest()
                    .setAction("phone")
                    .addParam("phone", phone)
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        }
    }

    /**
     * Always builds an unsubscribe request for the action phone, so it sends the same request as
     * setPhoneSubscribe(false, phone).
     */
    public static void setPhone(String phone) {
        StatisticsManager.getInstance().getUnsubscribeRequest()
                .setAction("phone")
                .addParam("phone", phone)
                .addParam("system", ApiCallback.create())
                .build().execute();
    }


    /**
     * Follows the same subscribe or unsubscribe pattern, with the action qq.
     */
    public static void setQqSubscribe(boolean isSubscribe) {
        if (isSubscribe) {
            StatisticsManager.getInstance().getSubscribeRequest()
                    .setAction("qq")
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        } else {
            StatisticsManager.getInstance().getUnsubscribeRequest()
                    .setAction("qq")
                    .addParam("system", ApiCallback.create())
                    .build().execute();
        }
    }

    /**
     * A null user produces one new-user event keyed by device id and channel. Any other user
     * produces two events: first a user event that carries only the id, then a new-user event with
     * the full profile.
     */
    public static void reportUserInfo(User user) {
        // The context is fetched before the null check because the device id in the anonymous
        // branch and the status lookups in the profile branch both need it.
        Application context = AppContextHolder.getInstance().getApplication();
        if (user == null) {
            // Without a logged-in user the device id is reported as the id
            StatisticsManager.getInstance().newUserEvent()
                    .setUserId(FileUtils.getDeviceId(context))
                    .setChannel(AppConfig.getInstance().getChannel())
                    .build()
                    .submit();
            // Returning here stops the anonymous case from reaching the events that call
            // user.getId().
            return;
        }

        StatisticsManager.getInstance().getUserEvent()
                .setUserId(user.getId())
                .build()
                .submit();

        // Working and marital status are turned into descriptions with the application context.
        // The nickname fills both the user name and the nickname. Sex and user type are converted
        // with String.valueOf, so a numeric 2 is sent as "2".
        StatisticsManager.getInstance().newUserEvent()
                .setUserId(user.getId())
                .setPhone(user.getPhone())
                .setUserName(user.getNickname())
                .setNickname(user.getNickname())
                .setBirthday(user.getBirthday())
                .setSex(String.valueOf(user.getSex()))
                .setWorkingStatus(WorkingStatusEnum.getTargetDesc(context, user.getWorkingStatus()))
                .setMaritalStatus(MaritalStatusEnum.getTargetDesc(context, user.getMaritalStatus()))
                .setChannel(AppConfig.getInstance().getChannel())
                .addParam("user_type", String.valueOf(user.getUserType()))
                .build()
                .submit();
    }

    /**
     * source must not be null, because getSource is called on it directly. The event is named
     * FollowUser and is sent with execute, like the subscribe requests, rather than with submit.
     */
    public static void reportFollowUser(UserFollowSourceEnum source, String userId) {
        StatisticsManager.getInstance()
                .newFollowEvent("FollowUser")
                .addParam("follow_source", source.getSource())
                .addParam("follow_userid", userId)
                .build()
                .execute();
    }
}
