/*
 * Binds one question of the tag that is currently selected in the card as a single title row. A
 * tap passes the question model and its adapter position to the shared listener.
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
 * A question of the 猜您想咨询 card's selected tag; a tap hands the question and its position to the listener.
 */
public class ListItemBinder extends BaseViewBinder2<GuessYouWantCardModel.TagBean.ListBean, RViewHolder> {

    private final OnItemClickListener<Object> listener;

    /**
     * The listener is typed on Object, so the tag binder and this binder can share one callback
     * that checks which model it was given.
     */
    public ListItemBinder(OnItemClickListener<Object> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_guess_you_want_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull GuessYouWantCardModel.TagBean.ListBean question) {
        holder.setText(R.id.tv_title, question.getAsk());
        // The position is read when the tap happens, not at bind time, so it follows later moves
        // in the list; a row that has just been removed reports RecyclerView.NO_POSITION (-1).
        holder.setOnClickListener2(R.id.tv_title, v -> listener.onItemClick(question, holder.getAdapterPosition()));
    }
}
