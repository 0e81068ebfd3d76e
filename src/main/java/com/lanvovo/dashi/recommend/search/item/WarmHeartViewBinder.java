/*
 * Binds WarmHeartResultModel rows into recommend_search_warm_heart_item views showing a relax
 * tool's image, title and description. A tap asks the relax service, looked up at the time of the
 * tap, to open the tool's detail by its type.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.WarmHeartResultModel;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import mmc.image.ImageLoader;

/**
 * Desc: 搜索功能——暖心工具: picture, title and description of a relax tool; a tap opens the tool's
 * relax page.
 */
public class WarmHeartViewBinder extends BaseViewBinder2<WarmHeartResultModel, RViewHolder> {

    /**
     * Used only for loading the image, not for the row's views.
     */
    private final Context context;

    public WarmHeartViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.recommend_search_warm_heart_item, parent, false);
        return new RViewHolder(root.getContext(), root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final WarmHeartResultModel model) {
        // The image is loaded with the constructor's context rather than the row's own context.
        ImageLoader.getInstance().loadImage(context, model.getImage(),
                (ImageView) holder.getView2(R.id.re_search_warm_heart_image), -1);
        ((TextView) holder.getView2(R.id.re_search_warm_heart_title)).setText(model.getTitle());
        ((TextView) holder.getView2(R.id.re_search_warm_heart_desc)).setText(model.getDesc());
        // The listener is replaced on each bind, so a recycled row opens the tool it now shows.
        holder.itemView.setOnClickListener(v -> {
            // Looked up on every tap; if nothing is registered at that path, the tap does nothing.
            RelaxService relaxService = (RelaxService) ServiceRouter.getService("/relaxs/main");
            if (relaxService != null) {
                // Only the model's type is passed; the other two arguments are always null here.
                relaxService.goRelaxDetail(model.getType(), null, null);
            }
        });
    }
}
