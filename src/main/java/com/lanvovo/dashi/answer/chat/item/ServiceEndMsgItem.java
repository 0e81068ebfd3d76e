/*
 * Renders the notice shown when a consultation service ends. It shows the TeacherCalling content
 * and a fixed reminder tip. When a TeacherCalling payload exists, tapping the tip goes through
 * LoginClickListener. That tap calls the listener's onRemind and then records a module click for
 * tracking.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.TeacherCalling;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 服务结束消息项(对话结束的提示框)
 */
public class ServiceEndMsgItem extends BaseChatItem<MsgListModel.MsgItem, ServiceEndMsgItem.ServiceEndViewHolder> {

    public ServiceEndMsgItem(ChatEventListener event) {
        super(event);
    }

    @Override
    protected ServiceEndViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ServiceEndViewHolder(inflater.inflate(R.layout.answer_chat_service_end_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ServiceEndViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        TeacherCalling teacherCalling = itemModel.getTeacherCalling();
        // With no TeacherCalling payload the content and the click listener from the holder's
        // previous message are cleared.
        if (teacherCalling != null) {
            holder.contentView.setText(teacherCalling.getContent());
            // The tip is always the same string resource; only the content text comes from the
            // payload.
            holder.evaluateView.setText(R.string.answer_chat_couldcall_tip);

            holder.evaluateView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View view) {
                    // The listener is read when the tap happens, not captured at bind time.
                    ChatEventListener listener = getEvent();
                    if (listener != null) {
                        listener.onRemind();
                    }
                    // Tracking runs even when no event listener is present.
                    EventTracker.trackModuleClick("chat_room_remind_me", "咨询室_结束后提醒我");
                }
            });
        } else {
            // Clearing the listener keeps a recycled holder from firing onRemind for a message
            // without a payload.
            holder.contentView.setText(null);
            holder.evaluateView.setOnClickListener(null);
        }
    }

    /**
     * Looks up the content and evaluate views once, right after super(itemView).
     */
    static class ServiceEndViewHolder extends RViewHolder {

        private final TextView contentView = getView(R.id.content);
        private final TextView evaluateView = getView(R.id.evaluate);

        public ServiceEndViewHolder(View itemView) {
            super(itemView);
        }
    }
}
