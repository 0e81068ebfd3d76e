/*
 * Drives a two-tab chat screen, free chat and service list, on top of BaseTimChatPresenter, inside
 * a host fragment. init creates the teacher-info holder, and onViewCreated binds the pager, tab
 * and info views. onResume then fetches the chatted user, rebuilds the two-page adapter and wires
 * tab clicks and page swipes to one shared currentTab index. The fetched user feeds the info
 * holder, the delayed live-status badge and the follow title in the top-bar more menu. Calls must
 * run as init, onViewCreated, onResume, and onActivityResult needs the adapter that onResume
 * builds.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.answer.AnswerRouter;
import com.lanvovo.dashi.answer.ConsultClickTracker;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnViewClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;

import java.lang.reflect.Field;
import java.util.Collections;

import oms.mmc.fileutil.AppShareHelper;

/**
 * 免费提问
 */

public class ImUserChatTabFragment extends BaseTimChatPresenter implements ChatFragmentContract {

    /**
     * Created on the first menu open and reused after that, while its follow title is refreshed on
     * each show.
     */
    private PopupMenu popupMenu;
    private ImageButton moreButton;
    private MineService mineService;
    private BaseFragmentAdapter pagerAdapter;
    private ControllerViewPager viewPager;

    /**
     * Latest user from requestUserInfo in onResume. It stays null until a successful reply, or for
     * a logged-out viewer, and then the follow item shows the plain follow title.
     */
    private User user;


    /**
     * Selected page index shared by tab clicks, pager swipes and onActivityResult. 0 is free chat
     * and 1 is the service list, matching the order pages are added in onResume. It outlives the
     * adapter rebuild in onResume, so the last tab comes back.
     */
    private int currentTab = 0;
    /**
     * Created in init, because onViewCreated calls bindViews on it.
     */
    private TeacherInfoHolder helper;

