/*
 * Registers an activity at the ARouter path "/mine/like" that hosts LikeOrFollowerFragment. It
 * passes the launching intent's whole extras bundle to the fragment as its arguments.
 */
package com.lanvovo.dashi.me_app.follow;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.me.follow.LikeOrFollowerFragment;
import com.lanvovo.dashi.me_app.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/mine/like")
public class LikeOrFollowerActivity extends BaseLingJiActivity {
    /**
     * Filled from the "key_like" route extra when ARouter injection runs. The fragment receives
     * the same extras bundle.
     */
    @Autowired(name = "key_like")
    boolean isLike;
    private LikeOrFollowerFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }


    @Override
    public void initData() {
        String name = LikeOrFollowerFragment.class.getName();
        // The fragment is tagged with its class name, so after recreation this lookup finds the
        // restored fragment and skips adding another. In that case the fragment field stays null.
        if(findFragment(name)==null){
            fragment = LikeOrFollowerFragment.newInstance(getIntent().getExtras());
            loadRootFragment(R.id.base_container,fragment,name);
        }
    }

    @Override
    public void onBindView(View bindView) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
