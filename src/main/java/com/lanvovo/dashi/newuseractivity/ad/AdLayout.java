/*
 * Shows a swipeable banner carousel built from an ad response, with a row of indicator dots. The
 * ViewFlipper and DotLinearLayout children are picked up by type in onViewAdded as they are
 * attached. setData then rebuilds one image per banner and starts auto-flipping only when there
 * are at least two. A touch shorter than 100 ms opens the shown banner's action, and a slower
 * horizontal drag flips to the next or previous image. One shared animation listener highlights
 * the matching dot and records a show event whenever an incoming image starts animating.
 */
package com.lanvovo.dashi.newuseractivity.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.newuseractivity.R;
import com.lanvovo.dashi.newuseractivity.Mapper;
import com.lanvovo.dashi.newuseractivity.ad.model.AdModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

import mmc.image.ImageLoader;

public class AdLayout extends ConstraintLayout {

    private ViewFlipper flipper;
    private DotLinearLayout dotLayout;
    /**
     * Minimum horizontal travel, in pixels as reported by MotionEvent.getX, for a slow gesture to
     * count as a swipe.
     */
    private float swipeThreshold = 50f;
    private float touchStartX;
    /**
     * Compared with the ACTION_UP time to tell a tap from a swipe.
     */
    private long touchDownTime;
    /**
     * Index i matches flipper child i, because setData adds exactly one image per banner in list
     * order; the click and show lookups by getDisplayedChild depend on this.
     */
    private List<BannerModel.Banner> banners = new ArrayList<>();
    /**
     * Created once in onViewAdded and attached again after every setInAnimation call, because each
     * call loads a new Animation instance.
     */
    private Animation.AnimationListener animationListener;

    public AdLayout(Context context) {
        this(context, null);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch ends by returning true, so the view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchStartX = event.getX();
                touchDownTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                long now = System.currentTimeMillis();
                long between = now - touchDownTime;
                // A press held for less than 100 ms is a click whatever the finger moved, e.g.
                // down at 1000 ms and up at 1080 ms gives 80 ms.
                if (between < 100) {
                    onCurrentBannerClick();
                    return true;
                } else {
                    if (flipper.getChildCount() > 1 && flipper != null) {
                        flipper.stopFlipping();
                        // Example: down at x=300 and up at x=200 gives 100 > 50, so a leftward
                        // drag shows the next image; a rightward drag of more than 50 px shows the
                        // previous one.
                        if ((touchStartX - event.getX()) >
                                swipeThreshold) {
                            flipper.setInAnimation(getContext(), R.anim.newuseractivity_right_in);
                            flipper.setOutAnimation(getContext(), R.anim.newuseractivity_left_out);

                            // Without re-attaching, manual flips would neither move the dot
                            // highlight nor record a show event.
                            flipper.getInAnimation().setAnimationListener(animationListener);

                            flipper.showNext();

                        } else if ((event.getX() - touchStartX) >
                                swipeThreshold) {
                            flipper.setInAnimation(getContext(), R.anim.newuseractivity_left_in);
                            flipper.setOutAnimation(getContext(), R.anim.newuseractivity_right_out);

                            flipper.getInAnimation().setAnimationListener(animationListener);

                            flipper.showPrevious();
                        }
                        flipper.startFlipping();
                    }
                    // The start position is cleared once the gesture has been handled.
                    touchStartX = 0;
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The listener only reads dotLayout when an animation starts, so the two children may be
        // added in either order.
        if (child instanceof DotLinearLayout) {
            dotLayout = (DotLinearLayout) child;
        }
        if (child instanceof ViewFlipper) {
            flipper = (ViewFlipper) child;

            animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // By the time the incoming view's animation starts, getDisplayedChild already
                    // points at that view.
                    int displayedChild = flipper.getDisplayedChild();
                    dotLayout.highlightDot(displayedChild);

                    BannerModel.Banner banner = banners.get(displayedChild);
                    Mapper.trackLiveBannerShow(flipper.getContext(), banner.getCover());
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            // Covers automatic flips, which use the in-animation already set on the flipper.
            flipper.getInAnimation().setAnimationListener(animationListener);
        }
    }

    /**
     * 设置数据
     */
    public void setData(HttpModel<AdModel> model) {
        // Clears old images and dots so that a repeated call does not stack a second set.
        if (flipper != null && dotLayout != null) {
            flipper.removeAllViews();
            dotLayout.removeAllViews();
        }
        // A missing or failed response hides the whole carousel.
        if (model == null || !model.success()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        AdModel data = model.getData();
        if (data == null) {
            banners = new ArrayList<>();
            return;
        }
        banners = data.getList();
        AdModel.SizeModel size = data.getSize();

        // The response size is in dp and is converted to pixels for each image's layout params.
        int height = size.getHeight();
        int width = size.getWidth();

        for (BannerModel.Banner banner : banners) {
            if (flipper != null) {
                ImageView imageView = new ImageView(getContext());
                ConstraintLayout.LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(getContext(), width), DensityUtils.dp2px(getContext(), height));
                imageView.setLayoutParams(layoutParams);

                String cover = banner.getCover();
                // The cast requires the view's context to be an Activity.
                ImageLoader.getInstance().display((Activity) getContext(), cover, imageView, -1);

                flipper.addView(imageView);
            }
        }
        // With a single image nothing flips and no animation starts, so its show event is recorded
        // here instead of by the listener.
        if (flipper != null && flipper.getChildCount() <= 1) {
            if (banners != null && flipper.getChildCount() == 1) {
                Mapper.trackLiveBannerShow(flipper.getContext(), banners.get(0).getCover());
            }

            flipper.stopFlipping();
        } else if (flipper != null) {
            flipper.startFlipping();
        }
        //更新点的数量
        if (dotLayout != null) {
            // setDotCount adds nothing for 0 or 1, so a single banner shows no dots.
            dotLayout.setDotCount(banners.size());
        }
    }

    private void onCurrentBannerClick() {
        HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
        // If the router returns no home service, the tap is ignored.
        if (homeService == null) {
            return;
        }
        int displayedChild = flipper.getDisplayedChild();
        // Skips the click when the displayed index has no matching banner.
        if (displayedChild >= banners.size()) {
            return;
        }
        BannerModel.Banner banner = banners.get(displayedChild);
        Mapper.trackLiveBannerClick(flipper.getContext(), banner.getCover());
        homeService.msgHandle(banner.getAction(), banner.getActionContent().toString());
    }
}
