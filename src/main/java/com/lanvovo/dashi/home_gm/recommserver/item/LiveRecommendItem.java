/*
 * Renders live-stream recommendation cards in a multi-type list, binding each LiveInfoModel to an
 * inflated card in one of two modes: an announced broadcast with a subscribe button, or an ongoing
 * broadcast with an animated status badge, online count and question marquee. Each bind sets the
 * visibility of the status animation, subscribe area and question view in both modes, so recycled
 * holders keep no state from the other mode. Subscribe taps go to a caller-supplied listener, and
 * card taps resolve a routed live service to open the broadcast. Show and resume callbacks set a
 * flag and call the status animation view, while hide only clears the flag.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import java.util.List;

public class LiveRecommendItem extends MultiTypeLingAdapter<LiveInfoModel, LiveRecommendItem.LiveItemViewHolder> {

    /**
     * Receives the item's uid when the subscribe text is tapped on an item that is not already
     * followed.
     */
    public interface OnFollowClickListener {
        void onFollow(String uid);
    }

    private FragmentActivity activity;
    private LingJiImageLoader imageLoader;
    private OnFollowClickListener followListener;

    /**
     * Set true by onShow and onResume and false by onHide.
     */
    private boolean visible = false;

    /**
     * followListener may be null, because the subscribe click checks it before calling; one image
     * loader is created here and shared by every holder this item binds.
     */
    public LiveRecommendItem(FragmentActivity activity, OnFollowClickListener followListener) {
        this.activity = activity;
        this.followListener = followListener;
        this.imageLoader = new LingJiImageLoader();
    }

    @Override
    protected void onShow(@NonNull LiveItemViewHolder holder) {
        visible = true;
        // Exceptions from either animation call are caught and dropped, so a show event never
        // fails because of the animation view.
        try {
            holder.statusAnimView.Wwwwwwwwwwwwwwwwwwwwwwwwwwww();
            holder.statusAnimView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        } catch (Exception e) {
        }
    }

    /**
     * Makes the same two animation calls as onShow, so returning to the screen treats the badge as
     * it is treated on first showing.
     */
    @Override
    protected void onResume(@NonNull LiveItemViewHolder holder) {
        visible = true;
        try {
            holder.statusAnimView.Wwwwwwwwwwwwwwwwwwwwwwwwwwww();
            holder.statusAnimView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        } catch (Exception e) {
        }
    }

    /**
     * Clears the flag only; the animation view is left untouched here.
     */
    @Override
    protected void onHide(@NonNull LiveItemViewHolder holder) {
        visible = false;
    }

    @NonNull
    @Override
    protected LiveItemViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the list attaches the view itself, while passing the
        // parent still applies its layout params.
        View view = layoutInflater.inflate(R.layout.home_live_item, viewGroup, false);
        return new LiveItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveItemViewHolder holder, @NonNull LiveInfoModel item) {
        imageLoader.loadUrlImage(activity, holder.pictureView, item.getCover(), R.drawable.home_live_item_bg);
        List<LiveInfoModel.TypeModel> type = item.getType();
        // Only the first type's name is shown, e.g. types [A, B] show "A"; a null or empty list
        // hides the label.
        if (type == null || type.isEmpty()) {
            holder.typeText.setVisibility(View.GONE);
        } else {
            holder.typeText.setText(type.get(0).getName());
            holder.typeText.setVisibility(View.VISIBLE);
        }
        // pnumText is shared by both modes: announced items put the formatted start time there,
        // live items the online count.
        if (item.isAnnounced()) {
            holder.statusLayout.setBackgroundDrawable(holder.getDrawable(R.drawable.home_live_announce_bg));
            holder.statusAnimView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            holder.statusAnimView.setVisibility(View.GONE);
            holder.statusText.setText(R.string.home_live_announce);
            holder.pnumText.setText(item.getStartTimeFormat());
            holder.subscribeLayout.setVisibility(View.VISIBLE);
            holder.questionView.setVisibility(View.GONE);
            holder.subscribeCountText.setText(holder.getString(R.string.home_live_sub_count, item.getFansCount()));
            // The followed state pairs the subscribed text with the sale-out background, and the
            // unfollowed state pairs the subscribe text with the sale-ing background.
            holder.subscribeStatusText.setText(item.isFollow() ? R.string.home_live_subed : R.string.home_live_sub);
            Drawable drawable = item.isFollow() ?
                    holder.getDrawable(R.drawable.base_server_sale_out_bg) :
                    holder.getDrawable(R.drawable.base_server_sale_ing_bg);
            holder.subscribeStatusText.setBackground(drawable);
        } else {
            // The live branch shows the animated badge and hides the subscribe area, so only
            // announced cards present the follow button.
            holder.statusLayout.setBackgroundDrawable(holder.getDrawable(R.drawable.home_live_doing_bg));
            holder.statusAnimView.Wwwwwwwwwwwwwwwwwwwwwwwwwww();
            holder.statusAnimView.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.home_live_living);
            int online = item.getOnlineNum();
            holder.pnumText.setText(holder.getString(R.string.home_live_count, online));
            holder.subscribeLayout.setVisibility(View.GONE);
            // The marquee is fed only when questions exist; otherwise the view stays hidden, so no
            // stale questions remain.
            List<LiveInfoModel.QuestionModel> quesList = item.getUserRecommendQuestion();
            if (quesList == null || quesList.isEmpty()) {
                holder.questionView.setVisibility(View.GONE);
            } else {
                holder.questionView.setVisibility(View.VISIBLE);
                holder.questionView.setMarqueeData(quesList);
            }
        }
        // The listener is set again on every bind and captures the current item, so a recycled
        // holder reports this item's uid.
        holder.subscribeStatusText.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // A tap on an already followed item does nothing, and no tracking event is sent.
                if (item.isFollow()) {
                    return;
                }
                // The tracking event is recorded before the listener runs, and it is recorded even
                // when no listener was given.
                HomeEventTracker.trackLiveFocusClick(holder.getContext(), item.getId(), item.getLiveId());
                if (followListener != null) {
                    followListener.onFollow(item.getUid());
                }
            }
        });
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClick(View view) {
                // The service is looked up by route path on each tap; if the lookup returns null,
                // the tap is ignored.
                LiveService liveService = (LiveService) RouterHelper.getService("/lives/main");
                if (liveService != null) {
                    liveService.pareToLive(activity, item);
                }
            }
        });
    }

    static class LiveItemViewHolder extends RViewHolder {
        private ImageView pictureView;
        private TextView typeText;
        private LinearLayout statusLayout;
        private LottieAnimationView statusAnimView;
        private TextView statusText;
        private TextView pnumText;
        private LiveItemQuestionView questionView;
        private LinearLayout subscribeLayout;
        private TextView subscribeCountText;
        private TextView subscribeStatusText;

        /**
         * Each child view is looked up once by id here, so binding works on cached references.
         */
        LiveItemViewHolder(View itemView) {
            super(itemView);
            pictureView = getView(R.id.live_picture);
            typeText = getView(R.id.live_type);
            statusLayout = getView(R.id.live_status);
            statusAnimView = getView(R.id.live_status_anim);
            statusText = getView(R.id.live_status_text);
            pnumText = getView(R.id.live_pnum_text);
            questionView = getView(R.id.live_ques);
            subscribeLayout = getView(R.id.live_subscribe);
            subscribeCountText = getView(R.id.live_subscribe_count);
            subscribeStatusText = getView(R.id.live_subscribe_status);
        }
    }
}
