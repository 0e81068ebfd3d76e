package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * Every field here is implicitly a public static final String compile-time constant, so the
 * literal is copied into each class that uses it. After a value changes, every module that reads
 * it must be recompiled, or it keeps sending the old string.
 */
public interface EventKeys {

    /**
     * 合盘、留言、用户主页事件
     */
    interface SynastryEvents {
        // 发现_电台tab
        String discoverRadioTab = "发现_电台tab";

        String synastryMessagePageUvZh = "合盘_合盘/留言页面uv";

        // 合盘tab点击
        String synastryTabClickZh = "合盘tab_点击";
        /**
         * Each event here is a pair: the ...Zh constant holds the readable Chinese name and the
         * other holds the snake_case key. Changing only one side of a pair leaves the two names
         * pointing at different events.
         */
        String synastryTabClick = "synastry_tab_click";

        // 合盘tab_我的合盘
        String synastryTabMyZh = "合盘tab_我的合盘";
        String synastryTabMy = "synastry_tab_my";

        // 合盘tab_与我合盘
        String synastryTabWithMeZh = "合盘tab_与我合盘";
        String synastryTabWithMe = "synastry_tab_withme";

        // 合盘tab_记录点击
        String synastryTabRecordZh = "合盘tab_记录点击";
        String synastryTabRecord = "synastry_tab_record";

        // 合盘tab_记录删除
        String synastryTabRecordDeleteZh = "合盘tab_记录删除";
        String synastryTabRecordDelete = "synastry_tab_record_delete";

        // 留言tab点击
        String messageTabClickZh = "留言tab_点击";
        String messageTabClick = "message_tab_click";

        // 留言tab_留言记录点击
        String messageTabRecordMessageZh = "留言tab_留言记录点击";
        /**
         * The constant names differ within this pair: the Zh side ends in RecordMessageZh and the
         * key side in RecordClick. Search for both names when changing this event.
         */
        String messageTabRecordClick = "message_tab_record_click";

        // 合盘_性别筛选_不限
        String synastrySexSelectionAllZh = "合盘_性别筛选_不限";
        String synastrySexSelectionAll = "synastry_sex_selection_all";

        // 合盘_性别筛选_男
        String synastrySexSelectionBoyZh = "合盘_性别筛选_男";
        String synastrySexSelectionBoy = "synastry_sex_selection_boy";

        // 合盘_性别筛选_女
        String synastrySexSelectionGirlZh = "合盘_性别筛选_女";
        String synastrySexSelectionGirl = "synastry_sex_selection_girl";

        // 合盘_玩法介绍
        String synastryStrategyZh = "合盘_玩法介绍";
        String synastryStrategy = "synastry_strategy";

        // 合盘_玩法介绍弹窗_弹出
        String synastryStrategyWindowsPopupZh = "合盘_玩法介绍弹窗_弹出";
        String synastryStrategyWindowsPopup = "synastry_strategy_windows_popup";

        // 合盘_玩法介绍弹窗_关闭
        String synastryStrategyWindowsCloseZh = "合盘_玩法介绍弹窗_关闭";
        String synastryStrategyWindowsClose = "synastry_strategy_windows_close";

        // 合盘_记录私信
        String synastryRecordMessageZh = "合盘_合盘/留言";
        String synastryRecordMessage = "synastry_record_message";

        // 合盘_匹配合盘
        String synastryPickZh = "合盘_匹配合盘";
        String synastryPick = "synastry_pick";

        // 合盘_心动合盘
        String synastryBeckonZh = "合盘_心动合盘";
        String synastryBeckon = "synastry_beckon";

        // 留言tab删除
        String messageTabDeleteZh = "留言tab_留言删除";
        String messageTabDelete = "message_tab_delete";

        // 用户主页_邀请合盘
        String userCenterInviteSynastryZh = "用户主页_邀请合盘";
        String userCenterInviteSynastry = "user_center_invite_synastry";

