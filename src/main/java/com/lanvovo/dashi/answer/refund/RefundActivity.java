/*
 * Hosts the refund screen: a top bar with a back action sits over a container that receives
 * RefundFragment, built from the type and order id in the launching intent.
 */
package com.lanvovo.dashi.answer.refund;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

@Route(path = "/answer/user_refund")
public class RefundActivity extends BaseLingJiActivity {
  private TopBar topBar;

  @Override
  public void initData() {
    super.initData();
  }

  @Override
  public int getLayoutId() {
    return R.layout.base_status_container_with_topbar;
  }

  @Override
  public void initView() {
    // Without extras there is no order to refund, so the activity closes at once. If extras exist
    // but a key is missing, type becomes 0 or orderId becomes null.
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      finish();
      return;
    }
    int type = extras.getInt("ext_data_1");
    String orderId = extras.getString("ext_data");
    // The fragment is added only when none is found, so a repeated initView neither stacks a
    // second RefundFragment nor resets the existing one.
    if (findFragment(RefundFragment.class) == null)
      replaceFragment(R.id.base_container, RefundFragment.newInstance(type, orderId));
  }

  @Override
  public void onBindView(View view) {
    this.topBar = ((TopBar)view.findViewById(R.id.top_bar));
    this.topBar.setTitleText(R.string.answer_refund_right);
    this.topBar.getBackView().setOnClickListener(new LoginClickListener() {
      @Override
      public void onViewClick(View view) {
        RefundActivity.this.getHostActivity().finish();
      }
    });
  }
}
