/*
 * Binds the sender header shared by IM chat items in a live room: avatar, avatar frame, nickname,
 * level icon, fan-group badge, new-user mark and role icon. Subclasses such as BaziCardViewBinder
 * inflate their own layout and call super.onBindViewHolder before binding their own views. The
 * nested ViewHolder looks up the shared views by id, and clicks on the avatar or name hand the
 * whole message to an OnAvatarClickListener. The room mode from RoomManager and the sender's
 * secret flag are checked again at the end of binding, so they override visibility set by earlier
 * steps.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.AvatarSizeUtils;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import mmc.image.ImageLoader2;

/**
 * desc: IM item基础类
 */
public abstract class BaseViewBinder<T extends IIMBaseModel, VH extends BaseViewBinder.ViewHolder> extends BaseViewBinder2<T, VH> {


    public static final int DEFAULT_SIZE_LARGE = 60;
    public static final int DEFAULT_SIZE_SMALL = 30;

    protected Activity mActivity;
    protected OnAvatarClickListener mAvatarClickListener;
    protected ImageLoader2 mImageLoader;

    public BaseViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener) {
        this.mActivity = activity;
        this.mAvatarClickListener = onClickAvatarListener;
        // The loader is a singleton, fetched once per binder and used for the avatar, frame and
        // level images.
        this.mImageLoader = ImageLoader2.getInstance();
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T sendIM) {
        IMSendUserModel imSendUserModel = sendIM.getSendUser();
        // The size comes from a dimension resource and is reapplied on every bind, so a reused
        // holder always gets the same avatar size.
        final int avatarSize = holder.getDimensionPixelSize2(R.dimen.base_dimen_34);
        AvatarSizeUtils.setAvatarSize(holder.avatarImage, avatarSize);
        //自身头像
        if (UserLoginStore.getUid().equals(imSendUserModel.getUid()) && UserLoginStore.isDefaultAvatar()) {
            // The current user's own message with a default avatar shows a local drawable instead
            // of loading anything.
            holder.avatarImage.setImageResource(R.drawable.base_avatar_round_me);
        } else {
            // For the user's own non-secret message the stored login avatar is used, falling back
            // to the message's avatar when it is empty. Other senders, and secret messages, always
            // use the message's avatar. Example: own message, not secret, empty stored avatar
            // gives the message's avatar.
            String avatarUrl = (UserLoginStore.getUid().equals(imSendUserModel.getUid())
                    && !imSendUserModel.isSecret())
                    ? (TextUtils.isEmpty(UserLoginStore.getAvatar())
                    ? imSendUserModel.getAvatar()
                    : UserLoginStore.getAvatar())
                    : imSendUserModel.getAvatar();
            mImageLoader.load(getActivity(), avatarUrl
                    , holder.avatarImage, R.drawable.base_avatar_round
            );
        }
        //头像挂件
        if (TextUtils.isEmpty(imSendUserModel.getFrameImage())) {
            // Hiding the frame explicitly keeps a reused holder from showing the previous sender's
            // frame.
            holder.avatarWearImage.setVisibility(View.GONE);
        } else {
            holder.avatarWearImage.setVisibility(View.VISIBLE);
            mImageLoader.load(getActivity(), imSendUserModel.getFrameImage(), holder.avatarWearImage, 0);
        }

        // In a video room a " : " suffix is added so the message text reads inline after the name.
        holder.nameText.setText(isVideoRoom() ? imSendUserModel.getNickname() + " : " : imSendUserModel.getNickname());
        String role = imSendUserModel.getRole();
        holder.roleIcon.setVisibility(View.VISIBLE);
        // This only reflects the secret flag; the role chain below sets the icon and may hide it
        // again for plain users.
        holder.roleIcon.setVisibility(imSendUserModel.isSecret() ? View.GONE : View.VISIBLE);
        // The message's host flag picks between the two icon variants for host and speaker roles.
        boolean hasSeat = sendIM.getHost();

        // Each optional view is null-checked, so layouts without it still bind.
        if (holder.levelIcon != null) {
            if ("host".equals(role)) {
                holder.levelIcon.setVisibility(View.GONE);
            } else {
                String levelImage = imSendUserModel.getLevelImage();
                // The level badge is hidden for an empty image URL, for secret senders, and
                // whenever the app config reports the Dashi app.
                if (TextUtils.isEmpty(levelImage) || imSendUserModel.isSecret() || AppConfig.getInstance().isDashiApp()) {
                    holder.levelIcon.setVisibility(View.GONE);
                } else {
                    holder.levelIcon.setVisibility(View.VISIBLE);
                    mImageLoader.load(getActivity(), levelImage, holder.levelIcon, 0);
                }
            }
        }
        if (holder.groupLevelText != null) {
            if ("host".equals(role)) {
                holder.groupLevelText.setVisibility(View.GONE);
            } else {
                String fanTitleLevel = imSendUserModel.getFanTitleLevel();
                // The badge shows only for a non-empty level other than "0" and a non-secret
                // sender. Example: level "3" and title "Fans" give the text "3 Fans".
                if (!TextUtils.isEmpty(fanTitleLevel) && !"0".equals(fanTitleLevel) && !imSendUserModel.isSecret()) {
                    holder.groupLevelText.setVisibility(View.VISIBLE);
                    // The rounded background takes the sender's fan-title colour, with 23 passed
                    // as the corner size.
                    ShapeDrawable createRoundDrawable = BitmapLoader.createRoundDrawable(imSendUserModel.getFanTitleColor(), 23);
                    holder.groupLevelText.setText(fanTitleLevel + " " + imSendUserModel.getFanTitle());
                    holder.groupLevelText.setBackground(createRoundDrawable);
                } else {
                    holder.groupLevelText.setVisibility(View.GONE);
                }
            }
        }

        // Without a listener this step is skipped and the symbol keeps whatever visibility the
        // layout or a previous bind left.
        if (holder.newUserSymbol != null && mAvatarClickListener != null) {
            if (mAvatarClickListener.isShowSvip() && !imSendUserModel.isUserIsFirstConsume() && !imSendUserModel.isSecret()) {
                holder.newUserSymbol.setVisibility(View.VISIBLE);
            } else {
                holder.newUserSymbol.setVisibility(View.GONE);
            }

        }
        //判断用户身份
        if ("host".equals(role)) {
            // A seat flag picks between the two host icons; speakers below choose their two icons
            // the same way.
            if (hasSeat) {
                holder.roleIcon.setImageResource(R.drawable.live_user_symbol_host2);
            } else {
                holder.roleIcon.setImageResource(R.drawable.live_user_symbol_host);
            }
        } else if ("speaker".equals(role)) {
            if (hasSeat) {
                holder.roleIcon.setImageResource(R.drawable.live_user_symbol_seat_up);
            } else {
                holder.roleIcon.setImageResource(R.drawable.live_user_symbol_seat_up2);
            }
        } else if (imSendUserModel.isHasManagerAuthority() || "admin".equals(role)) {
            // Manager authority shows the admin icon even when the role string is not "admin".
            holder.roleIcon.setImageResource(R.drawable.live_user_symbol_admin);
        } else {
            holder.roleIcon.setVisibility(View.GONE);
        }

        //点击头像或昵称
        holder.avatarImage.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onClick(sendIM);
                }
            }
        });
        holder.nameText.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (mAvatarClickListener != null) {
                    mAvatarClickListener.onClick(sendIM);
                }
            }
        });

        // This runs after the frame logic, so in a video room the avatar and frame are hidden
        // regardless of what was set above. The non-video branch restores the colour captured in
        // ViewHolder but leaves the frame as decided earlier.
        if (isVideoRoom()) {
            holder.nameText.setTextColor(holder.getColor2(R.color.base_alpha80_white_color));
            holder.avatarImage.setVisibility(View.GONE);
            holder.avatarWearImage.setVisibility(View.GONE);
        } else {
            holder.nameText.setTextColor(holder.defaultNameColors);
            holder.avatarImage.setVisibility(View.VISIBLE);
        }

        // Applied last, so a secret sender's frame stays hidden even when a frame URL was loaded
        // above.
        if (imSendUserModel.isSecret()) {
            holder.avatarWearImage.setVisibility(View.GONE);
        }

    }

    public static class ViewHolder extends RViewHolder {
        ImageView levelIcon;
        TextView groupLevelText;
        ImageView newUserSymbol;
        ImageView avatarImage, avatarWearImage;
        TextView nameText;
        ColorStateList defaultNameColors;
        ImageView roleIcon;
        ImageView svipIcon;

        ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            levelIcon = (ImageView) getView2(R.id.user_symbol_level);
            groupLevelText = (TextView) getView2(R.id.user_symbol_group_level);
            newUserSymbol = (ImageView) getView2(R.id.new_user_symbol);
            avatarImage = (ImageView) getView2(R.id.user_avatar);
            avatarWearImage = (ImageView) getView2(R.id.user_avatar_wear);
            nameText = (TextView) getView2(R.id.user_name);
            // The layout's original name colour is captured before any bind changes it, so
            // non-video rooms can restore it on a reused holder.
            defaultNameColors = nameText.getTextColors();
            roleIcon = (ImageView) getView2(R.id.user_role);
            svipIcon = (ImageView) getView2(R.id.user_svip);
        }
    }

    /**
     * onClick receives the clicked message; isShowSvip also decides whether the new-user symbol
     * may appear.
     */
    public interface OnAvatarClickListener {
        void onClick(IIMBaseModel model);

        boolean isShowSvip();
    }

    /**
     * The room mode is read on every bind rather than cached, so items bound after a mode change
     * use the current mode.
     */
    public boolean isVideoRoom() {
        return RoomManager.getInstance().isVideoRoom();
    }

    public Activity getActivity() {
        return mActivity;
    }
}
