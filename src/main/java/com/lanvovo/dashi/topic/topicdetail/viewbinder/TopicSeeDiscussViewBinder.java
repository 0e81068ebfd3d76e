/*
 * Builds the "see all discussion" row of the topic detail list. The text is two string resources
 * with the model's answer count between them, and only the count is coloured. A tap logs a
 * tracking event and then asks TopicService to open the topic detail for the model's id. The
 * service is fetched from ServiceRouter under "/topics/main" once for each binder instance, and
 * every click handler shares it. If that lookup gives null, taps do nothing.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.topicdetail.model.TopicSeeDisscussModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

public class TopicSeeDiscussViewBinder extends BaseViewBinder2<TopicSeeDisscussModel, TopicSeeDiscussViewBinder.SeeDiscussViewHolder> {

    private TopicService topicService;

    {
        // The instance initializer runs on each construction; a returned object that is not a
        // TopicService would throw ClassCastException here.
        topicService = (TopicService) ServiceRouter.getService("/topics/main");
    }

    @Override
    @NonNull
    protected SeeDiscussViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.topic_answer_list_detail_see_disscuss, viewGroup, false);
        return new SeeDiscussViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SeeDiscussViewHolder viewHolder,
                                  @NonNull final TopicSeeDisscussModel disscussModel) {
    
        Context context = viewHolder.itemView.getContext();
        String str1 = context.getString(R.string.topic_answer_detail_see_all_comment_text_1);
        String str2 = context.getString(R.string.topic_answer_detail_see_all_comment_text_2);
        SpanStringBuilder stringBuilder = new SpanStringBuilder();
        stringBuilder.append(str1);
    
        // The colour is resolved on each bind and is applied only to the count span below.
        int colorBasicRed = viewHolder.getColor2(R.color.base_common_btn_color_second);
    
        // For example, with an answer count of 12 the text becomes str1, then "12" in the resolved
        // colour, then str2; only "12" carries the ForegroundColorSpan.
        stringBuilder.appendSpan(String.valueOf(disscussModel.getAnswerCount()), new ForegroundColorSpan(colorBasicRed));
        stringBuilder.append(str2);
    
        viewHolder.seeDiscuss.setText(stringBuilder);
        viewHolder.seeDiscuss.setOnClickListener(new ViewClickUtil.LoginClickListener() {
                @Override
                public void onViewClick(View v) {
                    // When the router lookup gave null, both tracking and navigation are skipped.
                    if (topicService != null) {
                        // Tracking runs before navigation and uses the same model id that is
                        // routed to.
                        TopicTracker.trackViewpointSeeFullDiscussClick(viewHolder.getContext2(), disscussModel.getId()); 
                        topicService.routerTopicDetail(disscussModel.getId());
                    }
                }
            }
        );
    
    }

    static class SeeDiscussViewHolder extends RViewHolder {

        private TextView seeDiscuss;

        SeeDiscussViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            seeDiscuss = (TextView) getView(R.id.see_disscuss);
        }
    }
}
