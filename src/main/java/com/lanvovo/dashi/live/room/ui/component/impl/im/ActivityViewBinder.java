package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMActivityModel;

/**
 * IM activity card: the sender and the activity notice.
 */
public class ActivityViewBinder extends BaseViewBinder<IMActivityModel, ActivityViewBinder.ViewHolder> {

    public ActivityViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener) {
        super(activity, onClickAvatarListener);
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_im_item_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMActivityModel item) {
        super.onBindViewHolder(holder, item);
        holder.contentText.setText(R.string.live_room_im_card_activity);
    }

    public class ViewHolder extends BaseViewBinder.ViewHolder {
        TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.card_content);
        }
    }
}
