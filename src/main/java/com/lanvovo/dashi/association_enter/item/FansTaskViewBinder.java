/*
 * Binds one fan-group task row in a list. Each TaskModel fills the icon, title, description and an
 * action button. The button's look and click handler depend on whether the task is finished. The
 * constructor supplies three things: the activity used for image loading, the callback that
 * receives click results, and an id that every router call passes on unchanged. A click branches
 * on the task's type string to open the live room, its detail page, gifts or sharing, and then
 * tells the callback. Button visibility is set last, from the login state, and overrides both
 * branches.
 */
package com.lanvovo.dashi.association_enter.item;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.association_enter.AssociationRouter;
import com.lanvovo.dashi.association_enter.FansGroupFragment;
import com.lanvovo.dashi.association_enter.R;
import com.lanvovo.dashi.association_enter.model.FansGroupTaskModel;
import com.lanvovo.dashi.service.ServiceHub;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

public class FansTaskViewBinder extends BaseViewBinder2<FansGroupTaskModel.TaskModel, FansTaskViewBinder.ViewHolder> {
    private FragmentActivity activity;
    private FansGroupFragment.ActionCallback onTaskClickCallBack;
    /**
     * Id passed as is to each AssociationRouter call made from the button.
     */
    private final String lid;

    public FansTaskViewBinder(FragmentActivity activity, FansGroupFragment.ActionCallback onTaskClickCallBack, String mLid) {
        this.activity = activity;
        this.onTaskClickCallBack = onTaskClickCallBack;
        this.lid = mLid;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_fans_group_task_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final FansGroupTaskModel.TaskModel task) {
        // The icon is looked up on each bind rather than kept as a field of the ViewHolder.
        ImageView icon = holder.getView2(R.id.live_fans_group_task_icon);
        ImageLoader2.getInstance().loadInto(activity, task.getIcon(), icon, 0);
        holder.titleView.setText(task.getTitle());
        holder.descView.setText(task.getDescription());
        holder.buttonView.setText(task.getBtnText());
        if(task.taskiIsFinish()) {
            holder.buttonView.setTextColor(holder.getColor2(R.color.base_txt_color_normal_second));
            // Replaces the drawable that unfinished rows set, so a reused holder does not keep the
            // active button look.
            holder.buttonView.setBackgroundColor(Color.TRANSPARENT);
            // 复用的条目不能保留未完成时的点击事件
            holder.buttonView.setOnClickListener(null);
        } else {
            holder.buttonView.setTextColor(holder.getColor2(R.color.base_text_color_primary));
            holder.buttonView.setBackgroundResource(R.drawable.live_fans_group_task_btn_bg);
            holder.buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null callback a click does nothing, not even the routing.
                    if (onTaskClickCallBack != null) {
                        // A type other than "jump", "gift" or "share" is ignored.
                        if (task.getType().equals("jump")) {
                            //判断是不是观看直播任务
                            if (task.isWatchLive()) {
                                AssociationRouter.enterLive(lid);
                            } else {
                                AssociationRouter.enterLiveDetail(lid);
                            }
                            // Routing happens first, then the task's jump payload goes to the
                            // callback.
                            onTaskClickCallBack.onAction(task.getJump());
                        } else if (task.getType().equals("gift")) {
                            AssociationRouter.openGift(lid);
                            onTaskClickCallBack.onReward(null);
                        } else if (task.getType().equals("share")) {
                            AssociationRouter.openShare(lid);
                            //关闭粉丝团弹窗
                            onTaskClickCallBack.onClose();
                        }
                    }
                }
            });
        }
        // For a logged-in user, a watch-live task's button is hidden whether it is finished or
        // not. The else branch sets it back to VISIBLE so a recycled holder does not stay hidden.
        if(ServiceHub.LoginStateHolder.isLoggedIn() && task.isWatchLive()) {
            holder.buttonView.setVisibility(View.GONE);
        } else {
            holder.buttonView.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends RViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Field initializers run after super(itemView) returns, so getView2 searches the inflated
         * item view.
         */
        private TextView titleView = getView2(R.id.task_title);
        private TextView descView = getView2(R.id.task_desc);
        private TextView buttonView = getView2(R.id.task_btn);
    }
}
