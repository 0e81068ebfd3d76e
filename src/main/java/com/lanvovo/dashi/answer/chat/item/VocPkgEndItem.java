/*
 * Renders the chat row shown when a voice package ends: a line stating the package's minutes and
 * an evaluate button. The item builds a VocPkgEndHolder from its layout. Each bind reads the
 * message's VocPkgEnd payload, fills the text and wires the button so that a tap passes the
 * package id to the shared ChatEventListener.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.VocPkgEnd;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * desc: 语音包结束条目
 *
 */
public class VocPkgEndItem extends BaseChatItem<MsgListModel.MsgItem, VocPkgEndItem.VocPkgEndHolder> {

    public VocPkgEndItem(ChatEventListener event) {
        super(event);
    }

    @Override
    protected VocPkgEndHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VocPkgEndHolder(inflater.inflate(R.layout.answer_chat_vocpkg_end_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VocPkgEndHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        final VocPkgEnd vocPkgEnd = itemModel.getVocpkgEnd();
        // With no end payload the text is cleared and the evaluate listener is removed.
        if (vocPkgEnd == null) {
            holder.content.setText(null);
            holder.evaluate.setOnClickListener(null);
            return;
        }
        // The minute count is turned into a string before formatting, so the resource text
        // receives it as text; for example, a getMinute() of 30 is passed as "30".
        holder.content.setText(holder.getString(R.string.answer_chat_vocpkg_end, String.valueOf(vocPkgEnd.getMinute())));
        holder.evaluate.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onValidClick(View view) {
                // The listener is fetched when the button is tapped rather than at bind time, and
                // a tap does nothing when no listener is set.
                ChatEventListener listener = getEvent();
                if (listener != null) {
                    listener.onIdClick(vocPkgEnd.getId());
                }
            }
        });
    }

    /**
     * Looks up both views once, when the row view is created, so each bind only sets text and a
     * listener.
     */
    static class VocPkgEndHolder extends RViewHolder {

        /**
         * 消息内容
         */
        private final TextView content;

        /**
         * 评价按钮
         */
        private final TextView evaluate;

        public VocPkgEndHolder(View itemView) {
            super(itemView);
            content = (TextView) getView(R.id.content);
            evaluate = (TextView) getView(R.id.evaluate);
        }
    }
}
