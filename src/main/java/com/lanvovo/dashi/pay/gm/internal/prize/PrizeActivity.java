/*
 * Hosts the prize screen, reached through the router path, inside a plain container layout. When
 * its view is bound it loads PrizeFragment as the root fragment into that container, only if no
 * PrizeFragment is already present.
 */
package com.lanvovo.dashi.pay.gm.internal.prize;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.pay.gm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/pay_gm/user_prize")
public class PrizeActivity extends BaseLingJiActivity {

	@Override
	public int getLayoutId() {
		return R.layout.base_container;
	}

	@Override
	public void initData() {

	}

	@Override
	public void onBindView(View bindView) {
		// The null check keeps a second PrizeFragment from being stacked when the activity is
		// recreated and its fragment manager already holds one.
		if (findFragment(PrizeFragment.class) == null) {
			Bundle bundle = getIntent().getExtras();
			loadRootFragment(R.id.base_container, (ISupportFragment) PrizeFragment.newInstance(bundle));
		}
	}
}
