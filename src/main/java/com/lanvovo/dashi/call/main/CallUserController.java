/*
 * User calling a teacher: not the receiver, so there is no accept button and no ring, the teacher
 * is shown as the peer, and the page also shows the recharge link.
 */
package com.lanvovo.dashi.call.main;

import android.view.View;

import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 用户拨给老师：显示老师，可去充值通话时长
 */
public class CallUserController extends CallRoleController {

    public CallUserController(BaseLingJiActivity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    protected boolean isReceiver() {
        // False means the cancel button cancels by instruction id while waiting.
        return false;
    }

    @Override
    protected IMUserVocCallInstructModel.CallUser peer(IMUserVocCallInstructModel model) {
        return model.getTeacher();
    }

    @Override
    protected void onViewBound(View view) {
        // Base set-up runs first, so the shared buttons are wired before the recharge link is
        // added.
        super.onViewBound(view);
        // 余额不足时的充值入口：按老师的通话时长套餐充值，结果由 CallActivity 回传刷新
        goRechargeText.setVisibility(View.VISIBLE);
        goRechargeText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                PayService payService = (PayService) ServiceRouter.getService("/pays/main");
                // Needs both the pay service from the router and a call instruction, since the
                // recharge list is keyed by the instruction's teacher id; before the instruction
                // arrives a tap does nothing.
                if (payService != null && userCallInstruct != null) {
                    payService.goVocFixList(getActivity(), userCallInstruct.getTeacherId());
                }
            }
        });
    }
}
