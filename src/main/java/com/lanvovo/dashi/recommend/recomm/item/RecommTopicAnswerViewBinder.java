/*
 * Adds click behaviour to the shared topic answer row: avatar and name open the author's user
 * center, the follow tag shows only for authors not yet followed and reports the author's id to
 * the listener, and the whole row opens the answer's detail page. Each handler checks its service
 * or listener for null at click time and does nothing when it is absent.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.item.BaseTopicAnswerViewBinder;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.lanvovo.dashi.recommend.recomm.item.ServiceRouter;

public class RecommTopicAnswerViewBinder extends BaseTopicAnswerViewBinder {

    private OnTagClickListener listener;

    /**
     * Read only inside click handlers, which skip the call while it is null.
     */
    @Autowired(name = "/topics/main")
    TopicService topicService;

    @Autowired(name = "/ucenters/main")
    UCenterService uCenterService;

    public RecommTopicAnswerViewBinder(Activity activity, OnTagClickListener listener) {
        super(activity);
        this.listener = listener;
        ServiceRouter.inject(this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel model) {
        super.onBindViewHolder(holder, model);
        Context context = holder.itemView.getContext();
        final User user = model.getUser();
        holder.avatarView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
        holder.nameView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
        // Both branches set visibility and text because the recycled holder may carry state from a
        // previously bound author.
        if (user.isFollow()) {
            holder.followView.setVisibility(View.GONE);
            holder.followView.setText("");
        } else {
            holder.followView.setVisibility(View.VISIBLE);
            // The label is a plus sign followed by the localized follow string.
            String follow = "+" + context.getString(R.string.recommend_tab_follow);
            holder.followView.setText(follow);
        }
        // Set even while the tag is hidden; the listener receives the author's id and decides what
        // following means.
        holder.followView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onTagClick(user.getId());
                }
            }
        });
        holder.itemView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (topicService != null) {
                    topicService.routerTopicAnswerDetail(model.getId());
                }
            }
        });
    }

    /**
     * Implemented by the owner to react to taps on the follow tag; onTagClick gets the author's
     * user id.
     */
    public interface OnTagClickListener {

        void onTagClick(String uid);
    }
}
