/*
 * Binds a TopicErrorTipModel to a single TextView that explains why the topic is closed. With no
 * description, a fixed placeholder string is shown; otherwise the description is inserted into a
 * format string.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicErrorTipModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

/**
 * 答案详情 - 话题关闭提示 ViewBinder
 */
public class TopicAnswerErrorTipViewBinder
        extends BaseViewBinder2<TopicErrorTipModel, TopicAnswerErrorTipViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.topic_answer_list_detail_topic_tips, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicErrorTipModel item) {
        String tips;
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // placeholder.
        if (TextUtils.isEmpty(item.getDisableDescription())) {
            tips = holder.itemView.getContext().getString(R.string.topic_answer_detail_close_reason_holder);
        } else {
            tips = holder.itemView.getContext()
                    .getString(R.string.topic_answer_detail_close_reason, item.getDisableDescription());
        }
        holder.closeReasonView.setText(tips);
    }

    public class ViewHolder extends RViewHolder {
        TextView closeReasonView;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // The label is looked up under the follow_topic id, so the inflated tips layout must
            // contain a TextView with that id.
            closeReasonView = (TextView) getView(R.id.follow_topic);
        }
    }
}
