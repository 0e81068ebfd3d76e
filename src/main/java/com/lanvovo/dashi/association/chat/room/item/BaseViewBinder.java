package com.lanvovo.dashi.association.chat.room.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.association.chat.room.widget.FansLevelView;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMCourseModel;
import com.lanvovo.dashi.livestream.model.IMFmModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMVideoModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.OKCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * The base of the fans-group chat room's message items: binds the sender header (avatar, name,
 * fans level) shared by every message and hands avatar taps to the room.
 * Subclasses either override onCreateViewHolder/onBindViewHolder or createViewHolder/bindData;
 * both paths run the header binding through super.
 */
public abstract class BaseViewBinder<T extends IIMBaseModel, VH extends BaseViewBinder.ViewHolder> extends BaseViewBinder2<T, VH> {

    protected Activity activity;
    /**
     * May be null; taps are then ignored.
     */
    protected OnClickAvatarListener clickAvatarListener;
    protected ImageLoader2 imageLoader;

    public BaseViewBinder(Activity activity, OnClickAvatarListener clickAvatarListener) {
        this.activity = activity;
        this.clickAvatarListener = clickAvatarListener;
        this.imageLoader = ImageLoader2.getInstance();
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * For subclasses that create their holder here instead of in onCreateViewHolder; one of the
     * two must be overridden.
     */
    @NonNull
    protected VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T model) {
        bindData(holder, model);
    }

    /**
     * Binds the sender header. Views absent from a layout are skipped.
     */
    protected void bindData(@NonNull VH holder, @NonNull T model) {
        final IMSendUserModel sendUser = model.getSendUser();
        if (sendUser == null) {
            if (holder.avatarImage != null) {
                holder.avatarImage.setImageResource(R.drawable.base_avatar_round);
                holder.avatarImage.setOnClickListener(null);
            }
            if (holder.nameText != null) {
                holder.nameText.setText(null);
            }
            if (holder.levelView != null) {
                holder.levelView.setVisibility(View.GONE);
            }
            if (holder.roleText != null) {
                holder.roleText.setVisibility(View.GONE);
            }
            return;
        }
        if (holder.avatarImage != null) {
            imageLoader.loadAvatar(getActivity(), sendUser.getAvatar(), holder.avatarImage, R.drawable.base_avatar_round);
            holder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickAvatarListener != null) {
                        clickAvatarListener.onClickAvatar(sendUser.getUid());
                    }
                }
            });
        }
        if (holder.nameText != null) {
            holder.nameText.setText(sendUser.getNickname());
        }
        if (holder.levelView != null) {
            // The host and senders without a fans level ("" or "0") show no badge.
            String level = sendUser.getFanTitleLevel();
            if (sendUser.isHostRole() || TextUtils.isEmpty(level) || "0".equals(level)) {
                holder.levelView.setVisibility(View.GONE);
            } else {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.levelView.setData(level, sendUser.getFanTitle(), sendUser.getFanTitleColor());
            }
        }
        if (holder.roleText != null) {
            if (sendUser.isHostRole()) {
                holder.roleText.setVisibility(View.VISIBLE);
                holder.roleText.setText(R.string.association_host_user);
            } else if (sendUser.isAdminRole()) {
                holder.roleText.setVisibility(View.VISIBLE);
                holder.roleText.setText(sendUser.isNormalGroup() ? R.string.association_admin_user : R.string.association_monitor_user);
            } else {
                holder.roleText.setVisibility(View.GONE);
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * The sender header views; each may be missing from a layout.
     */
    public static class ViewHolder extends RViewHolder {
        ImageView avatarImage;
        TextView nameText;
        TextView roleText;
        FansLevelView levelView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarImage = findViewById(R.id.user_avatar);
            nameText = findViewById(R.id.user_name);
            roleText = findViewById(R.id.user_role);
            levelView = findViewById(R.id.user_fans_level);
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * Taps on a member or on a message's content.
     */
    public interface OnClickAvatarListener {
        /**
         * A member's avatar or highlighted nickname was tapped.
         */
        void onClickAvatar(String uid);

        /**
         * A message's content is ready after a tap (a voice message has been downloaded).
         */
        void onAvatarClick(IIMBaseModel model);

        void onClickDynamic(String dynamicId);

        void like(String dynamicId, OKCallback<HttpModel> callback);

        void onShareDynamic(String dynamicId);
    }

    /**
     * Taps on the cards the room shares (FM, video, course) besides those on members.
     */
    public interface OnClickMsgItemEvent extends OnClickAvatarListener {
        void onClickFm(IMFmModel model);

        void onClickVideo(IMVideoModel model);

        void onClickCourse(IMCourseModel model);
    }
}
