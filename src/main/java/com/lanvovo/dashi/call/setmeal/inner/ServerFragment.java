/*
 * Shows a teacher's service cards in a list, lets the user pick one, shows that card's price and
 * SVIP offer, and starts an order and payment for it. The steps run in order: initData reads the
 * teacher id and the answer service, onBindView binds the views and click handlers, and loadData
 * fetches the card list. The list then goes to handleServerList, which auto-selects the first
 * card; selecting a card fetches its price, and onPriceLoaded and showPrice render it. The fields
 * selectedCard, priceModel and svipOpen link pricing to ordering: requestOrder reads all three.
 * The payment outcome comes back through onActivityResult.
 */
package com.lanvovo.dashi.call.setmeal.inner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.model.ServiceIntroModel;
import com.lanvovo.dashi.consultservice.viewbinder.ServiceIntroViewBinder;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.TeaServiceModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.dialog.SVIPSuperWelfareDialog;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.listener.ThrottleClickListener;
import com.talvavan.lingjidashi.base.lib.router.ModuleRouter;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AgreementUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.widget.SingleClickListener;

import track.consult.server.card.ServerCardRecorder;

/**
 * 套餐服务列表，选择服务后下单支付
 */
public class ServerFragment extends BaseRvFragment {
    private static final String TAG = "ServerFragment";
    /**
     * Colour used for the price text and for the clickable protocol link.
     */
    private static final int PRICE_COLOR = 0xFFFF720B;
    /**
     * 老师的id
     */
    private String teacherId;
    /**
     * Holds the price last rendered by showPrice, and requestOrder and the SVIP dialog read it. It
     * is set to null when the price request for the currently selected card fails.
     */
    private TeacherServerPriceModel priceModel;

    private AnswerService answerService;

    /**
     * All cards from every service group, flattened into one list; it is rebuilt on each
     * successful list load.
     */
    private List<IMServerCardModel> cards = new ArrayList<>();

    /**
     * A throttled listener shared by the pay button and the buy-SVIP button; onPayClick tells them
     * apart by the view's tag.
     */
    private View.OnClickListener clickListener = new ThrottleClickListener() {
        @Override
        public void onThrottleClick(View v) {
            onPayClick(v);
        }
    };

    private TextView protocolView;
    private TextView payConfirmView;
    private TextView finalPriceView;
    private TextView ingotView;
    private ConstraintLayout svipInfoLayout;
    private TextView descView;
    private TextView buySvipView;
    private LinearLayout priceLayout;
    private TextView svipPriceView;
    //svip是否开启
    private boolean svipOpen;

    private TextView originPriceView;
    private TextView couponView;
    private CheckBox agreementCheckBox;

    /**
     * The card whose price is being shown or fetched. loadServerDetail compares it by reference to
     * drop responses for cards that are no longer selected.
     */
    private IMServerCardModel selectedCard;

    /**
     * Returns false for null or empty strings and for values at or below zero, so "0" gives false
     * and "12.5" gives true. Text that is not a number makes Double.parseDouble throw.
     */
    private boolean hasPositivePrice(String sVipPrice) {
        return !TextUtils.isEmpty(sVipPrice) && Double.parseDouble(sVipPrice) > 0;
    }

    /**
     * Declared with throws Exception so it can be used as the Rx success consumer. After the list
     * is applied, the first item is selected only if it is a card; otherwise nothing is selected
     * and no price is fetched.
     */
    private void onServerListLoaded(HttpModel rst) throws Exception {
        handleServerList(rst);
        if (items.size() > 0) {
            Object item = items.get(0);
            if (item instanceof IMServerCardModel) {
                IMServerCardModel his = (IMServerCardModel) item;
                selectServerCard(his);
            }
        }
    }

