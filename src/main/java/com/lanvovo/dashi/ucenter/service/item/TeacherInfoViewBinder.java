/*
 * Binds a User into the teacher card row: a circular avatar, the nickname and the introduction.
 * Tapping the avatar looks up the user-center service by its route path. If one is registered, it
 * opens the teacher's home page with the user id and the source this binder was built with; if
 * none is found, the tap does nothing.
 */
package com.lanvovo.dashi.ucenter.service.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader2;

/**
 * 服务页顶部的老师卡片：头像、昵称、简介；点头像进入老师主页（带进入服务页时的来源）。
 */
public class TeacherInfoViewBinder extends BaseViewBinder2<User, TeacherInfoViewBinder.ViewHolder> {

    private final FragmentActivity activity;
    private final String userSource;

    public TeacherInfoViewBinder(FragmentActivity activity, String userSource) {
        this.activity = activity;
        this.userSource = userSource;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_service_teacher_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final User user) {
        ImageLoader2.getInstance().loadCircle(activity, user.getAvatar(), holder.avatarView, 0);
        holder.nameView.setText(user.getNickname());
        holder.introView.setText(user.getIntroduce());
        // The listener is set anew on every bind, so a recycled holder opens the user it was last
        // bound to.
        holder.avatarView.setOnClickListener(v -> {
            UCenterService service = ServiceRouter.getService("/ucenters/main");
            if (service != null) {
                service.goUCenter(user.getId(), userSource, null);
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        final ImageView avatarView;
        final TextView nameView;
        final TextView introView;

        ViewHolder(View itemView) {
            super(itemView);
            avatarView = getView2(R.id.service_teacher_avatar);
            nameView = getView2(R.id.service_teacher_name);
            introView = getView2(R.id.service_teacher_intro);
        }
    }
}
