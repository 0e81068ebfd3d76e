/*
 * Builds a ViewPager-bound tab strip in which each tab is a HomeTitleView styled from a
 * HomeItemModel, with a compound drawable beside its text. The adapter creates the title views and
 * records them in titleViews. The page listener later looks tabs up there by page position, giving
 * the selected tab its selected drawable and every other tab its normal one.
 */
package com.talvavan.lingjidashi.base.lib.view.tab.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class HomeNavigator extends CommonNavigator {
    /**
     * Title views in creation order, so entry i belongs to items.get(i). The page listener reads
     * tabs from here rather than from the adapter.
     */
    List<HomeTitleView> titleViews = new ArrayList<>();

    public HomeNavigator(Context context) {
        super(context);
    }

    // Places the drawable on the side given by the model's position; without one, the model's normal drawable is used
    private void applyTitleDrawable(Context context, HomeTitleView titleView, HomeItemModel model, Drawable drawables) {
        if (drawables == null) {
            drawables = ContextCompat.getDrawable(context, model.getDrawable());
        }
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
        // minimum size on every call.
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
        if (model.getDrawablePosition() == Gravity.LEFT) {
            titleView.setCompoundDrawables(drawables, null, null, null);
        } else if (model.getDrawablePosition() == Gravity.TOP) {
            titleView.setCompoundDrawables(null, drawables, null, null);
        } else if (model.getDrawablePosition() == Gravity.RIGHT) {
            titleView.setCompoundDrawables(null, null, drawables, null);
        } else {
            // Any position other than LEFT, TOP or RIGHT, including Gravity.BOTTOM or an unset 0,
            // falls through to the bottom slot.
            titleView.setCompoundDrawables(null, null, null, drawables);
        }
    }

    public void bindViewPager(final ViewPager viewPager, final List<HomeItemModel> items) {
        // Pivot handed to CommonNavigator for scrolling the strip toward the selected title.
        setScrollPivotX(0.15f);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                HomeItemModel currentTab = items.get(position);
                // The loop is bounded by titleViews rather than items, so tabs without a view yet
                // are skipped. Each other tab gets its normal drawable back.
                for (int i = 0; i < titleViews.size(); i++) {
                    if (i != position) {
                        HomeItemModel normalTab = items.get(i);
                        applyTitleDrawable(getContext(), titleViews.get(i), normalTab, null);
                    }
                }
                HomeTitleView currentTitleView = titleViews.get(position);
                // Same 10dp top padding that getTitleView applies, so the selected tab stays
                // aligned with the rest.
                currentTitleView.setPadding(0, DensityUtils.dp2px(getContext(), 10.0f), 0, 0);
                Drawable drawables = ContextCompat.getDrawable(getContext(), currentTab.getDrawableSelect());
                applyTitleDrawable(getContext(), currentTitleView, currentTab, drawables);
            }
        });
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty strip.
                return items == null ? 0 : items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HomeTitleView simplePagerTitleView = new HomeTitleView(context);
                HomeItemModel homeItemModel = items.get(index);
                simplePagerTitleView.setPadding(0, DensityUtils.dp2px(getContext(), 10.0f), 0, 0);
                simplePagerTitleView.setText(homeItemModel.getTitle());
                simplePagerTitleView.setTextSize(homeItemModel.getTextSize());
                simplePagerTitleView.setCompoundDrawablePadding(homeItemModel.getDrawablePadding());

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without smooth scrolling, and the pager then fires onPageSelected,
                        // which swaps the drawables.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                titleViews.add(simplePagerTitleView);
                // Tab 0 starts with its selected drawable because the pager opens on page 0 and
                // fires no page change for it.
                if (index == 0) {
                    Drawable drawables = ContextCompat.getDrawable(context, homeItemModel.getDrawableSelect());
                    applyTitleDrawable(context, simplePagerTitleView, homeItemModel, drawables);
                } else {
                    applyTitleDrawable(context, simplePagerTitleView, homeItemModel, null);
                }

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so only the title views mark the selection.
                return null;
            }
        });
    }
}