    /**
     * Only a result of 1 counts as success; any other result is ignored with no message. On
     * success the host page is closed, which requires the host to be a BaseLingJiActivity, because
     * of the cast.
     */
    private void onPayResult(PayResultInfo info) {
        if (null == info) {
            return;
        }
        if (info.getResult() == 1) { //支付成功
            showToast(getString(R.string.base_pay_success));
            ((BaseLingJiActivity) getHostActivity()).closePage();
            HashMap<String, String> params = new HashMap<>(2);
            params.put("uid", teacherId);
            // server_id is added only when a card is selected, so the event may carry only uid.
            if (null != selectedCard) {
                params.put("server_id", selectedCard.getId());
            }
            EventTracker.onEventWithParams("chat_room_determine_pay_success", "咨询室_确定下单_确认支付_支付成功", params);

        }
    }

    /**
     * The local priceModel hides the field of the same name. The same data object is passed to
     * showPrice at the end, so the "0" price override below is kept when the price is rendered.
     */
    private void onPriceLoaded(HttpModel rst) throws Exception {
        if (!(rst.success() && null != rst.getData())) {
            return;
        }
        TeacherServerPriceModel priceModel = (TeacherServerPriceModel) rst.getData();
        // selectedCard is non-null here, because loadServerDetail only calls this method for the
        // card that is still selected.
        if (selectedCard.hasHighServerVip()) {
            priceModel.setFinalPrice("0");
        }
        TeacherServerPriceModel.SVipBean vipBean = priceModel.getsVipBean();
        if (null != vipBean) {
            // SVIP closed: the info panel and the plain final price are shown. SVIP open with a
            // positive SVIP amount: the final price is hidden and the SVIP price row is shown.
            // SVIP open with a zero amount: the final price is shown and the row is hidden.
            svipInfoLayout.setVisibility(vipBean.isOpen() ? View.GONE : View.VISIBLE);
            finalPriceView.setVisibility(vipBean.isOpen() && hasPositivePrice(priceModel.getsVipOrderAmount()) ? View.GONE : View.VISIBLE);
            priceLayout.setVisibility(vipBean.isOpen() && hasPositivePrice(priceModel.getsVipOrderAmount()) ? View.VISIBLE : View.GONE);
            svipPriceView.setText(PriceFormatter.getInstance().formatPrice(priceModel.getFinalPrice()));
            payConfirmView.setSelected(vipBean.isOpen());

        }
        TeacherServerPriceModel.SVipServiceBean sVipServiceBean = priceModel.getsVipServiceBean();
        if (null != sVipServiceBean) {
            ingotView.setText(PriceFormatter.getInstance().formatPrice(sVipServiceBean.getPrice()));
            TeacherServerPriceModel.SVipServiceBean.DescBean descBean = sVipServiceBean.getDescBean();
            if (null != descBean) {
                List<String> highlightList = descBean.getHighlightList();
                String text = descBean.getText();
                SpanStringBuilder spanBuilder = new SpanStringBuilder(text);
                // Each highlight phrase is coloured only at its first occurrence, because indexOf
                // returns the earliest match.
                if (null != highlightList && highlightList.size() > 0 && !TextUtils.isEmpty(text)) {
                    for (String highlight : highlightList) {
                        if (text.contains(highlight)) {
                            int start = text.indexOf(highlight);
                            int end = start + highlight.length();
                            spanBuilder.applySpan(new ForegroundColorSpan(Color.parseColor("#F76846")), start, end);
                        }
                    }
                }
                descView.setText(spanBuilder);
            }
        } else {
            // Without SVIP service data the panel is hidden, overriding the visibility that the
            // SVIP bean may have set above.
            svipInfoLayout.setVisibility(View.GONE);
        }
        showPrice((TeacherServerPriceModel) rst.getData());
    }

    /**
     * If the agreement box is unchecked, the agreement opens and no order is made. A view with no
     * tag, such as the pay button, orders without SVIP and sends no buy event; a tag of true
     * orders with SVIP.
     */
    private void onPayClick(View v) {
        if (!agreementCheckBox.isChecked()) {
            AgreementUtils.openAgreement(getHostActivity(), getLifecycleOwner());
            return;
        }
        boolean orderBuySvip = null != v.getTag() && (boolean) v.getTag();
        if (null != v.getTag()) {
            EventTracker.onEvent("chat_room_service_buy", "咨询室_服务浮窗_开卡购买");
        }
        requestOrder(orderBuySvip);
    }

