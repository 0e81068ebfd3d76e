/*
 * Shows a carousel at the top of the live home list and lets the host screen control its autoplay.
 * The binder remembers the most recently created holder, so pause, resume and release act on that
 * holder's banner from outside the list. Pages are set up only once: the first bind hands the
 * model's banner list to a factory that inflates each page, loads its cover with rounded corners
 * and forwards taps to the click listener. Every later bind returns at once, so later changes to
 * the model are not shown.
 */
package com.lanvovo.dashi.live.home.item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;

/**
 * 直播首页轮播图
 */
public class BannerViewBinder extends MultiTypeLingAdapter<BannerModel, BannerViewBinder.BannerViewHolder> {
    /**
     * Replaced on every onCreateViewHolder, so it always points at the last holder created; pause,
     * resume and release do nothing until a holder exists.
     */
    private BannerViewHolder currentHolder;
    private Activity activity;

    /**
     * One loader instance is shared by this binder and every page factory it creates.
     */
    private LingJiImageLoader imageLoader = new LingJiImageLoader();
    private final ViewClickUtil.listener.OnBannerClickListener<BannerModel.Banner>listener;
    /**
     * Set on the first bind and never cleared here, so every later bind skips setup, whatever
     * holder it is given.
     */
    private boolean initialized;
    public BannerViewBinder(Activity activity,ViewClickUtil.listener.OnBannerClickListener<BannerModel.Banner>listener){
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Stops autoplay on the remembered banner; resume starts it again.
     */
    public void pause(){
        if (currentHolder!=null) {
            currentHolder.banner.stopAutoPlay();
        }
    }

    public void resume(){
        if (currentHolder!=null) {
            currentHolder.banner.startAutoPlay();
        }
    }

    /**
     * Frees the remembered banner, and the reference is kept.
     */
    public void release(){
        if (currentHolder!=null){
            currentHolder.banner.releaseBanner();
        }
    }

    @Override
    @NonNull
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed so the layout params apply, while attachToRoot is false because the
        // list attaches the view itself.
        final View view = inflater.inflate(R.layout.live_home_banner_item, parent, false);
        currentHolder = new BannerViewHolder(view);
        return currentHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull final BannerViewHolder holder, @NonNull final BannerModel model) {
        // 轮播图只初始化一次
        if (initialized){
            return;
        }
        initialized = true;
        // Autoplay is enabled before start(), and each item of model.getBanner() becomes one page
        // built by the factory.
        holder.banner
                .setAutoPlay(true)
                .setPages(model.getBanner(),
                        new BannerViewFactory(activity, imageLoader,listener))
                .start();

    }

    /**
     * The banner library calls createView once per page, with that page's data and position.
     */
    static class BannerViewFactory implements com.ms.banner.holder.BannerViewHolder<BannerModel.Banner> {

        private LayoutInflater inflater;
        private LingJiImageLoader imageLoader;
        private Activity activity;

        public BannerViewFactory(Activity activity, LingJiImageLoader imageLoader,final ViewClickUtil.listener.OnBannerClickListener<BannerModel.Banner>listener) {
            this.activity = activity;
            this.imageLoader = imageLoader;
            this.listener = listener;
        }

        private ViewClickUtil.listener.OnBannerClickListener<BannerModel.Banner>listener;
        @SuppressLint("InflateParams")
        @Override
        public View createView(Context context, final int position, final BannerModel.Banner data) {
            // The inflater is created from the first context passed in and reused for later pages.
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            // With a null parent the root's own layout params are dropped, which is why
            // MATCH_PARENT params are set on the next line.
            final View view = inflater.inflate(R.layout.live_home_banner_item_sub_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final ImageView ivContent = view.findViewById(R.id.content);
            // The cover is cropped with a corner radius of 4 and shows the hint color while
            // loading.
            imageLoader.loadUrlImageToCornerWithCrop(activity,ivContent,data.getCover(),R.color.base_txt_color_hint3,4);
            ivContent.setOnClickListener(new OnClickCallback() {
                @Override
                public void onClickCallback(View view) {
                    // Without a listener, taps on a page are ignored.
                    if(listener != null){
                        listener.onBannerClick(data);
                    }
                }
            });
            return view;
        }
    }


    static class BannerViewHolder extends RViewHolder {
        private LingjiBanner banner;

        BannerViewHolder(View view) {
            super(view.getContext(), view);
            initView(view);
        }

        private void initView(final View view) {
            banner = view.findViewById(R.id.live_banner);
        }
    }
}
