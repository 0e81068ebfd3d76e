package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Every field in these interfaces is implicitly public, static and final, and each is a
 * compile-time String constant. Java copies such constants into the classes that use them, so
 * after changing a value, rebuild every module that reads it, or those modules keep sending the
 * old string.
 */
public interface EventKeys {

    /**
     * Unlike the other groups, this group has no Label constants. editDataEmotionalKey and
     * rechargeNotice carry Chinese text as the value itself, while editDataGenderKey carries a
     * snake_case id.
     */
    interface EditDataKeys {
        /**
         * 我的_编辑资料_感情状态
         */
        String editDataEmotionalKey = "我的_编辑资料_感情状态";

        /**
         * 我的_编辑资料_性别
         */
        String editDataGenderKey = "my_edit_data_gender";

        /**  元宝充值_充值说明   */
        String rechargeNotice = "元宝充值_充值说明";
    }

    /**
     * Most entries come in pairs: a snake_case event id, then a Label holding the Chinese display
     * name. A pair is matched by name, not by position, and a few Label names do not simply append
     * "Label" to their key's name.
     */
    interface MessageCommunityKeys {
        /**
         * Trailing comments restate the label text and may differ from it in spacing. The Label
         * constant's value is what the code actually uses.
         */
        String messageCustomerService = "message_customer_service";//消息_客服
        String messageCustomerServiceLabel = "消息_客服";

        /* 消息_系统消息tab */
        String messageSystemTabRead = "message_system_tab_read";//消息_系统消息tab_全部已读
        String messageSystemTabReadLabel = "消息_系统消息tab_全部已读";

        String messageSystemTabDelete = "message_system_tab_delete";//消息_系统消息tab_清空系统消息
        String messageSystemTabDeleteLabel = "消息_系统消息tab_清空系统消息";

        String messageSystemTabDeleteConfirm = "message_system_tab_delete_confirm";//消息_系统消息tab_清空系统消息_确定
        String messageSystemTabDeleteConfirmLabel = "消息_系统消息tab_清空系统消息_确定";

        String messageSystemTabUv = "message_system_tab_uv";//消息_系统消息tab_uv
        String messageSystemTabUvLabel = "消息_系统消息tab_uv";


        /* 消息_服务消息tab */
        String messageServiceTabUv = "message_service_tab_uv";//消息_服务消息tab_uv
        String messageServiceTabUvLabel = "消息_服务消息tab_uv";


        /* 消息_顶部系统消息入口 */
        String messageTopEntrance = "message_top_entrance";//消息_顶部系统消息入口
        String messageTopEntranceLabel = "消息_顶部系统消息入口";

        /*消息_服务消息点击*/
        String messageServiceMessage = "message_service_message";
        String messageServiceMessageLabel = "消息_服务消息点击";

        /*消息_互动消息入口*/
        String messageInteractMessage = "message_interact_message";
        String messageInteractMessageLabel = "消息_互动消息入口";

        /*消息_优惠券消息点击*/
        String messageCouponMessage = "message_coupon_message";
        String messageCouponMessageLabel = "消息_优惠券消息点击";
        /*消息_系统消息点击*/
        String messageSystemMessage = "message_system_message";
        String messageSystemMessageLabel = "消息_系统消息点击";

        /**
         * This id is just "community", with no "_uv" suffix, even though its paired constant below
         * is named communityUvLabel.
         */
        String community = "community";//社群uv
        String communityUvLabel = "社群_uv";

        String communityAvatar = "community_avatar";//社群_ 头像
        String communityAvatarLabel = "社群_头像";

        String communityPunch = "community_punch";//社群_ 打卡
        String communityPunchLabel = "社群_打卡";

        String communityEmoji = "community_emoji";//社群_表情
        String communityEmojiLabel = "社群_表情";

        String communityTypeSwitch = "community_type_switch";//社群_键盘切换
        String communityTypeSwitchLabel = "社群_键盘切换";

        String communityBenefits = "community_benefits";//社群_ 福利特惠
        String communityBenefitsLabel = "社群_福利特惠";

        String communityAdd = "community_add";//社群_ 加号
        String communityAddLabel = "社群_加号";

        String communityPhotoTool = "community_photo_tool";//社群_图片工具
        String communityPhotoToolLabel = "社群_图片工具";

        /**
         * No Chinese comment sits on this pair; its label value names the side panel.
         */
        String communityRightbox = "community_rightbox";
        String communityRightboxLabel = "社群_侧边";

        String communityTextInput = "community_textinput";
        String communityTextInputLabel = "社群_消息输入框";

        String messageDialogueList = "message_dialoguelist";
        String messageDialogueListLabel = "消息_列表对话";
        String messageOrderAssistant = "message_order_assistant";//消息_官方派单助手
        String messageOrderAssistantLabel = "消息_官方派单助手入口";

