/*
 * Registers an activity at the ARouter path "/mine/about" that hosts AboutFragment in the shared
 * base_container layout.
 */
package com.lanvovo.dashi.me_app.about;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.me.about.AboutFragment;
import com.lanvovo.dashi.me_app.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/mine/about")
public class AboutActivity extends BaseLingJiActivity {
    @Override
    public void initData() {

    }

    @Override
    public void onBindView(View bindView) {
        // The lookup stops a second AboutFragment from being loaded when the recreated activity
        // already has the restored one.
        if(findFragment(AboutFragment.class)==null){
            loadRootFragment(R.id.base_container, (ISupportFragment) AboutFragment.newInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }
}
