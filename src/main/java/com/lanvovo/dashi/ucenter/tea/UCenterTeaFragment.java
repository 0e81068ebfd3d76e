/*
 * Shows a user's profile screen: a top bar with an edit or more button, an info header, a pager of
 * tab pages, a consult button and a bottom pay bar that is visible only on the provided-server
 * page. onBindView reads the login state and finds the views. initData then reads the user and tab
 * type from the arguments, builds the tabs and wires the listeners. Tab titles are refreshed from
 * counts observed in a view model obtained for the activity. Page selection drives both click
 * tracking and the pay bar, and onFailure switches the consult view to a not-paid state.
 */
package com.lanvovo.dashi.ucenter.tea;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.consultservice.widget.BottomPayInfoFragment;
import com.lanvovo.dashi.consultservice.widget.ConsultView;
import com.lanvovo.dashi.pay.gm.PayStateDialog;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterTabTypeEnum;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.listener.OnThrottleClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ScreenUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewModelUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.Navigator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import oms.mmc.fileutil.AppShareHelper;

public class UCenterTeaFragment extends BaseLingJiFragment implements TopicResultCallback {

    /**
     * Set by UCenterTeaFragment$$ARouter$$Autowired.inject. Each use in this class checks it for
     * null.
     */
    @Autowired(name = "/answers/main")
    AnswerService answerService;
    /**
     * Resolved in onBindView. The edit-button stream drops clicks while it is null.
     */
    LoginService loginService;

    private ImageButton moreButton;
    private ControllerViewPager viewPager;
    private ControllerTab tab;
    private TopBar topBar;
    private BaseFragmentAdapter pagerAdapter;

    /**
     * Requested start tab. initData replaces null with DYNAMIC, and turns PROVIDER_SERVER into
     * DYNAMIC when showProviderServer is false.
     */
    private UCenterTabTypeEnum tabType;
    /**
     * True when not logged in. It picks the three-tab list, which has the dynamic tab, over the
     * two-tab list, and so decides which index is the provided-server page.
     */
    private boolean showProviderServer;
    private ImageView consultNow;
    private ConsultView consultView;
    private User user;
    private FrameLayout bottomPayInfoPlaceholder;

    /**
     * Kept as fields so the count observers can retitle these models in place after the tabs are
     * built.
     */
    private TabItemModel dynamicTab;
    private TabItemModel provideServerTab;
    private TabItemModel evaluateTab;

