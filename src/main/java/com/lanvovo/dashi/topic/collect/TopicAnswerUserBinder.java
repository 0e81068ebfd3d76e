/*
 * Binds one topic answer row. The base binder runs first, then this code shows the author's
 * nickname in bold with a resource colour. Tapping the avatar or the nickname opens that user's
 * center, and tapping the row opens the answer detail. The follow control is hidden. Both services
 * are looked up by route path once, in the constructor, and either may be null. Each click handler
 * therefore checks its service first, and does nothing if it is missing.
 */
package com.lanvovo.dashi.topic.collect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.item.BaseTopicAnswerViewBinder;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

/**
 * 话题回答列表项：昵称加粗显示，点击头像或昵称进入用户中心，点击条目进入详情
 */
public class TopicAnswerUserBinder extends BaseTopicAnswerViewBinder {
    private UCenterService uCenterService;
    private TopicService topicService;

    public TopicAnswerUserBinder(Activity activity) {
        super(activity);
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        topicService = (TopicService) ServiceRouter.getService("/topics/main");
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        // Runs before the code below, so anything set here on the same views replaces whatever the
        // base binder set on them.
        super.onBindViewHolder(holder, item);
        Context context = holder.itemView.getContext();
        // Captured as final so the click listeners can use it. getNickname and getId are called on
        // it with no null check, so every item bound here must carry a user.
        final User user = item.getUser();

        SpanStringBuilder spanBuilder = new SpanStringBuilder();
        int warmColor = context.getResources().getColor(R.color.base_txt_color_normal);

        // Both spans cover the whole nickname, so the name is bold and coloured at once.
        spanBuilder.appendSpans(user.getNickname(), new ForegroundColorSpan(warmColor), new StyleSpan(Typeface.BOLD));
        holder.nameText.setText(spanBuilder);
        holder.avatarImage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
        holder.nameText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (uCenterService != null) {
                    uCenterService.goUCenter(user.getId());
                }
            }
        });
        // Rows from this binder never show the follow control. Clearing the text as well keeps no
        // leftover text from an earlier bind of a recycled holder.
        holder.followText.setVisibility(View.GONE);
        holder.followText.setText("");

        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (topicService != null) {
                    // An article with an empty articleId falls back to the item id. For example,
                    // globalType "article" with articleId "a1" routes "a1". The same type with an
                    // empty articleId, or any other type, routes item.getId().
                    boolean isArticle = "article".equals(item.getGlobalType());
                    topicService.routerTopicAnswerDetail(isArticle && !TextUtils.isEmpty(item.getArticleId()) ? item.getArticleId() : item.getId());
                }

            }
        });
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        UserViewHolder(View itemView) {
            super(itemView);
        }
    }

}