        // 用户主页_关注
        String userCenterFollowZh = "用户主页_关注";

        // 用户主页_私聊
        String userCenterChatZh = "用户主页_私聊";
        String userCenterChat = "user_center_chat";

        // 吉祥物_悬浮任务
        String mascotFloatingTaskZh = "吉祥物_悬浮任务";
        String mascotFloatingTask = "mascot_floating_task";

        // 合盘-匹配次数不足弹窗-弹出
        String synastryTimeLessPopupShowZh = "合盘_匹配次数不足弹窗_弹出";
        /**
         * The key string reads time_less_windows_popup while the constant is named ...PopupShow.
         * Search by value as well as by name.
         */
        String synastryTimeLessPopupShow = "synastry_time_less_windows_popup";
    }

    /**
     * 推送事件
     */
    interface PushEvents {
        String pushArrivedZh = "收到推送";
        String pushArrived = "push_arrived";
        String pushClickZh = "点击推送";
        String pushClick = "push_click";
    }

    /**
     * 取消支付弹窗事件
     */
    interface CancelPayEvents {
        /**
         * The popup event for this dialog, cancelPayWindowsPopup, is defined in ChatRoomEvents.
         * The three button events are here, so a change to the dialog touches both interfaces.
         */
        String cancelPayWindowsServiceZh = "取消支付弹窗_联系客服";
        String cancelPayWindowsService = "cancel_pay_windows_service";
        String cancelPayWindowsLeaveZh = "取消支付弹窗_确认离开";
        String cancelPayWindowsLeave = "cancel_pay_windows_leave";
        String cancelPayWindowsContinueZh = "取消支付弹窗_继续支付";
        String cancelPayWindowsContinue = "cancel_pay_windows_continue";
    }

