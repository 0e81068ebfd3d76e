/*
 * Turns messages from the Tencent IM SDK into the app's own IMMessageInfoModel, plus a session
 * summary for the conversation each message belongs to. convertMessage first copies the header
 * fields: id, sender, self flag, time and the raw TIMMessage. It then walks the message's
 * elements, turning text, image and sound elements into their typed models. A custom element holds
 * UTF-8 JSON whose "type" tag picks the Gson model that its "data" string is parsed into.
 * convertSession builds the session summary and is called from convertMessage unless the caller
 * opts out. Both methods are static and keep no state between calls, so they can be called in any
 * order.
 */
package com.lanvovo.dashi.livestream.engine.zego;

import com.lanvovo.dashi.livestream.model.IMActivityModel;
import com.lanvovo.dashi.livestream.model.IMAlertMsgModel;
import com.lanvovo.dashi.livestream.model.IMAnnouncementMsgModel;
import com.lanvovo.dashi.livestream.model.IMAnnualModel;
import com.lanvovo.dashi.livestream.model.IMAttributeText;
import com.lanvovo.dashi.livestream.model.IMBaziAnimationModel;
import com.lanvovo.dashi.livestream.model.IMBaziCardModel;
import com.lanvovo.dashi.livestream.model.IMChannalBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMClassModel;
import com.lanvovo.dashi.livestream.model.IMControlCameraModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMCouponModel;
import com.lanvovo.dashi.livestream.model.IMCourseModel;
import com.lanvovo.dashi.livestream.model.IMDynamicMsgModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMExpnoticeModel;
import com.lanvovo.dashi.livestream.model.IMFmModel;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.lanvovo.dashi.livestream.model.IMFreeConnectModel;
import com.lanvovo.dashi.livestream.model.IMGoodsModel;
import com.lanvovo.dashi.livestream.model.IMGroupAdminModel;
import com.lanvovo.dashi.livestream.model.IMGroupForbidModel;
import com.lanvovo.dashi.livestream.model.IMGroupJoinSuccessModel;
import com.lanvovo.dashi.livestream.model.IMHostUnreadMsgModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMKickOutModel;
import com.lanvovo.dashi.livestream.model.IMLiveSitDownTipModel;
import com.lanvovo.dashi.livestream.model.IMLotteryModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMMoneyNotEnoughModel;
import com.lanvovo.dashi.livestream.model.IMNewYearCardModel;
import com.lanvovo.dashi.livestream.model.IMNotificationModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;
import com.lanvovo.dashi.livestream.model.IMPauseLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbFrameUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMRecommendAsk;
import com.lanvovo.dashi.livestream.model.IMRestoreLiveModel;
import com.lanvovo.dashi.livestream.model.IMRewardCardModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSVipNotificationModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;
import com.lanvovo.dashi.livestream.model.IMShareCardPickSuccessCardModel;
import com.lanvovo.dashi.livestream.model.IMShareModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.lanvovo.dashi.livestream.model.IMSpecialRemindModel;
import com.lanvovo.dashi.livestream.model.IMSpecifyCategory;
import com.lanvovo.dashi.livestream.model.IMStarRefreshModel;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.lanvovo.dashi.livestream.model.IMSystemMessageModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMToastMsgModel;
import com.lanvovo.dashi.livestream.model.IMUserBuyServerModel;
import com.lanvovo.dashi.livestream.model.IMUserCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserLevelUpModel;
import com.lanvovo.dashi.livestream.model.IMUserPbModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.lanvovo.dashi.livestream.model.IMUserUnreadMsgModel;
import com.lanvovo.dashi.livestream.model.IMVideoModel;
import com.lanvovo.dashi.livestream.model.IMVocBuySuccess;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.lanvovo.dashi.livestream.model.IMWarmRankModel;
import com.lanvovo.dashi.livestream.model.IMWarmToolsModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.List;

import com.lanvovo.dashi.livestream.engine.zego.IMLogUtil;

import org.json.JSONObject;

/**
 * Static helper with no fields; every result is built fresh from the SDK objects passed in.
 */
public class IMMessageConverter {

    /**
     * Shortcut that always fills in the session info by passing true for isNeedConversation.
     */
    public static IMMessageInfoModel convertMessage(TIMMessage message) {
        return convertMessage(message, true);
    }

