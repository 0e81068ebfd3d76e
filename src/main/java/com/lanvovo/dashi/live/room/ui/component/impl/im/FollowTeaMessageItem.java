/*
 * Renders a line in the live-room chat announcing that a user followed the host, built from the
 * sender's nickname, a space and a localized suffix. Unlike the other message items it extends the
 * list adapter directly, so it does no BaseImUserAdapter binding and handles no taps.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMFollowUserModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class FollowTeaMessageItem extends MultiTypeLingAdapter<IMFollowUserModel, FollowTeaMessageItem.FollowTeaViewHolder> {

    @NonNull
    @Override
    protected FollowTeaViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_follow_tea, parent, false);
        return new FollowTeaViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowTeaViewHolder viewHolder, @NonNull IMFollowUserModel info) {
        Context context = viewHolder.itemView.getContext();
        // For a nickname of Ann this yields Ann, then a space, then the live_room_im_follow_host
        // text.
        String followContent = info.getSendUser().getNickname() + " " + context.getString(R.string.live_room_im_follow_host);
        viewHolder.userContent.setText(followContent);
    }


    static class FollowTeaViewHolder extends RViewHolder {


        private TextView userContent;

        FollowTeaViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            userContent = getView(R.id.user_content);

        }
    }
}
