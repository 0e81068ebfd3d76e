/*
 * Binds a TopicFollowStateModel to a row that shows follower and answer counts and a follow toggle
 * button. bindFollowState styles the button from the model's follow flag. A click asks TopicClient
 * to follow the topic, and its callback broadcasts the outcome instead of changing the bound
 * views. The button is hidden when the model's getMePublish is true.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.content.Context;
import android.content.Intent;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.topicdetail.model.TopicFollowStateModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

/**
 * 答案详情 - 是否关注 ViewBinder
 */
public class TopicAnswerFollowStateViewBinder
        extends BaseViewBinder2<TopicFollowStateModel, TopicAnswerFollowStateViewBinder.ViewHolder> {

    /**
     * Supplied by the caller and used only for the follow request made on click.
     */
    private TopicClient topicClient;

    public TopicAnswerFollowStateViewBinder(TopicClient topicClient) {
        this.topicClient = topicClient;
    }

    /**
     * Label, text appearance and background all switch on the same flag, so a followed topic shows
     * the cancel label with the pressed style and pressed background.
     */
    private void bindFollowState(Context context, @NonNull ViewHolder holder, boolean follow) {
        holder.followButton.setText(follow ? R.string.topic_menu_topic_care_cancel
                : R.string.topic_menu_topic_care);
        int style = follow ? R.style.base_button_solid_press : R.style.base_button_solid;
        holder.followButton.setTextAppearance(context, style);
        int background = follow ? R.drawable.base_common_btn_press : R.drawable.base_common_btn_bg6;
        holder.followButton.setBackgroundResource(background);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.topic_answer_list_detail_topic_follow, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final TopicFollowStateModel model) {
        Context context = holder.getContext();
        SpanStringBuilder spanStringBuilder = new SpanStringBuilder();
        ForegroundColorSpan foregroundColorSpan;
        int color = holder.getColor(R.color.base_common_btn_color_second);
        foregroundColorSpan = new ForegroundColorSpan(color);
        // Builds text such as "12", coloured, then the follow label, four spaces, "3", coloured,
        // then the answer label; only the two numbers carry the colour span.
        spanStringBuilder.appendSpan(String.valueOf(model.getFollowCount()), foregroundColorSpan);
        spanStringBuilder.append(holder.getString(R.string.topic_follow_count));
        spanStringBuilder.append("    ");
        // A separate span instance is created for the second number, so each number keeps its own
        // coloured range.
        spanStringBuilder.appendSpan(String.valueOf(model.getAnswerCount()), new ForegroundColorSpan(color));
        spanStringBuilder.append(holder.getString(R.string.topic_answer_count));
        holder.followInfoView.setText(spanStringBuilder);
        bindFollowState(context, holder, model.getFollow());
        // The listener is set on every bind, so in a recycled holder it captures the model
        // currently shown.
        holder.followButton.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View view) {
                // The request passes the fixed tag "followTopic" and the topic id. On success the
                // broadcast sends the id and the inverse of the bound model's follow flag. Neither
                // the model nor the button is changed here; the new state is passed on only
                // through the broadcast.
                topicClient.followTopic("followTopic",
                        model.getId(), data -> {
                            Intent intent = new Intent();
                            intent.putExtra("extra_topic_id", model.getId());
                            intent.putExtra("extra_topic_is_follow", !model.getFollow());
                            BroadcastHelper.send("action_topic_follow_success", intent);
                        });
            }
        });

        //答主显示状态
        holder.followButton.setVisibility(model.getMePublish() ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends RViewHolder {
        TextView followInfoView;
        TextView followButton;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            followInfoView = (TextView) getView(R.id.topic_follow_answer_count);
            followButton = (TextView) getView(R.id.follow_topic);
        }
    }
}
