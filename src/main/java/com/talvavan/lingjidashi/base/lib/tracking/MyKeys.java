package com.talvavan.lingjidashi.base.lib.tracking;

/**
 * With no methods to implement, this interface acts only as a namespace, so callers reach a
 * constant as MyKeys.MyEvents.name without creating any object.
 */
public interface MyKeys {

    /**
     * A member interface is implicitly static, and inside a public interface it is implicitly
     * public, so its constants need no outer instance.
     */
    interface MyEvents {
        String myTabUvLabel = "\u6211\u7684tab_uv";
        String myTabUvKey = "my_tab_uv";
        /**
         * These keys start with dashi_, while the uv key above does not, so a lookup by prefix has
         * to allow for both forms.
         */
        String myTabFeedbackLabel = "\u6211\u7684tab-\u610f\u89c1\u53cd\u9988";
        String myOpinionFeedbackKey = "dashi_my_opinion_feedback";
        String myTabOnlineServiceLabel = "\u6211\u7684tab-\u5728\u7ebf\u5ba2\u670d";
        String myCustomerServiceKey = "dashi_my_customer_service";
        String myTabSettingsLabel = "\u6211\u7684tab-\u8bbe\u7f6e";
        String mySettingsKey = "dashi_my_set";
        String myTabWalletLabel = "\u6211\u7684tab-\u94b1\u5305";
        String myWingWalletKey = "dashi_my_wing_wallet";
        String myTabCouponLabel = "\u6211\u7684tab-\u4f18\u60e0\u5238";
        String myCouponKey = "dashi_my_coupon";
        String myTabFollowLabel = "\u6211\u7684tab-\u6211\u7684\u5173\u6ce8";
        String myFollowKey = "dashi_my_follow";
        String myTabEditDataLabel = "\u6211\u7684tab-\u7f16\u8f91\u8d44\u6599";
        String myEditDataKey = "dashi_my_edit_data";
        /**
         * The call label has myOrderCallKey as its partner, but the quiz label on the next line
         * has no Key field with a matching name in this interface.
         */
        String myTabOrderCallLabel = "\u6211\u7684tab-\u6211\u7684\u8ba2\u5355-\u901a\u8bdd";
        String myOrderCallKey = "dashi_my_order_call";
        String myTabOrderQuizLabel = "\u6211\u7684tab-\u6211\u7684\u8ba2\u5355-\u63d0\u95ee";
        /**
         * Keys in this run start with set_, and their labels share one escaped prefix ending in an
         * underscore, so both strings of a pair mark the same screen.
         */
        String setSiteManageLabel = "\u8bbe\u7f6e_\u6536\u8d27\u5730\u5740\u7ba1\u7406";
        String setSiteManageKey = "set_site_manage";
        String setReportLogLabel = "\u8bbe\u7f6e_\u4e0a\u62a5\u65e5\u5fd7";
        String setReportLogKey = "set_report_log";
        String setRemindLabel = "\u8bbe\u7f6e_\u63d0\u9192\u8bbe\u7f6e";
        String setRemindKey = "set_remind";
        String setAdolescentLabel = "\u8bbe\u7f6e_\u9752\u5c11\u5e74\u6a21\u5f0f";
        String setAdolescentKey = "set_adolescent_model";
        String setClearCacheLabel = "\u8bbe\u7f6e_\u6e05\u9664\u7f13\u5b58";
        String setClearCacheKey = "set_clear_cache";
        String setLogoutLabel = "\u8bbe\u7f6e_\u9000\u51fa\u767b\u5f55";
        String setLogoutKey = "set_log_out";
        String setAboutAppLabel = "\u8bbe\u7f6e_\u5173\u4e8e\u542c\u829d";
        String setAboutAppKey = "set_about_tingzhi";
        String setAccountLabel = "\u8bbe\u7f6e_\u8d26\u53f7\u8bbe\u7f6e";
        String setAccountKey = "set_account";
        /**
         * Keys grow one segment per level, from set_account to set_account_phone to
         * set_account_phone_modify, and each label grows by one underscore-joined segment in step.
         */
        String setAccountPhoneLabel = "\u8bbe\u7f6e_\u8d26\u53f7\u8bbe\u7f6e_\u7ed1\u5b9a\u624b\u673a";
        String setAccountPhoneKey = "set_account_phone";
        String setAccountPhoneModifyLabel = "\u8bbe\u7f6e_\u8d26\u53f7\u8bbe\u7f6e_\u7ed1\u5b9a\u624b\u673a_\u786e\u5b9a\u4fee\u6539";
        String setAccountPhoneModifyKey = "set_account_phone_modify";
        String setAccountCancellationLabel = "\u8bbe\u7f6e_\u8d26\u53f7\u8bbe\u7f6e_\u6ce8\u9500\u8d26\u53f7";
        String setAccountCancellationKey = "set_account_cancellation";
        /**
         * mySetKey holds my_set and mySettingsKey holds dashi_my_set, so any exact string
         * comparison treats them as two different events.
         */
        String mySetLabel = "\u6211\u7684_\u8bbe\u7f6e";
        String mySetKey = "my_set";

