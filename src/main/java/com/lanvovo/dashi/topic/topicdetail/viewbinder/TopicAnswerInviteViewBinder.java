/*
 * Binds a row with two buttons, invite and answer, that report clicks to an InviteCallBack as
 * action codes. The bound TopicInviteModel is not read, so every item renders the same and differs
 * only in when it is bound.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicInviteModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Callbacks.InviteCallBack;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

/**
 * 答案列表 - 邀请回答 ViewBinder
 */
public class TopicAnswerInviteViewBinder
        extends BaseViewBinder2<TopicInviteModel, TopicAnswerInviteViewBinder.ViewHolder> {

    /**
     * May be null; each click handler checks for that and then does nothing.
     */
    private final InviteCallBack callBack;

    public TopicAnswerInviteViewBinder(InviteCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    protected TopicAnswerInviteViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                      @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.topic_answer_list_detail_topic_invite, parent, false);
        return new TopicAnswerInviteViewBinder.ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopicAnswerInviteViewBinder.ViewHolder holder,
                            @NonNull TopicInviteModel item) {
        //邀请回答点击事件
        holder.inviteView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                if (callBack == null) {
                    return;
                }
                // Code 1 identifies the invite button to the callback; the answer button below
                // sends 0.
                callBack.onAction(1);
            }
        });
        //回答点击事件
        holder.answerView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                if (callBack == null) {
                    return;
                }
                callBack.onAction(0);
            }
        });
    }

    /**
     * Finds both TextViews once, when the holder is created, so each bind only reassigns the two
     * click listeners.
     */
    public class ViewHolder extends RViewHolder {
        private TextView inviteView;
        private TextView answerView;

        public ViewHolder(View view) {
            super(view.getContext(), view);
            inviteView = (TextView) getView(R.id.topic_invite);
            answerView = (TextView) getView(R.id.topic_answer);
        }
    }
}
