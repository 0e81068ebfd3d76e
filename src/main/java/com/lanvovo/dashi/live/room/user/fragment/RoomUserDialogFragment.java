/*
 * Shows a bottom-sheet dialog that lists room users under a single tab for seat-up users.
 * onViewCreated first binds the tab bar and view pager, then initData builds the tab model and
 * hands it to the tab bar. initData then subscribes to the seat-up count from a RoomUserViewModel.
 * Each count that arrives rewrites the same tab model's title and count in place and asks the tab
 * bar to redraw.
 */
package com.lanvovo.dashi.live.room.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.live.room.user.widget.RoomUserTabBar;
import com.lanvovo.dashi.live.room.widget.tab.TabItemWithCountModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

import java.util.Arrays;
import java.util.List;

/**
 * Description:房间用户列表
 */
@Route(path = "/live/room_user")
public class RoomUserDialogFragment extends BottomSheetDialogFragment {


    /**
     * Filled by RoomUserDialogFragment$$ARouter$$Autowired.inject from the arguments entry with
     * this name.
     */
    @Autowired(name = "extra_user_manager_type")
    UserManagerTypeEnum       userManagerType;
    @Autowired(name = "extra_room_info")
    IMRoomInfoModel           roomInfo;
    private   ViewPager       viewPager;
    private   RoomUserTabBar  tabBar;
    private   LiveRoomViewModels viewModelProvider;
    /**
     * The same object is passed to the tab bar and later changed by the count observer. It stays
     * null until setupTabs runs.
     */
    private   TabItemWithCountModel seatUpTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it belongs in onCreate
        // rather than in a later callback.
        setStyle(STYLE_NORMAL,R.style.live_custom_bottomsheetdialog_theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_room_user_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initData();
    }

    private void bindViews(View root) {
        tabBar = root.findViewById(R.id.tab_bar);
        viewPager = root.findViewById(R.id.view_page);
    }

    private void initData() {
        viewModelProvider = new LiveRoomViewModels();
        // setupTabs runs before the observer is attached so that seatUpTab already exists when the
        // first count arrives.
        setupTabs();
        observeSeatUpCount();
    }

    // 监听上麦成员数量，更新标题与回填 tab count
    private void observeSeatUpCount() {
        RoomUserViewModel vm = viewModelProvider.getRoomUserViewModel();
        vm.getSeatUpCount().observe(this, count -> {
            // A null count, or a tab not yet built, is ignored, and the tab keeps its previous
            // text.
            if (count == null || seatUpTab == null) return;
            // For example, a count of 3 becomes "3" inside live_room_user_count. That formatted
            // text is used both in the tab title and as the tab's count.
            String c = formatCount(count);
            seatUpTab.setTitle(getString(R.string.live_room_user_tab_seat_up_user, c));
            seatUpTab.setCount(c);
            // The tab model was changed in place, so the tab bar has to be told to redraw it.
            tabBar.refresh();
        });
    }

    private void setupTabs() {
        // The tab starts at a formatted zero until the first count arrives.
        String seatZero = formatCount(0);
        seatUpTab = new TabItemWithCountModel(
                getString(R.string.live_room_user_tab_seat_up_user, seatZero),
                RoomSeatUpUserFragment.class.getName(), seatZero);
        List<TabItemWithCountModel> tabs = Arrays.asList(seatUpTab);
        // The page is named by class name. The tab bar also receives the child fragment manager
        // and this fragment's own arguments.
        tabBar.setup(viewPager, tabs, getChildFragmentManager(), getArguments());
    }

    /**
     * Turns the number into a string before the resource formats it, so the display text comes
     * entirely from the string resource.
     */
    private String formatCount(int value) {
        return getString(R.string.live_room_user_count, String.valueOf(value));
    }
}