        /**
         * The consulting-room keys build on one another: details is inserted into
         * my_order_consulting_room_site, and the priority key then replaces site with
         * priority_use.
         */
        String consultSiteLabel = "\u6211\u7684\u8ba2\u5355_\u54a8\u8be2\u5ba4_\u586b\u5199\u6536\u8d27\u5730\u5740";
        String consultSiteKey = "my_order_consulting_room_site";
        String consultDetailsSiteLabel = "\u6211\u7684\u8ba2\u5355_\u54a8\u8be2\u5ba4_\u8ba2\u5355\u8be6\u60c5_\u586b\u5199\u6536\u8d27\u5730\u5740";
        String consultDetailsSiteKey = "my_order_consulting_room_details_site";
        String consultDetailPriorityLabel = "\u6211\u7684\u8ba2\u5355_\u54a8\u8be2\u5ba4_\u8ba2\u5355\u8be6\u60c5_\u4f18\u5148\u670d\u52a1\u5f39\u7a97_\u7acb\u5373\u4f7f\u7528";
        String consultDetailPriorityKey = "my_order_consulting_room_details_priority_use";

        /**
         * The evaluation submit key appends _submit to the evaluation key, so a prefix match on
         * my_order_quiz_evaluation also catches my_order_quiz_evaluation_submit.
         */
        String orderQuizDetailEvaluateLabel = "\u6211\u7684\u8ba2\u5355_\u63d0\u95ee_\u8bc4\u4ef7";
        String orderQuizDetailEvaluateKey = "my_order_quiz_evaluation";
        String orderQuizEvaluateSubmitLabel = "\u6211\u7684\u8ba2\u5355_\u63d0\u95ee_\u8bc4\u4ef7_\u63d0\u4ea4";
        String orderQuizEvaluateSubmitKey = "my_order_quiz_evaluation_submit";
        String orderQuizReconsultLabel = "\u6211\u7684\u8ba2\u5355_\u63d0\u95ee_\u518d\u6b21\u54a8\u8be2";
        String orderQuizReconsultKey = "my_order_quiz_reconsult";
        String orderQuizDeleteLabel = "\u6211\u7684\u8ba2\u5355_\u63d0\u95ee_\u5220\u9664\u8ba2\u5355";
        String orderQuizDeleteKey = "my_order_quiz_delete";

        /**
         * These two keys use the my_order_consulting_room_ prefix shared with the three site keys
         * above, so one prefix covers all five.
         */
        String orderConsultReconsultLabel = "\u6211\u7684\u8ba2\u5355_\u54a8\u8be2\u5ba4_\u518d\u6b21\u54a8\u8be2";
        String orderConsultReconsultKey = "my_order_consulting_room_reconsult";
        String orderConsultRoomTabLabel = "\u6211\u7684\u8ba2\u5355_\u54a8\u8be2\u5ba4";
        String orderConsultRoomTabKey = "my_order_consulting_room_tab";

