/*
 * Fills one row of a given-ingot record list. onCreateViewHolder inflates the pay_record_given
 * layout, and the holder caches its child views. onBindViewHolder then writes a GivenRecordModel's
 * amounts, expiry date, title and source into those views. The record's status picks one of three
 * looks (dimmed expired, full-opacity expiring, dimmed used) by setting alpha, left background,
 * source text color and badge image together.
 */
package com.lanvovo.dashi.pay.internal.ingot.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.gm.internal.ingot.GivenIngotEnum;
import com.lanvovo.dashi.pay.internal.ingot.model.GivenRecordModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class GivenRecordViewBinder extends BaseViewBinder2<GivenRecordModel, GivenRecordViewBinder.GivenRecordViewHolder> {

    @NonNull
    @Override
    protected GivenRecordViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
        return new GivenRecordViewHolder(inflater.inflate(R.layout.pay_record_given, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull GivenRecordViewHolder holder, @NonNull GivenRecordModel item) {
        holder.ingotValue.setText(item.getInitialNum());
        // The 1000L literal makes the scaling run in long arithmetic, so a large expire time
        // cannot overflow int. The formatted date is then inserted into the pay_expire_time
        // string.
        holder.valuableTime.setText(holder.getContext2().getString(R.string.pay_expire_time, TimeFormatUtils.formatDate("yyyy年MM月dd日", item.getExpireTime() * 1000L)));
        holder.ingotValueLeft.setText(item.getNum());
        // Each branch sets all four visual properties because holders are reused across rows. A
        // status matching none of the three keeps whatever look the previous record left on this
        // holder.
        if (GivenIngotEnum.OVER_TIME.getStatus() == item.getStatus()) {

            // Expired and used records are both drawn at half opacity; they differ in left
            // background, text color and badge image.
            holder.containerLayout.setAlpha(0.5f);
            holder.leftLayout.setBackgroundResource(R.drawable.pay_prize_expire_left_bg);
            // Only the expired look recolors the source text, to the primary color; the other two
            // looks use the red pay color.
            holder.ingotGetText.setTextColor(holder.getColor2(R.color.base_text_color_primary));
            holder.typeImage.setImageResource(R.drawable.pay_prize_expire_use);
        } else if (GivenIngotEnum.WILL_OVER_TIME.getStatus() == item.getStatus()) {
            holder.containerLayout.setAlpha(1f);
            holder.leftLayout.setBackgroundResource(R.drawable.pay_prize_no_use_left_bg);
            holder.ingotGetText.setTextColor(holder.getColor2(R.color.pay_txt_red_color));
            holder.typeImage.setImageResource(R.drawable.pay_prize_no_use);
        } else if (GivenIngotEnum.USED.getStatus() == item.getStatus()) {
            holder.containerLayout.setAlpha(0.5f);
            holder.leftLayout.setBackgroundResource(R.drawable.pay_prize_no_use_left_bg);
            holder.ingotGetText.setTextColor(holder.getColor2(R.color.pay_txt_red_color));
            holder.typeImage.setImageResource(R.drawable.pay_prize_already_use);
        }

        // A null title or source clears the text left by a previously bound record.
        if (item.getTitle() != null) {
            holder.valuableIngotTitle.setText(item.getTitle());
        } else {
            holder.valuableIngotTitle.setText("");
        }

        if (item.getSource() != null) {
            holder.ingotGetText.setText(item.getSource());
        } else {
            holder.ingotGetText.setText("");
        }
    }

    static class GivenRecordViewHolder extends RViewHolder {

        LinearLayout containerLayout;

        LinearLayout leftLayout;

        TextView ingotGetText;

        TextView ingotValue;

        TextView valuableTime;

        TextView ingotValueLeft;

        ImageView typeImage;

        TextView valuableIngotTitle;

        /**
         * Every child view is looked up once here, so each bind writes straight to the cached
         * fields.
         */
        GivenRecordViewHolder(View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) getView2(R.id.container);
            leftLayout = (LinearLayout) getView2(R.id.record_given_left);
            ingotGetText = (TextView) getView2(R.id.ingot_get_text);
            ingotValue = (TextView) getView2(R.id.ingot_value);
            valuableTime = (TextView) getView2(R.id.valuable_time);
            ingotValueLeft = (TextView) getView2(R.id.ingot_value_left);
            typeImage = (ImageView) getView2(R.id.record_given_type);
            valuableIngotTitle = (TextView) getView2(R.id.valuable_ingot_title);
        }
    }
}
