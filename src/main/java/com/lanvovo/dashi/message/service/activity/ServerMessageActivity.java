/*
 * Hosts ServerMessageFragment inside a plain container layout, and ARouter can open it at the path
 * /message/server.
 */
package com.lanvovo.dashi.message.service.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.fragment.ServerMessageFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/message/server")
public class ServerMessageActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View rootView) {
        // Loads the fragment only when none is already present, so binding again, for example
        // after a state restore, does not stack a second copy.
        if (null == findFragment(ServerMessageFragment.class)) {
            loadRootFragment(R.id.base_container, (ISupportFragment) ServerMessageFragment.newInstance());
        }
    }

    @Override
    public void initData() {
    }
}
