/*
 * Builds a MagicIndicator tab strip that drives a ViewPager, where each tab title can carry a
 * badge. bindViewPager installs an adapter that, for each index, wraps a TabTitleView in a
 * BadgePagerTitleView. It then picks a binder from the item's DotStyle: either a plain image dot
 * or a white numeric count. Tapping a title first runs the action callback, but only for index 1,
 * and then calls switchPage. switchPage animates the pager to that page only while
 * enableSwitchPage is true. bindViewPager must run before any title is tapped, because switchPage
 * reads the stored pager field.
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

public class TabWithDotCenterNavigator extends CommonNavigator {
    /**
     * Assigned only in bindViewPager and read by switchPage, so binding must happen before any
     * tap.
     */
    private ViewPager viewPager;
    private ActionCallback actionCallBack;
    /**
     * When false, a tap still reaches the callback but the pager stays on its current page;
     * defaults to true.
     */
    private boolean enableSwitchPage = true;

    public TabWithDotCenterNavigator(Context context) {
        super(context);
    }

    /**
     * Passes true so the pager smooth-scrolls to the tapped page rather than jumping.
     */
    private void switchPage(int index) {
        if (enableSwitchPage) {
            viewPager.setCurrentItem(index, true);
        }
    }

    public boolean getEnableSwitchPage() {
        return enableSwitchPage;
    }

    /**
     * The adapter keeps a reference to the list rather than a copy and indexes it on every call.
     * Count, titles and badges therefore follow the list's contents whenever the library asks for
     * them.
     */
    public void bindViewPager(final ViewPager viewPager, final List<TabItemWithDotModel> tabItems) {
        this.viewPager = viewPager;
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // Content is handed to the binder as text, for example "3" for a count badge or
                // any non-"0" text for a plain dot.
                String dotContent = tabItems.get(index).getContent();
                DotStyle dotStyle = tabItems.get(index).getDotStyle();
                TabTitleView titleView = new TabTitleView(context);
                titleView.setText(tabItems.get(index).getTitle());

                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the second tab notifies the callback
                        if (null != actionCallBack) {
                            if (index == 1) {
                                actionCallBack.onClick();
                            }
                        }
                        // Runs after the callback, so the callback still sees the page that was
                        // showing before the switch.
                        switchPage(index);
                    }
                });
                // Any style other than these two, null included, leaves the title without a badge.
                DotProvider dotProvider = null;
                if (DotStyle.SINGLE_DOT == dotStyle) {
                    dotProvider = new ImageDotProvider();
                } else if (DotStyle.WITH_CONTENT_DOT == dotStyle) {
                    dotProvider = new CountDotProvider();
                }
                if (dotProvider != null) {
                    dotProvider.createBinder().bind(badgePagerTitleView, dotContent);
                }
                // The wrapper, not the bare title, is what the library lays out as the tab, so the
                // badge is positioned relative to the title's content.
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With exactly one tab no indicator is drawn; any other count gets a TabIndicator.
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

    public ActionCallback getActionCallBack() {
        return actionCallBack;
    }

    public void setActionCallBack(ActionCallback mActionCallBack) {
        this.actionCallBack = mActionCallBack;
    }

    public void setEnableSwitchPage(boolean enableSwitchPage) {
        this.enableSwitchPage = enableSwitchPage;
    }

    /**
     * Applies one badge look to a title wrapper, based on the item's content string.
     */
    private interface DotBinder {
        void bind(BadgePagerTitleView badgePagerTitleView, String content);
    }

    /**
     * Each call returns a new binder, so tabs share no badge state.
     */
    private static abstract class DotProvider {
        public abstract DotBinder createBinder();
    }

    private static abstract class BaseDot implements DotBinder {
        /**
         * Dot placement: x anchored to the title content's right edge with offset -15, y to its
         * top with offset 23.
         */
        void applyDotRule(BadgePagerTitleView badgePagerTitleView) {
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -15));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 23));
        }

        /**
         * Count placement sits further right and higher than the dot: right edge +10, top +5.
         */
        void applyCountRule(BadgePagerTitleView badgePagerTitleView) {
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 10));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 5));
        }

        /**
         * Hides the badge for null, empty or "0": "0" gives false and "12" gives true, while "00"
         * or "abc" still count as visible.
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
                // Keeps the badge after the tab is selected instead of letting the library remove
                // it.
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
                    // Content such as "abc" passes isDotVisible but makes parseInt throw; the
                    // catch then removes the badge. Content "7" parses to 7 and is passed on to
                    // ViewBadgeUtils.
                    ViewBadgeUtils.setDotBadge(Integer.parseInt(content), textView);
                    badgePagerTitleView.setBadgeView(textView);

                    applyCountRule(badgePagerTitleView);
                    badgePagerTitleView.setAutoCancelBadge(false);
                } catch (Exception e) {
                    badgePagerTitleView.setBadgeView(null);
                }

            } else {
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }

    /**
     * Receives title taps, filtered by the index check in the click listener.
     */
    public interface ActionCallback {
        void onClick();
    }
}
