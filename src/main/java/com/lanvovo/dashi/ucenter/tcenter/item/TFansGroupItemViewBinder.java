/*
 * Renders one fans group as a cover image and a title. The cover is loaded through the shared
 * image loader with the activity as context. A tap forwards the bound IMRoomInfoModel to the
 * listener the page supplied, leaving all handling of the group to the caller.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.listener.ItemListeners;

import me.drakeet.multitype.ItemViewBinder;
import mmc.image.ImageLoader2;

/**
 * One of a teacher's fans groups on the teacher's page: its cover and title; a tap hands the
 * group to the page (which enters or offers to join it).
 */
public class TFansGroupItemViewBinder extends ItemViewBinder<IMRoomInfoModel, TFansGroupItemViewBinder.ViewHolder> {

    private final FragmentActivity activity;
    /**
     * Must be non-null, because the click handler calls it without a check.
     */
    private final ItemListeners.ItemClickListener<IMRoomInfoModel> listener;

    public TFansGroupItemViewBinder(FragmentActivity activity, ItemListeners.ItemClickListener<IMRoomInfoModel> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ucenter_fans_group_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMRoomInfoModel item) {
        holder.titleView.setText(item.getTitle());
        // Loading runs on every bind, so the cover of a reused row is replaced by the new group's
        // cover.
        ImageLoader2.getInstance().displayRound(activity, item.getCover(), holder.coverView, -1);
        // The listener is set again on each bind so that a recycled row reports its current group,
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.fans_group_cover);
            titleView = itemView.findViewById(R.id.fans_group_title);
        }
    }
}
