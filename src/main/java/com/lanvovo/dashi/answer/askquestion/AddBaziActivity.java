package com.lanvovo.dashi.answer.askquestion;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * 添加八字. Registered in the route table as "/answer/add_bazi"; hosts AddBaziFragment, which
 * posts "action_add_bazi_success" once the bazi is saved.
 */
public class AddBaziActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        // On recreation the restored fragment is reused, so a second copy is not stacked.
        if (findFragment(AddBaziFragment.class) == null) {
            loadRootFragment(R.id.base_container, AddBaziFragment.newInstance());
        }
    }
}
