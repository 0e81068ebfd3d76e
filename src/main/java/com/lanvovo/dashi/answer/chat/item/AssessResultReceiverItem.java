/*
 * Renders a received assessment-result chat message as a list row. onCreateViewHolder inflates the
 * receiver layout into an AssessResultHolder, and onBindViewHolder fills it from the item's
 * AssessResultMsg. Binding sets the title, loads the result image and the sender avatar, and wires
 * the look button to the listener's onAssessUser with the message's assess id and uid.
 * AssessResultSenderItem reuses this binding with its own layout.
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
import com.lanvovo.dashi.websocket.model.response.msg.AssessResultMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * <p>
 * Description:接受测评结果item
 * </p>
 */
public class AssessResultReceiverItem extends BaseChatItem<MsgListModel.MsgItem, AssessResultReceiverItem.AssessResultHolder> {
    /**
     * Protected so the sender subclass can pass the same activity to setFrameImage.
     */
    protected Activity activity;

    public AssessResultReceiverItem(Activity activity, final ChatEventListener event) {
        super(event);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected AssessResultHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AssessResultHolder(inflater.inflate(R.layout.answer_chat_assess_result_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AssessResultHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        // getAssessResult is used without a null check, so any MsgItem routed to this item must
        // carry an assessment result.
        final AssessResultMsg assessResult = itemModel.getAssessResult();
        holder.resultText.setText(assessResult.getTitle());
        // Each bind replaces the previous listener, so a recycled row reports the ids of the
        // message currently bound, captured through the final local.
        holder.lookButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onClick(View v) {
                getEvent().onAssessUser(assessResult.getAssessId(), assessResult.getUid());
            }
        });
        getImageLoader().loadImage(activity, assessResult.getImage(), holder.icon, R.drawable.answer_chat_assess_result_icon);
        setAvatar(activity, holder.avatar, itemModel);
    }

    static class AssessResultHolder extends RViewHolder {
        /**
         * These initializers run after super(itemView) returns, before resultText and lookButton
         * are assigned in the constructor body.
         */
        private ImageView avatar = (ImageView) getView(R.id.avatar);
        private ImageView icon = (ImageView) getView(R.id.iv_icon);
        private TextView resultText;
        private TextView lookButton;

        public AssessResultHolder(View itemView) {
            super(itemView);
            resultText = itemView.findViewById(R.id.assess_result_text);
            lookButton = itemView.findViewById(R.id.btn_look);
        }
    }
}
