/*
 * Shows a stack page listing live room users, with tabs for current users and seat-up users.
 * onBindView binds the tab bar and pager, then builds the tabs, observes both counts and picks the
 * first tab. onViewCreated separately finds the header and wires its refresh action to pop this
 * page. Because seatUpOnly is true, only the seat-up tab reaches the tab bar and no initial tab is
 * selected.
 */
package com.lanvovo.dashi.live.room.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.live.room.user.widget.RoomUserHeaderView;
import com.lanvovo.dashi.live.room.user.widget.RoomUserTabBar;
import com.lanvovo.dashi.live.room.widget.tab.TabItemWithCountModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 直播间用户列表，含房间/上麦用户 Tab。
 */
public class RoomUserFragment extends BaseLingJiStackFragment {

    private RoomUserHeaderView headerView;
    private RoomUserTabBar tabBar;
    private ViewPager viewPager;

    @Autowired(name = "extra_user_manager_type")
    UserManagerTypeEnum userManagerType;
    @Autowired(name = "extra_room_info")
    IMRoomInfoModel     roomInfo;

    /**
     * Always true here. setupTabs therefore shows only the seat-up tab and selectInitialTab
     * returns at once. With false, current users sit at index 0 and seat-up users at index 1.
     */
    private boolean seatUpOnly = true;

    private LiveRoomViewModels viewModelProvider;
    /**
     * Both tabs are always built, even when only one is shown. The current-user observer can
     * therefore update a model that the tab bar never received.
     */
    private TabItemWithCountModel currentUserTab;
    private TabItemWithCountModel seatUpTab;


    @Override
    public int getLayoutId() {
        return R.layout.live_room_user_fragment;
    }

    @Override
    public void onBindView(View root) {
        bindViews(root);
        initData();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // The header is looked up here rather than in bindViews, and setupHeader reads roomInfo
        // when it runs.
        headerView = contentView.findViewById(R.id.header_view);
        setupHeader();
    }

    @Override
    public void onLoadData() {

    }

    private void bindViews(View root) {
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_page);
    }

    private void initData() {
        viewModelProvider = new LiveRoomViewModels();
        // The tabs must exist before observeCounts attaches observers, and before selectInitialTab
        // moves the pager.
        setupTabs();
        observeCounts();
        selectInitialTab();
    }

    // 监听当前/上麦用户数量，并更新 tab 标题与计数
    private void observeCounts() {
        RoomUserViewModel vm = viewModelProvider.getRoomUserViewModel();
        vm.getCurrentUserCount().observe(this, count -> {
            // A null count, or a tab not yet built, leaves the tab text unchanged.
            if (count == null || currentUserTab == null) return;
            // For example, a count of 12 becomes "12" inside live_room_user_count. That text fills
            // the title placeholder and also sets the tab's count.
            String c = formatCount(count);
            currentUserTab.setTitle(getString(R.string.live_room_user_tab_current_user, c));
            currentUserTab.setCount(c);
            // The model was changed in place, so the tab bar must redraw it.
            tabBar.refresh();
        });
        // Handled the same way as the current-user count, but for the seat-up tab.
        vm.getSeatUpCount().observe(this, count -> {
            if (count == null || seatUpTab == null) return;
            String c = formatCount(count);
            seatUpTab.setTitle(getString(R.string.live_room_user_tab_seat_up_user, c));
            seatUpTab.setCount(c);
            tabBar.refresh();
        });
    }

    private void setupTabs() {
        String currentZero = formatCount(0);
        String seatZero = formatCount(0);
        currentUserTab = new TabItemWithCountModel(
                getString(R.string.live_room_user_tab_current_user, currentZero),
                RoomCurrentUserFragment.class.getName(), currentZero);
        seatUpTab = new TabItemWithCountModel(
                getString(R.string.live_room_user_tab_seat_up_user, seatZero),
                RoomSeatUpUserFragment.class.getName(), seatZero);
        // The list order sets the pager indexes that selectInitialTab relies on.
        List<TabItemWithCountModel> tabs = !seatUpOnly
                ? Arrays.asList(currentUserTab, seatUpTab)
                : Arrays.asList(seatUpTab);
        tabBar.setup(viewPager, tabs, getChildFragmentManager(), getArguments());
    }

    private String formatCount(int value) {
        return getString(R.string.live_room_user_count, String.valueOf(value));
    }

    private void selectInitialTab() {
        if (seatUpOnly) return;
        // ROOM_USER selects index 0 and SEAT_UP_USER selects index 1. null and any other value
        // fall back to index 0. Passing false jumps to the page without a scroll animation.
        if (UserManagerTypeEnum.ROOM_USER == userManagerType) {
            viewPager.setCurrentItem(0, false);
        } else if (UserManagerTypeEnum.SEAT_UP_USER == userManagerType) {
            viewPager.setCurrentItem(1, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }

    private void setupHeader() {
        // The header receives roomInfo. Its refresh action calls pop instead of reloading.
        headerView.setListener(roomInfo, new RoomUserHeaderView.HeaderActionListener() {
            @Override
            public void onRefresh() {
                pop();
            }
        });
    }
}
