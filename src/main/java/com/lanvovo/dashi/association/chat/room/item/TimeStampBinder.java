/*
 * Renders a timestamp divider row in the chat room list by formatting the model's timestamp into a
 * single text view.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.association.chat.room.item.model.TimeStampModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

/**
 * 聊天室时间戳
 */

public class TimeStampBinder extends BaseViewBinder2<TimeStampModel, TimeStampBinder.TimeStampViewHolder> {
    @Override
    protected TimeStampViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TimeStampViewHolder(inflater.inflate(R.layout.association_room_time_stamp_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TimeStampViewHolder viewHolder, @NonNull TimeStampModel itemModel) {
        // The pattern gives the full date plus 24-hour time to the second. Every row uses this
        // same absolute format.
        viewHolder.tipView.setText(TimeFormatUtils.formatDate("yyyy-MM-dd HH:mm:ss", itemModel.getTimestamp()));
    }

    static class TimeStampViewHolder extends RViewHolder {

        /**
         * The view is looked up once, when the row is inflated, and kept for every later bind.
         */
        private final TextView tipView;

        public TimeStampViewHolder(@NonNull View itemView) {
            super(itemView);
            tipView = getView2(R.id.tip);
        }
    }

}
