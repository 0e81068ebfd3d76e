/*
 * Shows a dialog asking the user to rate the app in an app store. Its confirm button closes the
 * dialog, records the evaluation locally, opens the store page for this package and then reports
 * to MarketEvaluateHelper. The close icon, back press or a touch outside only dismiss it and
 * record nothing.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import oms.mmc.market.MarketEvaluateHelper;

public class MarketEvaluateDialog extends BaseDialog {
    public MarketEvaluateDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    private void openMarketDetail() {
        // Recorded before launching, so the app counts as evaluated even when no store can be
        // opened.
        KeyValueStore.markEvaluated();
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName() + "&th_name=need_comment");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Limits the view intent to one store package instead of letting the system choose a
        // handler.
        marketIntent.setPackage("com.bbk.appstore");
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A launch failure, such as that store not being installed, is caught and ignored, so
            // the click still completes.
            getActivity().startActivity(marketIntent);
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_market_evaluate_layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                openMarketDetail();
                MarketEvaluateHelper.onEvaluated(getActivity());
            }
        });
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        // 85% of the width and half the height, e.g. 1080×2340 gives 918×1170.
        return new int[]{(int) (screenWidth * 0.85), (int) (screenHeight * 0.5)};
    }
}
