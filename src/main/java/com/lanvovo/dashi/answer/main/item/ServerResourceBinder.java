/*
 * Shows the first resource of the category response's advert, or hides the whole row when there is
 * none. The home service is looked up once at construction and shared by every bound row. Each tap
 * first records a tracking event, then routes the resource url, but only when the service exists
 * and the url is not empty.
 */
package com.lanvovo.dashi.answer.main.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.lanvovo.dashi.answer.main.model.ServerResourceModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

import mmc.image.ImageLoader2;

/**
 * The resource advert row of the service tab (the category response's res_ad): its background
 * image, and a tap opens its url through the home service.
 */
public class ServerResourceBinder extends BaseViewBinder2<ServerResourceModel, ServerResourceBinder.ViewHolder> {

    private final Activity activity;
    /**
     * Looked up once in the constructor; it may be null, and then taps only record the tracking
     * event.
     */
    private final HomeService homeService;

    public ServerResourceBinder(Activity activity) {
        this.activity = activity;
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_server_resource_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServerResourceModel model) {
        ServerCategoryModel.Resources resources = model.getResources();
        // A null advert and a null first resource both end in a hidden row.
        final ServerCategoryModel.Resource one = resources == null ? null : resources.getOne();
        if (one == null) {
            // Visibility is set in both branches because holders are recycled: a row hidden for an
            // empty model has to be shown again when it is bound to a model that has a resource.
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadImage(activity, one.getBackground(), holder.image, -1);
        holder.itemView.setOnClickListener(v -> {
            // Recorded on every tap, before the url check, so taps that route nowhere are counted
            // too.
            EventTracker.trackModuleEventNoParams("service_tab_resource", "服务tab_资源位");
            if (homeService != null && !TextUtils.isEmpty(one.getUrl())) {
                homeService.routerUrl(one.getUrl());
            }
        });
    }

    static class ViewHolder extends RViewHolder {
        private final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) getView(R.id.image);
        }
    }
}
