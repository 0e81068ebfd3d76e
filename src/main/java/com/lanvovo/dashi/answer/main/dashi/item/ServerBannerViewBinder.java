/*
 * Binds a ServerBannerModel to a row that holds one auto-playing LingjiBanner. On each bind the
 * banner receives the model's top banner list and a new BannerItemFactory, which inflates one
 * image page per item. Tapping a page goes through the factory's listener back to onBannerClick.
 * onBannerClick navigates, sends a tracking event and, when HomeService was found, passes the
 * banner's action to it.
 */
package com.lanvovo.dashi.answer.main.dashi.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerBannerModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.listener.OnBannerClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;
import com.ms.banner.holder.BannerViewHolder;

import mmc.image.ImageLoader2;

/**
 * 服务-banner
 */
public class ServerBannerViewBinder extends BaseViewBinder2<ServerBannerModel, ServerBannerViewBinder.ViewHolder> {


    /**
     * Activity
     */
    private Activity activity;
    /**
     * ImageLoader2
     */
    private ImageLoader2 imageLoader;

    private int bannerWidth;

    /**
     * Resolved by router path in the constructor and may be null, which onBannerClick checks
     * before use.
     */
    private HomeService homeService;

    public ServerBannerViewBinder(Activity activity) {
        this.activity = activity;
        this.imageLoader = ImageLoader2.getInstance();
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");

        this.bannerWidth = StatusBarUtils.getStatusBarHeight(activity);
    }

    /**
     * Holds the banner view found once by id when the holder is created.
     */
    static class ViewHolder extends RViewHolder {
        /**
         * Banner
         */
        private final LingjiBanner banner;

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
            this.banner = (LingjiBanner) getView(R.id.banner_view);
        }
    }

    /**
     * 点击事件
     *
     * @param holder holder
     * @param banner banner
     */
    private void onBannerClick(final ViewHolder holder, BannerModel.Banner banner) {
        // Navigation and the tracking event run on every tap, whether or not the home service is
        // available.
        AnswerNavigator.navigate(holder.getContext());
        EventTracker.sendEventNoParams("service_banner", "\u670d\u52a1tab_banner");
        if (homeService != null)
        {
            // The action content must be non-null, because it is converted to text here without a
            // check.
            homeService.msgHandle(banner.getAction(), banner.getActionContent().toString());
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.answer_dashi_server_banner_item, parent, false);
        return new ViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServerBannerModel banner) {
        // Every bind replaces the pages and builds a new factory whose listener captures this
        // holder; start() runs after setPages so auto play begins with the new list.
        holder.banner.setAutoPlay(true).setPages(banner.getTopBanner(),
                                                 new BannerItemFactory(activity,
                                                                       imageLoader,
                                                                       item -> onBannerClick(holder, item)));
        holder.banner.start();
    }

    /**
     * Builds one page view per banner item, creating its inflater lazily from the first context
     * passed in and reusing it afterwards.
     */
    static class BannerItemFactory implements BannerViewHolder<BannerModel.Banner> {

        private Activity activity;
        private ImageLoader2 imageLoader;
        private LayoutInflater inflater;
        private OnBannerClickListener<BannerModel.Banner> listener;

        public BannerItemFactory(Activity activity, ImageLoader2 imageLoader, OnBannerClickListener<BannerModel.Banner> listener) {
            this.activity = activity;
            this.imageLoader = imageLoader;
            this.listener = listener;
        }

        @Override
        public View createView(Context context, int position, BannerModel.Banner item) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            // The view is inflated without a parent, so it gets no layout params from one; the
            // next line sets them explicitly to fill the page.
            View itemView = inflater.inflate(R.layout.answer_dashi_server_banner_item_sub_item, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RCImageView imageView = itemView.findViewById(R.id.content);
            imageLoader.display(activity, item.getCover(), imageView, R.drawable.base_banner_default);

            // Only the image reacts to taps, and a missing listener makes the tap do nothing.
            imageView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View view) {
                    if (listener != null) {
                        listener.onBannerClick(item);
                    }
                }
            });

            return itemView;
        }
    }
}
