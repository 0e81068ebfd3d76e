/*
 * Fills one live-stream card in the home list with its cover, title, host name, first theme and a
 * status-dependent tag and count. A tap looks up the live service through the router when the
 * click happens and passes it the activity and model; if no service is found, the tap does
 * nothing. Status WAIT shows the forecast label and start time and hides the playing animation.
 * LIVE_ING shows the playing label, popularity and the animation. Other status codes leave the
 * tag, count and animation as the recycled holder last had them.
 */
package com.lanvovo.dashi.live.home.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import mmc.image.ImageLoader;

/**
 * @desc 直播列表
 */
public class LiveViewBinder extends MultiTypeLingAdapter<LiveInfoModel, LiveViewBinder.ViewHolder> {
    private FragmentActivity activity;

    public LiveViewBinder(FragmentActivity activity){
        this.activity = activity;
    }
    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_home_lives_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder,
            @NonNull final LiveInfoModel model) {
        final int status = model.getStatus();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs on every click, so the service only has to be registered by the
                // time of the tap.
                LiveService liveService = (LiveService) RouterHelper.getService("/lives/main");
                if (liveService!=null){
                    liveService.pareToLive(activity, model);
                }
            }
        });
        // The cast throws ClassCastException if the global loader is of another type.
        LingJiImageLoader imageLoader = (LingJiImageLoader)ImageLoader.getInstance().getLoader();
        // The cover is cropped with a corner radius of 4, with the live placeholder drawable shown
        // until it loads.
        imageLoader.loadUrlImageToCornerWithCrop(activity, holder.picImage, model.getCover(), R.drawable.base_def_img_rect_live, 4);
        // For example, a waiting show gets the forecast tag and its formatted start time in the
        // count field.
        if (LiveStatusEnum.WAIT.getCode() ==status){
            holder.tagView.setText(activity.getString(R.string.live_home_foreshow));
            holder.countView.setText(model.getStartTimeFormat());
            holder.playAudioAnimView.setVisibility(View.GONE);
        }else if (LiveStatusEnum.LIVE_ING.getCode() ==status){
            holder.playAudioAnimView.setVisibility(View.VISIBLE);
            holder.tagView.setText(activity.getString(R.string.live_home_tag_playing));
            // A popularity of 1024 is shown as the text "1024".
            holder.countView.setText(String.valueOf(model.getPopularity()));
        }
        holder.titleView.setText(model.getTitle());
        holder.hostNameView.setText(model.getUsername());
        // Only the first type's name is shown. A null or empty list hides the view, so a recycled
        // card does not keep the previous theme.
        if (model.getType()!=null && !model.getType().isEmpty()){
            holder.themeView.setVisibility(View.VISIBLE);
            holder.themeView.setText(model.getType().get(0).getName());
        }else{
            holder.themeView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once, when the holder is created.
     */
    public static class ViewHolder extends RViewHolder{
        private ImageView picImage;
        private TextView tagView;
        private TextView countView;
        private TextView titleView;
        private TextView hostNameView;
        private TextView themeView;
        private LottieAnimationView playAudioAnimView;
        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);

            picImage = getView(R.id.pic);
            tagView = getView(R.id.tag);
            countView = getView(R.id.count);
            titleView = getView(R.id.title);
            hostNameView = getView(R.id.host_name);
            themeView = getView(R.id.theme);
            playAudioAnimView = getView(R.id.play_audio_anim);
        }
    }
}
