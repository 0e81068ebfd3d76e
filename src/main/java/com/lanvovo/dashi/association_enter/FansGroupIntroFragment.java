/*
 * Shows the fans-group introduction page inside a container with a top bar. onBindView styles the
 * bar and wires its back button to close the page. It then asks the home service for a web
 * fragment built from an address chosen by environment. That web fragment is added as a child into
 * the base container.
 */
package com.lanvovo.dashi.association_enter;

import aop.logging.annotation.LoggingInterceptor;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.config.EnvConfig;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

public class FansGroupIntroFragment extends BaseLingJiFragment {
    private TopBar topBar;

    /**
     * Back just closes this page.
     */
    private void onBackClick(View view) {
        closePage();
    }

    public static FansGroupIntroFragment newInstance() {
        return new FansGroupIntroFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    /**
     * Empty because all content comes from the embedded web fragment added in onBindView.
     */
    public void loadData() {

    }

    @Override
    public void onBindView(View view) {
        topBar = findView(R.id.top_bar);
        topBar.getBackView().setOnClickListener(this::onBackClick);
        topBar.setTitleRes(R.string.live_fans_group_intro);
        topBar.setTitleSize(18);
        topBar.setBackgroundResource(R.drawable.base_solid_white_shape_l13t13_with_divider);
        // Clears the content background so only the top bar's drawable and the web page show.
        findView(R.id.root_content).setBackgroundColor(Color.TRANSPARENT);
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        // Without a home service no web fragment is added, and the page shows only its top bar.
        if (homeService != null) {
            Fragment frg = homeService.getWebFragment(getGroupIntroUrl());
            // The child's class name is used as the back-stack entry name.
            addChildFragment(frg, frg.getClass().getName());
        }
    }

    // The sandbox environment shows the test page
    @LoggingInterceptor
    private String getGroupIntroUrl() {
        String url = "https://m.service.example/live/groupIntro";
        if (EnvConfig.getInstance().isSandbox()) {
            url = "https://sandbox-m.service.example/live/groupIntro";
        }
        return url;
    }

    private void addChildFragment(Fragment childFragment, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.base_container, childFragment);
        // Adding the child to the back stack means a back press pops the web fragment before this
        // page is removed.
        transaction.addToBackStack(tag);
        transaction.commit();
    }

}
