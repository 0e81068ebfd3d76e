/*
 * Shows the bottom payment bar of a consultation page: the amount to pay, an optional discount
 * badge, a price breakdown and an ask-question button whose look and action depend on whether the
 * teacher is available. onBindView finds the views and then feeds the launch arguments to
 * setPayInfo. setPayInfo stores the values in fields and calls refreshPayInfo, which writes them
 * all into the views. Clicks on the avatar and on the button go to listeners that the host
 * registers; either listener may be left unset.
 */
package com.lanvovo.dashi.consultservice.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.service.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.consult.ConsultCardHelper;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

import mmc.image.ImageLoader2;
import app.server.card.listener.ServerCardBinder;

public class BottomPayInfoFragment extends BaseLingJiFragment {

    private String avatarUrl;

    /**
     * Prices stay as strings and go to currency formatting without being parsed; "0" is used until
     * setPayInfo runs.
     */
    private String originPrice = "0";
    private String finalPrice = "0";
    /**
     * Only a value above zero selects the price text that shows a coupon deduction.
     */
    private float couponAmount = 0.0f;
    /**
     * The default of 10 means no discount, because the badge shows only for values strictly
     * between 0 and 10.
     */
    private float discount = 10f;
    private boolean teacherEnable = true;

    private TextView disableView;
    private ImageView teacherAvatar;
    private TextView needPayDiscount;
    private TextView consultTeacherTip;
    private TextView needPayMoneyTip;
    private TextView needPayInfoTip;
    private TextView askQuestionButton;

    /**
     * The click handlers check both listeners for null at click time, so a listener set after
     * refreshPayInfo is still used.
     */
    private AskQuestionListener askQuestionListener;
    private AvatarClickListener avatarClickListener;

    private void bindViews(View view) {
        disableView = view.findViewById(R.id.disable);
        teacherAvatar = view.findViewById(R.id.teacher_avatar);
        needPayDiscount = view.findViewById(R.id.need_pay_discount);
        consultTeacherTip = view.findViewById(R.id.consult_teacher_tip);
        needPayMoneyTip = view.findViewById(R.id.need_pay_money_tip);
        needPayInfoTip = view.findViewById(R.id.need_pay_info_tip);
        askQuestionButton = view.findViewById(R.id.ask_question_now);
    }


    public static BottomPayInfoFragment newInstance() {
        return new BottomPayInfoFragment();
    }

    /**
     * Needs the views from bindViews, so it may only run after onBindView. Each call installs new
     * click listeners, which replace those from the previous call.
     */
    private void refreshPayInfo() {
        ImageLoader2.getInstance().display(getHostContext(), avatarUrl, teacherAvatar, -1);

        teacherAvatar.setVisibility(View.GONE);
        consultTeacherTip.setVisibility(View.GONE);

        // 您需要支付
        ServerCardBinder.setStrikeGoldText(false, getString(R.string.answer_ask_fast_test_ask_need_pay_money_tip) + "{gold}", finalPrice, needPayMoneyTip);

        // For example, 8.5 shows the badge with the value formatted to two decimals, while 10 or 0
        // hides it.
        if (discount > 0 && discount < 10) {
            // 显示折扣
            needPayDiscount.setText(getString(R.string.answer_ask_fast_test_ask_need_discount, TimeFormatUtils.formatDecimalTwo(discount)));
            needPayDiscount.setVisibility(View.VISIBLE);
        } else {
            needPayDiscount.setVisibility(View.GONE);
        }
        String needPayTip;
        // With a coupon the text takes both the original price and the coupon amount; without one
        // it takes only the original price.
        if (couponAmount > 0) {
            needPayTip = getString(R.string.answer_ask_fast_test_ask_need_pay_info_tip,
                    ServerCardBinder.decorateCurrency(originPrice),
                    ServerCardBinder.decorateCurrency(TimeFormatUtils.formatDecimalTwo(couponAmount)));
        } else {
            needPayTip = getString(R.string.answer_ask_fast_test_ask_need_pay_info_tip2, ServerCardBinder.decorateCurrency(originPrice));
        }
        needPayInfoTip.setText(needPayTip);
        // The avatar stays hidden, so this listener matters only if the avatar is made visible
        // again.
        teacherAvatar.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClick();
                }
            }
        });

        // Available teacher: the overlay is hidden and the button is styled active and wired to
        // the ask action.
        if (teacherEnable) {
            // 老师状态正常
            disableView.setVisibility(View.GONE);
            askQuestionButton.setBackgroundResource(R.drawable.base_common_btn_bg6);
            askQuestionButton.setText(R.string.answer_ask_fast_test_ask_question_now);
            askQuestionButton.setOnClickListener(new FragmentClickListener() {
                @Override
                public void onViewClick(View view) {
                    // On a free consult card the click only shows a toast and returns, so
                    // askQuestionListener is not called.
                    if (ConsultCardHelper.isDaShiFreeConsultCard()) {
                        ToastUtils.showToast(getHostContext(), R.string.base_teacher_no_order);
                        return;
                    }
                    if (askQuestionListener != null) {
                        askQuestionListener.onAskQuestionClick();
                    }
                }
            });
        } else {
            // 老师状态异常
            disableView.setVisibility(View.VISIBLE);
            // Unavailable teacher: the overlay is shown, the button is greyed out, and its click
            // listener is removed so taps do nothing.
            askQuestionButton.setBackgroundColor(Color.parseColor("#777777"));
            askQuestionButton.setText(R.string.answer_ask_fast_test_ask_question_error);
            askQuestionButton.setOnClickListener(null);

        }
    }

    public void setAvatarClickListener(AvatarClickListener listener) {
        avatarClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_bottom_pay_info_fragment;
    }

    /**
     * Reads the launch arguments by fixed keys. The float fallbacks are the current field values,
     * 0 for the coupon and 10 for the discount, so missing keys mean no coupon and no discount
     * badge.
     */
    @Override
    public void onBindView(View view) {
        bindViews(view);

        Bundle bundle = getArguments();
        setPayInfo(bundle.getString("teacherAvatarUrl", ""),
                bundle.getString("originPrice", "0"),
                bundle.getString("finalPrice", "0"),
                bundle.getFloat("couponAmount", couponAmount),
                bundle.getFloat("discount", discount),
                bundle.getBoolean("is_teacher_enable", true));
    }

    @Override
    public void onStopHook() {

    }

    /**
     * Public, so the host can update the bar after it is shown; every call redraws all views
     * through refreshPayInfo.
     */
    public void setPayInfo(String avatarUrl, String originPrice, String finalPrice, float couponAmount, float discount, boolean teacherEnable) {
        this.avatarUrl = avatarUrl;
        this.originPrice = originPrice;
        this.finalPrice = finalPrice;
        this.couponAmount = couponAmount;
        this.discount = discount;
        this.teacherEnable = teacherEnable;
        refreshPayInfo();
    }


    public void setAskQuestionListener(AskQuestionListener listener) {
        askQuestionListener = listener;
    }

    public interface AskQuestionListener {

        void onAskQuestionClick();
    }

    public interface AvatarClickListener {

        void onAvatarClick();
    }
}
