/*
 * Provides the tab strip for a ViewPager. bindViewPager installs an adapter that builds one
 * SecondTabTitleView per TabItemWithDotModel and shows its title. Clicking a tab jumps the pager
 * straight to the same index, and no indicator is drawn. The nested badge helpers pair a provider
 * that creates a renderer with a renderer that turns a content string into either a numeric text
 * badge or an image dot on a BadgePagerTitleView, using placement rules and an empty-or-"0" test
 * from a shared base.
 */
package com.lanvovo.dashi.answer.toplistdetail.tab;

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
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class SecondTabNavigator extends CommonNavigator {
    public SecondTabNavigator(Context context) {
        super(context);
    }

    /**
     * The adapter keeps the list and reads it on every count and title request, so tab i always
     * maps to page i; an empty list yields zero tabs.
     */
    public void bindViewPager(final ViewPager viewPager, final List<TabItemWithDotModel> items) {
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SecondTabTitleView titleView = new SecondTabTitleView(context);
                titleView.setText(items.get(position).getTitle());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false switches pages instantly instead of smooth scrolling, even
                        // between distant tabs.
                        viewPager.setCurrentItem(position, false);
                    }
                });
                return titleView;
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip without an indicator, so selection shows only
                // through the title view's own styling.
                return null;
            }
        });
    }



    private static class TextBadgeStyle extends BadgeStyleBase {
        @Override
        public void applyBadge(BadgePagerTitleView badgePagerTitleView, String content) {
            if (hasDotContent(content)) {
                Context context = badgePagerTitleView.getContext();
                try {
                    TextView textView = new TextView(context);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(10);
                    textView.setGravity(Gravity.CENTER);
                    // For content "3", parseInt gives 3 and the badge is built from it;
                    // non-numeric content such as "new" throws NumberFormatException, which the
                    // catch turns into no badge.
                    ViewBadgeUtils.setDotBadge(Integer.parseInt(content), textView);
                    badgePagerTitleView.setBadgeView(textView);
                    applyNormalRule(badgePagerTitleView);
                    // Auto-cancel is off so the badge stays after its tab is selected; it is
                    // cleared here only when applyBadge later gets empty or "0" content.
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
     * Any content that passes hasDotContent shows the same image dot whatever its value, placed by
     * the far rule rather than the normal one.
     */
    private static class ImageBadgeStyle extends BadgeStyleBase {
        @Override
        public void applyBadge(BadgePagerTitleView badgePagerTitleView, String content) {
            if (hasDotContent(content)) {
                Context context = badgePagerTitleView.getContext();

                ImageView imageView = new ImageView(context);
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.base_msg_dot_only));
                badgePagerTitleView.setBadgeView(imageView);
                applyFarRule(badgePagerTitleView);
                badgePagerTitleView.setAutoCancelBadge(false);
            } else {
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }

    private static class ImageBadgeProvider extends BadgeProviderBase {
        @Override
        public BadgeRenderer createRenderer() {
            return new ImageBadgeStyle();
        }
    }

    private static class TextBadgeProvider extends BadgeProviderBase {
        @Override
        public BadgeRenderer createRenderer() {
            return new TextBadgeStyle();
        }
    }

    private abstract static class BadgeStyleBase implements BadgeRenderer {
        /**
         * 近点规则
         */
        void applyNormalRule(BadgePagerTitleView badgePagerTitleView) {
            // Anchors the badge to the right and top edges of the title text, shifted by the given
            // offsets.
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -5));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -15));
        }

        /**
         * 远点规则
         */
        void applyFarRule(BadgePagerTitleView badgePagerTitleView) {
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -15));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 5));
        }

        boolean hasDotContent(String dotContent) {
            // Null, empty and exactly "0" mean no badge; any other string, including "00" or
            // non-digits, is left to the renderer.
            return !TextUtils.isEmpty(dotContent) && !"0".equals(dotContent);
        }
    }

    /**
     * Both implementations here set a badge view or null on every call, so each call replaces the
     * previous badge.
     */
    private interface BadgeRenderer {
        void applyBadge(BadgePagerTitleView badgePagerTitleView, String content);
    }

    private abstract static class BadgeProviderBase {
        public abstract BadgeRenderer createRenderer();
    }
}
