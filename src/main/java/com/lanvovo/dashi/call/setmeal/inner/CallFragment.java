/*
 * Shows a call-package purchase page for one teacher whose id comes from the fragment arguments.
 * initData loads the remaining-package info, which sets the starting duration to the package
 * minimum and fills in the protocol and coupon text; refreshPrice then asks the server for the
 * price of the current duration. The plus and minus buttons move the duration in steps of five,
 * clamped to the package bounds, and ask for the price again. Confirm needs the agreement box
 * ticked, then places an order at the last quoted price, broadcasts the order id and starts
 * payment; a pay result of 1 closes the host page.
 */
package com.lanvovo.dashi.call.setmeal.inner;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.chat.model.RemainInfoModel;
import com.lanvovo.dashi.call.setmeal.SetmealCallback;
import com.lanvovo.dashi.call.setmeal.inner.model.SetmealPriceModel;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.AgreementUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import io.reactivex.functions.Consumer;

/**
 * 描述：拨号套餐信息页面
 */
public class CallFragment extends BaseLingJiFragment {

    /**
     * Passed as the tag argument to every CallApi request made here.
     */
    private static final String TAG = "CallFragment";

    /**
     * ARGB colour used for the protocol link and for both parts of the final-price text.
     */
    private static final int themeColor = 0xFFFF720B;

    private StatusView statusView;
    private TextView priceText;
    private ImageView subButton;
    private TextView durationText;
    private ImageView addButton;
    private TextView couponText;
    private TextView protocolText;
    private TextView finalPriceText;
    private TextView payCouponText;
    private TextView originPriceText;
    private TextView confirmButton;
    private CheckBox agreementCheckBox;

    /**
     * Read from the "extra_id" argument and sent with every request; if it is empty, initData
     * stops at the empty state.
     */
    private String teacherId;
    /**
     * Set by showRemainInfo. Its call package gives the duration bounds, and its teacher gives the
     * name in the order description and the value passed to the parent.
     */
    private RemainInfoModel remainInfo;
    /**
     * Stays null until the first successful price response; submitOrder then sends "0" as the
     * final price and no original price.
     */
    private SetmealPriceModel setmealPrice;

    /**
     * Selected duration: set to the package minimum on each load, changed in steps of 5, clamped
     * to min and max, and sent with the price and order requests.
     */
    private int callDuration;

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing bundle or key leaves teacherId null, so initData shows the empty state
            // without any request.
            teacherId = arguments.getString("extra_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_setmeal_call_layout;
    }

