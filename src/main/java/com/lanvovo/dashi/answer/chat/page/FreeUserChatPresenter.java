/*
 * Runs a two-page chat screen for a free user. One page holds the chat and the other the service
 * list, shown in a pager under a top bar that shows the teacher's connection and online state,
 * with a "more" menu for reporting and following. Calls must come in order: enterRoom stores the
 * activity and fragment and creates the teacher holder, initViews binds views through that holder,
 * and onPrepare builds the pages and wires their callbacks. When room info arrives from the chat
 * page, it fills the teacher and user models, adds the more button and schedules the live-entry
 * check. Tab clicks, page swipes and activity results all share selectedTab.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.AnswerTracker;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.enums.ChatSessionStatusEnum;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.answer.chat.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.answer.widget.ConsultingRoomOnlineIndicator;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.BaseLib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.Collections;

import oms.mmc.fileutil.AppShareHelper;

/**
 * Holds the screen state between lifecycle calls; selectedTab indexes the pager, where 0 is the
 * chat page and 1 is the service list.
 */
public class FreeUserChatPresenter implements ChatPageLifecycle {

    private FragmentActivity activity;
    private Fragment fragment;

    private MineService mineService;

    private RelativeLayout tabLayout;
    private TextView freeChat;
    private TextView serviceList;
    /**
     * 当前正在直播
     */
    private TextView liveStatus;
    private ControllerViewPager viewPager;
    private ImageButton moreButton;
    private PopupMenu popupMenu;
    private TopBar topBar;

    private ImageView livingTipArrow;
    private TextView livingTip;
    private int selectedTab = 0;
    private BaseFragmentAdapter pagerAdapter;

    private RoomUserModel teacherModel;
    private RoomUserModel userModel;

    private ConsultingRoomOnlineIndicator onlineIndicator;

    private TeacherInfoHolder teacherInfoHolder;

    /**
     * Builds the popup on first use and reuses it afterwards. The follow item's title is reset on
     * every opening so it matches the teacher's current follow flag.
     */
    @SuppressLint("RestrictedApi")
    private void showMoreMenu() {
        // moreButton is only set by initMoreButton, which runs when room info arrives, so the menu
        // can only open after that.
        if (moreButton != null && popupMenu == null) {
            popupMenu = new PopupMenu(getActivity(), moreButton);
            popupMenu.inflate(R.menu.answer_order_more_menu);
        }
        // Force the popup menu to show its item icons
        try {
            // PopupMenu keeps its MenuPopupHelper in a private field and gives no public way to
            // show icons, so the helper is reached through reflection. If the lookup fails, the
            // exception is swallowed and the menu still opens without icons.
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper mHelper = (MenuPopupHelper) field.get(popupMenu);
            mHelper.setForceShowIcon(true);
        } catch (Exception e) {
            // failed to force the display of Icon
        }
        popupMenu.setOnMenuItemClickListener(this::onMenuItemClick);
        Menu menu = popupMenu.getMenu();
        User teacher = teacherModel;
        // With no teacher loaded yet, the item reads as "follow" and not as "cancel".
        boolean isFollowed = teacher != null && teacher.isFollow();
        menu.findItem(R.id.follow)
                .setTitle(isFollowed ? R.string.answer_chat_menu_follow_cancel : R.string.answer_chat_menu_follow);
        popupMenu.show();
    }

    private void initMoreButton() {
        // Adds the more button to the top bar under a fixed id; a click opens the popup.
        moreButton = topBar.addRightImageButton(R.drawable.base_topview_more, R.id.topbar_item_right_more);
        moreButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
    }

