/*
 * Base for room items that show a shared card with a cover and a title. Subclasses pass the layout
 * and two functions that read the title and the cover from their model, and implement onClickCard
 * to choose which room callback handles a tap. Binding first runs BaseViewBinder's sender header
 * binding, then fills the card views.
 */
package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;

import java.util.function.Function;

/**
 * A card shared into the room (FM programme, video, course): cover and title; a tap on the card
 * hands it to the room through onClickCard.
 */
public abstract class CardReceiverViewBinder<T extends IIMBaseModel> extends BaseViewBinder<T, CardReceiverViewBinder.ViewHolder> {
    /**
     * Typed as OnClickMsgItemEvent because the FM, video and course callbacks are not on the
     * base's OnClickAvatarListener.
     */
    protected final OnClickMsgItemEvent onClickMsgItemEvent;
    private final int layoutId;
    /**
     * Readers of the card's title and cover from the model; the cover value goes to the image
     * loader as it is.
     */
    private final Function<T, String> title;
    private final Function<T, String> cover;

    /**
     * Package-private, so only binders in this package can extend it.
     */
    CardReceiverViewBinder(Activity activity, OnClickMsgItemEvent onClickMsgItemEvent, int layoutId,
                           Function<T, String> title, Function<T, String> cover) {
        super(activity, onClickMsgItemEvent);
        this.onClickMsgItemEvent = onClickMsgItemEvent;
        this.layoutId = layoutId;
        this.title = title;
        this.cover = cover;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final T model) {
        // Runs the base binding first, which fills the sender header before the card views are
        // set.
        super.onBindViewHolder(holder, model);
        holder.titleText.setText(title.apply(model));
        imageLoader.loadImage(getContext(), cover.apply(model), holder.coverImage, -1);
        // Set anew on every bind, so a recycled holder reports the model it now shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMsgItemEvent != null) {
                    onClickCard(onClickMsgItemEvent, model);
                }
            }
        });
    }

    protected abstract void onClickCard(OnClickMsgItemEvent event, T model);

    public static class ViewHolder extends BaseViewBinder.ViewHolder {
        /**
         * Field initialisers run after super(itemView) returns, so itemView and findViewById are
         * usable here.
         */
        final View cardView = findViewById(R.id.msg_content);
        final TextView titleText = (TextView) findViewById(R.id.card_title);
        final ImageView coverImage = (ImageView) findViewById(R.id.card_cover);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
