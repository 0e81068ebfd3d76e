/*
 * A slide-up drawer over a dimming mask, holding a tab strip with a view pager of fragments.
 * Construction inflates the layout into this view, binds the child views and makes any touch on
 * the mask close the drawer. reset(Activity) must run before show(): it sets hiddenOffset to the
 * screen height and parks the drawer there, since with the default offset of 0 the slide-in moves
 * nowhere. show() and hide() each build an AnimatorSet that drives the drawer's translationY and
 * the mask's alpha together, keep the opened flag and report to the ToggleCallback. setUpPager
 * fills the pager with one fragment per tab item and links the tab indicator to it.
 */
package com.lanvovo.dashi.reward.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.reward.R;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabWithDotNavigator;

import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import oms.mmc.util.ActivityUtils;
import oms.mmc.tools.SafeClickListener;

public class IngotDrawerGroup extends FrameLayout {
    /**
     * Full-area mask whose alpha runs 0 to 1 while opening and back while closing; it is GONE
     * whenever the drawer is closed.
     */
    protected View dimMask;
    private View drawer;
    private ControllerTab tab;
    private ControllerViewPager viewPager;
    private BaseFragmentAdapter pagerAdapter;
    private int height;
    private AnimatorSet showAnimator;
    /**
     * TranslationY of the drawer when fully closed, in pixels; it is 0 until reset() sets it to
     * the screen height.
     */
    private int hiddenOffset;
    /**
     * Set true when the show slide starts and false only when the hide slide ends, so it is true
     * for the whole of a show animation.
     */
    private boolean opened;
    private AnimatorSet hideAnimator;
    private TextView tipView;
    private ToggleCallback toggleCallback;
    protected boolean touchToClose = true;

    public IngotDrawerGroup(@NonNull Context context) {
        super(context);
        init();
    }

    public IngotDrawerGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IngotDrawerGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        createView();
        bindViews(this);

