/*
 * Binds a service-reservation notice in the IM list. It extends BaseViewBinder2 directly, so it
 * has no sender header or avatar click. The layout is picked by room mode when the holder is
 * created. Each bind builds one line of styled text from the first reservation: the masked user
 * nickname and the teacher nickname are highlighted in the same colour, each followed by a
 * template string. A notice icon is chosen by app config, then by room mode.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.anim.NameFormatter;
import com.lanvovo.dashi.livestream.model.IMServiceReservationModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

/**
 * desc: IM预约提示
 */

public class ReservedViewBinder extends BaseViewBinder2<IMServiceReservationModel, ReservedViewBinder.ViewHolder> {

    private Activity mActivity;

    public ReservedViewBinder(Activity activity) {
        this.mActivity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The room mode is read only when the holder is created, so a reused holder keeps the
        // layout chosen at that time.
        return new ViewHolder(inflater.inflate(RoomManager.getInstance().isVideoRoom() ?
                R.layout.live_room_im_video_item_reserved :
                R.layout.live_room_im_item_reserved, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMServiceReservationModel item) {
        SpanStringBuilder spanString = new SpanStringBuilder();
        // Only the first reservation is shown; the list must hold at least one entry, or get(0)
        // throws.
        IMServiceReservationModel.ReservationModel reservationModel = item.getList().get(0);
        // The user's nickname is masked through NameFormatter, while the teacher's nickname below
        // is shown unchanged.
        spanString.appendSpan(NameFormatter.maskName(reservationModel.getNickname()), new ForegroundColorSpan(holder.getColor2(R.color.base_color_ffa719)));
        // The format argument is empty, so the visible names come only from the highlighted spans
        // around the templates.
        spanString.append(mActivity.getString(R.string.live_room_reservate_service_user, ""));
        spanString.appendSpan(reservationModel.getTeacherNickname(), new ForegroundColorSpan(holder.getColor2(R.color.base_color_ffa719)));
        spanString.append(mActivity.getString(R.string.live_room_reservate_service_teacher, ""));
        holder.contentText.setText(spanString);
        // The Dashi app check comes first, so in the Dashi app a video room still gets the Dashi
        // icon; otherwise the video or default icon follows the room mode.
        int iconResid = AppConfig.getInstance().isDashiApp() ? R.drawable.live_dashi_room_info_anouce_icon :
                RoomManager.getInstance().isVideoRoom() ? R.drawable.live_room_info_anouce_video_icon : R.drawable.live_room_info_anouce_icon;
        holder.noticeIcon.setImageResource(iconResid);
    }

    public static class ViewHolder extends RViewHolder {
        TextView contentText;
        ImageView noticeIcon;

        /**
         * Both reservation layouts must provide content and iv_notice, since bind uses them
         * without null checks.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content);
            noticeIcon = itemView.findViewById(R.id.iv_notice);
        }
    }

}
