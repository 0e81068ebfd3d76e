/*
 * Shows the pay-success screen: a top bar whose back button closes the host activity, an order
 * link that routes through AnswerService to orders of the FAST type, an answer-time tip and a step
 * indicator. initData resolves the AnswerService through the router, and onBindView then wires the
 * views and the click streams.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.StepView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import oms.mmc.fileutil.StringUtil;

/**
 * 支付结果
 */
public class PayResultFragment extends BaseLingJiFragment {
    @Nullable
    private StepView stepView;
    private AnswerService answerService;

    public static PayResultFragment newInstance() {
        return new PayResultFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_fast_test_payresult;
    }

    @Override
    public void initData() {
        super.initData();
        // Resolved once here. The order click below reads this field and skips routing while it is
        // null.
        answerService = (AnswerService) RouterHelper.navigation("/answers/main");
    }

    @Override
    public void onBindView(@Nullable View contentView) {
        TopBar topBar = findView(R.id.top_bar);
        topBar.setTitle(R.string.base_pay_success);
        // getActivity() is null when the fragment is not attached, so the check keeps a late back
        // tap from throwing.
        topBar.getLeftView().setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        RxViews.clicks(topBar.addRightImage(R.drawable.base_topview_more, R.id.topbar_item_right_more))
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                });
        // Taps on the order text become an Rx stream, which is composed with this fragment's
        // lifecycle binding before it is subscribed.
        RxViews.clicks(findView(R.id.tv_order))
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (null != answerService) {
                            // Asks the service to route to orders of type OrderTypeEnum.FAST.
                            answerService.routerToOrder(OrderTypeEnum.FAST);
                        }
                    }
                });
        // StringUtil.setText fills the tip TextView with the answer-time string resource.
        StringUtil.setText(((TextView) findView(R.id.answer_time_tip)), getString(R.string.answer_about_answer_time_tip));
        stepView = findView(R.id.step);
        // Posted so the steps are set after the view has been laid out: the default step list,
        // then the first step marked.
        stepView.post(() -> {
            stepView.setStepList(stepView.defaultSteps());
            stepView.setStep(1);
        });
    }

    @Override
    public void initViews() {

    }
}
