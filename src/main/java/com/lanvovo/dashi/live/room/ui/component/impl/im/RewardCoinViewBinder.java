/*
 * Renders a coin-reward row: the sender's nickname followed by a reward sentence, the reward icon,
 * an optional repeat count and a notice icon. The layout is chosen once per holder from
 * RoomManager's video-room flag. Binding uses the activity and the shared ImageLoader2 instance
 * taken in the constructor.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import mmc.image.ImageLoader2;

public class RewardCoinViewBinder extends BaseViewBinder2<IMUserRewardCoinModel, RewardCoinViewBinder.ViewHolder> {

    private ImageLoader2 imageLoader;
    private Activity activity;

    public RewardCoinViewBinder(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoader2.getInstance();
    }


    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The video-room check runs at inflation, so a holder keeps the layout of the room type
        // that was current when it was created.
        View rootView = inflater.inflate(RoomManager.getInstance().isVideoRoom() ? R.layout.live_room_im_video_item_reward :
                R.layout.live_room_im_item_reward, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMUserRewardCoinModel model) {
        // A missing description falls back to "" before it is formatted into the tip string.
        String content = holder.getString4(R.string.live_room_reward_teacher_tip, TextFormatUtils.emptyToDefault(model.getDescription(), ""));
        // Only the formatted content is highlighted in white; the nickname and the space before it
        // keep the view's own color. For example, nickname "nick" and content "sent X" give "nick
        // sent X", with "sent X" highlighted.
        String connerAll = model.getSendUser().getNickname().concat(" ").concat(content);
        TextSpanUtils.highlightSubstring(holder.getContext2(),
                holder.contentView,
                connerAll,
                content, R.color.oms_mmc_white);
        // base_avatar_round is passed as the default drawable for the icon.
        imageLoader.display(activity, model.getIcon(), holder.bagView, R.drawable.base_avatar_round);
        // A count above 1 shows the formatted repeat text; for example, 3 is passed into the
        // string as 3. A count of 1 or less hides the view, which also clears a count left from a
        // reused holder.
        if (model.getCount() > 1){
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(activity.getString(R.string.live_room_reward_more_click, model.getCount()));
        }else {
            holder.countView.setVisibility(View.GONE);
        }

        // The dashi flavor takes priority over the video-room icon, and the plain icon is the
        // fallback.
        holder.noticeView.setImageResource(AppConfig.getInstance().isDashi() ?
                R.drawable.live_dashi_room_info_anouce_icon :
                RoomManager.getInstance().isVideoRoom() ? R.drawable.live_room_info_anouce_video_icon :
                        R.drawable.live_room_info_anouce_icon);
    }

    public static class ViewHolder extends RViewHolder{
        private TextView contentView;
        private ImageView bagView;
        private TextView countView;
        private ImageView noticeView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.user_content);
            bagView = itemView.findViewById(R.id.bag);
            countView = itemView.findViewById(R.id.count);
            noticeView = itemView.findViewById(R.id.iv_notice);
        }
    }
}