        String messageTabUv = "message_tab_uv";//消息tab_uv
        String messageTabUvLabel = "消息tab_uv";

        String communityAudioRecording = "community_audio_recording";//社群_  按住说话
        String communityAudioRecordingLabel = "社群_按住说话";

        /*社群_老师发布了一条动态*/
        String communityTeacherDynamic = "community_teacher_dynamic";
        String communityTeacherDynamicLabel = "社群_老师发布了一条动态";

        /*社群_右上角三个点*/
        String communityMore = "community_more";
        String communityMoreLabel = "社群_右上角三个点";

        /*社群_查看全部群成员*/
        String communityMoreMemberAll = "community_more_member_all";
        String communityMoreMemberAllLabel = "社群_群聊信息_查看全部群成员";

        /*社群_分享群聊*/
        String communityMoreMemberShare = "community_more_member_share";
        String communityMoreMemberShareLabel = "社群_群聊信息_分享群聊";

        /*社群_全部群成员列表_头像*/
        String communityMoreMemberAvatar = "community_more_member_avatar";
        String communityMoreMemberAvatarLabel = "社群_群聊信息_全部成员列表_头像";

        /*社群_群公告*/
        String communityMoreAnnouncement = "community_more_announcement";
        String communityMoreAnnouncementLabel = "社群_群公告";

        /*社群_群公告_发布*/
        String communityMoreAnnouncementSend = "community_more_announcement_send";
        String communityMoreAnnouncementSendLabel = "社群_群公告_发布";

        /*社群_我在本群中的昵称*/
        String communityMoreGroupNicknameClick = "community_more_group_nickname_click";
        /**
         * This label pairs with communityMoreGroupNicknameClick, even though its name drops the
         * "Click" part.
         */
        String communityMoreGroupNicknameLabel = "社群_我在本群中的昵称";

        /*社群_昵称_提交*/
        String communityMoreGroupNicknameSend = "community_more_group_nickname_send";
        String communityMoreGroupNicknameSendLabel = "社群_昵称_提交";

        /*社群_消息免打扰*/
        String communityMoreGroupSlience = "community_more_group_slience";
        String communityMoreGroupSlienceLabel = "社群_消息免打扰";

        /*社群_置顶聊天*/
        String communityMoreGroupKeepTop = "community_more_group_keep_top";
        String communityMoreGroupKeepTopLabel = "社群_置顶聊天";

        /*社群_在个人主页展示本群*/
        String communityMoreGroupShowHomepage = "community_more_group_show_homepage";
        String communityMoreGroupShowHomepageLabel = "社群_在个人主页展示本群";

        /*社群_群举报*/
        String communityMoreGroupFeedback = "community_more_group_feedback";
        String communityMoreGroupFeedbackLabel = "社群_群举报";

        /*社群_群举报_选择举报项目*/
        String communityMoreGroupFeedbackType = "community_more_group_feedback_type";
        String communityMoreGroupFeedbackTypeLabel = "社群_群举报_选择举报项目";

        /*社群_群举报_提交*/
        String communityMoreGroupFeedbackUpload = "community_more_group_feedback_upload";
        String communityMoreGroupFeedbackUploadLabel = "社群_群举报_提交";

        /*社群_群举报_返回聊天*/
        String communityMoreGroupFeedbackBack = "community_more_group_feedback_back";
        String communityMoreGroupFeedbackBackLabel = "社群_群举报_返回聊天";

        /*社群_群粉丝规则说明*/
        String communityMoreGroupRule = "community_more_group_rule";
        String communityMoreGroupRuleLabel = "社群_群粉丝规则说明";

        /*社群_退出粉丝群*/
        String communityMoreGroupQuit = "community_more_group_quit";
        String communityMoreGroupQuitLabel = "社群_退出粉丝群";

        /*社群_退出粉丝群_二次确认弹窗*/
        String communityMoreGroupQuitConfirm = "community_more_group_quit_confirm";
        String communityMoreGroupQuitConfirmLabel = "社群_退出粉丝群_二次确认弹窗";

        /*消息_互动消息_评论tab*/
        String messageInteractMessageDiscuss = "message_interact_message_discuss";
        String messageInteractMessageDiscussLabel = "消息_互动消息_评论tab";

        /*消息_互动消息_点赞tab*/
        String messageInteractMessageLike = "message_interact_message_like";
        String messageInteractMessageLikeLabel = "消息_互动消息_点赞tab";

        /*消息_互动消息_全部已读*/
        String messageInteractMessageRead = "message_interact_message_read";
        String messageInteractMessageReadLabel = "消息_互动消息_全部已读";