        /**
         * The flash-test keys reuse the quiz action suffixes with flash_test in place of quiz; for
         * example, my_order_quiz_delete becomes my_order_flash_test_delete.
         */
        String orderFlashTestReconsultLabel = "\u6211\u7684\u8ba2\u5355_\u95ea\u6d4b_\u518d\u6b21\u54a8\u8be2";
        String orderFlashTestReconsultKey = "my_order_flash_test_reconsult";
        String orderFlashTestEvaluateSubmitLabel = "\u6211\u7684\u8ba2\u5355_\u95ea\u6d4b_\u8bc4\u4ef7_\u63d0\u4ea4";
        String orderFlashTestEvaluateSubmitKey = "my_order_flash_test_evaluation_submit";
        String orderFlashTestEvaluateLabel = "\u6211\u7684\u8ba2\u5355_\u95ea\u6d4b_\u8bc4\u4ef7";
        String orderFlashTestEvaluateKey = "my_order_flash_test_evaluation";
        String orderFlashTestDeleteLabel = "\u6211\u7684\u8ba2\u5355_\u95ea\u6d4b_\u5220\u9664\u8ba2\u5355";
        String orderFlashTestDeleteKey = "my_order_flash_test_delete";
        /**
         * This key starts my_flash_test_ rather than my_order_flash_test_, so a prefix match on
         * my_order_ misses it. Its label also opens with a different escape than the order labels.
         */
        String flashTestAnnualFestivalIconLabel = "\u95ea\u6d4b\u8ba2\u5355\u8be6\u60c5_\u5e74\u5ea6\u76db\u5178icon";
        String flashTestAnnualFestivalIconKey = "my_flash_test_annual_festival_icon";

        /**
         * The new-welfare keys share the my_new_welfare_ prefix and end in the action, either _use
         * or _get.
         */
        String newWelfareCallLabel = "\u6211\u7684_\u65b0\u4eba\u798f\u5229_\u514d\u8d39\u901a\u8bdd_\u4f7f\u7528";
        String newWelfareCallKey = "my_new_welfare_call_use";
        String newWelfareConsultGetLabel = "\u6211\u7684_\u65b0\u4eba\u798f\u5229_\u54a8\u8be2\u5361_\u9886\u53d6";
        String newWelfareConsultGetKey = "my_new_welfare_consult_get";
        String newWelfareConsultUseLabel = "my_new_welfare_consult_use";
        String newWelfareConsultUseKey = "my_new_welfare_consult_use";

