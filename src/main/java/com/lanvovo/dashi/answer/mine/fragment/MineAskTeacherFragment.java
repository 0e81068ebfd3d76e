/*
 * Hosts the four "my ask teacher" order lists as tabs over one ViewPager. initData may take the
 * starting tab index from the fragment arguments, and onBindView looks up the views, sets the top
 * bar and builds the tabs. setupTabs fills a BaseFragmentAdapter with one child fragment per
 * TabItemModel and shares the same models with the Navigator, so pages and tab titles line up by
 * position. orderType then picks the page that is shown first.
 */
package com.lanvovo.dashi.answer.mine.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.Navigator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的问老师页面
 */
public class MineAskTeacherFragment extends BaseVpLazyFragment {
    private TopBar topBar;
    private ControllerTab tabLayout;
    private ViewPager viewPager;
    /**
     * Used as a ViewPager page index, so it must fall within 0 to 3 to match the tab order in
     * initTabs.
     */
    private int orderType = OrderTypeEnum.CONSULT.getCode();

    /**
     * The order of these adds fixes each page's index, which is the value orderType is matched
     * against.
     */
    private void initTabs() {
        List<TabItemModel> models = new ArrayList<>();
        models.add(new TabItemModel(getString(R.string.answer_ask_teacher_mine_consulting_room), MineAskConsultingRoomFragment.class.getName()));
        models.add(new TabItemModel(getString(R.string.answer_ask_teacher_mine_fortunetelling), MineAskFastTestFragment.class.getName()));
        models.add(new TabItemModel(getString(R.string.answer_ask_teacher_mine_question), MineAskQuestionFragment.class.getName()));
        models.add(new TabItemModel(getString(R.string.answer_ask_teacher_mine_touting), MineAskToutingFragment.class.getName()));
        setupTabs(models);
    }

    public static MineAskTeacherFragment newInstance(Bundle bundle) {
        MineAskTeacherFragment fragment = new MineAskTeacherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
    }

    private void setupTabs(List<TabItemModel> models) {
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), getActivity());
        for (int i = 0; i < models.size(); i++) {
            // The tag is derived from the tab view's id and the position, so each page gets a
            // distinct, stable name.
            String tag = BaseFragmentAdapter.makeFragmentName(tabLayout.getId(), i);
            TabItemModel model = models.get(i);
            Bundle bundle = new Bundle();
            // Each child page receives its own TabItemModel under the "ext_data" key.
            bundle.putParcelable("ext_data", model);
            adapter.addFragment(tag, model.getFragmentName(), bundle, model.getTitle());
        }
        // With the limit equal to the page count, all four pages stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        Navigator navigator = new Navigator(getActivity());
        navigator.initTabs(viewPager, models);
        navigator.setAdjustMode(true);
        tabLayout.setNavigator(navigator);
        ViewPagerHelper.bind(tabLayout, viewPager);
        // If the arguments exist but lack "extra_order_type", Bundle.getInt returns 0, so the
        // first tab (consulting room) opens rather than the default from OrderTypeEnum.
        viewPager.setCurrentItem(orderType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_top_tab_bar_layout;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (null != bundle) {
            orderType = bundle.getInt("extra_order_type");
        }
    }

    @Override
    public void onBindView(View view) {
        // Must run first, because setupTabs reads tabLayout and viewPager.
        initViews(view);
        topBar.setTitleRes(R.string.answer_ask_teacher_mine);
        topBar.setTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        topBar.getLeftView().setOnClickListener(v -> {
            if (null != getActivity()) {
                getActivity().finish();
            }
        });
        initTabs();
    }

    /**
     * Nothing is fetched here.
     */
    @Override
    public void lazyLoad() {
    }
}
