/*
 * Renders a received assessment-tools chat message as a list row. onCreateViewHolder inflates the
 * tools receiver layout into an AssessToolsHolder, and onBindViewHolder fills the title, the
 * description, a formatted count and the sender avatar from the item's AssessToolsMsg. Tapping
 * anywhere on the row calls the listener's onAssessFinish with the assess id and the finish flag.
 * The protected activity field is available to subclasses.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.AssessToolsMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * <p>
 * Description:接受测试工具item
 * </p>
 */
public class AssessToolsReceiverItem extends BaseChatItem<MsgListModel.MsgItem, AssessToolsReceiverItem.AssessToolsHolder> {
    protected Activity activity;

    public AssessToolsReceiverItem(Activity activity, final ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected AssessToolsHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AssessToolsHolder(inflater.inflate(R.layout.answer_chat_assess_tools_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AssessToolsHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        final AssessToolsMsg assessTools = itemModel.getAssessTools();
        holder.title.setText(assessTools.getTitle());
        holder.describe.setText(assessTools.getContent());
        // The value from getNum is passed as the format argument of answer_chat_assess_num, so the
        // wording shown comes from that string resource.
        holder.num.setText(holder.getString(R.string.answer_chat_assess_num, assessTools.getNum()));
        setAvatar(activity, holder.avatar, itemModel);
        // The whole row is clickable, unlike the result item, which uses only its look button.
        // Each bind replaces the listener, so it reports the message currently bound.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onClick(View v) {
                getEvent().onAssessFinish(assessTools.getAssessId(), assessTools.isFinish());
            }
        });
    }

    static class AssessToolsHolder extends RViewHolder {
        /**
         * Initialized after super(itemView) returns; package-private, unlike the private text
         * fields.
         */
        ImageView avatar = (ImageView) getView(R.id.avatar);

        private TextView title;
        private TextView describe;
        private TextView num;

        public AssessToolsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.assess_title);
            describe = itemView.findViewById(R.id.assess_describe);
            num = itemView.findViewById(R.id.assess_num);
        }
    }
}
