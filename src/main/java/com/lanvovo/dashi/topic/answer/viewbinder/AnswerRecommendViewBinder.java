/*
 * Binds a RecommendModel into a recommendation row. The row shows only the title. A click routes
 * the item's url through the HomeService found via ServiceRouter, then reports the title to the
 * owning TopicAnswerDetailFragment through answerClickAction. The activity and fragment are held
 * for the binder's whole lifetime and are checked for null at click time.
 */
package com.lanvovo.dashi.topic.answer.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.answer.fragment.TopicAnswerDetailFragment;
import com.lanvovo.dashi.topic.answer.model.RecommendModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 答案详情 - 推荐条目：标题；点击打开条目地址并上报所在回答的推荐点击。
 */
public class AnswerRecommendViewBinder extends BaseViewBinder2<RecommendModel, AnswerRecommendViewBinder.ViewHolder> {

    private final FragmentActivity activity;
    private final TopicAnswerDetailFragment fragment;

    public AnswerRecommendViewBinder(FragmentActivity activity, TopicAnswerDetailFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_section_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendModel item) {
        holder.titleView.setText(item.getTitle());
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                // Routing needs both the service and the activity. If either is null, the url is
                // not opened.
                if (homeService != null && activity != null) {
                    homeService.routerUrl(item.getUrl());
                }
                // Reporting does not depend on the routing step, so the title is still passed to
                // the fragment when no route was taken.
                if (fragment != null) {
                    fragment.answerClickAction(item.getTitle());
                }
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // The row layout is shared with section titles, so only the title view is used here.
            titleView = (TextView) getView(R.id.topic_section_title);
        }
    }
}
