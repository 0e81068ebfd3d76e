/*
 * Shows a recommendation entry as an auto-playing image carousel. onCreateViewHolder inflates a
 * layout that holds a LingjiBanner. onBindViewHolder sets the carousel's aspect ratio, gives its
 * Banner pages to a BannerViewFactory that builds one image view per page, and starts playback. A
 * click on a page runs a callback made at bind time: it notifies the listener, records an event by
 * ayaType and passes the banner's action to HomeService. The pageSelectEnabled flag is read by
 * every bound holder's page listener.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home.core.HomeRecommendAd;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.callback.Callbacks.ItemCallback;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel.Banner;
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner;

import mmc.image.ImageLoader;

public class HomeBannerAdapter extends MultiTypeLingAdapter<HomeRecommendAd.BannerList, HomeBannerAdapter.BannerViewHolder> {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    private ImageLoader imageLoader;
    private OnBannerSelectedListener listener;
    private Activity activity;
    private HomeService homeService;

    public HomeBannerAdapter(Activity activity, OnBannerSelectedListener listener) {
        this.activity = activity;
        this.imageLoader = ImageLoader.getInstance();
        this.listener = listener;
        // If the router returns no HomeService, the click callback does nothing at all, not even
        // notify the listener.
        this.homeService = (HomeService) RouterHelper.get("/homes/main");
    }

    /**
     * 页面生命周期内控制切换页面时打点统计的开关
     */
    private boolean pageSelectEnabled = true;

    /**
     * The flag is read on each page change, so switching it affects carousels that are already
     * bound without rebinding them.
     */
    public void setPageSelectEnabled(boolean enabled) {
        this.pageSelectEnabled = enabled;
    }

    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_banner_item, parent, false);
        return new BannerViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final BannerViewHolder holder, @NonNull final HomeRecommendAd.BannerList data) {
        // size is the width-to-height ratio. For example, "2" gives "2:1", and null or empty falls
        // back to "3:1".
        final String size = data.getSize();
        // The cast fails if the banner's parent is not a ConstraintLayout. The error is swallowed
        // and the view keeps its current ratio.
        try {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.bannerView.getLayoutParams();
            layoutParams.dimensionRatio = TextUtils.isEmpty(size) ? "3:1" : size + ":1";
            holder.bannerView.setLayoutParams(layoutParams);
        } catch (Exception ignored){
        }

        // Each bind builds a new factory and callback that capture this entry and holder, so
        // clicks report the entry currently shown.
        holder.bannerView.setAutoPlay(true).setPages(data.getList(), new BannerViewFactory(activity, imageLoader, new ItemCallback<Banner>() {
            @Override
            public void onCallback(Banner item) {
                if (null != homeService) {
                    if (null != listener) {
                        listener.onBannerSelected();
                    }
                    // ayaType 1 and 2 pick which click event is recorded. Any other value records
                    // nothing but still dispatches the action.
                    if (data.getAyaType() == 1) {
                        HomeEventTracker.trackConsultUv(holder.getContext(), item.getCover());
                    } else if (data.getAyaType() == 2) {
                        HomeEventTracker.trackServicePaySuccess(holder.getContext(), item.getCover());
                    }
                    // The action content is handed on in its toString form.
                    homeService.msgHandle(item.getAction(), item.getActionContent().toString());
                }
            }
        }));
        holder.bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!pageSelectEnabled) {
                    return;
                }
                // position is used directly as an index into the entry's list and cast to Banner.
                Banner banner = (Banner) data.getList().get(position);
                /** 数据上报 **/
                if (data.getAyaType() == 1) {
                    HomeEventTracker.trackConsultBannerShow(holder.getContext(), banner.getCover());
                } else if (data.getAyaType() == 2) {
                    HomeEventTracker.trackServiceBannerShow(holder.getContext(), banner.getCover());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Playback starts only after the pages and the page listener are in place.
        holder.bannerView.start();
    }

    public interface OnBannerSelectedListener {
        void onBannerSelected();
    }

    /**
     * Builds the view for one carousel page and sends clicks on its image to the callback it was
     * given.
     */
    static class BannerViewFactory implements com.ms.banner.holder.BannerViewHolder<Banner> {
        private ImageLoader imageLoader;
        private Activity activity;
        private LayoutInflater inflater;
        private ItemCallback<Banner> callback;

        public BannerViewFactory(Activity activity, ImageLoader imageLoader, ItemCallback<Banner> callback) {
            this.activity = activity;
            this.imageLoader = imageLoader;
            this.callback = callback;
        }

        @Override
        public View createView(Context context, int position, final Banner data) {
            // The inflater comes from the first context seen and is reused for later pages.
            if (null == inflater) {
                inflater = LayoutInflater.from(context);
            }
            // The view is inflated without a parent, so it gets no layout params from its root.
            // The next line sets them to fill the page.
            View view = inflater.inflate(R.layout.home_banner_item_sub_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView content = view.findViewById(R.id.content);
            // The cover URL is loaded into the image, with home_banner_default passed as the
            // default image.
            imageLoader.display(activity, data.getCover(), content, R.drawable.home_banner_default);
            content.setOnClickListener(new OnClickCallback() {
                @Override
                public void onViewClick(View v) {
                    if (null != callback) {
                        callback.onCallback(data);
                    }
                }
            });
            return view;
        }
    }

    static class BannerViewHolder extends RViewHolder {

        /**
         * The field initializer runs after the super constructor, so getView can already find the
         * carousel.
         */
        private final LingjiBanner bannerView = (LingjiBanner) getView(R.id.banner_view);

        BannerViewHolder(Context context, View view) {
            super(context, view);
        }
    }

}
