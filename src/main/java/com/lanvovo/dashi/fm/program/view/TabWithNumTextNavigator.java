/*
 * Builds the tab titles for a ViewPager indicator, where each title can carry a badge that is
 * either a plain dot image or a white count text. setupTabs installs an adapter that reads each
 * model's title, content and dot style. The dot style picks a creator, the creator returns a
 * style, and the style either places a badge view on the BadgePagerTitleView that wraps the title
 * or clears it. A badge is shown only when the content is non-empty and not "0".
 */
package com.lanvovo.dashi.fm.program.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.DotStyle;
import com.talvavan.lingjidashi.base.lib.view.tab.TabIndicator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 标题可带红点或数字角标的tab导航
 */
public class TabWithNumTextNavigator extends CommonNavigator {

    public TabWithNumTextNavigator(Context context) {
        super(context);
    }

    /**
     * The adapter keeps a reference to models and reads it on every getCount and getTitleView
     * call, so the list must not be null and each position must stay within its current size.
     */
    public void setupTabs(final ViewPager viewPager, final List<TabItemWithDotModel> models) {
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                String dotCount = models.get(position).getContent();
                DotStyle dotStyle = models.get(position).getDotStyle();

                TabTitleView titleTextualView = new TabTitleView(context);
                titleTextualView.setText(models.get(position).getTitle());
                titleTextualView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false moves the pager straight to the tapped tab with no scroll
                        // animation.
                        viewPager.setCurrentItem(position, false);
                    }
                });

                // Any dot style other than SINGLE_DOT or WITH_CONTENT_DOT, null included, leaves
                // the creator null, so no badge is applied and the title shows with no badge.
                BadgeCreator badgeCreator = null;
                if (DotStyle.SINGLE_DOT == dotStyle) {
                    badgeCreator = new ImageBadgeCreator();
                } else if (DotStyle.WITH_CONTENT_DOT == dotStyle) {
                    badgeCreator = new TextBadgeCreator();
                }
                if (badgeCreator != null) {
                    badgeCreator.createBadgeStyle().applyBadge(badgePagerTitleView, dotCount);
                }

                badgePagerTitleView.setInnerPagerTitleView(titleTextualView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabIndicator(context);
            }
        };
        setAdapter(commonNavigatorAdapter);
    }

    private abstract static class BadgeCreator {
        public abstract BadgeStyle createBadgeStyle();
    }

    private interface BadgeStyle {
        void applyBadge(BadgePagerTitleView badgePagerTitleView, String text);
    }

    private abstract static class BaseBadgeStyle implements BadgeStyle {
        void positionTopBadge(BadgePagerTitleView badgePagerTitleView) {
            // The vertical offset is a third of 44 dp in pixels, minus 5. For example, at density
            // 3 that is 132 px, which gives 132 / 3 - 5 = 39 px below the top anchor. Horizontally
            // the badge sits 5 px left of the content's right edge.
            int baseLineToTop = DensityUtils.dp2px(badgePagerTitleView.getContext(), 44.0F);
            badgePagerTitleView.setXBadgeRule(new
                    BadgeRule(BadgeAnchor.CONTENT_RIGHT, -5));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.TOP, baseLineToTop / 3 - 5));
            // Swaps in a new TextView with 10 px left padding. The previous badge's text, color,
            // size and gravity are copied over.
            TextView badgeTextImageView = new TextView(badgePagerTitleView.getContext());
            badgeTextImageView.setPadding(10, 0, 0, 0);
            // The badge read here is the one the caller has just set, so the count text, white
            // color, size and centering carry over to the replacement. Only a TextView's
            // properties are copied, and the 10 px padding is raw pixels, not dp.
            View oldBadgeView = badgePagerTitleView.getBadgeView();
            if (oldBadgeView instanceof TextView) {
                badgeTextImageView.setText(((TextView) oldBadgeView).getText());
                badgeTextImageView.setTextColor(((TextView) oldBadgeView).getTextColors());
                badgeTextImageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ((TextView) oldBadgeView).getTextSize());
                badgeTextImageView.setGravity(((TextView) oldBadgeView).getGravity());
            }
            badgePagerTitleView.setBadgeView(badgeTextImageView);
        }

        /**
         * This bottom placement is used for the plain dot: 15 px left of the content's right edge
         * and 5 px from the bottom anchor.
         */
        void positionBottomBadge(BadgePagerTitleView badgePagerTitleView) {
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -15));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.BOTTOM, 5));
        }

        /**
         * Null, "" and "0" all count as no badge, while any other string such as "3" counts as
         * content. Non-numeric content passes this check and is handled later by the text style.
         */
        boolean hasDotContent(String dotCount) {
            return !TextUtils.isEmpty(dotCount) && !"0".equals(dotCount);
        }
    }

    private static class ImageBadgeCreator extends BadgeCreator {
        @Override
        public BadgeStyle createBadgeStyle() {
            return new ImageBadgeStyle();
        }
    }

    private static class ImageBadgeStyle extends BaseBadgeStyle {
        @Override
        public void applyBadge(BadgePagerTitleView badgePagerTitleView, String dotCount) {
            if (hasDotContent(dotCount)) {
                Context context = badgePagerTitleView.getContext();
                ImageView badgeImageView = new ImageView(context);
                badgeImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.base_msg_dot_only));
                badgePagerTitleView.setBadgeView(badgeImageView);
                positionBottomBadge(badgePagerTitleView);
                // Auto-cancel is turned off so the dot stays on the tab after it is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
            } else {
                // Clearing the badge removes any badge view set before, so a count that drops to
                // empty or "0" hides the dot.
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }

    private static class TextBadgeCreator extends BadgeCreator {
        @Override
        public BadgeStyle createBadgeStyle() {
            return new TextBadgeStyle();
        }
    }

    private static class TextBadgeStyle extends BaseBadgeStyle {
        @Override
        public void applyBadge(BadgePagerTitleView badgePagerTitleView, String dotCount) {
            if (hasDotContent(dotCount)) {
                Context context = badgePagerTitleView.getContext();
                try {
                    TextView badgeTextView = new TextView(context);
                    badgeTextView.setTextColor(Color.WHITE);
                    badgeTextView.setTextSize(10F);
                    badgeTextView.setGravity(Gravity.CENTER);
                    // Content that is not a valid int, such as letters or a number beyond the int
                    // range, throws here. The catch below then clears the badge instead of showing
                    // the raw text.
                    int count = Integer.parseInt(dotCount);
                    badgeTextView.setText(TimeFormatUtils.formatCountWPlus(count));
                    badgePagerTitleView.setBadgeView(badgeTextView);
                    // This must run after setBadgeView, because positionTopBadge copies the
                    // styling from whatever badge is currently set.
                    positionTopBadge(badgePagerTitleView);
                    badgePagerTitleView.setAutoCancelBadge(false);
                } catch (Exception e) {
                    // A parse failure leaves the title with no badge, the same result as empty
                    // content.
                    badgePagerTitleView.setBadgeView(null);
                }
            } else {
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }
}
