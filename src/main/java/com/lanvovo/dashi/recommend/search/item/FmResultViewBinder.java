/*
 * Binds FmResultModel rows into recommend_search_fm_item views showing an album's cover, title,
 * anchor name and programme count. The FM service is looked up once per binder through
 * ServiceRouter, and each row's tap uses it to open the album by id. showDivider is fixed per
 * binder.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.FmResultModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader;

/**
 * Desc: 搜索功能——FM 专辑: cover, title, anchor and programme count; a tap opens the album. With
 * showDivider the rows are separated by a line (the full FM result list), without it they sit
 * inside the FM section of the all-results page.
 */
public class FmResultViewBinder extends BaseViewBinder2<FmResultModel, RViewHolder> {

    /**
     * Used to load the cover images, not for the row's views.
     */
    private final Activity activity;
    private final boolean showDivider;
    /**
     * Null when nothing is registered at that path; taps then do nothing.
     */
    private final FMService fmService;

    public FmResultViewBinder(Activity activity, boolean showDivider) {
        this.activity = activity;
        this.showDivider = showDivider;
        // Looked up once here, so every row bound by this binder shares the same service
        // reference.
        fmService = (FMService) ServiceRouter.getService("/fms/main");
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.recommend_search_fm_item, parent, false);
        return new RViewHolder(root.getContext(), root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final FmResultModel model) {
        // The image load is tied to the activity given at construction rather than the row's own
        // context.
        ImageLoader.getInstance().loadImage(activity, model.getImage(),
                (ImageView) holder.getView2(R.id.re_search_fm_cover), -1);
        ((TextView) holder.getView2(R.id.re_search_fm_title)).setText(model.getTitle());
        ((TextView) holder.getView2(R.id.re_search_fm_author)).setText(model.getNickname());
        ((TextView) holder.getView2(R.id.re_search_fm_count)).setText(holder.getString4(
                R.string.recommend_search_fm_count, model.getAudioCount()));
        // Set on every bind, both ways, since a recycled view would otherwise keep its last
        // visibility.
        holder.getView2(R.id.re_search_fm_divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        // Replaced on each bind so a recycled row opens the album it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (fmService != null) {
                fmService.enterAlbum(model.getId());
            }
        });
    }
}