    /**
     * Only the blacklist item counts as handled; other items return false so the popup leaves them
     * alone. A handled click stops there when shouldIntercept returns true, otherwise it reports
     * the shown user's id. The more button only exists after initData has set user.
     */
    private void showMoreMenu() {
        PopupMenu popup = new PopupMenu(getContext(), moreButton);
        popup.inflate(R.menu.ucenter_more_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;
                int id = item.getItemId();
                if (id == R.id.ucenter_menu_add_black_list) {
                    handled = true;
                }

                if (handled) {
                    if (shouldIntercept()) {
                        return true;
                    }

                    if (null != answerService) {
                        answerService.report(user.getId());
                    }
                }
                return handled;

            }
        });
        popup.show();
    }

    /**
     * Adds the pay-info fragment to its placeholder only when none is found, so repeated calls
     * don't stack copies, then sets the bar's starting visibility.
     */
    private void showBottomPayInfo() {
        Fragment fragment = findFragment(BottomPayInfoFragment.class);
        if (null == fragment) {
            fragment = BottomPayInfoFragment.newInstance();
            addFragment(R.id.bottom_pay_info_bar_placeholder, fragment);
        }
        // The bar is shown only when the initial page is the provided-server page: index 1 in
        // the three-tab list, index 0 in the two-tab list. Later page changes update it.
        onResult(showProviderServer ? viewPager.getCurrentItem() == 1 : viewPager.getCurrentItem() == 0);
    }

    /**
     * Each observer rewrites one tab model's title and asks the navigator to redraw. The tab
     * models and navigator must already exist, which is why initData calls this after setupTabs.
     */
    private void observeCounts() {
        CountViewModel viewModel = ViewModelUtils.of(getActivity()).get(CountViewModel.class);
        viewModel.getAnswerCount().observe(getLifecycleOwner(), integer -> {
            // For example, an answer count of 5 formats the dynamic title with 5, and the
            // notifyDataSetChanged below makes the tab show it.
            dynamicTab.setTitle(getString(R.string.ucenter_user_dynamic, integer));
            tab.getNavigator().notifyDataSetChanged();
        });
        viewModel.getTagCount().observe(getLifecycleOwner(), integer -> {
            provideServerTab.setTitle(getString(R.string.ucenter_user_provided_server, integer));
            tab.getNavigator().notifyDataSetChanged();
        });
        viewModel.getEvaluateCount().observe(getLifecycleOwner(), integer -> {
            evaluateTab.setTitle(getString(R.string.ucenter_user_evaluate, integer));
            tab.getNavigator().notifyDataSetChanged();
        });
    }

    /**
     * The bundle should hold the user under "key_user", or initData closes the activity.
     */
    public static UCenterTeaFragment newInstance(Bundle bundle) {
        UCenterTeaFragment fragment = new UCenterTeaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ucenter_teacher_fragment;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    /**
     * Hides with GONE rather than INVISIBLE, so the bar takes no layout space while off.
     */
    @Override
    public void onResult(boolean showServerTab) {
        if (showServerTab) {
            bottomPayInfoPlaceholder.setVisibility(View.VISIBLE);
        } else {
            bottomPayInfoPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // Returns early when the activity can't be used or no user was loaded, since every step
        // below needs both.
        if (AppShareHelper.isActivityUnusable(getActivity()) || null == user) {
            return;
        }

        try {
            // This local variable hides the field, and it is the one the click listener below
            // captures.
            AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
            if (null != answerService) {
                answerService.cancelConsultOrder(getActivity(), getLifecycleOwner(), CancelConsultOrderEnum.SERVICE_PAGE.getSource(), errorMessage);
            }
            // The consult view is sized to the full screen width and shows the not-paid message
            // with the user's avatar. Clicking it opens a free consulting room for this user.
            int width = ScreenUtil.getWidth(getActivity());
            consultView.setData(getActivity(), width, getString(R.string.consultservice_server_not_pay), user.getAvatar());
            consultView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (null != answerService) {
                        answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), user.getId(), null);
                    }
                }
            });
            consultView.refresh();
            new PayStateDialog(getActivity()).showResult(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every child fragment: the info header, the pager pages and the
        // pay bar.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        loginService = (LoginService) ARouter.getInstance().build(LoginPrefs.getInstance().resolvePath("/logins/main")).navigation();
        // Read by initData to choose the tab list and check the tab type, so it must be set before
        // initData runs.
        showProviderServer = !LoginPrefs.getInstance().isLoggedIn();

        UcenterTrackHelper.trackPageShow(getActivity());
        // The views found here are used by initData and every setup method.
        bindViews(view);
    }

    private void bindViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        tab = view.findViewById(R.id.ucenter_user_tab);
        viewPager = view.findViewById(R.id.ucenter_user_vp);
        consultNow = view.findViewById(R.id.consult_now);
        consultView = view.findViewById(R.id.consult_view);
        bottomPayInfoPlaceholder = view.findViewById(R.id.bottom_pay_info_bar_placeholder);
    }

    @Override
    public void initData() {
        User u = null;
        Bundle extras = getArguments();
        if (extras != null) {
            // Both values come from the arguments. When there are no arguments, tabType stays null
            // and u stays null, so the check below closes the activity.
            u = (User) extras.getSerializable("key_user");
            tabType = (UCenterTabTypeEnum) extras.getSerializable("key_tab_type");
            if (tabType == null) {
                tabType = UCenterTabTypeEnum.DYNAMIC;
            } else if (tabType == UCenterTabTypeEnum.PROVIDER_SERVER) {
                if (!showProviderServer) {
                    tabType = UCenterTabTypeEnum.DYNAMIC;
                }
            }
        }

        // Without a user, the activity is closed and nothing below runs.
        if (u == null) {
            getActivity().finish();
            return;
        }
        user = u;

        topBar.getBackButton().setOnClickListener(v -> {
            if (getActivity() != null) getActivity().finish();
        });

        setupTopBar(u);

        // This bundle goes only to the info header. setupTabs builds a fresh bundle for each page.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("key_user", u);

        TeacherInfoFragment infoFragment = TeacherInfoFragment.newInstance(bundle);
        addFragment(R.id.ucenter_user_container, infoFragment);

        // Titles start with a count of 0 and are replaced as observed counts arrive.
        dynamicTab = new TabItemModel(getString(R.string.ucenter_user_dynamic, 0), TimeLineFragment.class.getName());
        provideServerTab = new TabItemModel(getString(R.string.ucenter_user_provided_server, 0), ProvideServerFragment.class.getName());
        evaluateTab = new TabItemModel(getString(R.string.ucenter_user_evaluate, 0), EvaluaterFragment.class.getName());

        // The dynamic tab is only shown when the flag is set
        final List<TabItemModel> tabs =
                showProviderServer ? Arrays.asList(dynamicTab,provideServerTab,evaluateTab)
                        : Arrays.asList(provideServerTab,evaluateTab);

        // Order matters: observeCounts needs the navigator, and showBottomPayInfo needs the
        // pager's current item, both set in setupTabs.
        setupTabs(u, tabs);
        setupConsultButton(u);
        observeCounts();

        showBottomPayInfo();
    }

    private void setupConsultButton(final User u) {
        // The button is hidden on the user's own profile, but the click listener is attached
        // either way.
        if (u.isMine()) {
            consultNow.setVisibility(View.GONE);
        } else {
            consultNow.setVisibility(View.VISIBLE);
        }

        consultNow.setOnClickListener(new OnThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                startConsult(u);
            }
        });
    }

    private void setupTopBar(final User u) {
        String nickname = u.getNickname();
        topBar.setTitle(nickname);

        // The own profile gets an edit button that opens the information editor. Any other profile
        // gets a more button that opens the popup menu.
        if (u.isMine()) {
            View addRightTextButton = topBar.addRightTextButton(R.string.ucenter_user_edit_text, R.id.ucenter_topbar_item_right_edit);
            // Both click streams are bound to this fragment's lifecycle.
            RxViews.clicks(addRightTextButton)
                    .filter(new Predicate<Object>() {
                        @Override
                        public boolean test(Object o) throws Exception {
                            return loginService != null;
                        }
                    })
                    .compose(RxLifecycle.<Object>bindLifecycle(this))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UcenterTrackHelper.trackEditClick(getActivity());
                            loginService.routerUserInformationEdit();
                        }
                    });
        } else {
            moreButton = topBar.addRightImageButton(R.drawable.base_topview_more, R.id.topbar_item_right_more);
            RxViews.clicks(moreButton).compose(RxLifecycle.<Object>bindLifecycle(this)).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    showMoreMenu();
                }
            });
        }
    }

    private void setupTabs(User u, final List<TabItemModel> tabs) {

        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), getActivity());
        for (int i = 0; i < tabs.size(); i++) {
            // Each page is registered under a name built from the tab view's id and its index,
            // with its own bundle carrying the user.
            String fragmentName = BaseFragmentAdapter.makeFragmentName(tab.getId(), i);
            TabItemModel itemModel = tabs.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_user", u);
            pagerAdapter.addFragment(fragmentName, itemModel.getClassName(), bundle, itemModel.getTitle());
        }
        // The offscreen limit equals the page count, for example 3 with three tabs, so every page
        // stays alive while the user swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        Navigator navigator = new Navigator(getActivity());
        navigator.initTabs(viewPager, tabs);
        navigator.setAdjustMode(true);

        tab.setNavigator(navigator);

        ViewPagerHelper.bind(tab, viewPager);

        // With showProviderServer false, initData has already turned PROVIDER_SERVER into DYNAMIC,
        // so this branch is taken only for the three-tab list, where index 1 is the
        // provided-server page. Both page listeners are added after this call, so the starting
        // page reaches neither; showBottomPayInfo sets the bar for it instead.
        if (UCenterTabTypeEnum.PROVIDER_SERVER == tabType) {
            viewPager.setCurrentItem(1, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }

        // Tracks which tab the user switched to
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Matched by class name against the same list the pager was built from, so the
                // right event fires whichever list is in use.
                TabItemModel itemModel = tabs.get(position);
                if (itemModel.getClassName().equals(TimeLineFragment.class.getName())) {
                    UcenterTrackHelper.trackDynamicClick(getActivity());
                } else if (itemModel.getClassName().equals(ProvideServerFragment.class.getName())) {
                    UcenterTrackHelper.trackServiceClick(getActivity());
                } else if (itemModel.getClassName().equals(EvaluaterFragment.class.getName())) {
                    UcenterTrackHelper.trackEvaluateClick(getActivity());
                }
            }
        });

        // The bottom pay bar is only visible on the provided-server page
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Decided by the fragment at that position rather than by index, because the
                // provided-server page sits at a different index in each list.
                Fragment selectedFragment = pagerAdapter.getFragment(position);

                if (selectedFragment instanceof ProvideServerFragment) {
                    onResult(true);
                } else {
                    onResult(false);
                }
            }
        });
    }

    private void startConsult(User u) {
        // When chat is turned off in the config, only a toast is shown.
        if (AppConfig.isNoChat()) {
            ToastUtils.showToast(getActivity(), R.string.base_teacher_no_chat);
            return;
        }
        if (null != answerService) {
            String defaultUid;
            // The default uid is preferred, and the user id is used when it is null or empty. For
            // example, an empty default uid with id "42" opens the room for "42".
            if (TextUtils.isEmpty(u.getDefaultUid())) {
                defaultUid = u.getId();
            } else {
                defaultUid = u.getDefaultUid();
            }

            // Tracking and routing both happen only when answerService is present; otherwise the
            // click does nothing.
            UcenterTrackHelper.trackFreeConsultClick(getActivity(), defaultUid);
            answerService.routerFreeConsultingRoomAutoCreate(getLifecycleOwner(), defaultUid, null);
        }
    }
}
