/*
 * Binds a user-type topic row on top of the base topic-answer binding. It hides the tag, rating
 * and action views, shows the content, the user's nickname, the job title only when it is
 * non-empty and a relative creation time. Tapping the user area opens that user's center through a
 * service looked up by route in the constructor. Tapping the row passes its position and model to
 * an optional listener.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.item.BaseTopicAnswerViewBinder;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

/**
 * Desc: 话题，用户类型
 */

public class TopicUserViewBinder extends BaseTopicAnswerViewBinder {

    /**
     * The service is resolved once from the "/ucenters/main" route and may be null; the user-area
     * tap checks for that.
     */
    private UCenterService uCenterService;

    private OnItemClickListener listener;

    public TopicUserViewBinder(Activity activity, OnItemClickListener onItemClickListener) {
        super(activity);

        listener = onItemClickListener;

        uCenterService = (UCenterService) RouterHelper.getService("/ucenters/main");
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final TopicAllItemModel model) {
        // The base binding runs first, and the lines below override its visibility choices for
        // user rows.
        super.onBindViewHolder(holder, model);

        // The model must carry a user, because its nickname and job are read without a null check.
        final User user = model.getUser();

        // hide
        holder.tagView.setVisibility(View.GONE);
        holder.ratingView.setVisibility(View.GONE);

        holder.actionView.setVisibility(View.GONE);

        // content
        holder.contentView.setText(model.getContent());
        holder.contentGroup.setVisibility(View.VISIBLE);

        // user
        holder.nameView.setText(user.getNickname());

        // user job
        String job = user.getJobTitle();
        // A null or empty job title clears the text and hides the view, so a recycled row doesn't
        // keep a previous job.
        if (TextUtils.isEmpty(job)) {
            holder.jobView.setText("");
            holder.jobView.setVisibility(View.GONE);
        } else {
            holder.jobView.setText(job);
            holder.jobView.setVisibility(View.VISIBLE);
        }

        // time
        holder.timeView.setVisibility(View.VISIBLE);
        holder.timeView.setText(TimeFormatUtils.formatTimeAgo(model.getCreateTime()));


        holder.userLayout.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // When the route lookup returned no service, the tap does nothing.
                if (null != uCenterService) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });

        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    // The position is taken when the row is clicked, not when it was bound; the
                    // callback is skipped if no listener was given.
                    listener.onItemClick(getPosition(holder), model);
                }
            }
        });
    }

    public interface OnItemClickListener {

        /**
         * 列表每行的点击事件
         *
         * @param position
         * @param model
         */
        void onItemClick(int position, TopicAllItemModel model);
    }
}
