/*
 * Renders one given-ingot record as a list row. onCreateViewHolder inflates the row and the holder
 * looks up its child views once, then onBindViewHolder fills them from a GivenRecordModel. The two
 * number fields are set straight from the model, and the expiry timestamp is formatted as a date
 * string into the expiry text. The record's status, compared against GivenIngotEnum status values,
 * picks the row's background and badge image.
 */
package com.lanvovo.dashi.pay.gm.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.gm.internal.ingot.GivenIngotEnum;
import com.lanvovo.dashi.pay.internal.ingot.model.GivenRecordModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class GivenRecordBinder extends BaseViewBinder2<GivenRecordModel, GivenRecordBinder.GivenRecordViewHolder> {
	@androidx.annotation.NonNull
	@Override
	protected GivenRecordBinder.GivenRecordViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup viewGroup) {
		// Passing attachToRoot false lets the list attach the row itself, while the parent still
		// supplies the layout params used to inflate it.
		return new GivenRecordBinder.GivenRecordViewHolder(layoutInflater.inflate(R.layout.pay_record_given, viewGroup, false));
	}

	@Override
	protected void onBindViewHolder(@androidx.annotation.NonNull GivenRecordBinder.GivenRecordViewHolder givenRecordViewHolder, @androidx.annotation.NonNull GivenRecordModel givenRecordModel) {
		// getInitialNum fills ingotValue and getNum fills ingotValueLeft; both are handed to
		// setText as returned by the model.
		givenRecordViewHolder.ingotValue.setText(givenRecordModel.getInitialNum());
		givenRecordViewHolder.ingotValueLeft.setText(givenRecordModel.getNum());
		// expire time is given in seconds
		givenRecordViewHolder.valuableTime
				.setText(givenRecordViewHolder.getContext().getString(R.string.pay_expire_time,
						TimeFormatUtils.formatTime("yyyy年MM月dd日", givenRecordModel
								.getExpireTime() * 1000L)));
		// Status is compared by value with each enum constant's getStatus. The three checks
		// exclude each other, so at most one background and badge pair is applied per bind, and a
		// status matching none of them leaves both views untouched.
		if (GivenIngotEnum.OVER_TIME.getStatus() == givenRecordModel.getStatus()) {
			givenRecordViewHolder.recordGivenLayout.setBackgroundResource(R.drawable.pay_record_given_bg_overtime);
			givenRecordViewHolder.recordGivenType.setImageResource(R.drawable.pay_record_given_type_overtime);
		} else if (GivenIngotEnum.WILL_OVER_TIME.getStatus() == givenRecordModel.getStatus()) {
			givenRecordViewHolder.recordGivenLayout.setBackgroundResource(R.drawable.pay_record_given_bg_will_overtime);
			givenRecordViewHolder.recordGivenType.setImageResource(R.drawable.pay_record_given_type_will_overtime);
		} else if (GivenIngotEnum.USED.getStatus() == givenRecordModel.getStatus()) {
			givenRecordViewHolder.recordGivenLayout.setBackgroundResource(R.drawable.pay_record_given_bg_used);
			givenRecordViewHolder.recordGivenType.setImageResource(R.drawable.pay_record_given_type_used);
		}
	}

	/**
	 * Caches the five child views so binding does no per-row lookups; each cast assumes the layout
	 * id holds that widget type, otherwise construction throws ClassCastException.
	 */
	static class GivenRecordViewHolder extends RViewHolder {
		LinearLayout recordGivenLayout;
		TextView ingotValue;
		TextView ingotValueLeft;
		TextView valuableTime;
		ImageView recordGivenType;

		GivenRecordViewHolder(View itemView) {
			super(itemView);
			recordGivenLayout = (LinearLayout) this.getView(R.id.record_given);
			ingotValue = (TextView) this.getView(R.id.ingot_value);
			ingotValueLeft = (TextView) this.getView(R.id.ingot_value_left);
			valuableTime = (TextView) this.getView(R.id.valuable_time);
			recordGivenType = (ImageView) this.getView(R.id.record_given_type);
		}
	}
}