        /**
         * The go key appends _go to my_upgrade_windows, so a startsWith check on the base key
         * matches both pairs.
         */
        String upgradeWindowsLabel = "\u6211\u7684_\u5347\u7ea7\u5f39\u7a97";
        String upgradeWindowsKey = "my_upgrade_windows";
        String upgradeWindowsGoLabel = "\u6211\u7684_\u5347\u7ea7\u5f39\u7a97_\u524d\u5f80\u67e5\u770b";
        String upgradeWindowsGoKey = "my_upgrade_windows_go";
        /**
         * The key follows the my_new_welfare_ pattern of the welfare pairs above even though it is
         * declared apart from them.
         */
        String newWelfareDiscountLabel = "\u6211\u7684_\u65b0\u4eba\u798f\u5229_\u4f18\u60e0\u5238_\u4f7f\u7528";
        String newWelfareDiscountKey = "my_new_welfare_discount_use";
        /**
         * The daily-luck keys share my_daily_luck_, but their labels lack the escaped prefix that
         * most my_ labels open with.
         */
        String dailyLuckCustomLabel = "\u6bcf\u65e5\u8fd0\u6c14_\u5b9a\u5236\u8fd0\u6c14";
        String dailyLuckCustomKey = "my_daily_luck_custom";
        String dailyLuckSwitchFileLabel = "\u6bcf\u65e5\u8fd0\u6c14_\u8fd0\u52bf_\u5207\u6362\u6863\u6848";
        String dailyLuckSwitchFileKey = "my_daily_luck_switch_file";
        String dailyLuckEntranceLabel = "\u6bcf\u65e5\u8fd0\u6c14_\u8fd0\u52bf\u5165\u53e3";
        String dailyLuckEntranceKey = "my_daily_luck_entrance";
        /**
         * The order-call keys share my_order_call_. The confirm key extends the delete key, so
         * my_order_call_delete is a prefix of my_order_call_delete_confirm. The repeat-call key
         * ends _again, not _reconsult.
         */
        String orderCallViewAllLabel = "\u6211\u7684\u8ba2\u5355_\u67e5\u770b\u5168\u90e8";
        String orderCallViewAllKey = "my_order_call_view_all";
        String orderCallRecallLabel = "\u6211\u7684\u8ba2\u5355_\u901a\u8bdd_\u518d\u6b21\u901a\u8bdd";
        String orderCallRecallKey = "my_order_call_again";
        String orderCallTabLabel = "\u6211\u7684\u8ba2\u5355_\u901a\u8bdd";
        String orderCallTabKey = "my_order_call_tab";
        String orderCallDeleteLabel = "\u6211\u7684\u8ba2\u5355_\u901a\u8bdd_\u5220\u9664";
        String orderCallDeleteKey = "my_order_call_delete";
        String orderCallDeleteConfirmLabel = "\u6211\u7684\u8ba2\u5355_\u901a\u8bdd_\u5220\u9664_\u786e\u5b9a";
        String orderCallDeleteConfirmKey = "my_order_call_delete_confirm";

