/*
 * Binds a feed row that shows two pictures: the item's background block fills the large picture
 * and its top icon fills the small tag. The holder looks up both image views once when it is
 * created, so each bind only starts the two image loads. No click handling is set on this row.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * An activity (banner type) picture row of the recommendation feed.
 */
public class ActivityViewBinder extends BaseViewBinder2<HomeRecommModel, ActivityViewBinder.ViewHolder> {

    /**
     * Passed to the image loader as the context for every load on this row.
     */
    private final FragmentActivity activity;

    public ActivityViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_activity, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        // The background block URL goes into the large picture.
        ImageLoader2.getInstance().load(activity, item.getBackgroundBlock(), holder.pic, 0);
        // The top icon URL goes into the tag overlay.
        ImageLoader2.getInstance().load(activity, item.getTopIcon(), holder.tag, 0);
    }

    public static class ViewHolder extends RViewHolder {
        final ImageView pic;
        final ImageView tag;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            pic = getView2(R.id.pic);
            tag = getView2(R.id.tag);
        }
    }
}
