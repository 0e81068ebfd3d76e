/*
 * Binds each visit history row. The teacher's name, job title and avatar come from the row's
 * embedded user, and the visit time comes from the row itself. A tap asks the user-centre service,
 * looked up by route path, to open that teacher's page.
 */
package com.lanvovo.dashi.me.main.item;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.main.model.VisitHistoryModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageLoader;

/**
 * 访问记录的一行：到访过主页的老师（头像、昵称、头衔）和到访时间；点一行打开老师主页。
 */
public class VisitViewBinder extends ItemViewBinder<VisitHistoryModel, VisitViewBinder.ViewHolder> {

    private final BaseLingJiActivity activity;

    public VisitViewBinder(BaseLingJiActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.me_visit_history_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VisitHistoryModel item) {
        User user = item.getUser();
        // Without an embedded user, the row uses the teacher uid as its name and an empty title,
        // and no avatar is loaded.
        holder.name.setText(user == null ? item.getTeacherUid() : user.getNickname());
        holder.title.setText(user == null ? null : user.getJobTitle());
        // createTime is read as seconds and multiplied into the milliseconds DateFormat expects,
        // so 90 becomes 90000. The product is computed as a long, so it does not overflow an int.
        holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", item.getCreateTime() * 1000));
        if (user != null) {
            ImageLoader.getInstance().displayAvatar(activity, user.getAvatar(), holder.avatar, 0);
        }
        holder.itemView.setOnClickListener(v -> {
            // The service is looked up again on each tap, and if none is found the tap does
            // nothing.
            UCenterService service = (UCenterService) ServiceRouter.getService("/ucenters/main");
            if (service != null) {
                service.goUCenter(item.getTeacherUid());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView title;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.me_visit_avatar);
            name = itemView.findViewById(R.id.me_visit_name);
            title = itemView.findViewById(R.id.me_visit_title);
            time = itemView.findViewById(R.id.me_visit_time);
        }
    }
}