        /**
         * The key does not echo the field name: applyEntryKey holds my_service_application.
         */
        String applyEntryLabel = "\u6211\u7684_\u7533\u8bf7\u5165\u9a7b";
        String applyEntryKey = "my_service_application";
        /**
         * aboutUsLabel has no Key field with a matching name in this interface.
         */
        String aboutUsLabel = "\u6211\u7684_\u5173\u4e8e\u6211\u4eec";
        /**
         * The call-history keys share my_service_call_history_. The tab key ends _tab, and the
         * others reuse the reconsult, evaluation, evaluation_submit and delete suffixes seen in
         * the quiz and flash-test groups.
         */
        String callHistoryLabel = "\u6211\u7684\u670d\u52a1_\u901a\u8bdd\u5386\u53f2";
        String callHistoryKey = "my_service_call_history_tab";
        String callHistoryReconsultLabel = "\u6211\u7684\u670d\u52a1_\u901a\u8bdd\u5386\u53f2_\u518d\u6b21\u901a\u8bdd";
        String callHistoryReconsultKey = "my_service_call_history_reconsult";
        String callHistoryEvaluateLabel = "\u6211\u7684\u670d\u52a1_\u901a\u8bdd\u5386\u53f2_\u8bc4\u4ef7";
        String callHistoryEvaluateKey = "my_service_call_history_evaluation";
        String callHistoryEvaluateSubmitLabel = "\u6211\u7684\u670d\u52a1_\u901a\u8bdd\u5386\u53f2_\u8bc4\u4ef7_\u63d0\u4ea4";
        String callHistoryEvaluateSubmitKey = "my_service_call_history_evaluation_submit";
        String callHistoryDeleteLabel = "\u6211\u7684\u670d\u52a1_\u901a\u8bdd\u5386\u53f2_\u5220\u9664\u8ba2\u5355";
        String callHistoryDeleteKey = "my_service_call_history_delete";
        /**
         * my_service_coupon is a different string from myCouponKey's dashi_my_coupon, and the more
         * key extends it with _more.
         */
        String couponLabel = "\u6211\u7684\u670d\u52a1_\u4f18\u60e0\u5238";
        String couponKey = "my_service_coupon";
        String couponMoreLabel = "\u6211\u7684\u670d\u52a1_\u4f18\u60e0\u5238_\u9886\u53d6\u66f4\u591a";
        String couponMoreKey = "my_service_coupon_more";
        /**
         * The album key extends my_service_radio_subscription with _album, and the program key on
         * the following lines extends it with _program.
         */
        String radioSubscriptionLabel = "\u6211\u7684\u670d\u52a1_\u7535\u53f0\u8ba2\u9605";
        String radioSubscriptionKey = "my_service_radio_subscription";
        String radioSubscriptionAlbumLabel = "\u6211\u7684\u670d\u52a1_\u7535\u53f0\u8ba2\u9605_\u4e13\u8f91";
        String radioSubscriptionAlbumKey = "my_service_radio_subscription_album";
        /**
         * This key has no Label partner, while the album pair just above has both fields.
         */
        String radioSubscriptionProgramKey = "my_service_radio_subscription_program";
        /**
         * Although declared here, my_order_quiz_tab falls under the my_order_quiz_ prefix of the
         * quiz pairs above, so a prefix match on my_order_quiz_ picks it up too.
         */
        String myQuestioningLabel = "\u6211\u7684\u8ba2\u5355_\u63d0\u95ee";
        String myQuestioningKey = "my_order_quiz_tab";
        /**
         * The key value my_integral_tesco does not mirror the field name myIntegralMallKey.
         */
        String myIntegralMallLabel = "\u6211\u7684_\u79ef\u5206\u4e50\u8d2d";
        String myIntegralMallKey = "my_integral_tesco";
        String memberCenterLabel = "\u6211\u7684_\u4f1a\u5458\u4e2d\u5fc3";
        String memberCenterKey = "my_member_center";
        String myMascotLabel = "\u6211\u7684_\u5409\u7965\u7269";
        String myMascotKey = "my_mascot";
        String myLoginLabel = "\u6211\u7684_\u4e00\u952e\u767b\u5f55";
        String myLoginKey = "my_login";
        String discountZoneLabel = "\u6211\u7684_\u4f18\u60e0\u4e13\u533a\u5165\u53e3";
        String discountZoneKey = "my_discount_zone";
        /**
         * The exposure key appends _exposure to my_banner, so a startsWith check on my_banner
         * matches both pairs.
         */
        String myBannerLabel = "\u6211\u7684_banner";
        String myBannerKey = "my_banner";
        String myBannerExposureLabel = "\u6211\u7684_banner_\u66dd\u5149";
        String myBannerExposureKey = "my_banner_exposure";

        /**
         * These keys contain uppercase SVIP, so a case-sensitive comparison against a lowercase
         * form such as my_svip fails. The activation key ends _buy.
         */
        String myVipLabel = "\u6211\u7684_SVIP";
        String myVipKey = "my_SVIP";
        String myVipActivateLabel = "\u6211\u7684_SVIP_\u7acb\u5373\u5f00\u901a";
        String myVipActivateKey = "my_SVIP_buy";