    /**
     * Creates the order on the server and, on success, starts payment. Nothing happens when there
     * is no selected card or the answer service was not found. A failed response only gets the
     * default handling of HttpObserver.
     */
    @SuppressLint("CheckResult")
    private void requestOrder(boolean orderBuySvip) {
        if (null == answerService || null == selectedCard) {
            return;
        }
        final String vipId;
        if (null != selectedCard && null != selectedCard.getVipModel()) {
            // vipId falls back to an empty string when the card has no VIP model.
            vipId = selectedCard.getVipModel().getHighServiceVipId();
        } else {
            vipId = "";
        }
        //埋点
        HashMap<String, String> params = new HashMap<>(2);
        params.put("uid", teacherId);
        params.put("server_id", selectedCard.getId());
        EventTracker.onEventWithParams("chat_room_determine", "咨询室_确定下单", params);
        answerService.preparePayConsultRoomServer(getHostActivity(), TAG, teacherId, selectedCard.getId(), OrderSourceEnum.LJDS_SETMEAL_SERVICE.getSource(), null, null, vipId)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver<HttpModel<PayConsultRoomServerModel>>(getHostActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel<PayConsultRoomServerModel> rst) {
                        super.onNext(rst);
                        if (BaseClient.isSuccess(rst)) {
                            PayConsultRoomServerModel payMode = rst.getData();
                            String orderSessionId = payMode.getThirdOrderId();
                            Intent intent = new Intent();
                            intent.putExtra("ext_data", orderSessionId);
                            intent.putExtra("appsource", BindOrderTypeEnum.CONSULT_SERVER);
                            // Broadcasts the new order id before payment starts, so listeners
                            // learn of the order whether or not payment completes.
                            BroadcastHelper.send("action_setmeal_order_service", intent);
                            // The pay parameters carry the card, the teacher, the SVIP-purchase
                            // flag and the price model, both as an object and as JSON.
                            PayParams payParams = PayParams.genPayParams(orderSessionId, 3)
                                    .setOrderBuySVIP(orderBuySvip)
                                    .setServerCardParams(selectedCard)
                                    .setFree(payMode.isFree())
                                    .setTeacherUid(teacherId)
                                    .setVipPriceModelJson(GsonUtils.toJson(priceModel));
                            payParams.setVipId(vipId);
                            payParams.setServiceId(selectedCard.getId());
                            payParams.setTeacherServerPriceModel(priceModel);

                            // A saving amount is attached only when the last rendered price showed
                            // SVIP as not yet open.
                            if (null != priceModel && priceModel.getsVipServiceBean() != null && !svipOpen) {
                                payParams.setVipSavePrice(priceModel.getsVipServiceBean().getSaveAmount());
                            }

                            PayParams.startPay(getHostActivity(), payParams);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_setmeal_server_layout;
    }

    /**
     * An empty or missing "extra_id" argument makes loadData do nothing. If no service is
     * registered at "/answers/main", answerService is null and requestOrder returns early.
     */
    @Override
    public void initData() {
        super.initData();
        final Bundle extra = getArguments();
        if (null != extra) {
            teacherId = extra.getString("extra_id");
        }
        answerService = (AnswerService) ModuleRouter.getService("/answers/main");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayParams decodes the returned intent and passes a PayResultInfo to onPayResult.
        PayParams.handleResult(requestCode, resultCode, data, info -> onPayResult(info));
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        protocolView = view.findViewById(R.id.protocol);
        finalPriceView = view.findViewById(R.id.pay_price_final);
        couponView = view.findViewById(R.id.pay_coupon);
        originPriceView = view.findViewById(R.id.pay_price_origin);
        payConfirmView = view.findViewById(R.id.pay_confirm);
        agreementCheckBox = view.findViewById(R.id.cb_agreement);
        svipInfoLayout = view.findViewById(R.id.cl_svip_info);
        // These three views are looked up inside the SVIP panel, not the whole layout.
        ingotView = svipInfoLayout.findViewById(R.id.tv_ingot);
        descView = svipInfoLayout.findViewById(R.id.tv_desc);
        buySvipView = svipInfoLayout.findViewById(R.id.tv_buy_svip);
        priceLayout = view.findViewById(R.id.ll_price);
        svipPriceView = view.findViewById(R.id.tv_svip_price);

        SpanStringBuilder spanBuilder = new SpanStringBuilder(getString(R.string.call_setmeal_protocol));
        // The protocol text is a plain string followed by a clickable part that opens the
        // agreement. updateDrawState gives the link the price colour and removes the underline.
        spanBuilder.appendClickable(getString(R.string.call_setmeal_protocol2), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                EventTracker.onEvent("chat_room_order_notice", "咨询室_马上下单_服务须知");
                AgreementUtils.openAgreement(getHostActivity(), getLifecycleOwner());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(PRICE_COLOR);
                ds.setUnderlineText(false);
            }
        });
        // Without LinkMovementMethod the ClickableSpan would get no touch events.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setText(spanBuilder);

        // The true tag tells onPayClick that this button also buys SVIP.
        buySvipView.setTag(true);
        buySvipView.setOnClickListener(clickListener);
        payConfirmView.setOnClickListener(clickListener);
        // Tapping the panel opens the SVIP dialog with the current price model, which may be null.
        // The dialog's confirm callback tags the panel true and goes through onPayClick, so the
        // agreement check still applies; the callback returns null because its type needs a return
        // value.
        svipInfoLayout.setOnClickListener(new SingleClickListener() {

            @Override
            protected void onSingleClick(View v) {
                SVIPSuperWelfareDialog.show(getHostActivity(), priceModel, () -> {
                    svipInfoLayout.setTag(true);
                    onPayClick(svipInfoLayout);
                    return null;
                });
            }
        });
    }

