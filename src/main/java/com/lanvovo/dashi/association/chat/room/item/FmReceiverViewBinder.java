package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IMFmModel;

/**
 * An FM programme shared into the room: cover and title; a tap opens it through the room.
 */
public class FmReceiverViewBinder extends BaseViewBinder<IMFmModel, FmReceiverViewBinder.ViewHolder> {
    protected final OnClickMsgItemEvent onClickMsgItemEvent;

    public FmReceiverViewBinder(Activity activity, OnClickMsgItemEvent onClickMsgItemEvent) {
        super(activity, onClickMsgItemEvent);
        this.onClickMsgItemEvent = onClickMsgItemEvent;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.association_room_im_item_fm_receiver, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final IMFmModel model) {
        super.onBindViewHolder(holder, model);
        holder.titleText.setText(model.getTitle());
        imageLoader.loadImage(getContext(), model.getCover(), holder.coverImage, -1);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMsgItemEvent != null) {
                    onClickMsgItemEvent.onClickFm(model);
                }
            }
        });
    }

    public static class ViewHolder extends BaseViewBinder.ViewHolder {
        final View cardView = findViewById(R.id.msg_content);
        final TextView titleText = (TextView) findViewById(R.id.card_title);
        final ImageView coverImage = (ImageView) findViewById(R.id.card_cover);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