    /**
     * Tab 0 highlights the free-chat label and hides the living tip. Any other value highlights
     * the service list and shows the tip and its arrow. The pager then jumps to the same index
     * without animation, so label clicks and swipes end in the same state.
     */
    private void updateTabStyle() {
        if (selectedTab == 0) {
            freeChat.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_text_color_primary));
            serviceList.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_color_accent));
            freeChat.setBackgroundResource(R.drawable.answer_chat_free_ask_select);
            serviceList.setBackgroundResource(R.drawable.answer_chat_service_list_normal);
            livingTipArrow.setVisibility(View.GONE);
            livingTip.setVisibility(View.GONE);
        } else {
            freeChat.setBackgroundResource(R.drawable.answer_chat_free_ask_normal);
            serviceList.setBackgroundResource(R.drawable.answer_chat_service_list_select);
            freeChat.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_color_accent));
            serviceList.setTextColor(ContextCompat.getColor(getActivity(), R.color.base_text_color_primary));
            livingTipArrow.setVisibility(View.VISIBLE);
            livingTip.setVisibility(View.VISIBLE);
        }
        viewPager.setCurrentItem(selectedTab, false);
    }

    public Fragment getFragment() {
        return fragment;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Initialize View
     *
     * @param view view
     */
    private void initTabViews(View view) {
        // These views come from the fragment layout returned by getLayoutId, so lookups by these
        // ids need that layout.
        tabLayout = view.findViewById(R.id.tea_chat_tab_layout);
        freeChat = view.findViewById(R.id.tea_free_chat);
        serviceList = view.findViewById(R.id.tea_service_list);
        liveStatus = view.findViewById(R.id.tea_live_status);
        livingTipArrow = view.findViewById(R.id.tea_living_tip_arrow);
        livingTip = view.findViewById(R.id.tea_living_tip);
        // Shows the tab strip.
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resolves the string through the stored activity, so it only works after enterRoom has run.
     */
    private String getString2(@StringRes int resId) {
        return getActivity().getString(resId);
    }

    @Override
    public void enterRoom(FragmentActivity activity, Fragment fragment, String title, String uid) {
        this.activity = activity;
        this.fragment = fragment;
        teacherInfoHolder = new TeacherInfoHolder();
    }


    @Override
    public void initViews(View view) {
        // The mine service comes from the router by path and may be null; the follow action checks
        // for that.
        mineService = (MineService) RouterHelper.getService("/mines/main");
        topBar = view.findViewById(R.id.top_bar);
        // The top bar's back button closes the whole activity.
        topBar.getLeftImageButton().setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The online indicator sits at wrap-content size in the top bar's center. It first shows
        // connection state and later the teacher's nickname.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        onlineIndicator = new ConsultingRoomOnlineIndicator(getActivity());
        onlineIndicator.setLayoutParams(layoutParams);
        topBar.setCenterView(onlineIndicator);

        viewPager = view.findViewById(R.id.tea_chat_vp);
        teacherInfoHolder.bindViews(view);
        initTabViews(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_free_user_fragment;
    }

    /**
     * Handles both menu items and always returns true to consume the click. Report sends a
     * tracking event and opens the report page for the teacher id. Follow sends a tracking event
     * and a follow request for a one-element id list. The result is delivered on the main thread
     * and bound to the fragment's view lifecycle. Errors go to the shared error consumer.
     */
    private boolean onMenuItemClick(final MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.report) {
            AnswerTracker.trackOrderDetailOtherConsultClick(getActivity(), teacherModel.getId());
            AnswerNavigator.openReport(teacherModel.getId());
        } else if (itemId == R.id.follow) {
            if (mineService != null) {
                AnswerTracker.trackMyFocusClick(getActivity(), teacherModel.getId());
                mineService.requestFollowInObservable(getActivity(), FreeUserChatPresenter.class.getSimpleName(),
                        Collections.singletonList(teacherModel.getId()))
                        .compose(SchedulerUtils.ioToMain())
                        .compose(RxLifecycle.bindLifecycle(getFragment().getViewLifecycleOwner()))
                        .subscribe(new Consumer<HttpModel>() {
                            @Override
                            public void accept(HttpModel model) throws Exception {
                                // On success the local flag is flipped, not re-read from the
                                // server. A followed teacher becomes unfollowed, and the next
                                // opening of the menu shows the opposite title.
                                if (BaseClient.isSuccess(model) && teacherModel != null) {
                                    boolean isFollow = !teacherModel.isFollow();
                                    teacherModel.setFollow(isFollow);
                                }
                            }
                        }, RxViews.errorConsumer());
            }
        }
        return true;
    }

    @Override
    public void onPrepare() {
        // Pages live in the fragment's child fragment manager, and both receive the same fragment
        // arguments. Page 0 is the chat and page 1 the service list, which matches the selectedTab
        // values used below.
        pagerAdapter = new BaseFragmentAdapter(getFragment().getChildFragmentManager(), getActivity());
        pagerAdapter.addFragment(UserChatFragment.class.getName(), UserChatFragment.class.getName(),
                getFragment().getArguments(), getString2(R.string.answer_chat_free_chat));

        pagerAdapter.addFragment(UserServiceFragment.class.getName(), UserServiceFragment.class.getName(),
                getFragment().getArguments(), getString2(R.string.answer_chat_service_list));

        // An offscreen limit equal to the page count (2) keeps both pages alive, so getItem and
        // activity results reach fragments that still exist.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                updateTabStyle();
            }
        });

        // Applies the initial style for tab 0 before any click or swipe.
        updateTabStyle();

        freeChat.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View view) {
                selectedTab = 0;
                updateTabStyle();
            }
        });
        serviceList.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClick(View view) {
                selectedTab = 1;
                updateTabStyle();
            }
        });

        // 配置聊天回调处理
        Fragment chatFragment = pagerAdapter.getItem(0);
        if (chatFragment instanceof UserChatFragment) {
            UserChatFragment userChatFragment = (UserChatFragment) chatFragment;
            userChatFragment.setChatCallback(new UserChatFragment.ChatCallback() {
                @Override
                public void onConnected() {
                    // The indicator title follows the connection state: connected, connecting or
                    // failed.
                    onlineIndicator.setTitle(getString2(R.string.answer_ask_teacher_chat_connected));
                }

                @Override
                public void onConnecting() {
                    onlineIndicator.setTitle(getString2(R.string.answer_ask_teacher_chat_connecting));
                }

                @Override
                public void onFail() {
                    onlineIndicator.setTitle(getString2(R.string.answer_ask_teacher_connect_chat_room_fail_tip));
                }

                @Override
                public void onRoomInfo(ChatSessionStatusEnum status, RoomUserModel teacherModel, RoomUserModel userModel) {
                    // The models are stored before initMoreButton so the menu and its follow title
                    // read the teacher that was just delivered.
                    FreeUserChatPresenter.this.teacherModel = teacherModel;
                    FreeUserChatPresenter.this.userModel = userModel;
                    // 设置右上方的菜单内容
                    initMoreButton();
                    checkLiveEntry(FreeUserChatPresenter.this.teacherModel);
                    teacherInfoHolder.setTeacher(getActivity(), FreeUserChatPresenter.this.teacherModel);

                    // Room info replaces the connection text with the teacher's nickname and
                    // online state.
                    onlineIndicator.setTitle(teacherModel.getNickname());
                    onlineIndicator.setPersonOnline(teacherModel.online());
                    // Passes the session status and teacher id to the service-list page.
                    Fragment serviceFragment = pagerAdapter.getItem(1);
                    if (serviceFragment instanceof UserServiceFragment) {
                        UserServiceFragment userServiceFragment = (UserServiceFragment) serviceFragment;
                        userServiceFragment.setChatSession(status, teacherModel.getId());
                    }

                }

                @Override
                public void onToUserOnline(ToUserOnlineModel onlineModel) {
                    // Later online changes only update the indicator dot, not the title.
                    onlineIndicator.setPersonOnline(onlineModel.getToUser().online());
                }
            });
        }
    }

    /**
     * Shows the live entry when the teacher is currently live.
     *
     * @param roomUser the teacher's room info, which carries the live status
     */
    private void checkLiveEntry(RoomUserModel roomUser) {
        // The check runs 2000 ms after it is posted on the liveStatus view. When it runs it exits
        // if the activity is no longer usable, and hides the entry while the home service reports
        // a current live session. Otherwise it shows the entry only when the teacher's live status
        // equals the LIVE_ING code.
        Runnable liveCheckRunnable = new Runnable() {
            @Override
            public void run() {
                if (AppShareHelper.isActivityUnusable(getActivity())) {
                    return;
                }
                HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
                if (homeService != null && homeService.getCurrentLive() != null) {
                    liveStatus.setVisibility(View.GONE);
                    return;
                }

                LiveService liveService = (LiveService) RouterHelper.getService("/lives/main");

                if (roomUser.getLiveStatus() == LiveStatusEnum.LIVE_ING.getCode()) {
                    liveStatus.setVisibility(View.VISIBLE);
                    User.LiveRoominfoModel liveRoomInfo = roomUser.getLiveRoominfo();
                    // The click copies seven fields of the teacher's live room info into a new
                    // LiveInfoModel and passes it to the live service, when that service exists.
                    liveStatus.setOnClickListener(new OnClickCallback() {
                        @Override
                        public void onClick(View view) {
                            LiveInfoModel liveInfoModel = new LiveInfoModel();
                            liveInfoModel.setId(liveRoomInfo.getId());
                            liveInfoModel.setUid(liveRoomInfo.getUid());
                            liveInfoModel.setLiveId(liveRoomInfo.getLiveId());
                            liveInfoModel.setImGroupId(liveRoomInfo.getImGroupId());
                            liveInfoModel.setTitle(liveRoomInfo.getTitle());
                            liveInfoModel.setStatus(liveRoomInfo.getStatus());
                            liveInfoModel.setOnlineNum(liveRoomInfo.getOnlineNum());
                            if (liveService != null) {
                                liveService.pareToLive(getActivity(), liveInfoModel);
                            }
                        }
                    });
                } else {
                    liveStatus.setVisibility(View.GONE);
                }
            }
        };
        liveStatus.postDelayed(liveCheckRunnable, 2000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the page at selectedTab receives the result. A result returning while the service
        // list is selected never reaches the chat page.
        Fragment fragment = pagerAdapter.getItem(selectedTab);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
