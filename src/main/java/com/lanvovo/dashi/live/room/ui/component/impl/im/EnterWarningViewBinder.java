/*
 * Renders a warning or notice row in the room's message list from an IMEnterWarningModel. The
 * holder caches the text and icon views when it is created. Each bind sets the message, picks the
 * notice icon by the AppConfig flavor and restyles the row when RoomManager reports a video room.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class EnterWarningViewBinder extends BaseViewBinder2<IMEnterWarningModel, EnterWarningViewBinder.WarningViewHolder> {


    @Override
    @NonNull
    protected WarningViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.live_room_im_item_warning, parent, false);
        return new WarningViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull WarningViewHolder holder, @NonNull IMEnterWarningModel model) {
        holder.contentView.setText(model.getMsg());
        // A true isDashi selects the dashi announce icon; otherwise the default icon is used.
        holder.noticeView.setImageResource(AppConfig.getInstance().isDashi() ?
                R.drawable.live_dashi_room_info_anouce_icon :
                R.drawable.live_room_info_anouce_icon);
        // In a video room the row drops the text background and the icon, uses the rounded
        // background and translucent white text, and gets a 10 dp top margin. The margin is
        // written onto the RecyclerView layout params already attached to itemView.
        if (RoomManager.getInstance().isVideoRoom()) {
            holder.contentView.setBackground(null);
            holder.noticeView.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.live_room_common_cornes_8_bg);
            holder.contentView.setTextColor(holder.getColor2(R.color.base_alpha66_white_color));
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(holder.getContext2(), 10.0F);
        }
    }


    /**
     * The views are looked up by id through getView2 once per holder, not on each bind.
     */
    static class WarningViewHolder extends RViewHolder {
        private TextView contentView;
        private ImageView noticeView;

        WarningViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            contentView = (TextView) getView2(R.id.user_content);
            noticeView = (ImageView) getView2(R.id.notice);
        }
    }
}
