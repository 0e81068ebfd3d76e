/*
 * Binds a horizontal row of live-room cards from the model's list. Each bind wraps that list in a
 * new adapter with one card binder. A card tap first reports the room to the optional listener
 * under the source "home_recommend_live", then asks the live service to open the room.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.LiveHolderModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * The horizontal row of live rooms. A tap reports the room and enters it.
 */
public class LiveHolderViewBinder extends BaseViewBinder2<LiveHolderModel, LiveHolderViewBinder.ViewHolder> {

    /**
     * May be null; taps then skip the report and still enter the room.
     */
    private final LiveTypeViewBinder.OnLiveClickListener listener;

    public LiveHolderViewBinder(LiveTypeViewBinder.OnLiveClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_live_holder_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LiveHolderModel item) {
        // A new adapter per bind means a recycled row always shows the current model's list.
        RAdapter adapter = new RAdapter(item.getList());
        adapter.register(LiveInfoModel.class, new LiveCardBinder());
        holder.rv.setAdapter(adapter);
    }

    /**
     * Non-static so that card taps can reach the outer listener.
     */
    private class LiveCardBinder extends BaseViewBinder2<LiveInfoModel, RViewHolder> {

        @NonNull
        @Override
        protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.home_recomm_live_card_item, parent, false);
            return new RViewHolder(view.getContext(), view);
        }

        @Override
        protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull LiveInfoModel live) {
            ((TextView) holder.getView2(R.id.live_card_title)).setText(live.getTitle());
            ((TextView) holder.getView2(R.id.live_card_online)).setText(String.valueOf(live.getOnlineNum()));
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // The report comes before routing, so it is made even when no live service is
                    // found.
                    listener.onLiveClick("home_recommend_live", live.getUid(), live.getLiveId());
                }
                LiveService liveService = ServiceRouter.getService("/lives/main");
                if (liveService != null) {
                    liveService.routerLiveRoom(live);
                }
            });
        }
    }

    public static class ViewHolder extends RViewHolder {
        final RecyclerView rv;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            rv = getView2(R.id.rv);
            // The horizontal layout manager gives the row its sideways scroll.
            rv.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }
}
