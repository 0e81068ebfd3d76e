/*
 * Static helpers that open the user-profile and phone screens through route paths. Screen
 * arguments travel in a Bundle handed to ServiceRouter. The profile-field editors are instead
 * built as fragments by ARouter and shown inside the given activity by FragmentLauncher.
 * routerAvatarModify chooses between going straight to the avatar editor route and first showing a
 * WeChat confirmation dialog, depending on login state, and logs each step through
 * LoginStatistics.
 */
package com.lanvovo.dashi.login;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.base.FragmentLauncher;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

/**
 * 路由跳转Helper
 *
 */
public class LoginRouter {
    private LoginRouter() {
    }

    /**
     * 跳转到头像编辑
     */
    static void routerAvatarModify(FragmentActivity context, boolean showPopupFromLive,
                                   boolean showPopupFromMe, boolean showPopupFromChat) {
        // A null activity ends the call silently, because the dialog, the string lookups and the
        // statistics calls below all need it.
        if (context == null) {
            return;
        }
        // When AppConfig reports no login, no dialog is shown and the avatar editor route opens at
        // once with the caller's three flags.
        if (!(AppConfig.getInstance().isLogin())) {
            showAvatarEditPopup(context, showPopupFromLive, showPopupFromMe, showPopupFromChat);
            return;
        }
        // Offer to sync the WeChat profile first; cancelling opens the avatar editor
        ConfirmDialog dialog = new ConfirmDialog(context, context);
        dialog.setTitle(context.getString(R.string.login_asyn_wechat_info));
        dialog.setCancelText(context.getString(R.string.login_edit_info));
        dialog.setConfirmText(context.getString(R.string.base_confirm));
        dialog.setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                // The listener captures the outer method's parameters, so the editor gets the same
                // source flags as a direct call would.
                LoginRouter.showAvatarEditPopup(context, showPopupFromLive, showPopupFromMe, showPopupFromChat);
            }
        });
        // Confirming records the click and starts a WeChat third-party login; the avatar editor
        // route is not opened on this path.
        dialog.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                LoginStatistics.recordWechatClick(context);
                ThirdPartyLogin login = new ThirdPartyLogin(context);
                login.login(Platform.WE_CHAT);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The shown event is recorded only after show(), so it is counted once for each dialog
        // that is displayed.
        LoginStatistics.recordWechatDialogShown(context);
    }


    /**
     * Records the popup event and then routes to the avatar activity. The three source flags pass
     * through unchanged and show_popup_edit is always true, so a call from the chat screen sends
     * false, false, true for live, me and chat, plus true.
     */
    private static void showAvatarEditPopup(FragmentActivity context, boolean showPopupFromLive, boolean showPopupFromMe, boolean showPopupFromChat) {
        LoginStatistics.recordAvatarEditPopup(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_popup_edit_from_live", showPopupFromLive);
        bundle.putBoolean("show_popup_edit_from_me", showPopupFromMe);
        bundle.putBoolean("show_popup_edit_from_chat", showPopupFromChat);
        bundle.putBoolean("show_popup_edit", true);
        ServiceRouter.navigate("/login/user/information/avatar_activity", bundle);
    }

    public static void goAvatarEdit(BaseLingJiActivity activity) {
        // The result of navigation() is cast to BaseLingJiFragment. If the route yields a
        // different type, the cast throws ClassCastException, and the same holds for the four
        // editor methods below.
        FragmentLauncher.startFragment(activity, (BaseLingJiFragment) ARouter.getInstance().build("/login/user/information/avatar").navigation());
    }

    public static void goMaritalStatusEdit(BaseLingJiActivity activity) {
        FragmentLauncher.startFragment(activity, (BaseLingJiFragment) ARouter.getInstance().build("/login/user/information/marital_status").navigation());
    }

    public static void goNicknameEdit(BaseLingJiActivity activity) {
        FragmentLauncher.startFragment(activity, (BaseLingJiFragment) ARouter.getInstance().build("/login/user/information/nickname").navigation());
    }

    public static void goSexEdit(BaseLingJiActivity activity) {
        FragmentLauncher.startFragment(activity, (BaseLingJiFragment) ARouter.getInstance().build("/login/user/information/sex").navigation());
    }

    public static void goWorkingStatusEdit(BaseLingJiActivity activity) {
        FragmentLauncher.startFragment(activity, (BaseLingJiFragment) ARouter.getInstance().build
                ("/login/user/information/working_status").navigation());
    }

    /**
     * The source platform and the third-party profile go in as Serializable extras, and
     * isFromWelcome goes under ext_flag, for the bind-phone screen to read.
     */
    public static void goBindPhone(boolean isFromWelcome, Platform source,
                                   ThirdPartyUserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("appsource", source);
        bundle.putSerializable("ext_data", userInfo);
        bundle.putBoolean("ext_flag", isFromWelcome);
        ServiceRouter.navigate("/login/login/bind_phone", bundle);
    }

    /**
     * requestCode is handed to ServiceRouter so the calling activity can match the change-phone
     * screen's result to this request; the current phone number goes under ext_data.
     */
    public static void goChangePhone(Activity activity, String phone, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", phone);
        ServiceRouter.navigateForResult(activity, "/login/login/change_phone", requestCode, bundle);
    }
}