    /**
     * 咨询室
     */
    interface ChatRoomEvents {
        /**
         * In this group the key and Zh constants are not kept in a fixed order, and a pair can sit
         * far apart, as horoscopeToolsCardClick and horoscopeToolsCardClickZh do. Look a constant
         * up by name before adding it again.
         */
        String chatRoomAskWindowsGet = "chat_room_ask_windows_get";
        String chatRoomAskWindowsGetZh = "咨询室_问题互动_追问弹窗_免费领取";
        String chatRoomAskWindowsClose = "chat_room_ask_windows_close";
        /**
         * The value has a double underscore before 关闭. It is part of the event name, so it must
         * stay as written for new events to match ones already recorded.
         */
        String chatRoomAskWindowsCloseZh = "咨询室_问题互动_追问弹窗__关闭";
        String chatRoomInformationWindows = "chat_room_information_windows";
        String chatRoomInformationWindowsZh = "咨询室_问题互动_完善信息弹窗";
        String chatRoomInformationWindowsGet = "chat_room_information_windows_get";
        String chatRoomInformationWindowsGetZh = "咨询室_问题互动_完善信息弹窗_免费领取";
        String chatRoomInformationWindowsClose = "chat_room_information_windows_close";
        /**
         * As with the ask-window close event, the double underscore here is part of the name and
         * must not be collapsed.
         */
        String chatRoomInformationWindowsCloseZh = "咨询室_问题互动_完善信息弹窗__关闭";
        /**
         * The SVIP keys keep "SVIP" in upper case inside otherwise lower-case keys. The strings
         * are compared exactly, so the case must stay as written.
         */
        String callSvipWindowsNoRemind = "call_SVIP_windows_no_remind";
        String callSvipWindowsBuyZh = "通话_SVIP弹窗_立即开通";
        String callSvipWindowsBuy = "call_SVIP_windows_buy";
        String callSvipWindowsPopupZh = "通话_SVIP弹窗_弹出次数";
        String callSvipWindowsPopup = "call_SVIP_windows_popup";
        String cancelPayWindowsPopupZh = "取消支付弹窗_弹出";
        /**
         * This popup key belongs to the cancel-pay dialog whose buttons are in CancelPayEvents.
         */
        String cancelPayWindowsPopup = "cancel_pay_windows_popup";
        String chatRoomTeacherWindowsCloseZh = "咨询室_老师推荐弹窗_关闭";
        String chatRoomTeacherWindowsClose = "chat_room_teacher_windows_close";
        String chatRoomTeacherWindowsFreeChatZh = "咨询室_老师推荐弹窗_免费私聊";
        String chatRoomSecretChatWindowsZh = "咨询室_私密倾诉弹窗";
        String chatRoomSecretChatWindows = "chat_room_secret_chat_windows";
        String chatRoomPromptOrderCheckZh = "咨询室_系统提示_前往查看";
        String chatRoomPromptOrderCheck = "chat_room_prompt_order_check";
        String chatRoomPromptOrderDetailsZh = "咨询室_系统提示_查看订单详情";
        String chatRoomPromptOrderDetails = "chat_room_prompt_order_details";
        String chatRoomReportCardZh = "咨询室_咨询报告卡片";
        String chatRoomReportCard = "chat_room_report_card";
        String chatRoomRemindMeZh = "咨询室_结束后提醒我";
        String chatRoomRemindMe = "chat_room_remind_me";
        String chatRoomServiceRecommendOrderZh = "咨询室_推荐服务_立即下单";
        String chatRoomServiceRecommendOrder = "chat_room_service_recommend_order";
        String chatRoomServiceRecommendZh = "咨询室_推荐服务";
        String chatRoomServiceRecommend = "chat_room_service_recommend";
        String chatRoomStorePushGoZh = "咨询室_推荐商城_立即前往";
        String chatRoomStorePushGo = "chat_room_store_push_go";
        String chatRoomStorePushZh = "咨询室_推荐商城";
        String chatRoomStorePush = "chat_room_store_push";
        String chatRoomTeacherPushZh = "咨询室_推送老师";
        String chatRoomTeacherPush = "chat_room_teacher_push";
        String chatRoomChoosePushTestCardZh = "咨询室_推送选择卡片_推荐测算_测算卡片";
        String chatRoomChoosePushTestCard = "chat_room_choose_push_test_card";
        String chatRoomChoosePushTeacherChatZh = "咨询室_推送选择卡片_推荐老师_向ta倾诉";
        String chatRoomChoosePushTeacherChat = "chat_room_choose_push_teacher_chat";
        String chatRoomChoosePushTeacherCardZh = "咨询室_推送选择卡片_推荐老师_老师卡片";
        String chatRoomChoosePushTeacherCard = "chat_room_choose_push_teacher_card";
        String chatRoomChoosePushTestZh = "咨询室_推送选择卡片_推荐测算";
        String chatRoomChoosePushTest = "chat_room_choose_push_test";
        String chatRoomChoosePushTeacherZh = "咨询室_推送选择卡片_推荐老师";
        String chatRoomChoosePushTeacher = "chat_room_choose_push_teacher";
        String chatRoomChoosePushZh = "咨询室_推送选择卡片";
        /**
         * Its Chinese partner is chatRoomChoosePushZh, whose name does not end in Other.
         */
        String chatRoomChoosePushOther = "chat_room_choose_push_other";
        String chatRoomLivePushOtherZh = "咨询室_推送直播卡片_了解其他";
        String chatRoomLivePushOther = "chat_room_live_push_other";
        String chatRoomLivePushGoZh = "咨询室_推送直播卡片_立即前往";
        String chatRoomLivePushGo = "chat_room_live_push_go";
        String chatRoomLivePushZh = "咨询室_推送直播卡片";
        String chatRoomLivePush = "chat_room_live_push";
        String chatRoomCallingSmallZh = "咨询室_通话中_最小化";
        String chatRoomCallingSmall = "chat_room_calling_small";
        String chatRoomCallingRechargeSuccessZh = "咨询室_通话中_充值_成功充值";
        String chatRoomCallingRechargeSuccess = "chat_room_calling_recharge_success";
        String chatRoomCallingRechargeZh = "咨询室_通话中_充值";
        String chatRoomCallingRecharge = "chat_room_calling_recharge";
        String chatRoomCallSuccessZh = "咨询室_通话_成功连线";
        String chatRoomCallSuccess = "chat_room_call_success";
        String chatRoomCallRechargeZh = "咨询室_通话_去充值";
        String chatRoomCallRecharge = "chat_room_call_recharge";
        String chatRoomCallReminderCloseZh = "咨询室_通话_关闭提示";
        String chatRoomCallReminderClose = "chat_room_call_reminder_close";
        String chatRoomCallZh = "咨询室_通话";
        String chatRoomCall = "chat_room_call";
        String chatRoomOrderNoticeZh = "咨询室_马上下单_服务须知";
        String chatRoomOrderNotice = "chat_room_order_notice";
        String chatRoomDeterminePaySuccessZh = "咨询室_确定下单_确认支付_支付成功";
        String chatRoomDeterminePaySuccess = "chat_room_determine_pay_success";
        String chatRoomDeterminePayZh = "咨询室_确定下单_确认支付";
        String chatRoomDeterminePay = "chat_room_determine_pay";
        String chatRoomDetermineZh = "咨询室_确定下单";
        String chatRoomDetermine = "chat_room_determine";
        String chatRoomContinueOrderZh = "咨询室_继续下单";
        String chatRoomContinueOrder = "chat_room_continue_order";
        String chatRoomCallRecommend = "chat_room_call_recommend";
        String chatRoomAnnualFestivalIconZh = "咨询室_年度盛典icon";
        String chatRoomAnnualFestivalIcon = "chat_room_annual_festival_icon";
        String chatRoomNewOrderZh = "咨询室_新人悬浮栏_立即下单";
        String chatRoomNewOrder = "chat_room_new_order";
        String chatRoomNewCouponOrderZh = "咨询室_新人悬浮栏_领券下单";
        String chatRoomNewCouponOrder = "chat_room_new_coupon_order";
        String chatRoomCallEndReferZh = "咨询室_通话_通话结束_评价提交";
        String chatRoomCallEndRefer = "chat_room_call_end_refer";
        String horoscopeToolsCardClick = "horoscope_tools_card_click";
        String horoscopeToolsSendZh = "八字排盘工具_发送老师";
        String horoscopeToolsSend = "horoscope_tools_send";
        String horoscopeToolsClickZh = "八字排盘工具_点击";
        String horoscopeToolsClick = "horoscope_tools_click";
        String callSvipRebateWindowsZh = "通话_SVIP_返元宝弹窗";
        String chatRoomUnlockPaySuccessZh = "咨询室_解锁聊天_确认支付_支付成功";
        String chatRoomUnlockPaySuccess = "chat_room_unlock_pay_success";
        String chatRoomUnlockPayZh = "咨询室_解锁聊天_确认支付";
        String chatRoomUnlockPay = "chat_room_unlock_pay";
        String chatRoomUnlockZh = "咨询室_解锁聊天";
        String chatRoomUnlock = "chat_room_unlock";
        String chatRoomOrderTarotSendZh = "咨询室_塔罗订单抽牌卡片发送";
        String chatRoomOrderTarotSend = "chat_room_order_tarot_send";
        String chatRoomOrderTarotClickZh = "咨询室_塔罗订单抽牌卡片点击";
        String chatRoomOrderTarotClick = "chat_room_order_tarot_click";
        String horoscopeToolsCardClickZh = "八字排盘工具_卡片点击";
        /**
         * The value ends with a space. The space is part of the string that gets sent, so trimming
         * it produces a different event name.
         */
        String callSvipRebateWindowsCheckZh = "通话_SVIP_返元宝弹窗_查看福利 ";
        String chatRoomCallEndInput = "chat_room_call_end_input";
        String chatRoomAskCardQuestionZh = "咨询室_选择问题卡片_问题";
        String chatRoomAskCardQuestion = "chat_room_ask_card_question";
        String chatRoomAskCardOptionZh = "咨询室_猜您想问卡片_选项点击";
        String chatRoomAskCardOption = "chat_room_ask_card_option";
        String chatRoomResourceZh = "咨询室_资源位";
        String chatRoomResource = "chat_room_resource";
        String chatRoomDiscountPushUseZh = "咨询室_推送优惠券卡片_立即使用";
        String chatRoomDiscountPushUse = "chat_room_discount_push_use";
        String callSvipRebateWindowsClose = "call_SVIP_rebate_windows_close";
        String chatRoomCallEndInputZh = "咨询室_通话_通话结束_评价输入框";
        String callSvipRebateWindowsCloseZh = "通话_SVIP_返元宝弹窗_关闭";
        String chatRoomReplyMessageGo = "chat_room_reply_message_go";
        String chatRoomTarotWindowsZh = "咨询室_塔罗五元素弹窗";
        String chatRoomTarotWindows = "chat_room_tarot_windows";
        String chatRoomConsultWindowsCloseZh = "咨询室_咨询卡弹窗_无情拒绝";
        String chatRoomConsultWindowsClose = "chat_room_consult_windows_close";
        String chatRoomConsultWindowsGoZh = "咨询室_咨询卡弹窗_领取并前往";
        String chatRoomConsultWindowsGo = "chat_room_consult_windows_go";
        String chatRoomConsultWindowsZh = "咨询室_咨询卡弹窗";
        String chatRoomConsultWindows = "chat_room_consult_windows";
        String chatRoomCallRecommendZh = "咨询室_推荐通话";
        String chatRoomAutoReplyInformationGoZh = "咨询室_自动回复_引导完善信息_立即前往";
        String chatRoomMessageWindows = "chat_room_message_windows";
        String tarotToolsWindowsBeginZh = "塔罗抽牌工具_浮窗_开始抽牌";
        String tarotToolsWindowsBegin = "tarot_tools_windows_begin";
        String tarotToolsWindowsInputZh = "塔罗抽牌工具_浮窗_问题输入框";
        String tarotToolsWindowsInput = "tarot_tools_windows_input";
        String tarotToolsClickZh = "塔罗抽牌工具_点击";
        String tarotToolsClick = "tarot_tools_click";
        String tarotToolsWindowsCloseZh = "塔罗抽牌工具_浮窗_关闭";
        String tarotToolsWindowsClose = "tarot_tools_windows_close";
        String tarotToolsWindowsSendZh = "塔罗抽牌工具_浮窗_发给老师";
        String tarotToolsWindowsSend = "tarot_tools_windows_send";
        String callSvipRebateWindows = "call_SVIP_rebate_windows";
        String callSvipRebateWindowsCheck = "call_SVIP_rebate_windows_check";
        /**
         * The unchecked SVIP key and the checked one differ only in the un prefix. Mixing them up
         * swaps the two events without any compile error.
         */
        String chatRoomPayWindowsSvipUncheck = "chat_room_pay_windows_SVIP_uncheck";
        String chatRoomPayWindowsSvipCheckZh = "咨询室_支付浮窗_SVIP勾选";
        String chatRoomPayWindowsSvipCheck = "chat_room_pay_windows_SVIP_check";
        String chatRoomServiceBuyZh = "咨询室_服务浮窗_开卡购买";
        String chatRoomServiceBuy = "chat_room_service_buy";
        String callSvipRightsWindowsKnowZh = "通话_SVIP权益提醒弹窗_我知道了";
        String callSvipRightsWindowsKnow = "call_SVIP_rights_windows_know";
        String callSvipRightsWindowsPopupZh = "通话_SVIP权益提醒弹窗_弹出次数";
        String callSvipRightsWindowsPopup = "call_SVIP_rights_windows_popup";
        String callSvipWindowsNoRemindZh = "通话_SVIP弹窗_不再提醒";
    }
}