        /*消息_互动消息_评论tab_评论*/
        String messageInteractMessageDiscussCommend = "message_interact_message_discuss_commend";
        String messageInteractMessageDiscussCommendLabel = "消息_互动消息_评论tab_评论";

        /*消息_互动消息_评论tab_评论_前往文章*/
        String messageInteractMessageDiscussCommendGo = "message_interact_message_discuss_commend_go";
        String messageInteractMessageDiscussCommendGoLabel = "消息_互动消息_评论tab_评论_前往文章";
    }

    /**
     * Label values in this group start with the screen name in Chinese. A few entries, such as the
     * serve_pay_windows ids and the SVIP_buy_success_windows ids, use a different prefix but are
     * still grouped here.
     */
    interface TeacherCenterKeys {
        //老师主页
        String teacherCenterUv = "teacher_center_uv";
        String teacherCenterUvLabel = "老师主页_uv";
        String teacherCenterServe = "teacher_center_serve";
        String teacherCenterServeLabel = "老师主页_ta的服务";
        String teacherCenterVoice = "teacher_center_voice";
        String teacherCenterVoiceLabel = "老师主页_语音";
        String teacherCenterFollow = "teacher_center_follow";
        String teacherCenterFollowLabel = "老师主页_关注";
        String teacherCenterInformation = "teacher_center_information";
        String teacherCenterInformationLabel = "老师主页_详细资料";
        String teacherCenterShare = "teacher_center_share";
        String teacherCenterShareLabel = "老师主页_分享";
        String teacherCenterFm = "teacher_center_fm";
        String teacherCenterFmLabel = "老师主页_电台";
        String teacherCenterConsult = "teacher_center_consult";
        String teacherCenterConsultLabel = "老师主页_提问";
        String teacherCenterConsultWrite = "teacher_center_consult_write";
        String teacherCenterConsultWriteLabel = "老师主页_提问_输入框";
        String teacherCenterConsultConfirm = "teacher_center_consult_confirm";
        String teacherCenterConsultConfirmLabel = "老师主页_提问_确定提问";
        String teacherCenterConsultConfirmPay = "teacher_center_consult_confirm_pay";
        String teacherCenterConsultConfirmPayLabel = "老师主页_提问_确定提问_确认支付";
        String teacherCenterServiceDetails = "teacher_center_service_details";
        String teacherCenterServiceDetailsLabel = "老师主页_服务_查看详情";
        String teacherCenterAllComment = "teacher_center_all_comment";
        String teacherCenterAllCommentLabel = "老师主页_查看全部评论";
        String teacherCenterDynamic = "teacher_center_dynamic";
        String teacherCenterDynamicLabel = "老师主页_动态";
        String teacherCenterDynamicUp = "teacher_center_dynamic_up";
        String teacherCenterDynamicUpLabel = "老师主页_动态_点赞";
        String teacherCenterDynamicComment = "teacher_center_dynamic_comment";
        String teacherCenterDynamicCommentLabel = "老师主页_动态_评论";
        String teacherCenterRebateWindows = "teacher_center_rebate_windows";
        String teacherCenterRebateWindowsLabel = "老师主页_超值福利弹窗";
        String teacherCenterRebateWindowsGo = "teacher_center_rebate_windows_go";
        String teacherCenterRebateWindowsGoLabel = "老师主页_超值福利弹窗_开通并购买";
        String teacherCenterRebateWindowsClose = "teacher_center_rebate_windows_close";
        String teacherCenterRebateWindowsCloseLabel = "老师主页_超值福利弹窗_关闭";

        String teacherCenterFans = "teacher_center_fans";
        String teacherCenterFansLabel = "老师主页_粉丝圈";
        String teacherCenterFansMember = "teacher_center_fans_member";
        String teacherCenterFansMemberLabel = "老师主页_粉丝圈_群成员";
        String teacherCenterFansGift = "teacher_center_fans_gift";
        String teacherCenterFansGiftLabel = "老师主页_粉丝圈_送礼";
        String teacherCenterFansGiftWindows = "teacher_center_fans_gift_windows";
        String teacherCenterFansGiftWindowsLabel = "老师主页_粉丝圈_送礼_弹窗";
        String teacherCenterScreenIntroduce = "teacher_center_screen_introduce";
        String teacherCenterScreenIntroduceLabel = "老师主页_筛选栏_介绍";

        String teacherCenterScreenService = "teacher_center_screen_service";
        String teacherCenterScreenServiceLabel = "老师主页_筛选栏_服务";
        String teacherCenterScreenComment = "teacher_center_screen_comment";
        String teacherCenterScreenCommentLabel = "老师主页_筛选栏_评价";
        String teacherCenterScreenDynamic = "teacher_center_screen_dynamic";
        String teacherCenterScreenDynamicLabel = "老师主页_筛选栏_动态";

