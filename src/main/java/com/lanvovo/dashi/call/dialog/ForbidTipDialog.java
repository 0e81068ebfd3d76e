/*
 * Shows a single-confirm dialog that cannot be dismissed by the back key or by touching outside.
 * It shows a remaining-time message built from a duration value. setLeftTime works only after
 * onBindView has bound the text view.
 */
package com.lanvovo.dashi.call.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

public class ForbidTipDialog extends ConfirmSingleDialog {

	/**
	 * This field is null until onBindView runs.
	 */
	private TextView leftTimeView;

	public ForbidTipDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
		super(context, lifecycleOwner);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public int getLayoutId() {
		return R.layout.call_dialog_forbid_tip;
	}

	public void setLeftTime(long time) {
		// TimeFormatUtils turns the raw duration into a day/hour/minute/second string, which fills
		// the placeholder of call_forbid_open_left_time.
		String leftTimeStr = TimeFormatUtils.formatDhmsChinese(time);
		leftTimeView.setText(getContext().getString(R.string.call_forbid_open_left_time, leftTimeStr));
	}

	@Override
	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		super.setOnConfirmListener(onConfirmListener);
		// The bound views are refreshed through updateViews each time a new confirm listener is
		// set.
		updateViews();
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		leftTimeView = view.findViewById(R.id.call_forbid_open_left_time);
	}
}
