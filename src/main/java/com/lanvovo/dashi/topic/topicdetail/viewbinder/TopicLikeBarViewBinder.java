/*
 * Binds the praise/cai bar of an answer detail list: the praise button shows the like count, and
 * each button is selected when the item is already liked or cai'd. Each bind reads the model, sets
 * both buttons, and attaches fresh click listeners that pass the item's target id to the
 * OnLikeBarClickListener given to the constructor. The binder holds no state of its own; what a
 * click changes is left to the listener.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicLikeBarModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 答案详情 - 点赞/踩 栏：点赞数和两个按钮，已赞/已踩时按钮为选中态。需要登录。
 */
public class TopicLikeBarViewBinder
        extends BaseViewBinder2<TopicLikeBarModel, TopicLikeBarViewBinder.ViewHolder> {

    /**
     * Callbacks for the two buttons. Both receive the bound item's target id, not the model, so
     * the listener must look up or track the item itself.
     */
    public interface OnLikeBarClickListener {
        void onCaiClick(String targetId);

        void onPraiseClick(String targetId);
    }

    /**
     * May be null; both click handlers check it, so with no listener a tap does nothing.
     */
    private final OnLikeBarClickListener listener;

    public TopicLikeBarViewBinder(OnLikeBarClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_like_bar_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicLikeBarModel item) {
        // The like count is formatted into the praise string resource, so the label and the number
        // update together on every bind.
        holder.praiseView.setText(holder.itemView.getContext().getString(R.string.topic_answer_like_bar_praise, item.getLikeCount()));
        // The selected state mirrors the model on every bind, so a recycled holder never keeps a
        // previous item's highlight.
        holder.praiseView.setSelected(item.isLike());
        holder.caiView.setText(R.string.topic_answer_like_bar_cai);
        holder.caiView.setSelected(item.isCai());
        // Each bind replaces the listener, and the new one captures the current item, so a
        // recycled holder reports the id it now shows. The work goes in onLoginClick rather than
        // onClick.
        holder.praiseView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    listener.onPraiseClick(item.getTargetId());
                }
            }
        });
        holder.caiView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    listener.onCaiClick(item.getTargetId());
                }
            }
        });
    }

    /**
     * Looks up the two buttons once through RViewHolder.getView, so binding does no view searches.
     */
    static class ViewHolder extends RViewHolder {
        private final TextView praiseView;
        private final TextView caiView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            praiseView = (TextView) getView(R.id.topic_like_bar_praise);
            caiView = (TextView) getView(R.id.topic_like_bar_cai);
        }
    }
}
