/*
 * Static helpers that build, configure and show the dialogs used around a call. Some of them also
 * drive CallRouter2: the call is ended, started or stopped before the caller's callback runs or
 * the activity finishes. The balance helpers create CallBalanceDialog with a fixed BalanceEnum and
 * return it, so the caller can dismiss it later.
 */
package com.lanvovo.dashi.call.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.CallRouter2;
import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.utils.DeviceFeedbackUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmOption;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

public class CallDialogs {

    public static void showConfirmDialog(Context context, LifecycleOwner lifecycleOwner, ViewClickUtil.LinkCallbacks.ContinueLinkCallBack callBack) {
        // Despite its name, this shows a RechargeTipDialog and hands the continue callback to it.
        new RechargeTipDialog(context, lifecycleOwner, callBack).show();
    }

    public static void showTimedConfirmDialog(long openTime, Context context,LifecycleOwner lifecycleOwner, final ViewClickUtil.Callbacks.ConfirmCallBack timedCallBack) {
        ForbidTipDialog forbidTipDialog = new ForbidTipDialog(context, lifecycleOwner);
        // openTime is passed to the dialog unchanged as its remaining time.
        forbidTipDialog.setLeftTime(openTime);
        forbidTipDialog.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The call is ended before the caller is notified, so the callback runs after
                // CallRouter2.endCall().
                CallRouter2.endCall();
                timedCallBack.onCallback();
            }
        });
        forbidTipDialog.show();
    }

    public static void showCallingTip(final Activity activity,LifecycleOwner owner) {
        // Shows a title-only, start-aligned tip with no confirm listener attached.
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(activity, owner);
        dialog.setGravity(Gravity.START);
        dialog.setTitle(activity.getString(R.string.call_chat_calling));
        dialog.show();
    }

    /**
     * 余额不足提示
     */
    public static ConfirmSingleDialog showNoMoneyDialog(final FragmentActivity activity ,ViewClickUtil.Callbacks.ConfirmCallBack callBack) {
        // The FragmentActivity serves as both the context and the lifecycle owner.
        final ConfirmSingleDialog dialog = new ConfirmSingleDialog(activity, activity);
        ConfirmOption messageDialog = new ConfirmOption();
        messageDialog.setTitle(activity.getString(R.string
                .call_chat_nomoney));
        messageDialog.setConfirmText(activity.getString(R.string.call_chat_nomoney_confirm));
        messageDialog.setCancelable(true);
        dialog.applyOption(messageDialog);
        // Confirm closes the dialog and notifies the caller; it starts no recharge itself.
        dialog.setOnConfirmListener(new ConfirmSingleDialog
                .OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.onCallback();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 通话中余额不足的充值提示
     */
    public static CallBalanceDialog showRechargeTipDialog(FragmentActivity fragmentActivity, ViewClickUtil.Callbacks.RechargeCallBack rechargeCallBack) {
        // Mid-call variant: it can still be cancelled, and the close icon only dismisses it.
        CallBalanceDialog dialog = new CallBalanceDialog(fragmentActivity,
                BalanceEnum.PAY_ING_NO_MORE_THAN_2,
                rechargeCallBack);
        dialog.show();
        // Vibrates after showing, to draw attention while the user is on the call.
        DeviceFeedbackUtils.vibrate(500);
        return dialog;
    }

    /**
     * 开始通话前余额不足的充值提示，不可取消
     */
    public static CallBalanceDialog showRechargeForceDialog(FragmentActivity fragmentActivity, ViewClickUtil.Callbacks.RechargeCallBack rechargeCallBack) {
        CallBalanceDialog dialog = new CallBalanceDialog(fragmentActivity,
                BalanceEnum.PAY_BEGIN_AT_LEAST_THAN_5,
                rechargeCallBack);
        // With back and outside taps disabled, the user can leave only through close (which
        // reports 0) or recharge (which reports 1 when a callback is set).
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /***
     * 免费通话时长即将用完时的提示
     *
     * @param vocMinutePrice              语音通话每分钟价格
     */
    public static CallBalanceDialog showFreeCallUseOutDialog(FragmentActivity fragmentActivity, String vocMinutePrice, ViewClickUtil.Callbacks.RechargeCallBack freeCallUseOutCallBack) {
        // Uses the price constructor, so only freeCallUseOutCallBack receives the 0 or 1 choice.
        CallBalanceDialog dialog = new CallBalanceDialog(fragmentActivity,
                BalanceEnum.FREE_WILL_USE_OUT,
                vocMinutePrice,
                freeCallUseOutCallBack);
        dialog.show();
        DeviceFeedbackUtils.vibrate(500);
        return dialog;
    }

    /***
     * 显示剩余免费通话时长，不足一分钟时按秒显示
     */
    public static ConfirmDialog showFreeCallTimeTip(final Activity activity, LifecycleOwner lifecycleOwner, long vocUserLastFreeCallTime, final ViewClickUtil.Callbacks.ConfirmCallBack freeCallTimeCallBack) {
        final ConfirmDialog dialog = new CallConfirmDialog(activity, lifecycleOwner);
        // Sixty seconds or more are shown as whole minutes by integer division (150 gives 2, 60
        // gives 1); under sixty they are shown as seconds (45 gives 45).
        if (vocUserLastFreeCallTime >= 60) {
            dialog.setTitle(activity.getString(R.string
                    .call_begin_left_minutes, vocUserLastFreeCallTime / 60));
        } else {
            dialog.setTitle(activity.getString(R.string
                    .call_begin_left_seconds, vocUserLastFreeCallTime));
        }

        dialog.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming starts the call through CallRouter2 before the caller's callback
                // runs.
                CallRouter2.startCall();
                freeCallTimeCallBack.onCallback();
            }
        });

        dialog.setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Declining stops the call and closes the hosting activity.
                CallRouter2.stopCall();
                activity.finish();
            }
        });

        // Back and outside taps are disabled, so the user must either confirm or decline.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

}
