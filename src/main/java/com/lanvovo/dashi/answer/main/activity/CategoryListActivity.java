/*
 * Lists teachers in one of two modes, chosen by the extra_category_server_id intent extra. With an
 * id, a single CategoryListFragment for that id fills a top-bar container. Without one, a
 * ViewPager shows one CategoryListFragment tab per TabInFo passed in the intent, and a search bar
 * sits in the top bar. readArguments stores the extras, getLayoutId and onBindView pick the layout
 * and views for the mode, and onDataLoaded finishes the top bar and, in tab mode, builds the tabs.
 */
package com.lanvovo.dashi.answer.main.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.fragment.CategoryListFragment;
import com.lanvovo.dashi.service.recommend.RecommendService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentStateAdapter;
import com.talvavan.lingjidashi.base.lib.base.fragment.TabInFo;
import com.talvavan.lingjidashi.base.lib.view.CommonSearchBar;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.Navigator;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * @desc 问答-导师列表-分组列表
 **/
@Route(path = "/answer/category_server_list")
public class CategoryListActivity extends BaseLingJiActivity {
    /**
     * 分组项 id
     */
    private String categoryServerId;
    /**
     * 默认选中的分页位置
     */
    private int listType;

    private TopicService topicService;
    private RecommendService recommendService;
    private ArrayList<TabInFo> tabInfoList;
    @Nullable
    private ControllerTab tabLayout;
    @Nullable
    private ViewPager viewPager;
    @Nullable
    private TopBar topBar;

    /**
     * True for any non-empty id, while null or empty selects tab mode. getLayoutId, onBindView and
     * onDataLoaded all branch on this check, so they agree only while categoryServerId stays
     * unchanged between those calls.
     */
    private boolean hasCategoryServerId() {
        return !TextUtils.isEmpty(categoryServerId);
    }

    /**
     * Used in tab mode only. It needs tabLayout and viewPager from onBindView and a non-null
     * tabInfoList. Every tab uses CategoryListFragment and differs only in its TabInFo args and
     * title. Each fragment name is built from the tab layout id plus the tab index. After the
     * adapter and navigator are attached, listType picks the opening page: with three tabs,
     * listType 1 opens the second.
     */
    private void initTabs() {
        List<TabItemModel> tabItemModelList = new ArrayList<>();
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), getActivity());
        for (int i = 0; i < tabInfoList.size(); i++) {
            TabInFo tabInFo = tabInfoList.get(i);
            String className = CategoryListFragment.class.getName();
            tabItemModelList.add(new TabItemModel(tabInFo.getTitle(), className));
            String fragmentName = BaseFragmentStateAdapter.makeFragmentName(tabLayout.getId(), i);
            adapter.addTab(fragmentName, className, tabInFo.getArgs(), tabInFo.getTitle());
        }
        viewPager.setAdapter(adapter);
        Navigator navigator = new Navigator(getActivity());
        navigator.initTabs(viewPager, tabItemModelList);
        tabLayout.setNavigator(navigator);
        // Links the indicator and the pager so that page swipes and tab taps stay in step.
        ViewPagerHelper.bind(tabLayout, viewPager);
        viewPager.setCurrentItem(listType);
    }

    @Override
    public int getLayoutId() {
        // This picks the single-list layout only if readArguments has already stored the id. The
        // two layouts supply the different views that onBindView then looks up.
        if (hasCategoryServerId()) {
            return R.layout.base_container_with_topbar;
        }
        return R.layout.base_top_tab_bar_layout_with_divider;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        topicService = (TopicService) RouterHelper.navigation("/topics/main");
        recommendService = (RecommendService) RouterHelper.navigation("/recoms/main");
        categoryServerId = getIntent().getStringExtra("extra_category_server_id");
        // Defaults to 0, the first tab, when the extra is absent.
        listType = getIntent().getIntExtra("extra_category_server_list_type", 0);
        tabInfoList = getIntent().getParcelableArrayListExtra("extra_category_server_list");
    }

    @Override
    public void onBindView(@Nullable View contentView) {
        topBar = contentView.findViewById(R.id.top_bar);
        if (hasCategoryServerId()) {
            // Skips loading when a CategoryListFragment already exists, such as one restored
            // together with the activity.
            if (findFragment(CategoryListFragment.class) == null) {
                loadRootFragment(R.id.base_container, CategoryListFragment.newInstance(categoryServerId));
            }
        } else {
            tabLayout = contentView.findViewById(R.id.tab_layout);
            viewPager = contentView.findViewById(R.id.view_pager);
        }
    }

    @Override
    public void onDataLoaded() {
        // Both modes share this back behavior, which closes the screen.
        topBar.getLeftView().setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        if (hasCategoryServerId()) {
            topBar.setTitle(R.string.answer_ask_teacher_server_category_teacher_list);
            topBar.setTitleGravity(Gravity.CENTER);
        } else {
            CommonSearchBar searchBar = new CommonSearchBar(getActivity());
            searchBar.setEventListener(new CommonSearchBar.SearchBarListener() {
                @Override
                public void onSearchClick() {
                    if (recommendService != null) {
                        recommendService.routerSearch();
                    }
                }

                @Override
                public void onAskQuestionClick() {
                    if (topicService != null) {
                        topicService.routerTopicPublish();
                    }
                }
            });
            topBar.setCenterView(searchBar);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchBar.getLayoutParams();
            // MarginLayoutParams values are in pixels, so this left offset is not scaled for
            // screen density.
            params.leftMargin = 180;
            searchBar.setLayoutParams(params);
            initTabs();
        }
    }
}
