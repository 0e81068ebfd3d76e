/*
 * Renders collect-star messages in the same card layout as the notice cards, with a tap handler
 * added. The fixed text is set after the base binder's own bind, and tapping it passes the
 * message's batch and url to the Kotlin callback given at construction.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMNewYearCardModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * IM collect-star card: the sender and the card; a tap opens the card batch at its url.
 */
public class CollectCardViewBinder extends BaseViewBinder<IMNewYearCardModel, CollectCardViewBinder.ViewHolder> {

    /**
     * Receives the batch, then the url, in that order; it may be null, in which case taps do
     * nothing.
     */
    private final Function2<String, String, Unit> clickListener;

    public CollectCardViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener, Function2<String, String, Unit> clickListener) {
        super(activity, onClickAvatarListener);
        this.clickListener = clickListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_im_item_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMNewYearCardModel item) {
        super.onBindViewHolder(holder, item);
        holder.contentText.setText(R.string.live_room_im_card_collect);
        // A new listener is set on each bind, so a recycled holder reports the item it currently
        // shows, not an earlier one.
        holder.contentText.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.invoke(item.getBatch(), item.getUrl());
            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its binder instance.
     */
    public class ViewHolder extends BaseViewBinder.ViewHolder {
        TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.card_content);
        }
    }
}
