/*
 * Binds reward coin items to rows of a multi-type list, inflating the reward ingot item layout for
 * each row. For each model the binder loads the icon through ImageLoader and fills the name and
 * description texts. It also forwards clicks on the row's layout to the listener given in the
 * constructor. The selected state of that layout follows the model's select flag on every rebind.
 */
package com.lanvovo.dashi.live.room.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.listener.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import mmc.image.ImageLoader;

public class RoomRewardTeacherViewBinder extends MultiTypeLingAdapter<IMUserRewardCoinModel, RoomRewardTeacherViewBinder.ViewHolder> {
    private final Activity activity;
    private final ItemClickListener<IMUserRewardCoinModel> listener;

    public RoomRewardTeacherViewBinder(Activity activity, ItemClickListener<IMUserRewardCoinModel> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent here.
        return new ViewHolder(inflater.inflate(R.layout.live_room_reward_ingot_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final IMUserRewardCoinModel model) {
        ImageLoader.getInstance().display(activity, model.getIcon(), holder.iconView, 0);
        holder.nameView.setText(model.getCoinDesc());
        holder.descView.setText(model.getDescription());
        // A fresh callback is set on each bind, so a recycled row reports the model it shows now,
        // not an earlier one.
        holder.ingotLayout.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(model);
            }
        });
        // Set on every bind, so a recycled row never keeps the previous item's highlight.
        holder.ingotLayout.setSelected(model.getSelect());
    }

    protected static class ViewHolder extends RViewHolder {
        private final ImageView iconView;
        private final TextView nameView;
        private final TextView descView;
        private final ConstraintLayout ingotLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = getView(R.id.icon);
            nameView = getView(R.id.name);
            descView = getView(R.id.desc);
            ingotLayout = getView(R.id.ingot_layout);
        }
    }
}
