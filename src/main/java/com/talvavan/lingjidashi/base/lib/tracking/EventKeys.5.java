package com.talvavan.lingjidashi.base.lib.tracking;

// Analytics event labels and keys for the fast-details page and the live room.
public interface EventKeys {

    /**
     * Fields in these interfaces are implicitly public static final compile-time constants, so
     * callers compile the string values into their own code. After changing a value, rebuild every
     * module that reads it, or old copies will keep reporting the old string.
     */
    interface FastDetailsKeys {
        /**
         * Each event is a pair of fields: a Chinese label with segments joined by "_" (page, then
         * element, then action) and a snake_case key. Changing a key string produces a separate
         * event id rather than renaming the existing one.
         */
        String replyBannerLabel = "闪测详情页_已回答_banner位";
        String replyBannerKey = "fast_details_reply_banner";
        String noReplyBannerLabel = "闪测详情页_未回答_banner位";
        String noReplyBannerKey = "fast_details_no_reply_banner";
        String giveCardWindowsLabel = "闪测详情页_赠送咨询卡弹窗";
        String giveCardWindowsKey = "fast_details_give_card_windows";
        String backLabel = "闪测详情页_返回";
        String backKey = "fast_details_back";
        /**
         * LiveRoomKeys defines uvLabel and uvKey too. The nested interfaces are separate scopes,
         * so there is no clash when the fields are qualified. A class that implements both
         * interfaces and uses the bare name will not compile because the reference is ambiguous.
         */
        String uvLabel = "闪测详情页_uv";
        String uvKey = "fast_details_uv";
        String bannerLabel = "闪测详情页_banner位";
        String bannerKey = "fast_details_banner";
        String recommendMoreLabel = "闪测详情页_推荐老师更多按钮";
        String recommendMoreKey = "fast_details_recommend_more";
        String recommendChatLabel = "闪测详情页_推荐老师免费私聊";
        String recommendChatKey = "fast_details_recommend_chat";
        String answerChatLabel = "闪测详情页_回答老师免费私聊";
        String answerChatKey = "fast_details_answer_chat";
        String liveroomWindowsLabel = "闪测详情页_直播推荐弹窗";
        String liveroomWindowsKey = "fast_details_liveroom_windows";
        String fmLabel = "闪测详情页_电台";
        String fmKey = "fast_details_fm";
        String liveroomFollowLabel = "闪测详情页_直播关注";
        String liveroomFollowKey = "fast_details_liveroom_follow";
        String liveroomWatchLabel = "闪测详情页_直播马上看";
        String liveroomWatchKey = "fast_details_liveroom_watch";
    }

