/*
 * Activity registered at the "/answer/bazi_list" route that hosts BaziListFragment, passing the
 * launching intent's extras to it. It also sets up the top bar: a title, an add-bazi text button
 * and a back button that finishes the activity.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

@Route(path = "/answer/bazi_list")
public class BaziListActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void initFragment() {
        // Creates the fragment only if it is not already attached, so no duplicate is added when
        // one already exists.
        if (findFragment(BaziListFragment.class) == null) {
            Bundle bundle = getIntent().getExtras();
            loadRootFragment(R.id.base_container, BaziListFragment.newInstance(bundle));
        }
    }

    @Override
    public void onBindView(@NonNull View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.answer_normal_ques_choose_bazi));
        Button addNewBaziButton = topBar.addRightTextButton(R.string.answer_normal_ques_add_bazi, R.id.topbar_item_right_more);
        addNewBaziButton.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.base_txt_color_hint6));
        // This click handler only records an analytics event.
        addNewBaziButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onSingleClick(View view) {
                AnalyticsLogger.onAddBaziClick();
            }
        });

        topBar.getBackView().setOnClickListener(new LoginClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Guards against the activity reference being null before calling finish.
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            }
        });
    }


}
