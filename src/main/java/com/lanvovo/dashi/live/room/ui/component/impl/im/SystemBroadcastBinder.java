/*
 * Renders system broadcast messages in the chat list. Seat-application messages are split on
 * spaces: the first word is shown plain and the second in the primary text color. All other types
 * show the message unchanged. The notice icon depends on the app configuration and the room type,
 * and video rooms get extra margin, padding and a rounded background.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.livestream.model.IMSystemBroadcastModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import me.drakeet.multitype.ItemViewBinder;

public class SystemBroadcastBinder extends ItemViewBinder<IMSystemBroadcastModel, SystemBroadcastBinder.SystemBroadcastViewHolder> {
    /**
     * Type value that selects the two-part, partly colored rendering.
     */
    private static final String APPLY_SEAT_TYPE = "apply_seat";

    @NonNull
    @Override
    protected SystemBroadcastViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SystemBroadcastViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_im_item_system_broadcase, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull SystemBroadcastViewHolder holder, @NonNull IMSystemBroadcastModel itemModel) {
        SpanStringBuilder builder = new SpanStringBuilder();
        if (itemModel.getType().equals(APPLY_SEAT_TYPE)) {
            // The message is split on every space, but only the first two pieces are shown, joined
            // with no space between them. For example, "A B C" is rendered as plain "A" followed
            // by colored "B", and "C" is dropped. If there is no space, only the whole message is
            // shown, uncolored.
            String[] ss = itemModel.getMsg().split(" ");
            builder.append(ss[0]);
            if (ss.length > 1) {
                builder.appendSpan(ss[1], new ForegroundColorSpan(holder.getColor2(R.color.base_text_color_primary)));
            }
        } else {
            builder.append(itemModel.getMsg());
        }
        holder.contentText.setText(builder);
        // The Dashi app configuration takes priority. Otherwise video rooms get the video icon and
        // all other rooms get the default icon.
        holder.noticeIcon.setImageResource(AppConfig.getInstance().isDashi() ? R.drawable.live_dashi_room_info_anouce_icon : RoomManager.getInstance().isVideoRoom() ? R.drawable.live_room_info_anouce_video_icon : R.drawable.live_room_info_anouce_icon);
        // Video-room styling: a 5dp top margin, no text background, a rounded background on the
        // whole row, 10dp left padding on the icon and 4dp vertical padding on the text. These are
        // applied only in this branch.
        if (RoomManager.getInstance().isVideoRoom()) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).topMargin = DensityUtils.dp2px(holder.getContext2(), 5);
            holder.contentText.setBackground(null);
            holder.itemView.setBackgroundResource(R.drawable.live_room_common_cornes_8_bg);
            holder.noticeIcon.setPadding(DensityUtils.dp2px(holder.getContext2(), 10), 0, 0, 0);
            holder.contentText.setPadding(holder.contentText.getPaddingLeft(), DensityUtils.dp2px(holder.getContext2(), 4), holder.contentText.getPaddingRight(), DensityUtils.dp2px(holder.getContext2(), 4));
        }

    }

    static final class SystemBroadcastViewHolder extends RViewHolder {
        private final TextView contentText;
        private ImageView noticeIcon;

        public SystemBroadcastViewHolder(Context context, View itemView) {
            super(context, itemView);
            contentText = (TextView) getView2(R.id.user_content);
            noticeIcon = (ImageView) getView2(R.id.notice);
        }
    }
}
