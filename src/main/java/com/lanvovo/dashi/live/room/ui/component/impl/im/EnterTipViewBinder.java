/*
 * Renders the chat-list row announcing that a user entered the room. The holder looks up its tip
 * text, badge and background views once. Each bind then fills them from an IMEnterTipModel: it
 * shortens long nicknames, picks one of two greeting strings, highlights the fixed ending and
 * shows or clears the sender's level image. Strings and resources come from the constructor's
 * activity, and the background also follows RoomManager's video-room flag.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;

/**
 * 用户进入房间广播
 */
public class EnterTipViewBinder extends BaseViewBinder2<IMEnterTipModel, EnterTipViewBinder.EnterTipViewHolder> {

    /**
     * Source of strings and resources for every bind, kept for the binder's lifetime.
     */
    private Activity activity;

    public EnterTipViewBinder(BaseLingJiActivity activity) {
        this.activity = activity;
    }


    @Override
    @NonNull
    protected EnterTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.live_room_dynamic_user_enter_room_view, parent, false);
        return new EnterTipViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull EnterTipViewHolder holder, @NonNull IMEnterTipModel model) {
        // The nickname must be non-null, since its length is read directly. Names longer than 11
        // characters keep their first 10 and go through the omit format string, so a 12-character
        // name is cut to 10 while an 11-character name stays whole.
        String nickName = model.getNickname();
        if (nickName.length() > 11) {
            String omitNickName = nickName.substring(0, 10);
            nickName = activity.getResources().getString(R.string.live_user_enter_user_name_omit, omitNickName);
        }
        boolean userIsFirstConsume = model.isUserIsFirstConsume();
        // A true flag selects live_room_user_enter_room_tip and false selects the _new variant;
        // both take the nickname as their argument.
        String content = activity.getResources().getString(userIsFirstConsume ? R.string.live_room_user_enter_room_tip : R.string.live_room_user_enter_room_tip_new, nickName);
        String conner = "！！";
        content += conner;
        // Only the tip_info string plus the same "！！" suffix is shown in white.
        TextSpanUtils.highlightSubstring(activity,
                holder.tipView,
                content,
                activity.getString(R.string.live_room_user_enter_room_tip_info).concat(conner), R.color.oms_mmc_white);
        IMSendUserModel sendUserModel = model.getSendUser();
        String levelImage = sendUserModel.getLevelImage();

        // Holders are reused, so a secret sender's row clears the compound drawables to drop any
        // level image left from an earlier bind.
        if (sendUserModel.isSecret()){
            holder.svipView.setVisibility(View.GONE);
            holder.tipView.setCompoundDrawables(null, null, null, null);
        }else {
            holder.svipView.setVisibility(View.GONE);

            BitmapLoader.setLevelImage(activity, holder.tipView, levelImage);
        }

        if(RoomManager.getInstance().isVideoRoom()){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tipView.getLayoutParams();
            holder.bgView.setBackgroundResource(R.drawable.live_room_common_cornes_8_bg);
        }
    }

    static class EnterTipViewHolder extends RViewHolder {
        private  TextView tipView;
        private  ImageView svipView;
        private  View bgView;

        EnterTipViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            tipView = (TextView) getView2(R.id.tip);
            svipView = (ImageView) getView2(R.id.svip);
            bgView = getView2(R.id.bg);
        }
    }
}
