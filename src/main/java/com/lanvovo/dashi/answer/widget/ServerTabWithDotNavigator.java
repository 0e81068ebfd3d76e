/*
 * Builds a tab strip over a ViewPager in which each tab title can carry a badge, either a plain
 * dot image or a numeric text badge, chosen per tab by the model's DotStyle. setupTabs installs an
 * adapter whose getTitleView wraps a ServerTabTitleView inside a BadgePagerTitleView. It then
 * picks a provider for the tab's style and lets that provider's renderer attach or clear the badge
 * from the model's content string. Both renderers share BaseDotStyle's offset rules and its test
 * of whether content should show a badge. Tapping a title switches the pager page without
 * animation.
 */
package com.lanvovo.dashi.answer.widget;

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
import com.talvavan.lingjidashi.base.lib.view.tab.DotStyle;
import com.talvavan.lingjidashi.base.lib.view.tab.TabIndicator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * Description: 带红点的tab导航栏
 */
public class ServerTabWithDotNavigator extends CommonNavigator {
    public ServerTabWithDotNavigator(Context context) {
        super(context);
    }

    /**
     * 加载栏目
     * @param tabItemWithDotModels  栏目数据
     */
    public void setupTabs(final ViewPager viewPager, final List<TabItemWithDotModel> tabItemWithDotModels) {
        // The adapter keeps the caller's list reference rather than a copy, so the count, titles
        // and badge values are read from it each time the navigator asks for them; the list must
        // not be null.
        this.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabItemWithDotModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The badge wrapper is the view handed back to the navigator, while the styled
                // title view is placed inside it at the end of this method.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The model's title becomes the tab text, while its content string is only the
                // badge value passed to the renderer.
                String content = tabItemWithDotModels.get(index).getContent();
                DotStyle dotStyle = tabItemWithDotModels.get(index).getDotStyle();

                ServerTabTitleView colorTransitionPagerTitleView = new ServerTabTitleView(context);
                colorTransitionPagerTitleView.setText(tabItemWithDotModels.get(index).getTitle());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the page with no smooth scroll, and
                        // index is the captured position of this tab, so each title opens its own
                        // page.
                        viewPager.setCurrentItem(index,false);
                    }
                });

                // A style other than SINGLE_DOT or WITH_CONTENT_DOT, including null, leaves the
                // provider null, so no renderer runs and setBadgeView is never called for that
                // tab.
                DotStyleProvider dotStyleProvider = null;
                if (DotStyle.SINGLE_DOT == dotStyle) {
                    dotStyleProvider = new ImageDotStyleProvider();
                } else if (DotStyle.WITH_CONTENT_DOT == dotStyle) {
                    dotStyleProvider = new TextDotStyleProvider();
                }
                if (null != dotStyleProvider) {
                    dotStyleProvider.getRenderer().render(badgePagerTitleView, content);
                }

                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Only a list of exactly one tab gets no indicator; an empty list still gets a
                // TabIndicator.
                if (tabItemWithDotModels.size() == 1) {
                    return null;
                }
                // The colour is passed as a resource id, not as a resolved colour value.
                return new TabIndicator(context, R.color.base_color_ffa719);
            }
        });
    }

    /**
     * Contract for attaching or clearing a badge on one title view, given that tab's raw content
     * string.
     */
    private interface DotRenderer {

        /**
         * 渲染
         *
         * @param badgePagerTitleView 配合指示器使用的TitleView
         * @param content         角标内容
         */
        void render(BadgePagerTitleView badgePagerTitleView, String content);
    }

    /**
     * Maps a dot style to its renderer; each getRenderer call builds a new renderer instance, so
     * no state is shared between tabs.
     */
    private abstract static class DotStyleProvider {

        /**
         * 角标渲染器
         *
         * @return DotRenderer子类实例
         */
        public abstract DotRenderer getRenderer();
    }

    /**
     * Shared by both renderers: the two badge offset presets and the check that decides whether
     * content shows a badge at all.
     */
    private abstract static class BaseDotStyle implements DotRenderer {
        /**
         * 设置默认偏移
         *
         * @param badgePagerTitleView 单个框
         */
        void applyDotOffset(BadgePagerTitleView badgePagerTitleView) {
            // Used by TextDotRenderer: the badge is placed -5 from the title content's right edge
            // and -15 from its top.
            BadgeRule xOffsetRule = new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -5);
            badgePagerTitleView.setXBadgeRule(xOffsetRule);
            BadgeRule yOffsetRule = new BadgeRule(BadgeAnchor.CONTENT_TOP, -15);
            badgePagerTitleView.setYBadgeRule(yOffsetRule);
        }

        /**
         * 设置角标偏移（右 -15，上 5）
         *
         * @param badgePagerTitleView 单个框
         */
        void applyTextDotOffset(BadgePagerTitleView badgePagerTitleView) {
            // Used by ImageDotRenderer for the plain dot, despite the method name.
            BadgeRule xOffsetRule = new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -15);
            badgePagerTitleView.setXBadgeRule(xOffsetRule);
            BadgeRule yOffsetRule = new BadgeRule(BadgeAnchor.CONTENT_TOP, 5);
            badgePagerTitleView.setYBadgeRule(yOffsetRule);
        }

        /**
         * 是否有红点
         *
         * @param content 红点值
         * @return true 有红点, false 没红点
         */
        boolean hasDotContent(String content) {
            // Null and "" give false, and so does exactly "0"; any other text gives true, for
            // example "00", " " or "new".
            return !TextUtils.isEmpty(content) && !"0".equals(content);
        }
    }

    private static class ImageDotStyleProvider extends DotStyleProvider {

        @Override
        public DotRenderer getRenderer() {
            return new ImageDotRenderer();
        }
    }

    private static class TextDotStyleProvider extends DotStyleProvider {

        @Override
        public DotRenderer getRenderer() {
            return new TextDotRenderer();
        }
    }

    /**
     * Shows the same dot drawable for any content that passes hasDotContent, so the number itself
     * is never displayed; content "3" and "99" look the same.
     */
    private static class ImageDotRenderer extends BaseDotStyle {


        @Override
        public void render(BadgePagerTitleView badgePagerTitleView, String content) {
            if (hasDotContent(content)) {
                Context context = badgePagerTitleView.getContext();
                ImageView dotView = new ImageView(context);
                dotView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.base_msg_dot_only));
                badgePagerTitleView.setBadgeView(dotView);
                applyTextDotOffset(badgePagerTitleView);
                // Turning auto-cancel off keeps the dot visible when the tab becomes selected,
                // instead of the title view removing it.
                badgePagerTitleView.setAutoCancelBadge(false);
            } else {
                // Clears any badge for content that is null, empty or "0".
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }

    private static class TextDotRenderer extends BaseDotStyle {
        @Override
        public void render(BadgePagerTitleView badgePagerTitleView, String content) {
            if (hasDotContent(content)) {
                Context context = badgePagerTitleView.getContext();
                try {
                    // Non-numeric content such as "5+" throws NumberFormatException and lands in
                    // the catch below, so that tab shows no badge; a value like "-1" parses and is
                    // passed on.
                    int number = Integer.parseInt(content);

                    TextView dotTextView = new TextView(context);
                    dotTextView.setTextColor(Color.WHITE);
                    // The single-argument setTextSize takes scaled pixels, so the badge text is
                    // 10sp.
                    dotTextView.setTextSize(10);
                    dotTextView.setGravity(Gravity.CENTER);


                    // The parsed number is handed to ViewBadgeUtils to fill the badge text view
                    // before it is attached.
                    ViewBadgeUtils.setDotBadge(number, dotTextView);
                    badgePagerTitleView.setBadgeView(dotTextView);
                    applyDotOffset(badgePagerTitleView);
                    badgePagerTitleView.setAutoCancelBadge(false);
                } catch (Exception e) {
                    badgePagerTitleView.setBadgeView(null);
                }

            } else {
                badgePagerTitleView.setBadgeView(null);
            }
        }
    }
}
