/*
 * Binds a HomeRecommModel feed row as a live room, showing the content as title, the like count,
 * an avatar and a corner icon. A tap reports the room through the optional listener with source
 * "home_recommend". It then builds a LiveInfoModel from the row and passes it to the live service
 * to open the room. OnLiveClickListener is also taken by LiveHolderViewBinder.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader2;

/**
 * A live room row of the recommendation feed. A tap reports the room and enters it.
 */
public class LiveTypeViewBinder extends BaseViewBinder2<HomeRecommModel, LiveTypeViewBinder.ViewHolder> {

    /**
     * Receives the source tag, the anchor's user id (null when the row has no user) and the room
     * id.
     */
    public interface OnLiveClickListener {
        void onLiveClick(String source, String sid, String liveId);
    }

    private final FragmentActivity activity;
    private final OnLiveClickListener listener;

    public LiveTypeViewBinder(FragmentActivity activity, OnLiveClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_lives, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        User user = item.getUser();
        holder.title.setText(item.getContent());
        holder.count.setText(item.getLike());
        // When the row carries a user, that user's avatar is used instead of the row's own avatar.
        ImageLoader2.getInstance().load(activity, user != null ? user.getAvatar() : item.getAvatar(), holder.pic, 0);
        ImageLoader2.getInstance().load(activity, item.getTopIcon(), holder.tag, 0);
        holder.itemView.setOnClickListener(v -> {
            // The uid comes from the user captured at bind time and is null when the row had none.
            String uid = user != null ? user.getId() : null;
            if (listener != null) {
                listener.onLiveClick("home_recommend", uid, item.getId());
            }
            LiveService liveService = ServiceRouter.getService("/lives/main");
            if (liveService != null) {
                // The service takes a LiveInfoModel, so one is assembled from the row, with the
                // row id serving as both id and live id.
                LiveInfoModel live = new LiveInfoModel();
                live.setId(item.getId());
                live.setLiveId(item.getId());
                live.setUid(uid);
                liveService.routerLiveRoom(live);
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        final TextView title;
        final TextView count;
        final ImageView pic;
        final ImageView tag;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            title = getView2(R.id.title);
            count = getView2(R.id.count);
            pic = getView2(R.id.pic);
            tag = getView2(R.id.tag);
        }
    }
}