    private ImageView livingTipArrow;
    private TextView livingTip;
    private RelativeLayout tabLayout;
    private TextView freeChatTab;
    private TextView serviceListTab;
    private TextView liveStatusView;
    /**
     * Kept so the next onResume can detach it before attaching a fresh one; otherwise each resume
     * would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public ImUserChatTabFragment(boolean isOnRelation) {
        super(isOnRelation);
    }

    @SuppressLint("RestrictedApi")
    private void showMoreMenu() {
        if (moreButton != null && popupMenu == null) {
            popupMenu = new PopupMenu(getHostActivity(), moreButton);
            popupMenu.inflate(R.menu.answer_order_more_menu);
        }
        // Reaches PopupMenu's private mPopup through reflection to force item icons on. Any
        // failure is swallowed, so the menu still shows, just without forced icons.
        try {
            Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(popupMenu);
            helper.setForceShowIcon(true);

        } catch (Exception e) {
        }
        popupMenu.setOnMenuItemClickListener(this::onMenuItemSelected);
        Menu menu = popupMenu.getMenu();
        // Recomputed on every show, so once a follow request succeeds and flips user.isFollow, the
        // next open shows the opposite label. Example: isFollow false shows
        // answer_chat_menu_follow, and after success it shows the cancel title.
        boolean isFollow = user != null && user.isFollow();
        menu.findItem(R.id.follow).setTitle(isFollow ? R.string.answer_chat_menu_follow_cancel : R.string.answer_chat_menu_follow);
        popupMenu.show();
    }

    private void initMoreButton() {
        moreButton = getTopBar().addRightImageButton(R.drawable.base_topview_more, R.id.topbar_item_right_more);

        moreButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                showMoreMenu();
            }
        });

    }


    /**
     * Any non-zero index takes the second branch. The live tip arrow and text are visible only
     * while the service list is selected.
     */
    private void updateTabState() {
        if (currentTab == 0) {
            freeChatTab.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.base_text_color_primary));
            serviceListTab.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.base_color_accent));
            freeChatTab.setBackgroundResource(R.drawable.answer_chat_free_ask_select);
            serviceListTab.setBackgroundResource(R.drawable.answer_chat_service_list_normal);
            livingTipArrow.setVisibility(View.GONE);
            livingTip.setVisibility(View.GONE);
        } else {
            freeChatTab.setBackgroundResource(R.drawable.answer_chat_free_ask_normal);
            serviceListTab.setBackgroundResource(R.drawable.answer_chat_service_list_select);

            freeChatTab.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.base_color_accent));
            serviceListTab.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.base_text_color_primary));
            livingTipArrow.setVisibility(View.VISIBLE);
            livingTip.setVisibility(View.VISIBLE);
        }

        // Switches without animation. When the index differs from the shown page, onPageSelected
        // fires and sets the same currentTab again, so tab clicks and swipes end in the same
        // state.
        viewPager.setCurrentItem(currentTab, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_free_user_fragment;
    }

    private void bindTabViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tea_chat_tab_layout);
        freeChatTab = rootView.findViewById(R.id.tea_free_chat);
        serviceListTab = rootView.findViewById(R.id.tea_service_list);
        liveStatusView = rootView.findViewById(R.id.tea_live_status);
        livingTipArrow = rootView.findViewById(R.id.tea_living_tip_arrow);
        livingTip = rootView.findViewById(R.id.tea_living_tip);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void init(@NonNull FragmentActivity hostActivity, @NonNull Fragment fragment, @NonNull String consultId, @NonNull String sendId, @NonNull String serviceTime, @NonNull String serviceState, boolean serviceEnd) {
        super.init(hostActivity, fragment, consultId, sendId, serviceTime, serviceState, serviceEnd);
        this.helper = new TeacherInfoHolder();
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        mineService = ((MineService) RouterHelper.getService("/mines/main"));
        initMoreButton();
        viewPager = rootView.findViewById(R.id.tea_chat_vp);
        helper.bindViews(rootView);
        bindTabViews(rootView);
    }

    /**
     * Returns true for every item, so each click counts as handled; ids other than report and
     * follow do nothing.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.report) {
            ConsultClickTracker.trackTeacherListUv(getHostActivity(), getUid());
            AnswerRouter.openReportPage(getUid());
        } else if (id == R.id.follow) {
            if (null != mineService) {
                ConsultClickTracker.trackMyFocusClick(getHostActivity(), getUid());
                // Sends the same request whether the user is followed or not, with a one-element
                // uid list. On success only the local flag is inverted, and the subscription is
                // bound to the host fragment's view lifecycle.
                mineService.requestFollowInObservable(getHostActivity(), ImUserChatTabFragment.class.getSimpleName(), Collections.singletonList(getUid()))
                        .observeOn(SchedulerUtils.mainThread())
                        .compose(RxLifecycle.bindLifecycle(getHostFragment().getViewLifecycleOwner()))
                        .subscribe(model -> {
                            if (BaseClient.isSuccess(model)) {
                                if (user != null) {
                                    user.setFollow(!user.isFollow());
                                }
                            }
                        }, RxViews.getErrorConsumer());
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out viewers skip the fetch, so user, the info holder and the live badge keep
        // their earlier state.
        if (isLogin()) {
            getUserApi().requestUserInfo(ImUserChatTabFragment.class.getSimpleName(), getUid())
                    .observeOn(SchedulerUtils.mainThread())
                    .compose(RxLifecycle.bindLifecycle(getHostActivity()))
                    .subscribe(
                            model -> {
                                if (model.success()) {
                                    user = model.getData();
                                    // Both calls receive the same reply object, so the badge and
                                    // the info holder describe one snapshot.
                                    updateLiveEntry(user);
                                    helper.fillData(getHostActivity(), getChatInfo(), model.getData());
                                }
                            }, RxViews.getErrorConsumer()
                    );
        }

        // The adapter is rebuilt on every resume from the host fragment's child manager, and both
        // pages receive the host fragment's own arguments.
        pagerAdapter = new BaseFragmentAdapter(getHostFragment().getChildFragmentManager(), getHostActivity());
        pagerAdapter.addFragment(
                ImUserChatFragment.class.getName(), ImUserChatFragment.class.getName(),
                getHostFragment().getArguments(),
                getString(R.string.answer_chat_free_chat)
        );
        pagerAdapter.addFragment(
                ImUserServiceFragment.class.getName(), ImUserServiceFragment.class.getName(),
                getHostFragment().getArguments(),
                getString(R.string.answer_chat_service_list)
        );
        // The limit equals the page count, so with two pages neither one is destroyed when
        // off-screen and its state survives tab switches.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // The first call passes null, since no listener exists yet.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabState();
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Applies the kept currentTab to the new adapter, so a resume after choosing the service
        // list reopens on page 1.
        updateTabState();
        freeChatTab.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                currentTab = 0;
                updateTabState();
            }
        });
        serviceListTab.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                currentTab = 1;
                updateTabState();
            }
        });
    }

    /**
     * Shows a tappable live badge when the fetched user is live, after a fixed delay. The runnable
     * uses the user passed in, not the field, so it acts on the reply that scheduled it.
     */
    private void updateLiveEntry(User user) {

        Runnable enableLivingAction = new Runnable() {
            @Override
            public void run() {
                // The activity can be finishing by the time the delayed runnable runs, so the
                // views are left alone then.
                if (AppShareHelper.isActivityUnusable(getHostActivity())) {
                    return;
                }
                HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
                // If the home service already reports a current live, the badge stays hidden
                // whatever this user's status is.
                if (homeService != null && null != homeService.getCurrentLive()) {
                    liveStatusView.setVisibility(View.GONE);
                    return;
                }
                LiveService liveService = (LiveService) RouterHelper.getService("/lives/main");
                // Compares the numeric status code; every other status hides the badge.
                if (user.getLiveStatus() == LiveStatusEnum.LIVE_ING.getCode()) {
                    liveStatusView.setVisibility(View.VISIBLE);
                    User.LiveRoominfoModel roomInfo = user.getLiveRoominfo();

                    liveStatusView.setOnClickListener(new OnViewClickCallback() {
                        @Override
                        public void onViewClick(View view) {
                            // Copies seven room fields captured when the badge was shown. If the
                            // live service lookup returned null, the tap does nothing.
                            LiveInfoModel liveInfoModel = new LiveInfoModel();
                            liveInfoModel.setId(roomInfo.getId());
                            liveInfoModel.setUid(roomInfo.getUid());
                            liveInfoModel.setLiveId(roomInfo.getLiveId());
                            liveInfoModel.setImGroupId(roomInfo.getImGroupId());
                            liveInfoModel.setTitle(roomInfo.getTitle());
                            liveInfoModel.setStatus(roomInfo.getStatus());
                            liveInfoModel.setOnlineNum(roomInfo.getOnlineNum());
                            if (liveService != null) {
                                liveService.pareToLive(getHostActivity(), liveInfoModel);
                            }
                        }
                    });
                } else {
                    liveStatusView.setVisibility(View.GONE);
                }
            }
        };
        // Posted 2000 ms later on the badge view. Each successful user fetch on resume posts
        // another one, and the last to run sets the final visibility.
        liveStatusView.postDelayed(enableLivingAction, 2000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the current index to pick the page. pagerAdapter is assigned only in onResume, so
        // this relies on a resume having run, and a page that is not there gets nothing.
        Fragment selectedFragment = pagerAdapter.getFragment(currentTab);
        if (selectedFragment != null) {
            selectedFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
