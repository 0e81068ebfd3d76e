/*
 * Hosts a two-tab pager, routed at /topic/collect, in which both tabs show CollectFragment and an
 * argument tells each fragment which list to load. onBindView finds the back button, tab strip and
 * pager; initData then builds the adapter, the navigator and their binding. initIntent reads which
 * tab to open first.
 */
package com.lanvovo.dashi.topic.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.topic.enums.CollectEnum;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseFragmentAdapter;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerViewPager;
import com.talvavan.lingjidashi.base.lib.view.tab.DotStyle;
import com.talvavan.lingjidashi.base.lib.view.tab.TabItemWithDotModel;
import com.talvavan.lingjidashi.base.lib.view.tab.TabWithDotNavigator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

@Route(path = "/topic/collect")
public class CollectActivity extends BaseLingJiActivity {

    /**
     * Used directly as the pager position of the first tab to show; the CollectEnum default stays
     * when the intent carries no extra_collect_type.
     */
    private int collectType = CollectEnum.COLLECT.getCode();

    private ImageButton backButton;
    private ControllerTab tab;
    private ControllerViewPager viewPager;

    private BaseFragmentAdapter pagerAdapter;

    /**
     * Each tab's fragment gets ext_data in its arguments, 1 for the first tab and 2 for the
     * second, which CollectFragment reads as its list type. Tags come from makeFragmentName with
     * the tab view's id and the position.
     */
    private void setupTabs() {
        List<TabItemWithDotModel> items;
        pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), getHostActivity());
        TabItemWithDotModel item1 = new TabItemWithDotModel(getString(R.string.topic_collect_collect),
                CollectFragment.class.getName(), "0", DotStyle.SINGLE_DOT);
        String item1Tag = BaseFragmentAdapter.makeFragmentName(tab.getId(), 0);
        Bundle item1Bundle = new Bundle();
        item1Bundle.putInt("ext_data", 1);
        pagerAdapter.addTab(item1Tag, item1.getFragment(), item1Bundle, item1.getTitle());


        TabItemWithDotModel item2 = new TabItemWithDotModel(getString(R.string.topic_collect_follow),
                CollectFragment.class.getName(), "0", DotStyle.SINGLE_DOT);
        String item2Tag = BaseFragmentAdapter.makeFragmentName(tab.getId(), 1);
        Bundle item2Bundle = new Bundle();
        item2Bundle.putInt("ext_data", 2);
        pagerAdapter.addTab(item2Tag, item2.getFragment(), item2Bundle, item2.getTitle());
        items = Arrays.asList(item1, item2);

        // With the limit equal to the page count, here 2, both fragments stay alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        TabWithDotNavigator navigator = new TabWithDotNavigator(getHostActivity());
        navigator.bindViewPager(viewPager, items);
        navigator.setAdjustMode(true);
        tab.setNavigator(navigator);
        // Links pager scrolling and page selection to the tab strip once the navigator is in
        // place.
        ViewPagerHelper.bind(tab, viewPager);
        // Jumps without animation to the tab chosen by collectType.
        viewPager.setCurrentItem(collectType, false);
    }

    @Override
    public void initIntent() {
        super.initIntent();
        collectType = getIntent().getIntExtra("extra_collect_type", collectType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_collect_activity;
    }

    @Override
    public void initData() {
        // Needs tab and viewPager, which findViews assigns.
        setupTabs();
    }

    @Override
    public void onBindView(View view) {
        findViews();
    }


    /**
     * getHostActivity may return null, in which case nothing is finished.
     */
    private void onBackClicked(View view) {
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    private void findViews() {
        backButton = findViewById(R.id.topbar_item_left_back);
        tab = findViewById(R.id.topic_collect_tab);
        viewPager = findViewById(R.id.topic_collect_vp);

        backButton.setOnClickListener(this::onBackClicked);
    }
}
