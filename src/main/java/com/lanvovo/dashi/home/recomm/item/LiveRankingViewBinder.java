/*
 * Shows up to three ranking avatars in fixed image slots. Bind walks the three slots in order,
 * takes the avatar at the same index and loads it when present.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.live.RankingModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.List;

import mmc.image.ImageLoader2;

/**
 * The day ranking card of the live list: the avatars of the first three anchors.
 */
public class LiveRankingViewBinder extends BaseViewBinder2<RankingModel, LiveRankingViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_rank_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RankingModel item) {
        List<String> avatars = item.getAvatars();
        for (int i = 0; i < holder.images.length; i++) {
            // A null list, a short list or a null entry leaves the slot empty. For example, two
            // avatars fill slots one and two and leave the third empty.
            String avatar = avatars != null && i < avatars.size() ? avatars.get(i) : null;
            // INVISIBLE rather than GONE keeps the slot's space so the other avatars do not shift.
            // Setting visibility on every bind also clears a recycled holder.
            holder.images[i].setVisibility(avatar == null ? View.INVISIBLE : View.VISIBLE);
            if (avatar != null) {
                ImageLoader2.getInstance().load(holder.getContext2(), avatar, holder.images[i], 0);
            }
        }
    }

    public static class ViewHolder extends RViewHolder {
        final ImageView[] images;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // The order of this array is the order in which avatars are placed.
            images = new ImageView[]{getView2(R.id.image1), getView2(R.id.image2), getView2(R.id.image3)};
        }
    }
}