    @Override
    public void onBindView(View view) {
        statusView = view.findViewById(R.id.state_view);
        priceText = view.findViewById(R.id.price);
        subButton = view.findViewById(R.id.duration_sub);
        durationText = view.findViewById(R.id.duration_time);
        addButton = view.findViewById(R.id.duration_add);
        couponText = view.findViewById(R.id.coupon_coupon);
        protocolText = view.findViewById(R.id.protocol);
        finalPriceText = view.findViewById(R.id.pay_price_final);
        payCouponText = view.findViewById(R.id.pay_coupon);
        originPriceText = view.findViewById(R.id.pay_price_origin);
        confirmButton = view.findViewById(R.id.pay_confirm);
        agreementCheckBox = view.findViewById(R.id.cb_agreement);
        // Retry calls initData again, which reloads the remaining info, resets the duration to the
        // minimum and asks for the price again.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The minus and plus handlers both read the bounds from remainInfo, which only
        // showRemainInfo sets.
        subButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                decreaseDuration();
            }
        });
        addButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                increaseDuration();
            }
        });
        confirmButton.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View view) {
                // With the box unticked the agreement is opened and no order is sent, so an order
                // needs the box ticked first.
                if (!agreementCheckBox.isChecked()) {
                    AgreementUtils.openAgreement(getHostActivity(), getLifecycleOwner());
                    return;
                }
                submitOrder();
            }
        });
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(teacherId)) {
            statusView.showEmpty();
            return;
        }

        // The loading state stays until one of the three outcomes below replaces it.
        statusView.showLoading();
        CallApi.getRemainInfo(getHostActivity(), TAG, teacherId)
                .compose(SchedulerUtils.ioMain())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<RemainInfoModel>>() {
                    @Override
                    public void accept(HttpModel<RemainInfoModel> model) throws Exception {
                        // On success the views are filled before the content is shown. A failed
                        // response shows the empty state with the no-call message, and a thrown
                        // error shows the error state, whose retry calls initData again.
                        if (HttpResultUtils.isSuccess(model)) {
                            // 套餐信息加载成功
                            showRemainInfo(model.getData());
                            statusView.showContent();
                        } else {
                            // 套餐信息返回失败
                            statusView.showEmpty(CallFragment.this.getString(R.string.call_chat_call_nocall));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 套餐信息加载失败
                        statusView.showError();
                    }
                });
    }


    /**
     * 显示剩余套餐时长信息
     */
    private void showRemainInfo(RemainInfoModel data) {
        // Stored first because notifyParent, and updateButtonsState through refreshPrice, both
        // read remainInfo.
        remainInfo = data;
        notifyParent();
        priceText.setText(getString(R.string.call_setmeal_price_format, data.getVocMinutePrice()));
        // Each load resets the duration to the package minimum, discarding any earlier change.
        callDuration = data.getCallPackage().getMin();

        SpanStringBuilder protocolSpan = new SpanStringBuilder(getString(R.string.call_setmeal_protocol));
        // The clickable tail opens the agreement. updateDrawState gives it the theme colour
        // without an underline, and LinkMovementMethod is what passes taps on to the span.
        protocolSpan.appendSpan(getString(R.string.call_setmeal_protocol2), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转协议
                AgreementUtils.openAgreement(getHostActivity(), getLifecycleOwner());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(themeColor);
                ds.setUnderlineText(false);
            }
        });
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setText(protocolSpan);

        // Coupon text first comes from the remaining info; showPrice replaces it with the values
        // from each price response.
        showCoupon(data.isFirstpay(), data.getFirstPayDesc(), data.getCoupon());

        // The first price request runs only after the bounds and duration are set, since
        // refreshPrice reads both.
        refreshPrice();
    }

    /**
     * 服务端返回套餐信息，在客户端显示
     */
    private void showPrice(SetmealPriceModel data) {
        // Kept so submitOrder can use this response's final and original prices.
        setmealPrice = data;
        String finalPrice = TextFormatUtils.formatDecimal(data.getFinalPrice());
        String originPrice = TextFormatUtils.formatDecimal(data.getOriginPrice());

        // 最终价格
        SpanStringBuilder priceSpan = new SpanStringBuilder();
        // The final price is drawn 1.8 times larger and the coin label 1.2 times larger, both in
        // the theme colour, with a space between them.
        priceSpan.appendSpans(finalPrice, new ForegroundColorSpan(themeColor), new RelativeSizeSpan(1.8f));
        priceSpan.append(" ");
        priceSpan.appendSpans(getString(R.string.base_coin_gold), new ForegroundColorSpan(themeColor), new RelativeSizeSpan(1.2f));

        finalPriceText.setText(priceSpan);

        showCoupon(data.isFirstpay(), data.getFirstPayDesc(), data.getCoupon());

        // Same choice as showCoupon: not first pay shows the description; first pay with a coupon
        // amount shows the threshold-and-amount tip; otherwise the line is hidden.
        if (!data.isFirstpay()) {
            payCouponText.setVisibility(View.VISIBLE);
            payCouponText.setText(data.getFirstPayDesc());
        } else {
            IMServerCardModel.Coupon coupon = data.getCoupon();
            if (coupon != null && !TextUtils.isEmpty(coupon.getCouponAmount())) {
                payCouponText.setVisibility(View.VISIBLE);
                payCouponText.setText(getString(R.string.consultservice_prize_tip,
                        TextFormatUtils.formatDecimal(coupon.getMininum()),
                        TextFormatUtils.formatDecimal(coupon.getCouponAmount())));
            } else {
                payCouponText.setVisibility(View.GONE);
            }
        }

        SpanStringBuilder originSpan = new SpanStringBuilder();
        originSpan.append(getString(R.string.call_setmeal_origin));
        originSpan.append(originPrice);
        originSpan.append(getString(R.string.base_coin_gold));

        originPriceText.setText(originSpan);
        // OR-ing the strike-through flag keeps the paint's other flags.
        originPriceText.getPaint().setFlags(originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        
        // The two prices are compared as formatted strings, so the struck original line shows only
        // when its text differs from the final price.
        if (finalPrice.equals(originPrice)) {
            originPriceText.setVisibility(View.GONE);
        } else {
            originPriceText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新状态
     */
    private void updateButtonsState() {
        // The duration and the bounds are compared as decimal strings, which gives the same result
        // as comparing the ints. At the minimum the minus button is disabled, and at the
        // maximum the plus button.
        String callDuration1 = String.valueOf(callDuration);
        // The minimum is checked first. With min = max = 10 and duration 10, the first branch
        // disables minus and also plus, since the duration equals the maximum too.
        RemainInfoModel.CallPackage callPackage = remainInfo.getCallPackage();
        if (callDuration1.equals(String.valueOf(callPackage.getMin()))) {
            // 最小
            subButton.setEnabled(false);
            addButton.setEnabled(!callDuration1.equals(String.valueOf(callPackage.getMax())));
        } else if (callDuration1.equals(String.valueOf(callPackage.getMax()))) {
            // 最大
            subButton.setEnabled(true);
            addButton.setEnabled(false);
        } else {
            // 正常范围
            subButton.setEnabled(true);
            addButton.setEnabled(true);
        }
    }

    private void showCoupon(boolean firstpay, String firstPayDesc, IMServerCardModel.Coupon coupon) {
        // couponText is always made visible; only its text depends on the first-pay flag and the
        // coupon.
        couponText.setVisibility(View.VISIBLE);
        if (!firstpay) {
            // 非新用户，显示优惠信息
            couponText.setText(firstPayDesc);
        } else if (coupon != null && !TextUtils.isEmpty(coupon.getCouponAmount())) {
            // 新用户，显示新用户的优惠券
            couponText.setText(getString(R.string.consultservice_prize_tip,
                    TextFormatUtils.formatDecimal(coupon.getMininum()),
                    TextFormatUtils.formatDecimal(coupon.getCouponAmount())));
        } else {
            // 无新用户优惠券
            couponText.setText(getString(R.string.call_setmeal_coupon_no));
        }
    }

    /**
     * 刷新价格
     */
    private void refreshPrice() {
        // The button states and the duration label update at once. The price views and
        // setmealPrice change only on a successful response, so a failure or error leaves the last
        // quote in place.
        updateButtonsState();
        durationText.setText(String.valueOf(callDuration));
        CallApi.getSetmealPrice(getHostActivity(), TAG, teacherId, callDuration)
                .compose(SchedulerUtils.ioMain())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<SetmealPriceModel>>() {
                    @Override
                    public void accept(HttpModel<SetmealPriceModel> model) throws Exception {
                        if (HttpResultUtils.isSuccess(model)) {
                            // 价格信息加载成功
                            showPrice(model.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 价格信息加载失败，不做处理
                    }
                });
    }


    private void increaseDuration() {
        // Example with min 10 and max 30: duration 28 becomes 33 and is clamped to 30. A price
        // request is sent even when the value did not change.
        callDuration += 5;
        RemainInfoModel.CallPackage callPackage = remainInfo.getCallPackage();
        if (callDuration >= callPackage.getMax()) {
            callDuration = callPackage.getMax();
        }
        refreshPrice();
    }

    private void decreaseDuration() {
        // Example with min 10: duration 12 becomes 7 and is raised back to 10 before the price
        // request.
        callDuration -= 5;
        RemainInfoModel.CallPackage callPackage = remainInfo.getCallPackage();
        if (callDuration <= callPackage.getMin()) {
            callDuration = callPackage.getMin();
        }
        refreshPrice();
    }

    /**
     * 通知父页面当前老师信息
     */
    private void notifyParent() {
        Fragment parentFragment = getParentFragment();
        // Only a parent that implements SetmealCallback gets the teacher; any other parent, or
        // none, gets nothing.
        if (parentFragment instanceof SetmealCallback) {
            ((SetmealCallback) parentFragment).updateTeacher(remainInfo.getTeacher());
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Without a quote the order goes out with final price "0". A null original price is later
        // replaced by the order response's original price in the question params.
        String finalPrice = setmealPrice == null ? "0" : setmealPrice.getFinalPrice();
        String originPrice = setmealPrice == null ? null : setmealPrice.getOriginPrice();

        // The request sends the teacher, the selected duration, the quoted final price and the
        // package-call order source.
        CallApi.payConsultRoom(getHostActivity(), TAG, teacherId, callDuration, finalPrice,
                OrderSourceEnum.LJDS_SETMEAL_CALL.getSource())
                .compose(SchedulerUtils.ioMain())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void accept(HttpModel<PayConsultRoomServerModel> model) throws Exception {
                        // The order id, the server's final price and the free flag all come from
                        // this response's data.
                        HttpResultUtils.runIfSuccess(model, new Runnable() {
                            @Override
                            public void run() {
                                String orderId = model.getData().getThirdOrderId();

                                String title = getString(R.string.call_setmeal_call_pay_title);
                                String teacherName = remainInfo.getTeacher().getNickname();
                                String dur = String.valueOf(callDuration);
                                // The description is formatted from the teacher's nickname and the
                                // duration as text.
                                String description = getString(R.string.call_setmeal_call_pay_content, teacherName, dur);
                                QuestionParams questionParams = new QuestionParams(title,
                                        description,
                                        model.getData().getFinalPrice(),
                                        originPrice == null ? model.getData().getOriginPrice() : originPrice
                                );

                                Intent data = new Intent();
                                // The order id is broadcast with extras "ext_data" and "appsource"
                                // under "action_setmeal_order_call" before payment starts.
                                data.putExtra("ext_data", orderId);
                                data.putExtra("appsource",
                                        BindOrderTypeEnum.VOC_PKG);
                                BroadcastHelper.sendBroadcast("action_setmeal_order_call", data);

                                // The pay params combine the order id, the question params, the
                                // free flag from the response and the teacher id, then startPay
                                // runs on the host activity.
                                PayParams pay = PayParams.genPayParams(orderId, 7)
                                        .setQuestionParams(questionParams)
                                        .setFree(model.getData().isFree())
                                        .setTeacherUid(teacherId);
                                PayParams.startPay(getHostActivity(), pay);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown order error only shows the network error; nothing on the page
                        // changes.
                        HttpResultUtils.showNetError();
                    }
                });
    }

    /**
     * 生成页面
     */
    public static CallFragment newInstance(Bundle params) {
        // The bundle should carry "extra_id", which readArguments reads as the teacher id.
        CallFragment fragment = new CallFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result is passed to PayParams.handleResult, which reports a PayResultInfo
        // to onPayResult.
        PayParams.handleResult(requestCode, resultCode, data, info -> onPayResult(info));
    }

    private void onPayResult(PayResultInfo info) {
        // Only a result of 1 counts as paid; a null info or any other value leaves the page open.
        // On success the host activity is cast to BaseLingJiActivity to close it.
        if (info == null || info.getResult() != 1) {
            return;
        }
        // 支付成功
        showToast(getString(R.string.base_pay_success));
        ((BaseLingJiActivity) getHostActivity()).closePage();
    }
}
