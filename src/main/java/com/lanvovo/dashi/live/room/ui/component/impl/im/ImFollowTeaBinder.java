/*
 * Renders a chat line announcing that a user followed the host, made of the sender's nickname, a
 * space and a localized message. The start margin of the text is chosen at bind time from the room
 * type reported by the RoomManager singleton: 30dp in a video room, 60dp otherwise. Unlike the
 * other binders here, it takes no constructor arguments and uses no activity or avatar listener.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class ImFollowTeaBinder extends BaseViewBinder2<IMFollowUserModel, ImFollowTeaBinder.FollowTeaViewHolder> {

    @Override
    @NonNull
    protected FollowTeaViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_follow_tea, parent, false);
        return new FollowTeaViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowTeaViewHolder holder, @NonNull IMFollowUserModel followTea) {
        Context context = holder.itemView.getContext();
        String name = followTea.getSendUser().getNickname();
        String message = context.getString(R.string.live_room_im_follow_host);
        String text = name + " " + message;
        holder.contentText.setText(text);
        // The cast requires the parent of user_content to be a FrameLayout. Both branches set the
        // margin, so a recycled holder never keeps the margin from an earlier bind.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.contentText.getLayoutParams();
        RoomManager roomManager = RoomManager.getInstance();
        if (roomManager.isVideoRoom()) {
            layoutParams.setMarginStart(DensityUtils.dp2px(holder.getContext2(), 30.0F));
        } else {
            layoutParams.setMarginStart(DensityUtils.dp2px(holder.getContext2(), 60.0F));
        }
    }

    static class FollowTeaViewHolder extends RViewHolder {

        private TextView contentText;

        FollowTeaViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            contentText = getView2(R.id.user_content);
        }
    }
}
