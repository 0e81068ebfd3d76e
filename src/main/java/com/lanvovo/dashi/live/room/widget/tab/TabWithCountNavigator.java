/*
 * Builds a ViewPager tab strip from TabItemWithCountModel items. bindViewPager sets an adapter
 * whose title views show each title with its count and switch pages when clicked, and whose
 * indicator draws only when there are two or more tabs. The adapter is kept in a field so
 * getAdapter returns that same instance, so getAdapter returns null until bindViewPager has run.
 */
package com.lanvovo.dashi.live.room.widget.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.TabTitleUtils;
import com.talvavan.lingjidashi.base.lib.view.tab.TabIndicator;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabWithCountNavigator  extends CommonNavigator {

    /**
     * Set by bindViewPager and returned by getAdapter, and null before binding.
     */
    private CommonNavigatorAdapter adapter;  //标签适配器

    public TabWithCountNavigator(Context context) {
        super(context);
    }

    /**
     * 将模型与控件进行绑定
     * @param viewPager 控件
     * @param items 模型
     */
    public void bindViewPager(final ViewPager viewPager, final List<TabItemWithCountModel> items) {
        //设置指示器比例
        setScrollPivotX(0.15F);

        adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list counts as zero tabs, because getTitleView reads items without a null
                // check and relies on this count.
                if (items == null) {
                    return 0;
                }
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title view is created at 20 dip, the same number passed to
                // setTitleWithCount below along with 12.
                TabTitleView2 titleView = new TabTitleView2(context, 20);

                TabTitleUtils.setTitleWithCount(titleView
                        , items.get(index).getTitle()
                        , items.get(index).getCount(), 20, 12);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false switches to the tapped tab's page without the
                        // smooth-scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {


                TabIndicator indicator = new TabIndicator(context) {

                    @Override
                    protected void onDraw(Canvas canvas) {
                        // With zero or one tab the indicator skips drawing, so a single tab shows
                        // no indicator.
                        if (items != null && items.size() > 1) {
                            super.onDraw(canvas);
                        }
                    }
                };
                return indicator;
            }
        };

        // Hands the adapter to CommonNavigator, which builds the title and indicator views from
        // it.
        setAdapter(adapter);
    }

    @Override
    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    private class TabTitleView2 extends SimplePagerTitleView {


        public TabTitleView2(Context context, int textsize) {
            super(context);

            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsize);

            int normalColor = context.getResources().getColor(R.color.base_txt_color_hint);
            int selectedColor = context.getResources().getColor(R.color.BaseColorAccent);
            setNormalColor(normalColor);
            setSelectedColor(selectedColor);

            //修改选中效果
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground to a resource id and then reads that
            // drawable, so each tab uses the theme's touch feedback as its background.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            int[] attrs = new int[]{android.R.attr.selectableItemBackground};
            TypedArray a = context.getTheme().obtainStyledAttributes(typedValue.resourceId, attrs);
            Drawable selectableItemBackgroundDrawable = a.getDrawable(0);
            // The TypedArray is recycled only after the drawable has been read from it.
            a.recycle();

            setBackground(selectableItemBackgroundDrawable);

        }

        /**
         * Both overrides only delegate to SimplePagerTitleView, which switches between the normal
         * and selected colors set in the constructor.
         */
        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
        }


    }
}
