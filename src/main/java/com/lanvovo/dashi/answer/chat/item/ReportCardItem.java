/*
 * Shows a report card message in the chat list, with the card's content text and two buttons.
 * onCreateViewHolder inflates the card layout and onBindViewHolder fills the text and wires the
 * buttons. Confirm goes to the listener's onMessageClick and cancel to onMessageRemoved, each with
 * the holder's adapter position and the message id. Each click reads the listener at click time
 * and does nothing if there is none.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.ReportCard;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * Binds MsgListModel.MsgItem rows to ReportCardHolder; the listener given to the constructor goes
 * to the base class and is read back through getEvent().
 */
public class ReportCardItem extends BaseChatItem<MsgListModel.MsgItem, ReportCardItem.ReportCardHolder> {


    public ReportCardItem(ChatEventListener event) {
        super(event);
    }

    @NonNull
    @Override
    protected ReportCardHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_chat_report_card_item, parent, false);
        return new ReportCardHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ReportCardHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        ReportCard reportCard = itemModel.getReportCard();
        holder.content.setText(reportCard.getContent());

        // The position is read when the click happens, not at bind time, so a row shifted by later
        // inserts or removals reports where it sits now (RecyclerView gives -1 once the row has
        // left the adapter).
        holder.confirm.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                ChatEventListener event = getEvent();
                if (event != null) {
                    event.onMessageClick(holder.getAdapterPosition(), itemModel.getId());
                }
            }
        });

        holder.cancel.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                ChatEventListener event = getEvent();
                if (event != null) {
                    event.onMessageRemoved(holder.getAdapterPosition(), itemModel.getId());
                }
            }
        });

    }

    /**
     * The three text views are looked up in field initializers, which Java runs only after
     * super(itemView) returns.
     */
    static class ReportCardHolder extends RViewHolder {

        private TextView content = getView2(R.id.content);

        private TextView cancel = getView2(R.id.cancel);

        private TextView confirm = getView2(R.id.confirm);

        public ReportCardHolder(View itemView) {
            super(itemView);
        }
    }
}
