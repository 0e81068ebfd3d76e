/*
 * Routed screen at "/answers/fast_test" that hosts a FastTestFragment for the test id held in
 * fastTestId, placed inside the base container layout.
 */
package com.lanvovo.dashi.answer.fortunetelling.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.fragment.FastTestFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/answers/fast_test")
public class FastTestActivity extends BaseLingJiActivity {

    /**
     * Filled from the intent extra of the same name through ARouter injection; it stays 0 when the
     * extra is missing.
     */
    @Autowired(name = "extra_fast_test_id")
    int fastTestId;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View v) {
        FastTestFragment fragment = findFragment(FastTestFragment.class);
        // The fragment is added only when findFragment finds none, so an activity that already
        // holds one does not stack a second copy.
        if(fragment == null) {
            loadRootFragment(R.id.base_container, FastTestFragment.newInstance(fastTestId));
        }
    }

    @Override
    public void initData() {

    }

}