        /**
         * The browse, focus and fans groups share one shape: a base key, then _image_nickname and
         * _follow. Browse adds _private_chat, and focus and fans add _cancel.
         */
        String myBrowseLabel = "\u6211\u7684_\u6d4f\u89c8";
        String myBrowseKey = "my_browse";
        String myBrowseImageNicknameLabel = "\u6211\u7684_\u6d4f\u89c8_\u5934\u50cf\u6635\u79f0";
        String myBrowseImageNicknameKey = "my_browse_image_nickname";
        String myBrowsePrivateChatLabel = "\u6211\u7684_\u6d4f\u89c8_\u79c1\u804a";
        String myBrowsePrivateChatKey = "my_browse_private_chat";
        String myBrowseFollowLabel = "\u6211\u7684_\u6d4f\u89c8_\u5173\u6ce8";
        String myBrowseFollowKey = "my_browse_follow";
        String myFocusLabel = "\u6211\u7684_\u5173\u6ce8";
        String myFocusKey = "my_focus";
        String myFocusImageNicknameLabel = "\u6211\u7684_\u5173\u6ce8_\u5934\u50cf\u6635\u79f0";
        String myFocusImageNicknameKey = "my_focus_image_nickname";
        String myFocusFollowLabel = "\u6211\u7684_\u5173\u6ce8_\u5173\u6ce8";
        String myFocusFollowKey = "my_focus_follow";
        /**
         * Unfollow keys end _cancel rather than repeating the field name; for example,
         * myFocusUnfollowKey holds my_focus_cancel.
         */
        String myFocusUnfollowLabel = "\u6211\u7684_\u5173\u6ce8_\u53d6\u6d88\u5173\u6ce8";
        String myFocusUnfollowKey = "my_focus_cancel";
        /**
         * The fans keys mirror the focus keys with fans in place of focus; for example,
         * my_focus_follow becomes my_fans_follow.
         */
        String myFansLabel = "\u6211\u7684_\u7c89\u4e1d";
        String myFansKey = "my_fans";
        String myFansImageNicknameLabel = "\u6211\u7684_\u7c89\u4e1d_\u5934\u50cf\u6635\u79f0";
        String myFansImageNicknameKey = "my_fans_image_nickname";
        String myFansFollowLabel = "\u6211\u7684_\u7c89\u4e1d_\u5173\u6ce8";
        String myFansFollowKey = "my_fans_follow";
        String myFansUnfollowLabel = "\u6211\u7684_\u7c89\u4e1d_\u53d6\u6d88\u5173\u6ce8";
        String myFansUnfollowKey = "my_fans_cancel";

        /**
         * my_collection stands alone, with no longer key built on it.
         */
        String myCollectionLabel = "\u6211\u7684_\u6536\u85cf";
        String myCollectionKey = "my_collection";

        /**
         * my_person_wing_wallet differs from myWingWalletKey's dashi_my_wing_wallet and from the
         * my_wallet_ prefix used by the next pairs.
         */
        String myWalletYuanbaoLabel = "\u6211\u7684_\u94b1\u5305\u5143\u5b9d";
        String myWalletYuanbaoKey = "my_person_wing_wallet";
        /**
         * The three record keys extend my_wallet_topup with _record, _expense and _receive, so a
         * prefix match on my_wallet_topup covers four pairs.
         */
        String walletTopUpLabel = "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u5145\u503c";
        String walletTopUpKey = "my_wallet_topup";
        String walletTopUpRecordLabel = "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u5145\u503c\u8bb0\u5f55";
        String walletTopUpRecordKey = "my_wallet_topup_record";
        String walletExpenseRecordLabel = "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u6d88\u8d39\u8bb0\u5f55";
        String walletExpenseRecordKey = "my_wallet_topup_expense";
        String walletReceiveRecordLabel = "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u83b7\u8d60\u8bb0\u5f55";
        String walletReceiveRecordKey = "my_wallet_topup_receive";
        /**
         * The top-up keys use my_topup_ with no wallet segment, so they fall outside the
         * my_wallet_topup prefix above.
         */
        String topUpUvLabel = "\u5143\u5b9d\u5145\u503c_uv";
        String topUpUvKey = "my_topup_uv";
        String topUpMoneyLabel = "\u5143\u5b9d\u5145\u503c_\u5145\u503c\u91d1\u989d\u70b9\u51fb";
        String topUpMoneyKey = "my_topup_money";
        String topUpAgreementLabel = "\u5143\u5b9d\u5145\u503c_\u670d\u52a1\u534f\u8bae";
        String topUpAgreementKey = "my_topup_agreement";
        /**
         * topUpExplainKey has no Label partner in this interface.
         */
        String topUpExplainKey = "my_topup_explain";
        /**
         * my_person_image differs from the edit-profile head-image key my_edit_data_headimage
         * further down.
         */
        String myPersonHeadImageLabel = "\u6211\u7684_\u4e2a\u4eba\u5934\u50cf";
        String myPersonHeadImageKey = "my_person_image";

