/*
 * Builds a chain of new-user guidance steps and starts it from the head: a dialog step, then a
 * banner step, then a sync step only when no user is logged in. The chain is fixed at
 * construction, so the login state at that moment decides whether the sync step is included.
 */
package com.lanvovo.dashi.home_gm.newuser;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.newuser.popup.NewUserStep;
import com.lanvovo.dashi.home.newuser.popup.NewUserBannerStep;
import com.lanvovo.dashi.home.newuser.popup.NewUserDialogStep;
import com.lanvovo.dashi.home.newuser.popup.NewUserSyncStep;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.talvavan.lingjidashi.base.lib.user.UserCenter;

/**
 * 新用户引导管理类
 */
public class NewUserManager {
    private NewUserStep stepHead;

    public NewUserManager() {
        // 弹窗步骤作为链头
        stepHead = new NewUserDialogStep();
        NewUserStep stepNext = new NewUserBannerStep();
        // Banner 步骤接在弹窗之后
        stepHead.setNext(stepNext);

        if (!UserCenter.getInstance().isLoggedIn()) {
            // 未登录时才追加数据同步步骤
            stepNext.setNext(new NewUserSyncStep());
        }
    }

    /**
     * 执行开始
     *
     * @param activity 界面句柄
     * @param model    数据model
     */
    public void process(FragmentActivity activity, NewUserStateModel model) {
        if (stepHead != null) {
            // Only the head is invoked here; reaching later steps is left to the steps themselves.
            stepHead.process(activity, model);
        }
    }

}
