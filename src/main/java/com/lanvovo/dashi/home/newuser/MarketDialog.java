/*
 * Shows a prompt dialog sized to 85% of the screen width and half its height. The close button
 * only dismisses it, while the confirm button dismisses it and then passes the hosting activity to
 * AppShareHelper.rateApp.
 */
package com.lanvovo.dashi.home.newuser;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import oms.mmc.fileutil.AppShareHelper;

public class MarketDialog extends BaseDialog2 {

    public MarketDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_market;
    }

    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        int[] windowSize = new int[2];
        windowSize[0] = (int) (screenWidth * 0.85);
        windowSize[1] = (int) (screenHeight * 0.5);
        return windowSize;
    }

    @Override
    public void onBindView(View v) {
        // The base binding runs before the close and confirm views are looked up in the inflated
        // layout.
        super.onBindView(v);
        ImageView closeView = v.findViewById(R.id.close);
        TextView confirmView = v.findViewById(R.id.confirm);
        closeView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                // The dialog is dismissed before rating starts, using the activity obtained from
                // the base class.
                dismiss();
                AppShareHelper.rateApp(MarketDialog.this.getActivity());
            }
        });

    }
}