        /**
         * The first meditation label carries a longer escaped prefix. The labels after it start
         * from a shorter escaped prefix that matches the tail of this one, and all the keys share
         * my_tool_meditation.
         */
        String myToolMeditationLabel = "\u6211\u7684\u5de5\u5177_\u51a5\u60f3\u5de5\u5177";
        String myToolMeditationKey = "my_tool_meditation";
        String myToolMeditationShareLabel = "\u51a5\u60f3\u5de5\u5177_\u5206\u4eab";
        String myToolMeditationShareKey = "my_tool_meditation_share";
        String myToolMeditationShareChannelLabel = "\u51a5\u60f3\u5de5\u5177_\u5206\u4eab\u6e20\u9053";
        String myToolMeditationShareChannelKey = "my_tool_meditation_share_channel";
        String myToolMeditationCommunicationLabel = "\u51a5\u60f3\u5de5\u5177_\u4ea4\u6d41\u7fa4";
        String myToolMeditationCommunicationKey = "my_tool_meditation_communication";
        String myToolMeditationPageLabel = "\u51a5\u60f3\u5de5\u5177_uv";
        String myToolMeditationPageKey = "my_tool_meditation_uv";
        String myToolMeditationPersonalReportLabel = "\u51a5\u60f3\u5de5\u5177_\u4e2a\u4eba\u62a5\u544a";
        String myToolMeditationPersonalReportKey = "my_tool_meditation_report";
        String myToolMeditationListLabel = "\u51a5\u60f3\u5de5\u5177_\u6392\u884c\u699c";
        String myToolMeditationListKey = "my_tool_meditation_list";

        /**
         * The decompression, sleeping and focus groups each hold four pairs: a base key, then
         * _switchmusic, _start and _uv; for example, my_tool_meditation_sleeping_start.
         */
        String myToolMeditationDecompressLabel = "\u51a5\u60f3\u5de5\u5177_\u51cf\u538b";
        String myToolMeditationDecompressKey = "my_tool_meditation_decompression";
        String myToolMeditationDecompressSwitchMusicLabel = "\u51a5\u60f3\u5de5\u5177_\u51cf\u538b_\u5207\u6362\u97f3\u4e50";
        String myToolMeditationDecompressSwitchMusicKey = "my_tool_meditation_decompression_switchmusic";
        String myToolMeditationDecompressStartLabel = "\u51a5\u60f3\u5de5\u5177_\u51cf\u538b_\u5f00\u59cb";
        String myToolMeditationDecompressStartKey = "my_tool_meditation_decompression_start";
        String myToolMeditationDecompressUVLabel = "\u51a5\u60f3\u5de5\u5177_\u51cf\u538b_uv";
        String myToolMeditationDecompressUVKey = "my_tool_meditation_decompression_uv";

        String myToolMeditationSleepingLabel = "\u51a5\u60f3\u5de5\u5177_\u52a9\u7720";
        String myToolMeditationSleepingKey = "my_tool_meditation_sleeping";
        String myToolMeditationSleepingSwitchMusicLabel = "\u51a5\u60f3\u5de5\u5177_\u52a9\u7720_\u5207\u6362\u97f3\u4e50";
        String myToolMeditationSleepingSwitchMusicKey = "my_tool_meditation_sleeping_switchmusic";
        String myToolMeditationSleepingStartLabel = "\u51a5\u60f3\u5de5\u5177_\u52a9\u7720_\u5f00\u59cb";
        String myToolMeditationSleepingStartKey = "my_tool_meditation_sleeping_start";
        String myToolMeditationSleepingUVLabel = "\u51a5\u60f3\u5de5\u5177_\u52a9\u7720_uv";
        String myToolMeditationSleepingUVKey = "my_tool_meditation_sleeping_uv";

