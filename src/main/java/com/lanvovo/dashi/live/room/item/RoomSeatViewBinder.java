/*
 * Binds each seat entry of a room's seat list into a list item, using the video or standard item
 * layout depending on whether the room manager reports a video room. Each bind picks an empty-seat
 * or occupied-seat strategy for the model. Both strategies first hide the avatar, empty-seat
 * image, ranking icon and avatar wear through the shared base, then show only the views their case
 * needs. A tap on the item goes through a LoginClickListener, whose onLoginClick forwards the
 * model and the holder's current position to the callback given at construction.
 */
package com.lanvovo.dashi.live.room.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.AvatarSizeUtils;

import mmc.image.ImageLoader2;

/**
 * Description：   聊天室座位列表 item
 */
public class RoomSeatViewBinder extends BaseViewBinder2<RoomSeatModel, RoomSeatViewBinder.ViewHolder> {
    
    private Activity activity;
    private OnSeatClickListener clickCallback;
    private String currentUserId;
    
    public RoomSeatViewBinder(Activity activity, OnSeatClickListener clickCallback) {
        this.activity = activity;
        this.clickCallback = clickCallback;
        currentUserId = UserLoginStore.getUid();
    }
    
    
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is chosen when the holder is created, so a holder keeps the layout for the
        // room type that was active at that moment.
        return new ViewHolder(inflater.getContext(), inflater.inflate(RoomManager.getInstance().isVideoRoom() ? R.layout.live_room_seat_item_video :R.layout.live_room_seat_item, parent, false));
    }
    
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomSeatModel model) {
        // A fresh strategy object is made on every bind. Both strategies are inner classes, so
        // they can reach the activity for image loading.
        SeatBinder binder = model.isEmptySeat() ? new EmptySeatBinder() : new OccupiedSeatBinder();
        binder.bindItem(holder, model);
        // The listener is replaced on every bind so that it captures this model rather than one
        // from an earlier use of a recycled holder.
        holder.itemView.setOnClickListener(new com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (clickCallback != null) {
                    // The position is read when the tap happens, not when the item is bound, so it
                    // reflects any move since binding. A null callback makes taps do nothing.
                    clickCallback.onSeatClick(model, getPosition(holder));
                }
            }
        });
    }
    
    /**
     * Looks up the item's image views once, so binds do not search the view tree again.
     */
    protected static class ViewHolder extends RViewHolder {
    
        private final ImageView avatar;
        private final ImageView avatarMeHolder;
        private final ImageView userAvatarWear;
        private final ImageView emptySeat;
        private final ImageView rankingSymbol;

        
        ViewHolder(Context context, View itemView) {
            super(context, itemView);
            avatar = (ImageView) getView2(R.id.avatar);
            avatarMeHolder = (ImageView) getView2(R.id.avatar_me_holder);
            userAvatarWear = (ImageView) getView2(R.id.user_avatar_wear);
            emptySeat = (ImageView) getView2(R.id.empty_seat);
            rankingSymbol = (ImageView) getView2(R.id.ranking_symbol);
        }
    }
    
    private interface SeatBinder {
        void bindItem(@NonNull ViewHolder holder, @NonNull RoomSeatModel itemModel);
    }
    
    /**
     * Subclasses must call this bindItem first. It hides the views a recycled holder may still
     * show from its previous seat.
     */
    private static class SeatBinderBase implements SeatBinder {
    
        protected ImageLoader2 imageLoader = ImageLoader2.getInstance();
        
        private void bindDefault(ViewHolder holder) {
            // avatarMeHolder is not hidden here, so each subclass hides it itself.
            holder.setGone(holder.avatar, holder.emptySeat, holder.rankingSymbol, holder.userAvatarWear);
        }
        
        /**
         * Only rankings 1 to 4 have an icon. Any other value clears the image.
         */
        void setRankingIcon(ViewHolder holder, int ranking) {
            if (ranking == 1) {
                holder.rankingSymbol.setImageResource(R.drawable.live_room_seat_ranking_one);
            } else if (ranking == 2) {
                holder.rankingSymbol.setImageResource(R.drawable.live_room_seat_ranking_two);
            } else if (ranking == 3) {
                holder.rankingSymbol.setImageResource(R.drawable.live_room_seat_ranking_third);
            } else if (ranking == 4) {
                holder.rankingSymbol.setImageResource(R.drawable.live_room_seat_ranking_four);
            } else {
                // Clearing the image matters because a recycled holder may still carry the icon
                // from another seat's ranking.
                holder.rankingSymbol.setImageDrawable(null);
            }
        }
        
        @CallSuper
        @Override
        public void bindItem(@NonNull ViewHolder holder, @NonNull RoomSeatModel itemModel) {
            bindDefault(holder);
        }

    }
    
    private class OccupiedSeatBinder extends SeatBinderBase {
        
        @Override
        public void bindItem(@NonNull ViewHolder holder, @NonNull RoomSeatModel itemModel) {
            super.bindItem(holder, itemModel);
            holder.showViews(holder.avatar,holder.rankingSymbol,holder.userAvatarWear);
            holder.setGone(holder.avatarMeHolder);
            
            setRankingIcon(holder, itemModel.getRanking());
            // The avatar size is 37 in video rooms and 42 otherwise. It is applied to the avatar
            // wear view below.
            int avatarSize = holder.getDimensionPixelSize2(RoomManager.getInstance().isVideoRoom() ? R.dimen.base_dimen_37 : R.dimen.base_dimen_42);

            // The uid is read at bind time, so a login change shows up on the next bind.
            boolean isMe = UserLoginStore.getUid().equals(itemModel.getUserId());
            String avatar = itemModel.getAvatar();
            // Show the logged-in user's own avatar on their seat unless the seat is secret
            if (isMe && !itemModel.isSecret()) {
                String meAvatar = UserLoginStore.getAvatar();
                // If the stored avatar is empty, the seat's own avatar is kept. For example, your
                // own non-secret seat with an empty stored avatar still shows the model's avatar.
                if (!TextUtils.isEmpty(meAvatar)) {
                    avatar = UserLoginStore.getAvatar();
                }
            }
            AvatarSizeUtils.setAvatarSize(holder.userAvatarWear, avatarSize);
            imageLoader.load(activity,avatar,holder.avatar, R.drawable.base_avatar_round);
            // The wear is shown only when its URL is non-empty and the seat is not secret.
            // Visibility is set both ways because the wear was made visible above.
            if (!TextUtils.isEmpty(itemModel.getAvatarWear()) && !itemModel.isSecret()) {
                holder.userAvatarWear.setVisibility(View.VISIBLE);
                imageLoader.load(activity,itemModel.getAvatarWear(),holder.userAvatarWear,0);
            } else {
                holder.userAvatarWear.setVisibility(View.GONE);
            }
        }
    }
    
    private class EmptySeatBinder extends SeatBinderBase {
        
        @Override
        public void bindItem(@NonNull ViewHolder holder, @NonNull RoomSeatModel itemModel) {
            super.bindItem(holder, itemModel);
            // An empty seat still shows its ranking icon next to the empty-seat image.
            holder.showViews(holder.emptySeat,holder.rankingSymbol);
            holder.setGone(holder.avatarMeHolder);
            setRankingIcon(holder, itemModel.getRanking());
        }
    }
    
    /**
     * Receives the tapped seat and its adapter position.
     */
    public interface OnSeatClickListener {
        void onSeatClick(RoomSeatModel model, int position);
    }
    
}