    /**
     * Returns null instead of a partial model in these cases: a null message, a deleted message,
     * an image element with no images, an element type not handled below, or any exception while
     * parsing a custom payload. Otherwise it returns a model whose header fields are always set.
     * msgType and msgInfo may still be empty if the only custom tags present are unknown ones or
     * ones that fill other fields.
     */
    public static IMMessageInfoModel convertMessage(TIMMessage message, boolean isNeedConversation) {
        if (message == null) {
            return null;
        }

        // Deleted messages are dropped here so callers never render a model for them; the header
        // fields are not even read.
        if (message.status() == TIMMessageStatus.HasDeleted) {
            return null;
        }

        message.toString();
        IMMessageInfoModel messageInfo = new IMMessageInfoModel();
        // Passing false skips convertSession, so the session info is left unset. Callers that
        // already know the conversation use this to avoid the extra SDK lookups.
        if (isNeedConversation) {
            messageInfo.setSessionInfo(convertSession(message.getConversation()));
        }
        messageInfo.setMsgId(message.getMsgId());
        messageInfo.setFromUser(message.getSender());
        messageInfo.setSelf(message.isSelf());
        // The SDK timestamp is in seconds and the model stores milliseconds. For example,
        // 1600000000 becomes 1600000000000. Multiplying by the long 1000L keeps the product in
        // long arithmetic, so large values do not overflow.
        messageInfo.setMsgTime(message.timestamp() * 1000L);
        // The raw SDK message is kept on the model so later code can still reach SDK-only data
        // that is not copied into the model fields.
        messageInfo.setTIMMessage(message);
        // The element count decides how many times the loop runs. With zero elements the loop is
        // skipped and a model with only header fields is returned.
        long elemCount = message.getElementCount();

        // msgType and msgInfo are overwritten by each payload element, so in a message with
        // several elements the last one that sets them wins. The send_user, to_user and
        // special_remind tags fill separate fields, so they can sit beside a payload element
        // without replacing it.
        for (int i = 0; i < elemCount; i++) {
            TIMElem elem = message.getElement(i);

            TIMElemType elemType = elem.getType();
            // A plain text element is stored with msgType "text" and its string wrapped in
            // IMTextModel.
            if (elemType == TIMElemType.Text) {
                messageInfo.setMsgType("text");
                TIMTextElem textElem = (TIMTextElem) elem;
                messageInfo.setMsgInfo(new IMTextModel(textElem.getText()));
            } else if (elemType == TIMElemType.Image) {
                // msgType is set to "img" before the image list is checked. This does not matter
                // if the list is empty, because the method then returns null and the partly filled
                // model is discarded.
                messageInfo.setMsgType("img");
                TIMImageElem imageElem = (TIMImageElem) elem;
                List<TIMImage> imageList = imageElem.getImageList();
                // An image element with a null or empty image list makes the whole message
                // unusable, so null is returned even if earlier elements were converted.
                if (imageList == null || imageList.isEmpty()) {
                    return null;
                }
                IMImageModel imageModel = new IMImageModel();
                // Each SDK image variant is copied into an ImageInfo and stored in the slot
                // matching its type: original, thumb or large. A variant of any other type is
                // built but then dropped. If two variants share a type, the later one replaces the
                // earlier in that slot.
                for (TIMImage image : imageList) {
                    IMImageModel.ImageInfo imageInfo = new IMImageModel.ImageInfo();
                    imageInfo.setUrl(image.getUrl());
                    imageInfo.setUuid(image.getUuid());
                    imageInfo.setSize(image.getSize());
                    imageInfo.setHeight(image.getHeight());
                    imageInfo.setWidth(image.getWidth());
                    if (image.getType() == TIMImageType.Original) {
                        imageModel.setOriginal(imageInfo);
                    } else if (image.getType() == TIMImageType.Thumb) {
                        imageModel.setThumb(imageInfo);
                    } else if (image.getType() == TIMImageType.Large) {
                        imageModel.setLarge(imageInfo);
                    }
                }

                // The image model is stored even if only some of the three slots were filled;
                // slots with no matching variant stay unset.
                messageInfo.setMsgInfo(imageModel);
            } else if (elemType == TIMElemType.Sound) {
                // Sound elements get msgType "sound"; only the duration and uuid are copied into
                // plain fields.
                messageInfo.setMsgType("sound");
                TIMSoundElem soundElem = (TIMSoundElem) elem;
                IMVoiceModel voiceModel = new IMVoiceModel();
                // The SDK duration is narrowed to int for the model; the value is copied as is,
                // with no conversion of units.
                voiceModel.setDuration((int) soundElem.getDuration());
                voiceModel.setUuid(soundElem.getUuid());
                // The SDK sound element itself is also stored, so the voice model carries more
                // than the copied uuid and duration.
                voiceModel.setSoundElem(soundElem);
                messageInfo.setMsgInfo(voiceModel);
            } else if (elemType == TIMElemType.Custom) {
                // Custom elements carry app-defined bytes. These are decoded as UTF-8 and must
                // form a JSON object with a "type" tag and a "data" string.
                TIMCustomElem customElem = (TIMCustomElem) elem;
                // UTF-8 is named explicitly so the result does not depend on the device's default
                // charset.
                String customStr = new String(customElem.getData(), StandardCharsets.UTF_8);

                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(customStr);
                    // A missing "type" or "data" key makes getString throw. The catch below then
                    // turns the whole message into null rather than a model with no type.
                    String type = jsonObject.getString("type");
                    // data is passed to Gson as a string and parsed into a class chosen by type,
                    // so its layout must match the fields of that model class.
                    String data = jsonObject.getString("data");
                    // For most cases the tag is copied into msgType unchanged, and the parsed data
                    // becomes msgInfo. Consumers compare msgType against these exact strings, so
                    // changing a case label here also changes what they receive.
                    switch (type) {
                        case "enter_warning":
                            messageInfo.setMsgType("enter_warning");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMEnterWarningModel.class));
                            break;
                        case "enter_tip":
                            messageInfo.setMsgType("enter_tip");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMEnterTipModel.class));
                            break;
                        case "quit_tip":
                            messageInfo.setMsgType("quit_tip");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMQuitTipModel.class));
                            break;
                        case "follow_user":
                            messageInfo.setMsgType("follow_user");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMFollowUserModel.class));
                            break;
                        case "user_reward":
                            messageInfo.setMsgType("user_reward");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUserRewardModel.class));
                            break;
                        case "user_reward_coin":
                            messageInfo.setMsgType("user_reward_coin");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUserRewardCoinModel.class));
                            break;
                        case "user_buy_server":
                            messageInfo.setMsgType("user_buy_server");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUserBuyServerModel.class));
                            break;
                        case "bazi_animation":
                            messageInfo.setMsgType("bazi_animation");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMBaziAnimationModel.class));
                            break;
                        case "reward_card":
                            messageInfo.setMsgType("reward_card");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMRewardCardModel.class));
                            break;
                        case "follow_card":
                            messageInfo.setMsgType("follow_card");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMFollowCardModel.class));
                            break;
                        case "server_card":
                            messageInfo.setMsgType("server_card");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMServerCardModel.class));
                            break;
                        // room_info and group_room_info further down both parse into
                        // IMRoomInfoModel. Only the msgType string tells the two kinds apart.
                        case "room_info":
                            messageInfo.setMsgType("room_info");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMRoomInfoModel.class));
                            break;
                        case "live_popularity":
                            messageInfo.setMsgType("live_popularity");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMRoomPopularityModel.class));
                            break;
                        case "seat_list":
                            messageInfo.setMsgType("seat_list");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMSeatListModel.class));
                            break;
                        case "invite_sit":
                            messageInfo.setMsgType("invite_sit");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMInviteSitModel.class));
                            break;
                        case "free_connect":
                            messageInfo.setMsgType("free_connect");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMFreeConnectModel.class));
                            break;
                        case "out_sit":
                            messageInfo.setMsgType("out_sit");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMOutSitModel.class));
                            break;
                        case "kick_out":
                            messageInfo.setMsgType("kick_out");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMKickOutModel.class));
                            break;
                        // The live_freeze tag maps to IMPauseLiveModel, so the tag and the model
                        // name differ here.
                        case "live_freeze":
                            messageInfo.setMsgType("live_freeze");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMPauseLiveModel.class));
                            break;
                        case "live_restore":
                            messageInfo.setMsgType("live_restore");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMRestoreLiveModel.class));
                            break;
                        case "live_over":
                            messageInfo.setMsgType("live_over");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMOverLiveModel.class));
                            break;
                        case "control_mic":
                            messageInfo.setMsgType("control_mic");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMControlmicModel.class));
                            break;
                        case "control_camera":
                            messageInfo.setMsgType("control_camera");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMControlCameraModel.class));
                            break;
                        case "alert_msg":
                            messageInfo.setMsgType("alert_msg");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMAlertMsgModel.class));
                            break;
                        // The tag "toats_msg" is matched and stored exactly as spelled. A sender
                        // using any other spelling falls through to default and gets no msgType.
                        case "toats_msg":
                            messageInfo.setMsgType("toats_msg");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMToastMsgModel.class));
                            break;
                        case "shoppingcart_popup":
                            messageInfo.setMsgType("shoppingcart_popup");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMShopCartModel.class));
                            break;
                        // send_user sets no msgType and no msgInfo. It only adds the sender's user
                        // model, so it is expected to come alongside another element that supplies
                        // the payload.
                        case "send_user":
                            messageInfo.setUserInfo(GsonUtils.fromJson(data, IMSendUserModel.class));
                            break;
                        // to_user, like send_user, only fills the recipient field and leaves any
                        // payload from another element in place.
                        case "to_user":
                            messageInfo.setToUserInfo(GsonUtils.fromJson(data, IMToUserModel.class));
                            break;
                        case "system_broadcast":
                            messageInfo.setMsgType("system_broadcast");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMSystemBroadcastModel.class));
                            break;
                        case "reward_list":
                            messageInfo.setMsgType("reward_list");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMRewardListModel.class));
                            break;
                        case "bazi_card":
                            messageInfo.setMsgType("bazi_card");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMBaziCardModel.class));
                            break;
                        case "live_share":
                            messageInfo.setMsgType("live_share");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMShareModel.class));
                            break;
                        case "live_service_reservation":
                            messageInfo.setMsgType("live_service_reservation");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMServiceReservationModel.class));
                            break;
                        case "recommend_ask":
                            messageInfo.setMsgType("recommend_ask");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMRecommendAsk.class));
                            break;
                        case "attribute_text":
                            messageInfo.setMsgType("attribute_text");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMAttributeText.class));
                            break;
                        case "specify_category":
                            messageInfo.setMsgType("specify_category");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMSpecifyCategory.class));
                            break;
                        case "coin_refresh":
                            messageInfo.setMsgType("coin_refresh");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUserCoinModel.class));
                            break;
                        case "pb_refresh":
                            messageInfo.setMsgType("pb_refresh");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUserPbModel.class));
                            break;
                        case "pb_state_update":
                            messageInfo.setMsgType("pb_state_update");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMPbStateUpdateModel.class));
                            break;
                        case "pb_time_update":
                            messageInfo.setMsgType("pb_time_update");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMPbTimeUpdateModel.class));
                            break;
                        case "pb_frame_update":
                            messageInfo.setMsgType("pb_frame_update");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMPbFrameUpdateModel.class));
                            break;
                        case "askroom_unread_num":
                            messageInfo.setMsgType("askroom_unread_num");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMHostUnreadMsgModel.class));
                            break;
                        case "askroom_unread_num_user_side":
                            messageInfo.setMsgType("askroom_unread_num_user_side");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUserUnreadMsgModel.class));
                            break;
                        // This tag and a few others below also write the raw data string to
                        // IMLogUtil after parsing. Logging happens only if parsing did not throw.
                        case "exp_notice":
                            messageInfo.setMsgType("exp_notice");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMExpnoticeModel.class));
                            IMLogUtil.log("tim session manager EXP_NOTICE:" + data);
                            break;
                        // The voice-call instruct tags parse into models from the callinstruct
                        // package; each is logged with its own prefix.
                        case "up_voc_instruct":
                            messageInfo.setMsgType("up_voc_instruct");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUpVocInstruct.class));
                            IMLogUtil.log("tim session manager TYPE_UP_VOC_INSTRUCT:" + data);
                            break;
                        case "voc_connected_instruct":
                            messageInfo.setMsgType("voc_connected_instruct");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMVocConnectedModel.class));
                            IMLogUtil.log("tim session manager TYPE_VOC_CONNECTED_INSTRUCT:" + data);
                            break;
                        case "user_voc_call_instruct":
                            messageInfo.setMsgType("user_voc_call_instruct");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMCallInstructModel.class));
                            IMLogUtil.log("tim session manager TYPE_USER_VOC_CALL_INSTRUCT:" + data);
                            break;
                        case "voc_create_connected_instruct":
                            messageInfo.setMsgType("voc_create_connected_instruct");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMCallCreateInstuctModel.class));
                            IMLogUtil.log("tim session manager TYPE_VOC_CREATE_CONNECTED_INSTRUCT:" + data);
                            break;
                        case "voc_package_buy_success":
                            messageInfo.setMsgType("voc_package_buy_success");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMVocBuySuccess.class));
                            IMLogUtil.log("tim session manager VOC_PACKAGE_BUY_SUCCESS:" + data);
                            break;
                        case "group_admin":
                            messageInfo.setMsgType("group_admin");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMGroupAdminModel.class));
                            break;
                        case "group_forbid":
                            messageInfo.setMsgType("group_forbid");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMGroupForbidModel.class));
                            break;
                        // This tag reuses the room-info model of the room_info case above, but
                        // under its own msgType.
                        case "group_room_info":
                            messageInfo.setMsgType("group_room_info");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMRoomInfoModel.class));
                            break;
                        case "group_dynamic":
                            messageInfo.setMsgType("group_dynamic");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMDynamicMsgModel.class));
                            break;
                        case "star_refresh":
                            messageInfo.setMsgType("star_refresh");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMStarRefreshModel.class));
                            break;
                        case "group_join_success":
                            messageInfo.setMsgType("group_join_success");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMGroupJoinSuccessModel.class));
                            break;
                        case "warm_heart":
                            messageInfo.setMsgType("warm_heart");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMWarmToolsModel.class));
                            break;
                        case "warm_heart_rank":
                            messageInfo.setMsgType("warm_heart_rank");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMWarmRankModel.class));
                            break;
                        case "group_announcement":
                            messageInfo.setMsgType("group_announcement");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMAnnouncementMsgModel.class));
                            break;
                        // special_remind only sets the dedicated special-remind field. msgType and
                        // msgInfo keep whatever an earlier element set, or stay unset.
                        case "special_remind":
                            messageInfo.setSpecialRemindModel(GsonUtils.fromJson(data, IMSpecialRemindModel.class));
                            break;
                        case "class_video_message":
                            messageInfo.setMsgType("class_video_message");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMVideoModel.class));
                            break;
                        case "class_card":
                            messageInfo.setMsgType("class_card");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMCourseModel.class));
                            break;
                        case "class_coupon":
                            messageInfo.setMsgType("class_coupon");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMCouponModel.class));
                            break;
                        case "group_system_message":
                            messageInfo.setMsgType("group_system_message");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMSystemMessageModel.class));
                            break;
                        case "group_fm":
                            messageInfo.setMsgType("group_fm");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMFmModel.class));
                            break;
                        case "mall_card":
                            messageInfo.setMsgType("mall_card");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMGoodsModel.class));
                            break;
                        case "course_card":
                            messageInfo.setMsgType("course_card");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMClassModel.class));
                            break;
                        case "paid_connect_end":
                            messageInfo.setMsgType("paid_connect_end");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMPaidConnectModel.class));
                            break;
                        case "money_not_enough":
                            messageInfo.setMsgType("money_not_enough");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMMoneyNotEnoughModel.class));
                            break;
                        case "user_level_up":
                            messageInfo.setMsgType("user_level_up");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMUserLevelUpModel.class));
                            IMLogUtil.log("tim session manager USER_LEVEL_UP:" + data);
                            break;
                        case "channel_broadcast":
                            messageInfo.setMsgType("channel_broadcast");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMChannalBroadcastModel.class));
                            break;
                        case "live_znq_2021":
                            messageInfo.setMsgType("live_znq_2021");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMAnnualModel.class));
                            break;
                        case "vote_prize":
                            messageInfo.setMsgType("vote_prize");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMLotteryModel.class));
                            IMLogUtil.log("tim session manager LOTTERY:" + data);
                            break;
                        case "newyear_share_card_2021":
                            messageInfo.setMsgType("newyear_share_card_2021");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMNewYearCardModel.class));
                            break;
                        case "laba_msg":
                            messageInfo.setMsgType("laba_msg");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMShareCardPickSuccessCardModel.class));
                            break;
                        // notification and svip_consume_giving below share IMNotificationModel.
                        // The second is marked by a flag on the model as well as by its own
                        // msgType.
                        case "notification":
                            messageInfo.setMsgType("notification");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMNotificationModel.class));
                            break;
                        case "svip_consume_giving":
                            messageInfo.setMsgType("svip_consume_giving");
                            // The parsed model is checked for null before it is flagged. If it is
                            // null, a null msgInfo is stored under this msgType instead.
                            IMNotificationModel imNotificationModel = GsonUtils.fromJson(data, IMNotificationModel.class);
                            if (imNotificationModel != null) {
                                imNotificationModel.setVipTypeMessage(true);
                            }
                            messageInfo.setMsgInfo(imNotificationModel);
                            break;
                        case "activity_recommend":
                            messageInfo.setMsgType("activity_recommend");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMActivityModel.class));
                            break;

                        // This tag parses the same model as invite_sit but sets the teacher
                        // seat-up flag on it. Code reading msgInfo can then tell the two apart
                        // without looking at msgType.
                        case "invite_sit_teacher":
                            //接收到邀请上下麦的消息
                            messageInfo.setMsgType("invite_sit_teacher");
                            IMInviteSitModel imInviteSitModel = GsonUtils.fromJson(data, IMInviteSitModel.class);
                            imInviteSitModel.setTeacherSeatUp(true);
                            messageInfo.setMsgInfo(imInviteSitModel);
                            break;
                        // svip_pay_notification uses its own model class, unlike
                        // svip_consume_giving, which reuses the notification model.
                        case "svip_pay_notification":
                            messageInfo.setMsgType("svip_pay_notification");
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMSVipNotificationModel.class));
                            break;
                        case "live_sitdown_tip":
                            //系统消息（引导用户上麦）
                            messageInfo.setMsgType("live_sitdown_tip");
                            // The parsed model is stored directly, as in most cases; only msgType
                            // and the class differ.
                            messageInfo.setMsgInfo(GsonUtils.fromJson(data, IMLiveSitDownTipModel.class));
                            break;
                        // An unknown tag is ignored rather than rejected. The message is still
                        // returned, with msgType and msgInfo as earlier elements left them.
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any exception from JSON parsing, from Gson, or from the model setters is
                    // printed. The whole message is then dropped by returning null, losing any
                    // elements already converted.
                    e.printStackTrace();
                    return null;
                }
            } else {
                // Any element type other than text, image, sound or custom causes the whole
                // message to be dropped, not just that element.
                return null;
            }
        }

        // Reached only if every element was handled without an early return.
        return messageInfo;
    }

    /**
     * Never returns null. A null conversation yields an empty session model, so convertMessage can
     * store the result without checking it.
     */
    public static IMSessionInfoModel convertSession(TIMConversation conversation) {
        IMSessionInfoModel sessionInfo = new IMSessionInfoModel();
        if (conversation == null) {
            return sessionInfo;
        }

        TIMConversationType conversationType = conversation.getType();
        // Only group conversations are treated specially; every other conversation type takes the
        // peer-based branch below.
        boolean isGroup = (conversationType == TIMConversationType.Group);

        if (isGroup) {
            // Groups are titled by their group name, while other conversations use the peer
            // identifier itself as the title.
            sessionInfo.setTitle(conversation.getGroupName());
        } else {
            sessionInfo.setTitle(conversation.getPeer());
        }
        // The peer is stored in every case, so group conversations keep their identifier even
        // though the title shows the name.
        sessionInfo.setPeer(conversation.getPeer());
        // The numeric value of the conversation type is stored, not the enum, so the model does
        // not depend on the SDK enum type.
        sessionInfo.setType(conversationType.value());
        // The unread count is read from the SDK when the session is converted, so it is a snapshot
        // that does not update later.
        sessionInfo.setUnRead(conversation.getUnreadMessageNum());

        return sessionInfo;
    }
}