        initDrawerListeners();
    }

    private void initDrawerListeners() {
        // A clickable drawer consumes touches on itself, so they are not passed on to views behind
        // it.
        this.drawer.setClickable(true);
        if (touchToClose) {
            this.dimMask.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every touch event on the mask, not just a tap, calls hide(); repeats are
                    // harmless because hide() returns early when closed or while its own animation
                    // runs. Returning true consumes the event.
                    hide();
                    return true;
                }
            });
        }
    }

    public void setUpPager(FragmentManager fragmentManager,
                           List<TabItemWithDotModel> items,
                           ViewPager.SimpleOnPageChangeListener onPageChangeListener) {
        this.pagerAdapter = new BaseFragmentAdapter(fragmentManager, this.getContext());
        for (int i = 0; i < items.size(); i++) {
            // Fragment tags come from the tab view's id and the item position, so each page gets
            // its own tag.
            String tag = BaseFragmentAdapter.makeFragmentName(this.tab.getId(), i);
            TabItemModel item = items.get(i);
            this.pagerAdapter.addTab(tag, item.getFragment(), item.getBundle(), item.getTitle());
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(onPageChangeListener);
        TabWithDotNavigator navigator = new TabWithDotNavigator(this.getContext());
        navigator.bindViewPager(this.viewPager, items);
        navigator.setAdjustMode(false);
        this.tab.setNavigator(navigator);
        // Links pager scrolling and page selection to the indicator so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(this.tab, this.viewPager);
    }

    public void show() {
        if (this.opened) {
            return;
        }
        // A second show() during a running show animation is ignored rather than restarting the
        // slide.
        if (this.showAnimator != null && this.showAnimator.isRunning()) {
            return;
        }
        this.showAnimator = new AnimatorSet();
        // Slides from the closed offset to the resting position; e.g. with hiddenOffset 1920 the
        // drawer moves from 1920 px below to 0 over 250 ms.
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(this.hiddenOffset, 0);
        slideAnimator.setDuration(250);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();

                drawer.setTranslationY(value);
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Marked open at the start, not the end, so a hide() during the slide passes its
                // opened check and cancels this show.
                opened = true;
                if (toggleCallback != null) {
                    toggleCallback.onShow();
                }
            }
        });
        // The fade lasts 350 ms, longer than the 250 ms slide, so the set finishes when the mask
        // is fully opaque.
        ValueAnimator dimAnimator = ValueAnimator.ofFloat(0f, 1f);
        dimAnimator.setDuration(350);
        dimAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                dimMask.setAlpha(value);
            }
        });
        dimAnimator.addListener(new AnimatorListenerAdapter() {
            private void showDimMask() {
                // The mask must be VISIBLE before its alpha changes can be seen, because reset()
                // and hide() leave it GONE.
                dimMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                showDimMask();
            }
        });
        this.showAnimator.playTogether(slideAnimator, dimAnimator);
        this.showAnimator.start();
    }

    public boolean isOpened() {
        return this.opened;
    }

    protected View createView() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        return inflater.inflate(R.layout.reward_ingot_box_group, this, true);
    }

    /**
     * Requires setUpPager to have run first, since pagerAdapter is only created there.
     */
    public Fragment getFragment(int index) {
        return this.pagerAdapter.findFragment(index);
    }

    protected void bindViews(final View rootView) {
        this.dimMask = rootView.findViewById(R.id.dim_mask);
        this.drawer = rootView.findViewById(R.id.drawer);
        this.tab = rootView.findViewById(R.id.reward_gift_type);
        this.viewPager = rootView.findViewById(R.id.reward_gift_vp);
        this.tipView = rootView.findViewById(R.id.tip_tv);
        ImageView askIv = rootView.findViewById(R.id.ask_iv);
        askIv.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The ask icon toggles the tip between shown and GONE; hide() also resets it to
                // GONE.
                if (tipView.getVisibility() == GONE) {
                    tipView.setVisibility(VISIBLE);
                } else {
                    tipView.setVisibility(GONE);
                }
            }
        });
    }

    public void hide() {
        if (!this.opened) {
            return;
        }
        if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
            return;
        }
        // Cancelling a running show stops both sets from writing translationY at the same time.
        if (this.showAnimator != null && this.showAnimator.isRunning()) {
            this.showAnimator.cancel();
        }
        this.hideAnimator = new AnimatorSet();
        // Starts from the current translationY, so a show cancelled halfway reverses from where it
        // stopped; e.g. from 900 to 1920 rather than jumping.
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(this.drawer.getTranslationY(), this.hiddenOffset);
        slideAnimator.setDuration(200);
        slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                drawer.setTranslationY(value);
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is cleared only when the slide ends, so show() stays blocked until the
                // drawer is fully down.
                opened = false;
                if (toggleCallback != null) {
                    toggleCallback.onHide();
                }
            }
        });
        // The 300 ms fade outlasts the 200 ms slide, so the mask is still fading after the drawer
        // is gone.
        ValueAnimator dimAnimator = ValueAnimator.ofFloat(1f, 0f);
        dimAnimator.setDuration(300);
        dimAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        dimAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                dimMask.setAlpha(value);
            }
        });
        dimAnimator.addListener(new AnimatorListenerAdapter() {
            private void hideDimMask() {
                dimMask.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideDimMask();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                hideDimMask();
            }
        });
        this.hideAnimator.playTogether(slideAnimator, dimAnimator);
        this.hideAnimator.start();

        // The help tip is hidden at once when closing starts, not when the animation ends.
        this.tipView.setVisibility(GONE);
    }

    /**
     * Puts the drawer in the closed position with no animation; it changes neither opened nor any
     * running animator.
     */
    public void reset(Activity activity) {
        if (activity == null || ActivityUtils.isFinishing(activity)) {
            return;
        }
        // A full screen height as the offset is enough to keep the drawer entirely below the
        // visible area.
        this.hiddenOffset = DensityUtils.getScreenHeight(activity);
        this.dimMask.setAlpha(0);
        this.dimMask.setVisibility(View.GONE);
        this.drawer.setTranslationY(this.hiddenOffset);
    }

    public ControllerViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        this.clearAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    public void setToggleCallback(ToggleCallback toggleCallback) {
        this.toggleCallback = toggleCallback;
    }

    /**
     * onShow fires when the show slide starts, onHide when the hide slide ends.
     */
    public interface ToggleCallback {
        void onShow();

        void onHide();
    }
}
