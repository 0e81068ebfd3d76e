/*
 * Binds one tag chip of the card and styles it from its selected flag. A tap passes the tag and
 * its adapter position to the listener, which decides what changes when a tag is picked.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.websocket.model.response.GuessYouWantCardModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.OnItemClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A tag of the 猜您想咨询 card, the selected one highlighted; a tap hands the tag and its position to the listener.
 */
public class TagItemBinder extends BaseViewBinder2<GuessYouWantCardModel.TagBean, RViewHolder> {

    private final OnItemClickListener<Object> listener;

    public TagItemBinder(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_guess_you_want_tag_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull GuessYouWantCardModel.TagBean tag) {
        holder.setText(R.id.tv_title, tag.getName());
        // Both branches set a background, so a recycled chip never keeps the highlight of an
        // earlier selected tag.
        holder.setBackgroundResource2(R.id.tv_title, tag.isSelect() ? R.drawable.base_bg_14corner_ff6c00 : android.R.color.transparent);
        // The text colour switches with the background, white on the filled chip and dark on a
        // transparent one, and is reset on every bind for the same recycling reason.
        holder.setTextColor2(R.id.tv_title, holder.getColor(tag.isSelect() ? R.color.oms_mmc_white : R.color.base_color_1a1a1a));
        // The position is taken at tap time and can be RecyclerView.NO_POSITION (-1) if the chip
        // was removed before the click was handled.
        holder.setOnClickListener2(R.id.tv_title, v -> listener.onItemClick(tag, holder.getAdapterPosition()));
    }
}
