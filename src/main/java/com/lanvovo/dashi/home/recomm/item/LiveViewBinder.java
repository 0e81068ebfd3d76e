/*
 * Binds a LiveInfoModel as a room card in the live lists, with cover, title and online count. The
 * follow button appears only when a follow listener was given and the model is not followed, and
 * its tap hands the anchor's uid to that listener. A tap on the card passes the model itself to
 * the live service. The one-argument constructor gives no listener, so its cards never show the
 * button.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader;

/**
 * A live room card of the live lists: cover, title, audience and the anchor's follow state. A tap enters
 * the room; the follow button (shown while not followed, when a follow listener is given) asks the
 * listener to follow the anchor.
 */
public class LiveViewBinder extends BaseViewBinder2<LiveInfoModel, LiveViewBinder.ViewHolder> {

    public interface OnFollowListener {
        void onFollow(String userId);
    }

    private final Activity activity;
    private final OnFollowListener followListener;

    /**
     * Without a follow listener, the follow button stays hidden on every card.
     */
    public LiveViewBinder(Activity activity) {
        this(activity, null);
    }

    public LiveViewBinder(Activity activity, OnFollowListener followListener) {
        this.activity = activity;
        this.followListener = followListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_lives, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LiveInfoModel item) {
        ImageLoader.getInstance().display(activity, item.getCover(), holder.pic, R.drawable.base_def_img_rect_live);
        holder.title.setText(item.getTitle());
        holder.count.setText(String.valueOf(item.getOnlineNum()));
        // Example: with a listener and getFollow false the button shows; once the model reports
        // followed, the next bind hides it.
        boolean canFollow = followListener != null && !item.getFollow();
        holder.follow.setVisibility(canFollow ? View.VISIBLE : View.GONE);
        // Text, visibility and listener are all reset on each bind so a recycled card does not
        // keep a previous card's state.
        holder.follow.setText(R.string.base_follow);
        // Clearing the listener when hidden keeps a recycled view from following a previous card's
        // anchor. When the button is shown, canFollow guarantees followListener is non-null.
        holder.follow.setOnClickListener(canFollow ? v -> followListener.onFollow(item.getUid()) : null);
        holder.itemView.setOnClickListener(v -> {
            LiveService liveService = ServiceRouter.getService("/lives/main");
            if (liveService != null) {
                // The bound model is handed over unchanged.
                liveService.routerLiveRoom(item);
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView count;
        final TextView follow;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            pic = getView2(R.id.pic);
            title = getView2(R.id.title);
            count = getView2(R.id.count);
            follow = getView2(R.id.live_subscribe_status);
        }
    }
}
