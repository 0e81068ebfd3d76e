/*
 * Binds each tile of the live-room tool box to a list row, choosing its icon and label from the
 * tile's RoomToolTypeEnum and, for the forbid, mic and camera tiles, from the model's state
 * strings. A click calls one UserRoleListener method for the tile type, passing the stored user
 * role, and logs some tile clicks to LiveRoomStats. Tiles that have progress show a
 * CircleProgressWithTextView countdown. Its listener writes progress and countdown flags into the
 * item's shared ToolBoxDataModel, so a row that is rebound or recycled can resume from the stored
 * restore time. setRoleAndCallback must be called before clicks can do anything, because clicks
 * are ignored while the callback is null.
 */
package com.lanvovo.dashi.live.room.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomToolModel;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxDataModel;
import com.lanvovo.dashi.live.room.widget.toolbox.UserRoleListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.CircleProgressWithTextView;

/**
 * Desc 直播间工具箱子 item view binder
 */
public class RoomToolViewBinder extends BaseViewBinder2<RoomToolModel, RoomToolViewBinder.ViewHolder> {

    /**
     * Role passed to every callback call. It is read when the click happens, not at bind time, so
     * a later setRoleAndCallback also affects rows that are already bound.
     */
    private UserRoleEnum userRole;
    /**
     * Receiver of tile clicks. While it is null, every click is ignored, and that includes
     * restarting the countdown.
     */
    private UserRoleListener clickCallback;

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated against the parent so it gets the right layout params, but it is
        // not attached, because the list adds the row itself.
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_tool_box_tool_item, parent, false));
    }

    /**
     * Detaches the receiver so that later clicks on bound rows do nothing. Calling
     * setRoleAndCallback again restores them.
     */
    public void clearClickCallback() {
        this.clickCallback = null;
    }

    /**
     * Set role callback.
     *
     * @param userRole      the user role
     * @param clickCallback the click callback
     */
    public void setRoleAndCallback(UserRoleEnum userRole,UserRoleListener clickCallback) {
        // Both values are only stored here. Rows pick them up the next time a click fires, with no
        // rebind needed.
        this.userRole = userRole;
        this.clickCallback = clickCallback;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomToolModel itemModel) {
        // Captured as a final local so the click and progress listeners below act on the type of
        // this bind, even after the holder is recycled for another item.
        final RoomToolTypeEnum typeEnum = itemModel.getTypeEnum();

        // Each tile type sets its own icon and label. A type not listed here leaves whatever the
        // holder showed before.
        if (typeEnum == RoomToolTypeEnum.TAKE_CAMERA) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_take_camera);
            holder.nameView.setText(R.string.live_room_take_camera);
        } else if (typeEnum == RoomToolTypeEnum.CHOOSE_GALLERY) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_choose_gallery);
            holder.nameView.setText(R.string.live_room_choose_gallery);
        } else if (typeEnum == RoomToolTypeEnum.FOLLOW_CARD) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_follow_card);
            holder.nameView.setText(R.string.live_room_follow_card);
        } else if (typeEnum == RoomToolTypeEnum.REWARD) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_rewarded);
            holder.nameView.setText(R.string.live_room_reward);
        } else if (typeEnum == RoomToolTypeEnum.SERVER_RECOMMEND) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_server_recommend);
            holder.nameView.setText(R.string.live_room_server_recommend);
        } else if (typeEnum == RoomToolTypeEnum.BA_ZI_PAI_PAN) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_ba_zi_pai_pan);
            holder.nameView.setText(R.string.live_room_ba_zi_pai_pan);
        } else if (typeEnum == RoomToolTypeEnum.ZI_WEI_PAI_PAN) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_zi_wei_pai_pan);
            holder.nameView.setText(R.string.live_room_zi_wei_pai_pan);
        } else if (typeEnum == RoomToolTypeEnum.SET_FORBID_TYPE) {
            // The forbid tile takes one of three states. "off" shows the closed icon with the open
            // label; "all" and "ordinary" share the open icon but use different labels. Any other
            // value leaves the views unchanged.
            if ("off".equals(itemModel.getForbidType())) {
                holder.iconView.setImageResource(R.drawable.live_room_tool_box_forbid_close);
                holder.nameView.setText(R.string.live_room_forbid_type_open);
            } else if ("all".equals(itemModel.getForbidType())) {
                holder.iconView.setImageResource(R.drawable.live_room_tool_box_forbid_open);
                holder.nameView.setText(R.string.live_room_forbid_type_close_all);
            } else if ("ordinary".equals(itemModel.getForbidType())) {
                holder.iconView.setImageResource(R.drawable.live_room_tool_box_forbid_open);
                holder.nameView.setText(R.string.live_room_forbid_type_close_ordinary);
            }
        } else if (typeEnum == RoomToolTypeEnum.TAROT) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_tarot);
            holder.nameView.setText(R.string.live_room_tarot);
        } else if (typeEnum == RoomToolTypeEnum.EMOTION) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_emotion);
            holder.nameView.setText(R.string.live_room_emotion);
        } else if (typeEnum == RoomToolTypeEnum.MIC) {
            // Only the icon reflects the mic state. The label is the same whether the mic is on or
            // off, and the camera tile below follows the same pattern.
            if ("off".equals(itemModel.getMicType())) {
                holder.iconView.setImageResource(R.drawable.live_room_tool_box_mic_disable);
            } else {
                holder.iconView.setImageResource(R.drawable.live_room_tool_box_mic);
            }

            holder.nameView.setText(R.string.live_room_mic);
        } else if (typeEnum == RoomToolTypeEnum.CAMERA) {
            if ("off".equals(itemModel.getCameraType())) {
                holder.iconView.setImageResource(R.drawable.live_room_tool_box_camera_disable);
            } else {
                holder.iconView.setImageResource(R.drawable.live_room_tool_box_camera);
            }

            holder.nameView.setText(R.string.live_room_camera);
        } else if (typeEnum == RoomToolTypeEnum.CHANGE_CAMERA) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_revert_camera);
            holder.nameView.setText(R.string.live_room_revert_camera);
        } else if (typeEnum == RoomToolTypeEnum.BEAUTIFY) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_beautify);
            holder.nameView.setText(R.string.live_room_beautify);
        } else if (typeEnum == RoomToolTypeEnum.SHARE) {
            holder.iconView.setImageResource(R.drawable.live_room_tool_box_share);
            holder.nameView.setText(R.string.live_room_share);
        }

        // A new listener is installed on every bind, replacing the one from the holder's previous
        // item, so a click always reports the current tile type and model.
        holder.itemView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (clickCallback != null) {

                    // Each tile type maps to exactly one UserRoleListener method, always given the
                    // current userRole. Some branches also log the click, either under a fixed
                    // text or under the tile's label resource.
                    if (typeEnum == RoomToolTypeEnum.TAKE_CAMERA) {
                        LiveRoomStats.logToolShow("拍照");
                        clickCallback.onRoleApproved(userRole);
                    } else if (typeEnum == RoomToolTypeEnum.CHOOSE_GALLERY) {
                        LiveRoomStats.logToolShow("图片");
                        clickCallback.onRoleReset(userRole);
                    } else if (typeEnum == RoomToolTypeEnum.FOLLOW_CARD) {
                        clickCallback.onRoleBanned(userRole);
                    } else if (typeEnum == RoomToolTypeEnum.REWARD) {
                        clickCallback.onRoleRejected(userRole);
                    } else if (typeEnum == RoomToolTypeEnum.SERVER_RECOMMEND) {
                        clickCallback.onRoleEntered(userRole);
                    } else if (typeEnum == RoomToolTypeEnum.BA_ZI_PAI_PAN) {
                        clickCallback.onRoleRevoked(userRole);
                        LiveRoomStats.logUpSeatPopupShow("精准分析");
                    } else if (typeEnum == RoomToolTypeEnum.ZI_WEI_PAI_PAN) {
                        clickCallback.onRoleKicked(userRole);
                    } else if (typeEnum == RoomToolTypeEnum.SET_FORBID_TYPE) {
                        // The forbid state the tile showed is passed along, so the receiver can
                        // tell which state the user clicked from.
                        clickCallback.onRoleNamed(userRole, itemModel.getForbidType());
                    } else if (typeEnum == RoomToolTypeEnum.EMOTION) {
                        clickCallback.onRoleUpdated(userRole);
                        LiveRoomStats.logToolShow("情感测评");
                    } else if (typeEnum == RoomToolTypeEnum.TAROT) {
                        clickCallback.onRoleRequested(userRole);
                        LiveRoomStats.logUpSeatPopupShow("卡牌测试");
                    } else if (typeEnum == RoomToolTypeEnum.MIC) {
                        clickCallback.onRoleInvited(userRole);
                        LiveRoomStats.logUpSeatPopupShow(v.getContext().getString(R.string.live_room_mic));
                    } else if (typeEnum == RoomToolTypeEnum.CAMERA) {
                        clickCallback.onRoleGranted(userRole);
                        LiveRoomStats.logUpSeatPopupShow(v.getContext().getString(R.string.live_room_camera));
                    } else if (typeEnum == RoomToolTypeEnum.CHANGE_CAMERA) {
                        clickCallback.onRoleSilenced(userRole);
                        LiveRoomStats.logUpSeatPopupShow(v.getContext().getString(R.string.live_room_revert_camera));
                    } else if (typeEnum == RoomToolTypeEnum.BEAUTIFY) {
                        clickCallback.onRoleLeft(userRole);
                        LiveRoomStats.logUpSeatPopupShow(v.getContext().getString(R.string.live_room_beautify));
                    } else if (typeEnum == RoomToolTypeEnum.SHARE) {
                        clickCallback.onRoleSelected(userRole);
                        LiveRoomStats.logUpSeatPopupShow(v.getContext().getString(R.string.live_room_share));
                    }

                    // After the callback runs, a progress tile starts its countdown. The restore
                    // time stored in the data model decides whether any animation actually runs.
                    if (itemModel.isHasProgress()) {
                        updateRewardProgress(itemModel, typeEnum, holder);
                    }
                }
            }
        });

        // A progress tile shows the ring and keeps its countdown in sync with the shared
        // ToolBoxDataModel. Tiles without progress hide the ring entirely.
        if (itemModel.isHasProgress()) {
            holder.progressView.setVisibility(View.VISIBLE);

            // Only REWARD and SERVER_RECOMMEND record state. Each tick stores the current progress
            // and marks the countdown as running, so a later rebind can resume from that value.
            holder.progressView.setOnProgressUpdateListener(new CircleProgressWithTextView.EmptyProgressListener() {
                @Override
                public void onProgressChanged(int curProgress) {
                    final ToolBoxDataModel dataModel = itemModel.getDataModel();

                    if (typeEnum == RoomToolTypeEnum.REWARD) {
                        dataModel.setRewardProgress(curProgress);
                        dataModel.setRewardCountDown(true);
                    } else if (typeEnum == RoomToolTypeEnum.SERVER_RECOMMEND) {
                        dataModel.setServerRecommendProgress(curProgress);
                        dataModel.setServerRecommendCountDown(true);
                    }
                }

                @Override
                public void onProgressFinished() {
                    // Clearing the running flag here stops the rebind check below from trying to
                    // resume a finished countdown.
                    super.onProgressFinished();

                    final ToolBoxDataModel dataModel = itemModel.getDataModel();
                    if (typeEnum == RoomToolTypeEnum.REWARD) {
                        dataModel.setRewardCountDown(false);
                    } else if (typeEnum == RoomToolTypeEnum.SERVER_RECOMMEND) {
                        dataModel.setServerRecommendCountDown(false);
                    }
                }
            });

            // On rebind, a countdown still marked as running is resumed. The check covers both
            // flags for any progress tile, but updateRewardProgress only animates when this tile's
            // own restore time is still in the future.
            final ToolBoxDataModel dataModel = itemModel.getDataModel();
            if (dataModel.isRewardCountDown() || dataModel.isServerRecommendCountDown()) {
                updateRewardProgress(itemModel, typeEnum, holder);
            }
        } else {
            holder.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the ring animation from the stored progress for this tile's type. It runs only until
     * the type's restore time, and never when that time has passed or when the ring is already
     * animating. For other types, both progress and end time stay 0, so nothing is animated.
     */
    private void updateRewardProgress(@NonNull RoomToolModel itemModel, RoomToolTypeEnum typeEnum, @NonNull ViewHolder holder) {
        final ToolBoxDataModel dataModel = itemModel.getDataModel();
        int curProgress = 0;
        long countDownEndTime = 0L;
        boolean recover = false;
        long curTime = System.currentTimeMillis();

        if (typeEnum == RoomToolTypeEnum.REWARD) {
            curProgress = dataModel.getRewardProgress();
            countDownEndTime = dataModel.getRewardRestoreTime();
        } else if (typeEnum == RoomToolTypeEnum.SERVER_RECOMMEND) {
            curProgress = dataModel.getServerRecommendProgress();
            countDownEndTime = dataModel.getServerRecommendRestoreTime();
        }

        // Fallback duration in milliseconds. It is replaced by the remaining time whenever the
        // restore time lies ahead.
        long duration = 120000L;

        // Already restored, or continue the countdown with the remaining time.
        if (curTime >= countDownEndTime) {
            // An end time at or before now counts as restored, and that includes 0. For example,
            // with an end time of now + 30000, the else branch sets the duration to 30000 and the
            // ring animates over the remaining 30 seconds.
            recover = true;
        } else if (countDownEndTime != 0L) {
            duration = countDownEndTime - curTime;
        }

        // Skipping a ring that is already animating keeps repeated clicks or rebinds from
        // restarting it.
        if (!recover && !holder.progressView.isAnimating()) {
            holder.progressView.animateProgress(curProgress, duration);
        }
    }
    
    /**
     * Holds the icon, name and progress views of one tool tile.
     */
    protected class ViewHolder extends RViewHolder {

        /**
         * Field initializers run after the superclass constructor returns, so these lookups happen
         * once per holder, against the view passed to super.
         */
        private final ImageView iconView = (ImageView) getView2(R.id.icon);
        private final TextView nameView = (TextView) getView2(R.id.name);
        private final CircleProgressWithTextView progressView = (CircleProgressWithTextView) getView2(R.id.progress);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