    interface LiveRoomKeys {
    /**
     * This is the label paired with upsitCloseNoticeLeaveKey below. Like the key, it extends its
     * parent event by one segment: "直播间_付费连麦_关闭提示" becomes "..._下麦", and
     * liveroom_upsit_close_notice becomes ..._leave.
     */
    String LIVEROOM_UPSIT_CLOSE_NOTICE_LEAVE_CN = "直播间_付费连麦_关闭提示_下麦";
    String upsitCloseNoticeLeaveKey = "liveroom_upsit_close_notice_leave";
    String upsitCloseNoticeLabel = "直播间_付费连麦_关闭提示";
    String upsitCloseNoticeKey = "liveroom_upsit_close_notice";
    String upsitPayForbidLabel = "直播间_付费连麦_禁止付费";
    String upsitPayForbidKey = "liveroom_upsit_pay_forbid";
    String upsitBalanceNoticeLabel = "直播间_连麦中_余额不足提示";
    String upsitBalanceNoticeKey = "liveroom_upsit_balance_notice";
    String topupWindowsSuccLabel = "直播间_连麦时长_充值成功";
    String topupWindowsSuccKey = "liveroom_topup_windows_succ";
    String topupWindowsLabel = "直播间_连麦充值弹窗";
    String topupWindowsKey = "liveroom_topup_windows";
    String balanceNoticeWindowsTopupLabel = "直播间_余额不足弹窗_去充值";
    String balanceNoticeWindowsTopupKey = "liveroom_balance_notice_windows_topup";
    String balanceNoticeWindowsLabel = "直播间_余额不足弹窗";
    String balanceNoticeWindowsKey = "liveroom_balance_notice_windows";
    String noticeWindowsConfirmLabel = "直播间_连麦须知_确认连麦";
    String noticeWindowsConfirmKey = "liveroom_notice_windows_confirm";
    String noticeWindowsLabel = "直播间_连麦须知弹窗";
    String noticeWindowsKey = "liveroom_notice_windows";
    String upsitWindowsConsiderLabel = "直播间_引导上麦弹窗_考虑一下";
    String upsitWindowsConsiderKey = "liveroom_upsit_windows_consider";
    String upsitWindowsGoLabel = "直播间_引导上麦弹窗_立即上麦";
    String upsitWindowsGoKey = "liveroom_upsit_windows_go";
    String expenseWindowsConsiderLabel = "直播间_引导消费弹窗_考虑一下";
    String expenseWindowsConsiderKey = "liveroom_expense_windows_consider";
    String expenseWindowsGoLabel = "直播间_引导消费弹窗_前往查看";
    String expenseWindowsGoKey = "liveroom_expense_windows_go";
    String expenseWindowsLabel = "直播间_引导消费弹窗";
    String expenseWindowsKey = "liveroom_expense_windows";
    String consultWindowsNoLabel = "直播间_咨询卡引导弹窗_暂不使用";
    String consultWindowsNoKey = "liveroom_consult_windows_no";
    String consultWindowsUseLabel = "直播间_咨询卡引导弹窗_立即使用";
    String consultWindowsUseKey = "liveroom_consult_windows_use";
    String consultWindowsLabel = "直播间_咨询卡引导弹窗";
    String consultWindowsKey = "liveroom_consult_windows";
    String newWindowsOkLabel = "直播间_新人引导弹窗_我知道了";
    String newWindowsOkKey = "liveroom_new_windows_ok";
    String newWindowsNextLabel = "直播间_新人引导弹窗_下一步";
    String newWindowsNextKey = "liveroom_new_windows_next";
    String newWindowsLabel = "直播间_新人引导弹窗";
    String newWindowsKey = "liveroom_new_windows";
    String endLabel = "直播间_结束页";
    String endKey = "liveroom_end";
    String chatLabel = "直播间_底部私聊";
    String chatKey = "liveroom_chat";
    String toolLabel = "直播间_工具";
    String toolKey = "liveroom_tool";
    String shareLabel = "直播间_分享";
    String shareKey = "liveroom_share";
    String extractStarsLabel = "直播间_抽奖_获取守护星";
    String extractStarsKey = "liveroom_extract_stars";
    String extractClickLabel = "直播间_抽奖_点击抽奖";
    String extractClickKey = "liveroom_extract_click";
    String extractLabel = "直播间_抽奖";
    String extractKey = "liveroom_extract";
    String giftBagExtractLabel = "直播间_礼物_背包_抽取礼物";
    String giftBagExtractKey = "liveroom_gift_bag_extract";
    String giftBagSendLabel = "直播间_礼物_背包_发送";
    String giftBagSendKey = "liveroom_gift_bag_send";
    String giftRechargeLabel = "直播间_礼物_充值";
    String giftRechargeKey = "liveroom_gift_recharge";
    String activityRedbagLabel = "直播间_周年活动_红包悬浮";
    String activityRedbagKey = "live_room_activity_redbag";
    /**
     * These live-tab events sit in LiveRoomKeys but use the dashi_live_tab_ key prefix and "直播tab"
     * labels rather than liveroom_ and "直播间".
     */
    String liveTabLoveLabel = "直播tab_恋爱相处";
    String liveTabLoveKey = "dashi_live_tab_love";
    String liveTabCareerLabel = "直播tab_事业财富";
    String liveTabCareerKey = "dashi_live_tab_career";
    String liveTabFamilyLabel = "直播tab_婚姻家庭";
    String liveTabFamilyKey = "dashi_live_tab_family";
    String liveTabAllLabel = "直播tab_全部";
    String liveTabAllKey = "dashi_live_tab_all";
    String liveTabUvLabel = "直播tab_uv";
    String liveTabUvKey = "dashi_live_tab_uv";
    String recommendCardGoodsLabel = "直播间_推荐卡片_商品";
    String recommendCardGoodsKey = "liveroom_recommend_card_goods";
    String recommendCardServiceLabel = "直播间_推荐卡片_服务";
    String recommendCardServiceKey = "liveroom_recommend_card_service";
    String recommendCardCourseLabel = "直播间_推荐卡片_课程";
    String recommendCardCourseKey = "liveroom_recommend_card_course";
    String leavesitWindowsLabel = "直播间_付费连麦结束弹窗";
    String leavesitWindowsKey = "liveroom_leavesit_windows";
    String upsitCloseNoticeOkLabel = "直播间_付费连麦_关闭提示_知道了";
    String upsitCloseNoticeOkKey = "liveroom_upsit_close_notice_ok";
    /**
     * The matching label is annualFestivalLabel, declared further down, not next to this key.
     */
    String annualFestivalIconKey = "liveroom_annual_festival_icon";
    String limewheatCloseCameraLabel = "直播间_连麦_关闭摄像头";
    String limewheatCloseCameraKey = "liveroom_limewheat_close_camera";
    String limewheatOpenCameraLabel = "直播间_连麦_开启摄像头";
    String limewheatOpenCameraKey = "liveroom_limewheat_open_camera";
    String goodswindowGoodsClickLabel = "直播间_商品橱窗_商品点击";
    String goodswindowGoodsClickKey = "liveroom_goodswindow_goods_click";
    String goodswindowEntryClickLabel = "直播间_商品橱窗_入口点击";
    String goodswindowEntryClickKey = "liveroom_goodswindow_entry_click";
    String suspendResourceLabel = "直播间_悬浮资源位";
    String suspendKey = "liveroom_suspend";
    String suspendExposureLabel = "直播间_悬浮资源位_曝光";
    String suspendExposureKey = "liveroom_suspend_exposure";
    /**
     * This entry belongs to the "我的" page and uses the my_live_ prefix, though it is grouped with
     * the live-room keys.
     */
    String myLiveSubmitLabel = "我的_直播_我要开播_提交申请";
    String myLiveSubmitKey = "my_live_on_air_submit_applications";
    String giveConsultWindowsNoLabel = "直播间_赠送咨询卡弹窗_暂不使用";
    String giveConsultWindowsNoKey = "liveroom_give_consult_windows_no";
    String topupingPictureLabel = "直播_连麦中_图片";
    String topupingPictureKey = "liveroom_topuping_picture";
    String topupingChatLabel = "直播_连麦中_私聊";
    String topupingChatKey = "liveroom_topuping_chat";
    String redEnvelopeRainEffectLabel = "直播间_红包雨动效";
    String redEnvelopeRainEffectKey = "liveroom_red_envelope_dynamic_effect";
    String redEnvelopeRainIconLabel = "直播间_红包雨icon";
    String redEnvelopeRainIconKey = "liveroom_red_envelope_rain_icon";
    String annualFestivalLabel = "直播间_年度盛典icon";
    String giveConsultWindowsUseLabel = "直播间_赠送咨询卡弹窗_立即使用";
    String giveConsultWindowsUseKey = "liveroom_give_consult_windows_use";
    String giveConsultWindowsLabel = "直播间_赠送咨询卡弹窗";
    String giveConsultWindowsKey = "liveroom_give_consult_windows";
    String closeWindowsLiveLabel = "直播间_关闭_关闭弹窗_推荐直播间";
    String closeWindowsLiveKey = "liveroom_close_windows_live";
    String topupingPictureAlbumLabel = "直播_连麦中_图片_从相册中选择";
    String topupingPictureAlbumKey = "liveroom_topuping_picture_album";
    String topupingPicturePhotoLabel = "直播_连麦中_图片_拍照";
    String topupingPicturePhotoKey = "liveroom_topuping_picture_photo";
    /**
     * The matching label is SVIPRebateWindowsLabel at the end of this interface.
     */
    String SVIPRebateWindowsKey = "liveroom_SVIP_rebate_windows";
    String SVIPRightsKnowLabel = "直播间_SVIP权益提醒弹窗_我知道了";
    String SVIPRightsKnowKey = "liveroom_SVIP_rights_windows_know";
    String SVIPRightsPopupLabel = "直播间_SVIP权益提醒弹窗_弹出";
    String SVIPRightsPopupKey = "liveroom_SVIP_rights_windows_popup";
    /**
     * Within a pair, the label and key field names do not always share a stem. Here
     * SVIPCardBoughtLabel goes with SVIPBuyClickKey, and the pattern repeats for
     * teacherHeadLabel/closeHeadKey, devoteRankLabel/closeDevoteKey, noticeLabel/closeNoticeKey
     * and consultCardFloatLabel/consultCardKey. Pair each field with its neighbour, not by name.
     */
    String SVIPCardBoughtLabel = "直播间_SVIP卡片_已购买_点击";
    String SVIPBuyClickKey = "liveroom_SVIP_buy_click";
    String SVIPCardUnpurchasedLabel = "直播间_SVIP卡片_未购买_点击";
    String SVIPUnpurchasedClickKey = "liveroom_SVIP_unpurchased_click";
    String activityRedbagWindowsInviteLabel = "直播间_周年活动_弹窗_邀请";
    String activityRedbagWindowsInviteKey = "ive_room_activity_redbag_windows_invite";
    String giftGiveLabel = "直播间_礼物_赠送";
    String giftGiveKey = "liveroom_gift_give";
    String giftLabel = "直播间_礼物";
    String giftKey = "liveroom_gift";
    String talkLabel = "直播间_对话框";
    String talkKey = "liveroom_talk";
    String consultCardWindowsLabel = "直播间_咨询卡弹窗";
    String consultCardWindowsKey = "liveroom_consult_card_windows";
    String consultCardFloatLabel = "直播间_悬浮咨询卡";
    String consultCardKey = "liveroom_consult_card";
    String onekeyUpsitLabel = "直播间_一键上麦";
    String onekeyUpsitKey = "liveroom_onekey_upsit";
    String upsitWindowsLabel = "直播间_上麦弹窗";
    String upsitWindowsKey = "liveroom_upsit_windows";
    String leavesitLabel = "直播间_下麦";
    String leavesitKey = "liveroom_leavesit";
    String upsitLabel = "直播间_上麦";
    String upsitKey = "liveroom_upsit";
    String teacherHeadLabel = "直播间_老师头像";
    String closeHeadKey = "liveroom_close_head";
    String devoteRankLabel = "直播间_贡献榜";
    String closeDevoteKey = "liveroom_close_devote";
    String noticeLabel = "直播间_公告";
    String closeNoticeKey = "liveroom_close_notice";
    String closeWindowsLabel = "直播间_关闭_关闭弹窗";
    String closeWindowsKey = "liveroom_close_windows";
    String closeLabel = "直播间_关闭";
    String closeKey = "liveroom_close";
    String followLabel = "直播间_关注";
    String followKey = "liveroom_follow";
    String uvLabel = "直播间_uv";
    String uvKey = "liveroom_uv";
    /**
     * The SVIP rebate popup events nest under one parent: the label "直播间_SVIP_返元宝弹窗" gains a "_关闭"
     * or "_查看福利" segment, and the key liveroom_SVIP_rebate_windows gains _close or _go.
     */
    String SVIPRebateWindowsCloseLabel = "直播间_SVIP_返元宝弹窗_关闭";
    String SVIPRebateWindowsCloseKey = "liveroom_SVIP_rebate_windows_close";
    String SVIPRebateWindowsGoLabel = "直播间_SVIP_返元宝弹窗_查看福利";
    String SVIPRebateWindowsGoKey = "liveroom_SVIP_rebate_windows_go";
    String SVIPRebateWindowsLabel = "直播间_SVIP_返元宝弹窗";
}
}
