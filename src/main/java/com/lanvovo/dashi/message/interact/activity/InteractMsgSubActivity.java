/*
 * Hosts InteractMsgSubFragment as the root fragment of the plain base_container layout and hands
 * it the launching intent's extras unchanged.
 */
package com.lanvovo.dashi.message.interact.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.fragment.InteractMessageFragment;
import com.lanvovo.dashi.message.interact.fragment.InteractMsgSubFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path ="/message/interact/sub_list" )
public class InteractMsgSubActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout. base_container;
    }

    @Override
    public void onBindView(View contentView) {
        // Loads the fragment only when none is present yet, so a restored activity keeps its
        // existing fragment instead of stacking a second one.
        if (findFragment(InteractMsgSubFragment.class) == null ) {
            Bundle extras = getIntent().getExtras() ;
            loadRootFragment(
                    R.id. base_container,
                    (ISupportFragment ) InteractMsgSubFragment.newInstance( extras));
        }
    }

    @Override
    public void initData() {

    }
}
