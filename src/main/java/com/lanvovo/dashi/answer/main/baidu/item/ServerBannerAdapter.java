/*
 * Shows the top banner carousel: each bind hands the model's top banner list to a LingjiBanner,
 * which asks BannerPageCreator for one image page per entry and then starts autoplay. A page click
 * reaches the listener built at bind time, which calls AnswerNavigator.onBannerClick and then,
 * when the home service was found, passes the banner's action and action content to
 * HomeService.msgHandle. The image loader and the services are looked up once in the constructor
 * and shared by every bind.
 */
package com.lanvovo.dashi.answer.main.baidu.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerBannerModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners;
import com.talvavan.lingjidashi.base.lib.listener.ViewClickListener;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;

import mmc.image.ImageLoader2;

/**
 * banner 实现
 *
 */

public class ServerBannerAdapter extends BaseViewBinder2<ServerBannerModel, ServerBannerAdapter.BannerViewHolder> {

    private Activity activity;

    private ImageLoader2 imageLoader;
    private HomeService homeService;
    private RecommendService recommendService;

    /**
     * The image loader is the ImageLoader2 singleton and the services come from ServiceRouter
     * paths; the results are kept for the adapter's lifetime, so a lookup that returned null stays
     * null.
     */
    public ServerBannerAdapter(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoader2.getInstance();
        homeService = (HomeService) ServiceRouter.navigation("/homes/main");
        recommendService = (RecommendService) ServiceRouter.navigation("/recoms/main");
    }

    @Override
    @NonNull
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_server_baidu_main_banner_item, parent, false);
        return new BannerViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull ServerBannerModel banner) {
        // Autoplay and pages are set on every bind with a fresh BannerPageCreator, and start()
        // comes after setPages so playback begins with the current list.
        holder.bannerView
                .setAutoPlay(true)
                .setPages(banner.getTopBanner(), new BannerPageCreator(activity, imageLoader, new Listeners.ItemClickListener<BannerModel.Banner>() {
                    @Override
                    public void onItemClick(BannerModel.Banner banner) {
                        AnswerNavigator.onBannerClick(holder.getContext());
                        // The router lookup may have produced null, in which case the message
                        // hand-off is skipped while the navigator call above still runs;
                        // getActionContent() must be non-null for toString().
                        if(homeService != null){
                            homeService.msgHandle(banner.getAction(), banner.getActionContent().toString());
                        }

                    }
                }));
        holder.bannerView.start();
    }

    static class BannerPageCreator implements com.ms.banner.holder.BannerViewHolder<BannerModel.Banner> {
        private Activity activity;

        private ImageLoader2 imageLoader;

        private Listeners.ItemClickListener<BannerModel.Banner> listener;
        private LayoutInflater inflater;

        public BannerPageCreator(Activity activity, ImageLoader2 imageLoader,
                                 Listeners.ItemClickListener<BannerModel.Banner> listener) {
            this.activity = activity;
            this.imageLoader = imageLoader;
            this.listener = listener;
        }

        @Override
        public View createView(Context context, int position, final BannerModel.Banner banner) {
            // The inflater is created from the first context seen and reused for every later page
            // of this creator.
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            // Inflating with a null root drops the layout's root params, so full-width,
            // full-height params are set by hand to make the page fill the banner.
            View view = inflater.inflate(R.layout.answer_server_main_banner_item_sub_baidu_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = view.findViewById(R.id.content);
            // The loader gets the stored activity rather than the page's context, along with
            // base_banner_default as the default image.
            imageLoader.loadImage(activity, banner.getCover(), imageView, R.drawable.base_banner_default);
            imageView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(banner);
                    }
                }
            });
            return view;
        }
    }

    static class BannerViewHolder extends RViewHolder {

        private final LingjiBanner bannerView;

        /**
         * The context is passed up to RViewHolder, and the banner click handler reads it back
         * through getContext().
         */
        BannerViewHolder(Context context, View itemView) {
            super(context, itemView);
            bannerView = getView2(R.id.banner_view);
        }
    }
}
