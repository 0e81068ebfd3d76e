/*
 * Builds a MagicIndicator tab strip for a ViewPager in which each title may carry a badge chosen
 * from the item's DotStyle. bindViewPager installs an adapter that, per index, wraps a
 * TabTitleView in a BadgePagerTitleView and attaches either an image dot or a white numeric count.
 * Tapping a title jumps the pager straight to that page; there is no callback and no switch to
 * block paging. The badge binders follow the same provider-and-binder pattern as the centered
 * variant, but with different badge offsets.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class TabWithDotNavigator extends CommonNavigator {
    public TabWithDotNavigator(Context context) {
        super(context);
    }

    /**
     * The pager is not stored in a field; the click listeners capture it directly. The list is
     * read on each adapter call rather than copied.
     */
    public void bindViewPager(final ViewPager viewPager, final List<TabItemWithDotModel> tabItems) {
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                String dotContent = tabItems.get(index).getContent();
                DotStyle dotStyle = tabItems.get(index).getDotStyle();

                TabTitleView titleView = new TabTitleView(context);
                titleView.setText(tabItems.get(index).getTitle());

                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page without smooth scrolling.
                        viewPager.setCurrentItem(index, false);
                    }
                });

                // Styles other than SINGLE_DOT and WITH_CONTENT_DOT, null included, produce no
                // badge.
                DotProvider dotProvider = null;
                if (DotStyle.SINGLE_DOT == dotStyle) {
                    dotProvider = new ImageDotProvider();
                } else if (DotStyle.WITH_CONTENT_DOT == dotStyle) {
                    dotProvider = new CountDotProvider();
                }
                if (dotProvider != null) {
                    dotProvider.createBinder().bind(badgePagerTitleView, dotContent);
                }

                // The badge wrapper is returned as the tab, so badge offsets are measured against
                // the title's content.
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A lone tab gets no indicator; every other count gets a TabIndicator.
                if(tabItems.size()==1){
                    return null;
                }
                return new TabIndicator(context);
            }

            @Override
            public int getCount() {
                return tabItems.size();
            }
        });
    }

    /**
     * Applies a badge look to one title wrapper from the item's content string.
     */
    private interface DotBinder {
        void bind(BadgePagerTitleView badgePagerTitleView, String content);
    }

    /**
     * createBinder returns a new binder each time, so tabs share nothing.
     */
    private static abstract class DotProvider {
        public abstract DotBinder createBinder();
    }

    private static abstract class BaseDot implements DotBinder {
        /**
         * Dot placement: right edge offset -15, top offset 5.
         */
        void applyDotRule(BadgePagerTitleView badgePagerTitleView) {
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -15));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 5));
        }

        /**
         * Count placement: right edge offset -5 and top offset -15, which lifts the count above
         * the title's top edge.
         */
        void applyCountRule(BadgePagerTitleView badgePagerTitleView) {
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -5));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -15));
        }

        /**
         * Visible unless null, empty or "0": "0" gives false, "4" gives true, and "00" gives true.
         */
        boolean isDotVisible(String content) {
            return !TextUtils.isEmpty(content) && !"0".equals(content);
        }
    }

    private static class ImageDotProvider extends DotProvider {
        @Override
        public DotBinder createBinder() {
            return new ImageDot();
        }

    }

    private static class ImageDot extends BaseDot {
        @Override
        public void bind(BadgePagerTitleView badgePagerTitleView, String content) {
            if (isDotVisible(content)) {
                Context context = badgePagerTitleView.getContext();
                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.base_msg_dot_only));
                badgePagerTitleView.setBadgeView(imageView);

                applyDotRule(badgePagerTitleView);
                // Keeps the badge shown after the tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
            } else {
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }

    private static class CountDotProvider extends DotProvider {
        @Override
        public DotBinder createBinder() {
            return new CountDot();
        }
    }

    private static class CountDot extends BaseDot {
        @Override
        public void bind(BadgePagerTitleView badgePagerTitleView, String content) {
            if (isDotVisible(content)) {
                Context context = badgePagerTitleView.getContext();

                try {
                    TextView textView = new TextView(context);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    // A non-numeric value such as "new" throws here, and the catch clears the
                    // badge; "4" becomes 4 for ViewBadgeUtils.
                    ViewBadgeUtils.setDotBadge(Integer.parseInt(content), textView);
                    badgePagerTitleView.setBadgeView(textView);

                    applyCountRule(badgePagerTitleView);
                    badgePagerTitleView.setAutoCancelBadge(false);
                } catch (Exception e) {
                    // Leaves the tab without a badge whenever building the count view fails.
                    badgePagerTitleView.setBadgeView(null);
                }

            } else {
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }
}
