/*
 * Hosts a tab strip tied to a ViewPager whose pages are fragments built from a list of tab models.
 * Every constructor inflates the layout and finds the tab strip and three dividers, so those views
 * exist before setup is called. setup stores its arguments and then, in order, fills a fragment
 * adapter, gives it to the pager, builds a count-aware navigator bound to the same pager and tab
 * list, and shows or hides dividers by tab count. refresh only redraws the navigator and does
 * nothing until setup has run.
 */
package com.lanvovo.dashi.live.room.user.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.tab.TabItemWithCountModel;
import com.lanvovo.dashi.live.room.widget.tab.TabWithCountNavigator;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RoomUserTabBar extends FrameLayout {

    private BaseFragmentAdapter adapter;
    private ViewPager viewPager;
    private ControllerTab tabLayout;
    private List<TabItemWithCountModel> tabItems;
    private FragmentManager fragmentManager;
    private Bundle fragmentArgs;
    private TabWithCountNavigator navigator;

    private View middleDivider;
    private View leftDivider;
    private View rightDivider;

    public RoomUserTabBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public RoomUserTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomUserTabBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Meant to be called after construction; each later step reads fields stored here or the
     * adapter made by the step before it, so the order of the four calls cannot be swapped.
     */
    public void setup(ViewPager viewPager,
                      List<TabItemWithCountModel> tabItems,
                      FragmentManager fm,
                      Bundle fragmentArgs) {
        this.viewPager = viewPager;
        this.tabItems = tabItems;
        this.fragmentManager = fm;
        this.fragmentArgs = fragmentArgs;

        populateFragments();
        bindPager();
        initNavigator();
        updateVisibility();
    }

    private void populateFragments() {
        adapter = new BaseFragmentAdapter(fragmentManager, getContext());
        for (int i = 0; i < tabItems.size(); i++) {
            TabItemModel item = tabItems.get(i);
            // The fragment name comes from the tab strip's view id and the tab index, which is why
            // initView must have bound tabLayout before this runs.
            String name = BaseFragmentAdapter.makeFragmentName(tabLayout.getId(), i);
            adapter.addFragment(name, item.getFragmentClass(), fragmentArgs, item.getTitle());
        }
    }

    private void initNavigator() {
        navigator = new TabWithCountNavigator(getContext());
        navigator.bindViewPager(viewPager, tabItems);
        navigator.setAdjustMode(true);
        tabLayout.setNavigator(navigator);
        // 绑定ViewPager
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    private void initView() {
        final View root = LayoutInflater.from(getContext()).inflate(R.layout.live_room_user_tab_bar_view, this, true);
        // 绑定控件
        bindViews(root);
    }

    /**
     * 绑定ViewPager
     */
    private void bindPager() {
        // 设置ViewPager的适配器, 将viewPager和tabLayout绑定在一起
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // The offscreen limit set just above equals the page count, so with three tabs the pager
        // keeps all three fragments alive instead of recreating them on swipe.
        viewPager.setAdapter(adapter);
    }

    /**
     * 刷新UI显示
     */
    private void updateVisibility() {
        VisibilityStrategy strategy;
        // Exactly one tab selects the single-tab case; any other count, including zero, falls to
        // the multi-tab case.
        if (tabItems.size() == 1) {
            // 单Tab的话, 模式里面有两个tab的修饰Divider
            strategy = new SingleTabVisibility();

        } else {
            strategy = new MultiTabVisibility();
        }
        strategy.apply();
    }

    private interface VisibilityStrategy {
        void apply();
    }

    private class MultiTabVisibility implements VisibilityStrategy {
        @Override
        public void apply() {
            middleDivider.setVisibility(VISIBLE);
            leftDivider.setVisibility(GONE);
            rightDivider.setVisibility(GONE);
        }
    }

    private class SingleTabVisibility implements VisibilityStrategy {

        @Override
        public void apply() {
            // Only the middle divider is changed here; the left and right dividers keep whatever
            // visibility the layout gave them.
            middleDivider.setVisibility(GONE);
        }
    }

    private void bindViews(View root) {
        tabLayout = root.findViewById(R.id.tab_layout);

        middleDivider = root.findViewById(R.id.middle_divider);
        leftDivider = root.findViewById(R.id.left_divider);
        rightDivider = root.findViewById(R.id.right_divider);
    }

    public void refresh() {
        // navigator stays null until setup has run, so an earlier refresh is ignored.
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }
}
