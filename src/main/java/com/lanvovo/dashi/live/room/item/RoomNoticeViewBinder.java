/*
 * Renders a RoomNoticeModel as a single-text row. onCreateViewHolder inflates the notice layout
 * and the holder looks up its text view once. onBindViewHolder then writes the model's notice
 * string into that view every time the row is bound.
 */
package com.lanvovo.dashi.live.room.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomNoticeModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

public class RoomNoticeViewBinder extends BaseViewBinder2<RoomNoticeModel, RoomNoticeViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_notice_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomNoticeModel itemModel) {
        holder.noticeView.setText(itemModel.getNotice());
    }

    protected static class ViewHolder extends RViewHolder {

        private final TextView noticeView;

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Looking the view up once in the constructor means rebinding a recycled row only sets
            // text and does no further view search.
            noticeView = getView2(R.id.notice);
        }
    }
}