        String teacherCenterAnnualFestivalIcon = "teacher_center_annual_festival_icon";
        String teacherCenterAnnualFestivalIconLabel = "老师主页_年度盛典icon";

        /**
         * This id contains upper-case "SVIP". Java strings are case-sensitive, so lower-casing it
         * would produce a different event id.
         */
        String teacherCenterSvipCallCheck = "teacher_center_SVIP_call_check";
        String teacherCenterSvipCallCheckLabel = "老师主页_通话模块_查看";
        String teacherCenterDynamicRelay = "teacher_center_dynamic_relay";
        String teacherCenterDynamicRelayLabel = "老师主页_动态_转发";

        //服务支付浮窗
        String servePaySvipCardLabel = "服务支付浮窗_SVIP卡片点击";
        /**
         * In this block each Label constant comes before its id, the reverse of the order used
         * elsewhere in this group.
         */
        String servePaySvipCard = "serve_pay_windows_SVIP_card";
        String servePaySvipCheckLabel = "服务支付浮窗_SVIP勾选";
        String servePaySvipCheck = "serve_pay_windows_SVIP_check";
        String servePaySvipUncheckLabel = "服务支付浮窗_SVIP取消勾选";
        String servePaySvipUncheck = "serve_pay_windows_SVIP_uncheck";
        String servePaySvipSuccessLabel = "服务支付浮窗_SVIP勾选_支付成功";
        String servePaySvipSuccess = "serve_pay_windows_SVIP_success";

        String teacherCenterSvipBuy = "teacher_center_SVIP_buy";
        String teacherCenterSvipBuyLabel = "老师主页_开卡购买";
        /**
         * These two ids start with "SVIP_" rather than "teacher_center_", and their labels start
         * with "SVIP_" as well.
         */
        String svipBuySuccessOk = "SVIP_buy_success_windows_ok";
        String svipBuySuccessOkLabel = "SVIP_成功购买弹窗_开始享受权益";
        String svipBuySuccessPopup = "SVIP_buy_success_windows_popup";
        String svipBuySuccessPopupLabel = "SVIP_成功购买弹窗_弹出";


        /**
         * The capital "C" in "Check" is part of the id. It differs from
         * teacher_center_service_check below both in letter case and in the word "service".
         */
        String teacherCenterServeCheck = "teacher_center_serve_Check";
        String teacherCenterServeCheckLabel = "老师主页_服务_勾选";
        String teacherCenterServeMore = "teacher_center_serve_more";
        String teacherCenterServeMoreLabel = "老师主页_服务_更多服务";
        String teacherCenterServeGetOrder = "teacher_center_serve_get_order";
        String teacherCenterServeGetOrderLabel = "老师主页_确定下单";
        String teacherCenterServeGetOrderPay = "teacher_center_serve_get_order_pay";
        String teacherCenterServeGetOrderPayLabel = "老师主页_确定下单_确认支付";
        String teacherCenterServeGetOrderPaySuccess = "teacher_center_serve_get_order_pay_success";
        String teacherCenterServeGetOrderPaySuccessLabel = "老师主页_确定下单_确认支付_支付成功";
        String teacherCenterCustomizedServiceCard = "teacher_center_customized_service_card";
        String teacherCenterCustomizedServiceCardLabel = "老师主页_定制服务_卡片点击";
        String teacherCenterCustomizedServiceCheck = "teacher_center_customized_service_check";
        String teacherCenterCustomizedServiceCheckLabel = "老师主页_定制服务_勾选";
        String teacherCenterServiceCard = "teacher_center_service_card";
        String teacherCenterServiceCardLabel = "老师主页_高级服务_卡片点击";
        String teacherCenterServiceCheck = "teacher_center_service_check";
        String teacherCenterServiceCheckLabel = "老师主页_高级服务_勾选";
        String teacherCenterTaServe = "teacher_center_ta_serve";
        /**
         * This label differs from teacherCenterServeLabel only in the case of "TA". The two ids,
         * teacher_center_ta_serve and teacher_center_serve, are separate strings.
         */
        String teacherCenterTaServeLabel = "老师主页_TA的服务";

        String teacherCenterSvipCard = "teacher_center_SVIP_card";
        String teacherCenterSvipCardLabel = "老师主页_SVIP悬浮卡片点击";
        String teacherCenterChat = "teacher_center_chat";
        String teacherCenterChatLabel = "老师主页_私聊";
        String teacherCenterLiveRoom = "teacher_center_live_room";
        String teacherCenterLiveRoomLabel = "老师主页_进入直播间";
        String teacherCenterCall = "teacher_center_call";
        String teacherCenterCallLabel = "老师主页_通话";

    }

}