        String myToolMeditationFocusLabel = "\u51a5\u60f3\u5de5\u5177_\u4e13\u6ce8";
        String myToolMeditationFocusKey = "my_tool_meditation_focus";
        String myToolMeditationFocusSwitchMusicLabel = "\u51a5\u60f3\u5de5\u5177_\u4e13\u6ce8_\u5207\u6362\u97f3\u4e50";
        String myToolMeditationFocusSwitchMusicKey = "my_tool_meditation_focus_switchmusic";
        String myToolMeditationFocusStartLabel = "\u51a5\u60f3\u5de5\u5177_\u4e13\u6ce8_\u5f00\u59cb";
        String myToolMeditationFocusStartKey = "my_tool_meditation_focus_start";
        String myToolMeditationFocusUvLabel = "\u51a5\u60f3\u5de5\u5177_\u4e13\u6ce8_uv";
        String myToolMeditationFocusUVKey = "my_tool_meditation_focus_uv";

        /**
         * The close key is shared by the three sub-modes above rather than repeated per mode.
         */
        String myToolMeditationCloseLabel = "\u51a5\u60f3\u5de5\u5177_\u5173\u95ed";
        String myToolMeditationCloseKey = "my_tool_meditation_close";

        /**
         * The start key appends _start to my_tool_affective_assessment, and its label drops the
         * longer escaped prefix, as the meditation sub-labels do.
         */
        String myToolAffectiveAssessmentLabel = "\u6211\u7684\u5de5\u5177_\u60c5\u611f\u6d4b\u8bc4";
        String myToolAffectiveAssessmentKey = "my_tool_affective_assessment";

        String myToolAffectiveAssessmentStartLabel = "\u60c5\u611f\u6d4b\u8bc4_\u5f00\u59cb";
        String myToolAffectiveAssessmentStartKey = "my_tool_affective_assessment_start";

        /**
         * The key value is my_tool_tarot_clarifies.
         */
        String myToolTarotLabel="\u6211\u7684\u5de5\u5177_\u5854\u7f57\u89e3\u60d1";
        String myToolTarotKey="my_tool_tarot_clarifies";


        /**
         * my_edit_data is not a prefix of myEditDataKey's dashi_my_edit_data, so a startsWith
         * check on my_edit_data does not match that top-of-list key. The pairs below extend
         * my_edit_data with _emotional, _working, _gender, _headimage and _nickname.
         */
        String myPersonalEditLabel = "\u6211\u7684_\u7f16\u8f91\u8d44\u6599";
        String myPersonalEditKey = "my_edit_data";
        String myPersonalEditEmotionalStatusLabel = "\u6211\u7684_\u7f16\u8f91\u8d44\u6599_\u611f\u60c5\u72b6\u6001";
        String myPersonalEditEmotionalStatusKey = "my_edit_data_emotional";
        String myPersonalEditWorkingConditionLabel = "\u6211\u7684_\u7f16\u8f91\u8d44\u6599_\u5de5\u4f5c\u72b6\u6001";
        String myPersonalEditWorkingConditionKey = "my_edit_data_working";
        String myPersonalEditGenderLabel = "\u6211\u7684_\u7f16\u8f91\u8d44\u6599_\u6027\u522b";
        String myPersonalEditGenderKey = "my_edit_data_gender";
        String myPersonalEditHeadImageLabel = "\u6211\u7684_\u7f16\u8f91\u8d44\u6599_\u5934\u50cf";
        String myPersonalEditHeadImageKey = "my_edit_data_headimage";
        String myPersonalEditNicknameLabel = "\u6211\u7684_\u7f16\u8f91\u8d44\u6599_\u6635\u79f0";
        String myPersonalEditNicknameKey = "my_edit_data_nickname";

    }
}
