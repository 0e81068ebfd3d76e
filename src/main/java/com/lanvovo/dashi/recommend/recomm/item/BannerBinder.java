/*
 * Binds a banner model to a carousel row. onCreateViewHolder inflates the row and remembers the
 * holder. onBindViewHolder sets up the carousel with a page factory and a page-scroll handler.
 * onPause, onResume and release drive autoplay and teardown on that remembered holder. Taps on a
 * page and scroll progress go to the BannerListener given at construction, when it is not null.
 * State is shared across calls: the bound flag limits setup to the first bind, and currentHolder
 * points at the most recently created holder.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.banner.pager.PageChangeBinder;
import com.talvavan.lingjidashi.base.lib.view.banner.pager.PageChangeHandler;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;
import com.ms.banner.view.BannerViewPager;

import java.lang.reflect.Method;

/**
 * 首页banner绑定
 */
public class BannerBinder extends BaseViewBinder2<BannerModel, BannerBinder.BannerViewHolder> {

    private Activity activity;

    /**
     * May be null; both forwarding paths check it before calling.
     */
    private final BannerListener listener;

    /**
     * Created once per binder and handed to the page factory built during the first bind.
     */
    private LingJiImageLoader imageLoader;

    /**
     * Set on the first bind and never cleared, so later binds, even with another model or holder,
     * leave the carousel as first configured.
     */
    private boolean bound = false;

    /**
     * Overwritten on every onCreateViewHolder call, so only the latest holder is paused, resumed
     * or released.
     */
    private BannerViewHolder currentHolder;

    public BannerBinder(Activity activity, BannerListener listener) {
        this.activity = activity;
        this.listener = listener;
        imageLoader = new LingJiImageLoader();
    }


    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View recommend_banner_item = layoutInflater.inflate(R.layout.recommend_banner_item, viewGroup, false);
        currentHolder = new BannerViewHolder(recommend_banner_item);
        return currentHolder;
    }

    /**
     * Does nothing until a holder has been created; the same holds for onResume and release.
     */
    public void onPause() {
        if(currentHolder != null) {
            currentHolder.banner.stopAutoPlay();
        }
    }

    public void onResume() {
        if(currentHolder != null) {
            currentHolder.banner.startAutoPlay();
        }
    }

    public void release(){
        if(currentHolder != null) {
            currentHolder.banner.releaseBanner();
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull final BannerViewHolder bannerViewHolder, @NonNull final BannerModel bannerModel) {

        if (bound) {
            return;
        }
        bound = true;
        // Pages come from the model's banner list, and a tap on a page reaches
        // listener.onBannerClick with that Banner item; start() is chained last, after autoplay
        // and pages are set.
        bannerViewHolder.banner
                .setAutoPlay(true)
                .setPages(bannerModel.getBanner(), new BannerItemFactory(activity, imageLoader, new ItemClickListener<BannerModel.Banner>() {

                    @Override
                    public void onItemClick(BannerModel.Banner banner) {
                        if (listener != null) {
                            listener.onBannerClick(banner);
                        }
                    }
                }))
                .start();

        PageChangeBinder.bind(bannerViewHolder.bannerViewPager, new PageChangeHandler() {
            @Override
            public void onScrollProgress(int enterPosition, int leavePosition, float percent) {
                // 通过反射调用父类的 toRealPosition，把循环位置换算成真实位置
                Class<?> superclass = bannerViewHolder.banner.getClass().getSuperclass();
                // getDeclaredMethod looks only at methods declared directly on that one
                // superclass, and setAccessible allows a non-public one to be called. If the
                // lookup or a call throws, the exception is swallowed and the positions reach the
                // listener as they are. If the first invoke succeeds and the second throws, only
                // enterPosition is converted.
                try {
                    Method toRealPosition = superclass.getDeclaredMethod("toRealPosition", int.class);
                    toRealPosition.setAccessible(true);
                    enterPosition = (Integer) toRealPosition.invoke(bannerViewHolder.banner, enterPosition);
                    leavePosition = (Integer) toRealPosition.invoke(bannerViewHolder.banner, leavePosition);
                } catch (Exception e) {

                }

                if (listener != null) {
                    listener.onPageScroll(enterPosition, leavePosition, percent);
                }
            }

            // Page selection and scroll-state changes are not forwarded; only scroll progress
            // reaches the listener.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one page view per banner item. The inflater is created lazily from the first context
     * passed to createView and reused after that.
     */
    static class BannerItemFactory implements com.ms.banner.holder.BannerViewHolder<BannerModel.Banner> {

        private LayoutInflater inflater;
        private Activity activity;
        private LingJiImageLoader imageLoader;
        private ItemClickListener<BannerModel.Banner> listener;

        public BannerItemFactory(Activity activity, LingJiImageLoader imageLoader, ItemClickListener<BannerModel.Banner> listener) {
            this.activity = activity;
            this.imageLoader = imageLoader;
            this.listener = listener;
        }

        @Override
        public View createView(Context context, int position, final BannerModel.Banner item) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            // Inflated without a parent, so the next line sets layout params that fill the page.
            View view = inflater.inflate(R.layout.recommend_banner_item_sub_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView content = view.findViewById(R.id.content);
            imageLoader.loadUrlImageToCornerWithCrop(activity, content, item.getCover(), R.color.base_txt_color_hint3, 4);
            // Only the image view is clickable, not the whole page; its clicks go through
            // onViewClick to the item listener passed into the factory.
            content.setOnClickListener(new LoginClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

            return view;
        }

    }

    /**
     * Holds the banner widget and its inner BannerViewPager, which onBindViewHolder hands to
     * PageChangeBinder.
     */
    static class BannerViewHolder extends RViewHolder {

        private LingjiBanner banner;
        private BannerViewPager bannerViewPager;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView.getContext(), itemView);
            findViews(itemView);
        }

        private void findViews(View itemView) {
            banner = itemView.findViewById(R.id.re_recomm_banner);
            // The pager is looked up inside the banner view, so the banner's layout has to contain
            // bannerViewPager.
            bannerViewPager = banner.findViewById(R.id.bannerViewPager);
        }
    }

    /**
     * onPageScroll receives positions passed through toRealPosition when that reflective call
     * succeeds, and raw pager positions when it fails.
     */
    public interface BannerListener {
        void onBannerClick(BannerModel.Banner banner);

        void onPageScroll(int enterPosition, int leavePosition, float percent);
    }
}
