/*
 * Binds a recommended-teacher row on the answer detail page: avatar, nickname and job title, with
 * a tap that opens the teacher's home page. The tap looks up the user-center service by router
 * path when it happens and calls goUCenter with the teacher id and the LJDS_POINT_DETAIL source.
 * The answer id given to the constructor is stored only for getAnswerId and plays no part in
 * binding.
 */
package com.lanvovo.dashi.topic.topicdetail.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 答案详情 - 推荐老师：头像、昵称、头衔；点击进入老师主页。
 */
public class TopicRecommendTeacherViewBinder extends BaseViewBinder2<TopicTeacherModel, TopicRecommendTeacherViewBinder.ViewHolder> {

    /**
     * Set once in the constructor; binding never reads it, and only getAnswerId exposes it.
     */
    private final String answerId;

    public TopicRecommendTeacherViewBinder(String answerId) {
        this.answerId = answerId;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.topic_answer_detail_teacher_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicTeacherModel item) {
        // Loads the avatar URL into avatarView through the shared ImageLoader2 instance, using the
        // item view's context.
        mmc.image.ImageLoader2.getInstance().loadImage(holder.itemView.getContext(), item.getAvatar(), holder.avatarView, -1);
        holder.nameView.setText(item.getNickname());
        holder.titleView.setText(item.getJobTitle());
        // The service is resolved inside the click, not at bind time, so a service registered
        // later is still found.
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // If no service is registered under "/ucenters/main" the lookup yields null and
                // the tap does nothing.
                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (uCenterService != null) {
                    // The source string tells the home page where the visit came from; the third
                    // argument is passed as null.
                    uCenterService.goUCenter(item.getId(), OrderSourceEnum.LJDS_POINT_DETAIL.getSource(), null);
                }
            }
        });
    }

    public String getAnswerId() {
        return answerId;
    }

    /**
     * Holds the avatar, name and title views, found once when the holder is created.
     */
    static class ViewHolder extends RViewHolder {
        private final ImageView avatarView;
        private final TextView nameView;
        private final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            avatarView = (ImageView) getView(R.id.topic_teacher_avatar);
            nameView = (TextView) getView(R.id.topic_teacher_name);
            titleView = (TextView) getView(R.id.topic_teacher_title);
        }
    }
}
