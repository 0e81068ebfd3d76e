/*
 * Binds a live-room recommendation card: cover image, tag icon, title, an online count formatted
 * by TimeFormatUtils, an audio animation, and a ViewFlipper that cycles through recommended user
 * questions. A tap builds a LiveInfoModel from the item's fields and passes it to the live
 * service. It then reports the position, id and uid to an optional DataCollector. Flipping follows
 * the window lifecycle: it stops on detach, restarts on attach, and on bind starts after a random
 * delay taken from delays. The same array also supplies the flip interval.
 */
package com.lanvovo.dashi.answer.main.baidu.item;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;

import java.util.List;
import java.util.Random;

import mmc.image.ImageLoader2;
import oms.mmc.permissionsutil.util.DisplayUtils;
import oms.mmc.util.ActivityUtils;

public class LiveTypeViewBinder extends BaseViewBinder2<HomeRecommModel, LiveTypeViewBinder.ViewHolder> {
    private FragmentActivity activity;
    private LiveService liveService;
    private Random random;
    /**
     * The delays are in milliseconds and are picked by index 0 to 3. For example, an index of 2
     * gives 2400 ms, both for the first start and for the time between flips.
     */
    private int[] delays = {2000, 2200, 2400, 2600};
    private DataCollector dataCollector;

    public LiveTypeViewBinder(FragmentActivity activity, DataCollector dataCollector) {
        this.activity = activity;
        this.dataCollector = dataCollector;
        // The live service can be null, in which case a tap only reports to the DataCollector and
        // opens no live room.
        this.liveService = (LiveService) ServiceRouter.getService("/lives/main");
        this.random = new Random();
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.liveQuesFlipper.stopFlipping();
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.liveQuesFlipper.startFlipping();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_ask_home_list_item_lives, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        // The listener is replaced on each bind so that it captures the current item. A recycled
        // card therefore opens the room it now shows.
        holder.itemView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (liveService != null) {
                    // Only six fields are copied into the LiveInfoModel: id, liveId, imGroupId,
                    // status, uid and isVideo. That is all pareToLive receives from this card.
                    LiveInfoModel model = new LiveInfoModel();
                    model.setId(item.getId());
                    model.setLiveId(item.getLiveId());
                    model.setImGroupId(item.getImGroupId());
                    model.setStatus(item.getStatus());
                    model.setUid(item.getUid());
                    model.setIsVideo(item.getIsVideo());
                    liveService.pareToLive(activity, model);
                }
                if (dataCollector != null) {
                    // The position comes from getPosition(holder) at tap time, not at bind time,
                    // and is sent as a string along with the item's id and uid.
                    dataCollector.collect(String.valueOf(getPosition(holder)), item.getId(), item.getUid());
                }
            }
        });

        // The cover uses base_def_img_rect as its fallback drawable, and the tag icon passes 0
        // instead.
        ImageLoader2.getInstance().loadImage(activity, item.getImage(),
                holder.picView, R.drawable.base_def_img_rect);

        ImageLoader2.getInstance().loadImage(activity, item.getTopIcon(),
                holder.tagView, 0);

        holder.titleView.setText(item.getTitle());

        // The animation is reset on every bind: it is made visible, its background is cleared, its
        // size is set to 12 and it is restarted, so recycled cards do not carry over an earlier
        // state.
        holder.playAudioAnim.setVisibility(View.VISIBLE);
        holder.playAudioAnim.setBackgroundResource(0);
        holder.playAudioAnim.setSize(12);
        holder.playAudioAnim.startAnimation();

        holder.countView.setText(TimeFormatUtils.formatCountWan(item.getOnlineNum()));

        // Clearing the compound drawables leaves the count showing text only.
        holder.countView.setCompoundDrawables(null, null, null, null);

        List<LiveInfoModel.QuestionModel> userRecommendQuestion = item.getUserRecommendQuestion();
        // A null or empty question list hides the flipper completely, so the card shows no
        // question area.
        if (userRecommendQuestion != null && !userRecommendQuestion.isEmpty()) {
            holder.liveQuesFlipper.setVisibility(View.VISIBLE);
            // The old children are removed first because a recycled holder still has the previous
            // item's questions. Without this, question views would pile up across binds.
            holder.liveQuesFlipper.removeAllViews();
            int size = userRecommendQuestion.size();
            for (int i = 0; i < size; i++) {
                // Each question becomes a one-line TextView, cut off with an ellipsis, at size 12
                // with 4 dp top and bottom margins. BitmapLoader loads the asker's avatar as a 20
                // by 20 round icon on its left.
                TextView tv = new TextView(activity);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setTextSize(12);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(holder.getColor2(R.color.base_txt_color_hint6));
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                final int mar = DisplayUtils.dp2px(activity, 4);
                lp.setMargins(0, mar, 0, mar);
                tv.setLayoutParams(lp);
                final String content = userRecommendQuestion.get(i).getQuestion();
                tv.setText(content);
                String avatar = userRecommendQuestion.get(i).getAvatar();
                BitmapLoader.setCircleLeftIcon(activity, tv, avatar, 20, 20);
                holder.liveQuesFlipper.addView(tv);
            }
            // Start flipping after a random delay, unless the activity is already gone
            holder.liveQuesFlipper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityDestroyed(activity)) {
                        holder.liveQuesFlipper.startFlipping();
                    }
                }
            }, delays[random.nextInt(4)]);
            // The flip interval is drawn from delays separately from the start delay. For example,
            // a draw of 0 flips every 2000 ms, even if the start delay was 2600 ms.
            holder.liveQuesFlipper.setFlipInterval(delays[new Random().nextInt(4)]);
        } else {
            // Hiding the flipper here keeps a recycled card from showing the previous item's
            // questions.
            holder.liveQuesFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up all six views once when the holder is created. The context goes to RViewHolder,
     * which getColor2 uses when binding.
     */
    public static class ViewHolder extends RViewHolder {
        private ImageView picView;
        private ImageView tagView;
        private TextView titleView;
        private TextView countView;
        private ViewFlipper liveQuesFlipper;
        private BaseLiveRoomAnim playAudioAnim;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            picView = (ImageView) getView(R.id.pic);
            tagView = (ImageView) getView(R.id.tag);
            countView = (TextView) getView(R.id.count);
            titleView = (TextView) getView(R.id.title);
            playAudioAnim = (BaseLiveRoomAnim) getView(R.id.play_audio_anim);
            liveQuesFlipper = (ViewFlipper) getView(R.id.live_ques);
        }
    }

    /**
     * Receives the tap position, item id and uid after each card tap. It is optional, because a
     * null collector is skipped.
     */
    public interface DataCollector {
        void collect(String position, String id, String uid);
    }
}
