/*
 * Shows a dialog that makes the user agree to the call protocol before continuing. The tip text
 * comes from remote config, and its fallback resource depends on whether the user is a Dashi user;
 * part of the text is highlighted. An ImageView acts as the agreement checkbox through its
 * selected state. Continue proceeds only while that state is on: it confirms the protocol, clears
 * KeyValueStore, dismisses, and then calls the continue callback. Close only dismisses.
 */
package com.lanvovo.dashi.call.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.CallRouter2;
import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.ConfigManager;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import oms.mmc.listener.ViewClickListener;

public class RechargeTipDialog extends BaseDialog {

    private TextView tipInfo;
    private TextView continueView;
    /**
     * Its selected state is the agreement flag, which both the continue and toggle handlers read.
     */
    private ImageView protocolCheck;
    /**
     * Invoked without a null check, so it must be supplied to the constructor.
     */
    private ViewClickUtil.LinkCallbacks.ContinueLinkCallBack continueLinkCallBack;

    public RechargeTipDialog(Context context, LifecycleOwner lifecycleOwner, ViewClickUtil.LinkCallbacks.ContinueLinkCallBack continueLinkCallBack) {
        super(context, lifecycleOwner);
        this.continueLinkCallBack = continueLinkCallBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_dialog_recharge_tip_view;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        tipInfo = view.findViewById(R.id.call_recharge_tip_info);
        continueView = view.findViewById(R.id.call_connect_continue);
        protocolCheck = view.findViewById(R.id.agree_call_protocol);
        view.findViewById(R.id.close).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                dismiss();
            }
        });
        final Context context = getContext();
        // A config value under call_protocol_txt overrides the local string resource.
        String protocolTxt = ConfigManager.getInstance().getString("call_protocol_txt", context.getString(AppConfig.getInstance().isDashiUser() ? R.string.call_dashi_recharge_tip_info : R.string.call_recharge_tip_info));
        // The call_recharge_tip_info2 text is highlighted inside protocolTxt using
        // call_protocol_highlight.
        TextSpanUtils.highlightSubstring(context, tipInfo, protocolTxt, context.getString(R.string.call_recharge_tip_info2), R.color.call_protocol_highlight);
        continueView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Without agreement, a toast is shown and the dialog stays open.
                if (!protocolCheck.isSelected()) {
                    ToastUtils.show(getContext(), R.string.call_protocol);
                    return;
                }
                // The protocol is confirmed and the store is cleared before dismissing, so the
                // callback runs last with the dialog already closed.
                CallRouter2.confirmProtocol();
                KeyValueStore.clear();
                dismiss();
                continueLinkCallBack.onContinue();

            }
        });
        protocolCheck.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                // CallRouter2 is notified of each toggle, and the local selected state is flipped
                // afterwards.
                CallRouter2.toggleProtocol();
                protocolCheck.setSelected(!protocolCheck.isSelected());
            }
        });
    }

    @Override
    protected int[] getDialogSize(int dialogScreenWidth, int dialogScreenHeight) {
        // The dialog takes 91% of the width, so 1080 gives 982 after truncating 982.8, and its
        // height wraps the content.
        int width = (int) (dialogScreenWidth * 0.91);
        return new int[]{width, WindowManager.LayoutParams.WRAP_CONTENT};
    }

}
