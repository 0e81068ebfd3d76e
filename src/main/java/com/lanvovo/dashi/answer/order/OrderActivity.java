/*
 * Shows the user's order list by putting one list fragment into the base container under a top
 * bar. onBindView reads the order type from the intent and maps it to a fragment. Fast and
 * question types both use NormalQuickListFragment with different ask types, and eavesdrop uses
 * ListenerListFragment. Any other code, including a missing extra, falls back to ChatListFragment.
 */
package com.lanvovo.dashi.answer.order;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.order.list.ChatListFragment;
import com.lanvovo.dashi.answer.order.list.ListenerListFragment;
import com.lanvovo.dashi.answer.order.list.NormalQuickListFragment;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 我的订单. Registered as "/answer/mine/order"; extra_order_type (an OrderTypeEnum code) picks the
 * list: consult rooms, fast tests, questions or paid listens; extra_order_only_no_evaluate keeps
 * only the questions not yet evaluated.
 */
public class OrderActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        ((TopBar) view.findViewById(R.id.top_bar)).setTitle(R.string.home_dashi_mine_order);
        // A fragment already in the container means the fragment manager restored it after the
        // activity was recreated; adding another would stack a second list.
        if (getSupportFragmentManager().findFragmentById(R.id.base_container) != null) {
            return;
        }
        // With no extra the default is the consult code, which matches no branch and ends in the
        // final else.
        int type = getIntent().getIntExtra("extra_order_type", OrderTypeEnum.CONSULT.getCode());
        boolean onlyNoEvaluate = getIntent().getBooleanExtra("extra_order_only_no_evaluate", false);
        Fragment fragment;
        if (type == OrderTypeEnum.FAST.getCode()) {
            // The no-evaluate flag reaches only the two question lists; the listener and chat
            // lists are built without it.
            fragment = NormalQuickListFragment.newInstance(QuestionTypeEnum.FLASH_TEST.getCode(), onlyNoEvaluate);
        } else if (type == OrderTypeEnum.QUESTION.getCode()) {
            fragment = NormalQuickListFragment.newInstance(QuestionTypeEnum.NORMAL.getCode(), onlyNoEvaluate);
        } else if (type == OrderTypeEnum.EAVESDROP.getCode()) {
            fragment = new ListenerListFragment();
        } else {
            fragment = new ChatListFragment();
        }
        loadRootFragment(R.id.base_container, fragment);
    }
}