    /**
     * Does nothing without a teacher id. A failed request goes to the base class's
     * handleListResponse(null) instead of handleServerList.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(teacherId)) {
            return;
        }
        CallApi.getTeaServiceList(getHostActivity(), TAG, teacherId)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::onServerListLoaded, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleListResponse(null);
                    }
                });
    }

    /**
     * Tapping the card that is already selected does nothing. Any other card is recorded as a
     * switch and then selected.
     */
    private void switchServerCard(IMServerCardModel card) {
        if (null == selectedCard || !selectedCard.getId().equals(card.getId())) {
            ServerCardRecorder.recordServerSwitch(getHostActivity(), teacherId, card.getId());
            selectServerCard(card);
        }

    }

    /**
     * If the request fails and the list is empty, the load-error view is shown. If it fails but
     * items are already shown, they are kept. An empty result shows the empty state and leaves
     * items unchanged. Otherwise all groups are flattened into one list; for example, groups of 2
     * and 3 cards give 5 items.
     */
    public void handleServerList(HttpModel<HttpListModel<TeaServiceModel>> item) {
        boolean errorState = null == item || !item.success() || item.getData() == null;
        // Both refresh and load-more are finished first, so the spinner stops on every path.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ((errorState) && items.size() <= 0) {
            //加载数据失败
            showLoadError(statusView);
            return;
        }
        if (errorState) {
            return;
        }
        if (ListStringUtils.isEmpty(item.getData().getList())) {
            //no data
            statusView.showEmpty();
        } else {
            List<TeaServiceModel> list = item.getData().getList();
            cards.clear();
            for (TeaServiceModel serviceModel : list) {
                cards.addAll(serviceModel.getList());
            }
            items.clear();
            onItemsReset(items);
            items.addAll(cards);
            lastLoadTime = System.currentTimeMillis();
            adapter.notifyDataSetChanged();
            statusView.showContent();
        }
    }

    /**
     * Cards are matched by id, so exactly the cards sharing the chosen id are marked selected. A
     * new price request follows each selection.
     */
    private void selectServerCard(IMServerCardModel his) {
        selectedCard = his;
        final String xid = his.getId();
        for (Object obj : items) {
            if (obj instanceof IMServerCardModel) {
                IMServerCardModel item = (IMServerCardModel) obj;
                item.setSelect(item.getId().equals(xid));
            }
        }
        adapter.notifyDataSetChanged();
        loadServerDetail();
    }

    /**
     * The final price is drawn at 1.8 times normal size and the coin unit at 1.2 times, both in
     * the price colour. svipOpen changes only when the SVIP bean is present; otherwise it keeps
     * its previous value.
     */
    private void showPrice(TeacherServerPriceModel priceModel) {
        this.priceModel = priceModel;
        //1.显示最终价格
        final String finalPrice = PriceFormatter.getInstance().formatPrice(priceModel.getFinalPrice());
        final String originPrice = PriceFormatter.getInstance().formatPrice(priceModel.getOrderAmount());
        SpanStringBuilder spanBuilder = new SpanStringBuilder();
        spanBuilder.appendWithSpans(finalPrice, new ForegroundColorSpan(PRICE_COLOR), new RelativeSizeSpan(1.8f));
        spanBuilder.append(" ");
        spanBuilder.appendWithSpans(getString(R.string.base_coin_gold), new ForegroundColorSpan(PRICE_COLOR), new RelativeSizeSpan(1.2f));
        finalPriceView.setText(spanBuilder);

        TeacherServerPriceModel.SVipBean sVipBean = priceModel.getsVipBean();
        if (null != sVipBean) {
            svipOpen = sVipBean.isOpen();
        }

        //2.显示优惠信息
        if (null != selectedCard) {
            // A discounted card shows its discount tag on the discount background. Otherwise, if a
            // coupon amount is present, the card's discount tag text is shown on the coupon
            // background; with no coupon amount the label is hidden.
            if (selectedCard.isDiscount()) {
                couponView.setVisibility(View.VISIBLE);
                couponView.setText(selectedCard.getDiscountTag());
                couponView.setBackgroundResource(R.drawable.service_teacher_server_discount_bg);
                couponView.setTextColor(getHostActivity().getResources().getColor(R.color.base_text_color_primary));
            } else {
                if (null == priceModel.getCoupon() || TextUtils.isEmpty(priceModel.getCoupon().getCouponAmount())) {
                    couponView.setVisibility(View.GONE);
                } else {
                    couponView.setBackgroundResource(R.drawable.service_teacher_server_coupon_bg);
                    couponView.setVisibility(View.VISIBLE);
                    couponView.setText(selectedCard.getDiscountTag());
                    couponView.setTextColor(getHostActivity().getResources().getColor(R.color.base_color_f04230));
                }
            }
        } else {
            couponView.setVisibility(View.GONE);
        }
        //3.显示最初的价格
        SpanStringBuilder origin = new SpanStringBuilder();
        origin.append(getString(R.string.call_setmeal_origin));
        origin.append(originPrice);
        origin.append(getString(R.string.base_coin_gold));
        originPriceView.setText(origin);
        // The strike-through flag is OR-ed in, so the paint's existing flags stay set.
        originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The formatted strings are compared, so if the final and original prices both format as
        // "99", the struck-through original price is hidden.
        originPriceView.setVisibility(finalPrice.equals(originPrice) ? View.GONE : View.VISIBLE);
    }

    private void loadServerDetail() {
        if (null == selectedCard) {
            return;
        }
        // The card is captured so that each response can be checked against the current selection.
        // If the user switches from A to B and A's price arrives last, A's response is dropped.
        final IMServerCardModel card = selectedCard;
        CallApi.getTeacherServicePrice(getHostActivity(), TAG, selectedCard.getId(), teacherId)
                .compose(SchedulerUtils.ioToMain())
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> {
                    if (card == selectedCard) {
                        onPriceLoaded(model);
                    }
                }, throwable -> {
                    if (card == selectedCard) {
                        // The price is cleared only for the current card, so a failed request for
                        // a card no longer selected cannot wipe the current card's price.
                        priceModel = null;
                    }
                });
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(ServiceIntroModel.class, new ServiceIntroViewBinder());
        // Tapping a card in the list goes through switchServerCard, which ignores a repeat tap on
        // the selected card.
        adapter.register(IMServerCardModel.class, new com.lanvovo.dashi.consultservice.viewbinder.ServerCardViewBinder((position, model) -> {
            switchServerCard(model);
        }, false));
    }
}
