/*
 * Runs the paid actions in a chat room: buying a consult service and tipping a teacher, then
 * reading the pay screen's result. Each purchase is a chain that asks the server for an order,
 * binds that order's third-party id, and then hands PayParams to the pay screen on the main
 * thread. Order failures arrive as PayException, whose message is toasted. The service card in
 * serverCard and the tip id in rewardOrderId are the state shared between starting a payment and
 * handleActivityResult, so the host must forward its activity results there. Teacher pricing
 * loaded by requestTeacherPrice is kept and reused by later service purchases.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.order.OrderManager;
import com.lanvovo.dashi.answer.reward.fragment.ChatRoomRewardFragment;
import com.lanvovo.dashi.answer.reward.model.RewardModel;
import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.pay.PayException;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.BindOrderTypeEnum;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.service.ucenter.TeacherServerPriceModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.msg.RecommendServerMsg;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one host activity. Its fields carry state from a purchase to the later
 * activity result, so a second purchase made before a result arrives overwrites what the first
 * recorded.
 */
public class ChatRoomPayHelper {

    /**
     * Cast from the constructor's FragmentActivity. It is used for toasts, strings and showing
     * fragments, and it is the lifecycle owner that every pay chain is bound to.
     */
    private BaseLingJiActivity activity;
    /**
     * The service being bought starts as an empty model. requestTeacherPrice and buyServerCard
     * replace it with the caller's object, and buyRecommendedServer copies fields into whichever
     * object it then holds. startServerPay stores the order response on it so the pay result can
     * be matched.
     */
    private IMServerCardModel serverCard = new IMServerCardModel();
    private OrderManager orderManager;
    /**
     * Optional listener, called only after a service payment succeeds and never after a tip.
     */
    private PaySuccessListener paySuccessListener;

    /**
     * The last pricing answer from requestTeacherPrice. It stays set afterward, so buyServerCard
     * and buyRecommendedServer reuse it, and it is null if no price was ever loaded.
     */
    private TeacherServerPriceModel teacherPriceModel;
    /**
     * Copied from the pricing's VIP bean when that bean exists; otherwise it keeps its earlier
     * value, which is false at start. When true, no VIP saving is passed to the pay screen.
     */
    private boolean vipOpen;
    /** The tip order last sent to the pay window; its result is acknowledged like a service's. */
    private String rewardOrderId;


    /**
     * The activity must be a BaseLingJiActivity or the cast throws ClassCastException. The
     * OrderManager supplies the API used to prepare tip orders and to bind orders.
     */
    public ChatRoomPayHelper(FragmentActivity activity, OrderManager parser) {
        this.activity = (BaseLingJiActivity) activity;
        this.orderManager = parser;
    }


    /**
     * Tips a teacher by preparing a tip order, binding it, then opening the pay screen. If either
     * server step fails, its PayException text is toasted; any other error shows the generic
     * pay-failure toast.
     */
    private void startRewardPay(String price, String teacherUid) {
        orderManager.getApi()
                .prepareRewardOrder(getActivity(),
                        this.getClass().getSimpleName(),
                        teacherUid,
                        price, OrderSourceEnum.LJDS_FWDS.getSource())
                .flatMap(new Function<HttpModel<PayConsultRoomServerModel>, ObservableSource<PayConsultRoomServerModel>>() {
                    @Override
                    public ObservableSource<PayConsultRoomServerModel> apply(HttpModel<PayConsultRoomServerModel> payConsultRoomServerModelHttpModel) throws Exception {
                        // A response that fails BaseClient.checkSuccess stops the chain here, so
                        // bindOrder is never called for an order that was not prepared.
                        if (BaseClient.checkSuccess(payConsultRoomServerModelHttpModel)) {
                            return Observable.just(payConsultRoomServerModelHttpModel.getData());
                        } else {
                            return Observable.error(new PayException("获取订单信息失败"));
                        }
                    }
                })
                .flatMap(new Function<PayConsultRoomServerModel, ObservableSource<PayConsultRoomServerModel>>() {
                    @Override
                    public ObservableSource<PayConsultRoomServerModel> apply(PayConsultRoomServerModel payInfo) throws Exception {
                        // Binding runs on the io scheduler. A false result becomes a PayException,
                        // so the pay screen is not opened for an unbound order.
                        return orderManager.getApi()
                                .bindOrder(payInfo.getThirdOrderId(), BindOrderTypeEnum.REWARD)
                                .flatMap(new Function<Boolean, ObservableSource<PayConsultRoomServerModel>>() {
                                    @Override
                                    public ObservableSource<PayConsultRoomServerModel> apply(Boolean isBindSuccess) throws Exception {
                                        if (isBindSuccess) {
                                            return Observable.just(payInfo);
                                        } else {
                                            return Observable.error(new PayException("绑定订单失败"));
                                        }
                                    }
                                }).subscribeOn(Schedulers.io());
                    }
                })
                .compose(SchedulerUtils.<PayConsultRoomServerModel>ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new Consumer<PayConsultRoomServerModel>() {
                    @Override
                    public void accept(PayConsultRoomServerModel payInfo) throws Exception {
                        String thirdOrderId = payInfo.getThirdOrderId();
                        // Recorded before the pay screen opens so handleActivityResult can
                        // recognise this order's result. A later tip overwrites it.
                        rewardOrderId = thirdOrderId;
                        QuestionParams params = new QuestionParams(getActivity().getString(R.string.answer_ask_reward_teacher),
                                getActivity().getString(R.string.answer_ask_reward_teacher_desc),
                                price);
                        // This helper passes type code 7 for tips, against 3 for services. The
                        // title and description come from string resources, and the price is the
                        // amount chosen in the tip sheet.
                        PayParams params1 = PayParams.genPayParams(thirdOrderId, 7)
                                .setQuestionParams(params)
                                .setFree(payInfo.isFree())
                                .setTeacherUid(teacherUid);
                        PayParams.startPay(getActivity(), params1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof PayException) {
                            ToastUtils.showMessage(getActivity(), throwable.getMessage()
                            );
                        } else {
                            ToastUtils.showErrorMessage(getActivity(), R.string.base_pay_fail);
                        }
                    }
                });
    }


    /**
     * Buys the service in serverCard for teacherUid with the given order source, using the same
     * prepare, bind and pay chain as startRewardPay but through the routed AnswerService. If that
     * service is not registered, nothing happens and no message is shown.
     */
    private void startServerPay(final String teacherUid, String source) {
        AnswerService service = (AnswerService) RouterHelper.ServiceRouter.getService("/answers/main");
        if (service == null) {
            return;
        }
        // Read once when the purchase starts, so a later change to serverCard's VIP model does not
        // affect this order. It is empty when the card has no VIP model.
        String vipId = serverCard.getVipModel() != null
                ? serverCard.getVipModel().getHighServiceVipId() : "";
        service.preparePayConsultRoomServer(getActivity(), this.getClass().getSimpleName(), teacherUid,
                serverCard.getId(), source, "ask_room_service", null)
                .flatMap(new Function<HttpModel<PayConsultRoomServerModel>, ObservableSource<PayConsultRoomServerModel>>() {
                    @Override
                    public ObservableSource<PayConsultRoomServerModel> apply(HttpModel<PayConsultRoomServerModel> payConsultRoomServerModelHttpModel) throws Exception {
                        if (BaseClient.checkSuccess(payConsultRoomServerModelHttpModel)) {
                            // The whole response is saved on the card so that handleActivityResult
                            // can later compare the pay result's order id with this order's
                            // third-party id.
                            serverCard.setOrderInfo(payConsultRoomServerModelHttpModel);
                            return Observable.just(payConsultRoomServerModelHttpModel.getData());
                        } else {
                            return Observable.error(new PayException("下单失败了"));
                        }
                    }
                })
                .flatMap(new Function<PayConsultRoomServerModel, ObservableSource<PayConsultRoomServerModel>>() {
                    @Override
                    public ObservableSource<PayConsultRoomServerModel> apply(PayConsultRoomServerModel payInfo) throws Exception {
                        return orderManager.getApi()
                                .bindOrder(payInfo.getThirdOrderId(), BindOrderTypeEnum.CONSULT_SERVER)
                                .flatMap(new Function<Boolean, ObservableSource<PayConsultRoomServerModel>>() {
                                    @Override
                                    public ObservableSource<PayConsultRoomServerModel> apply(Boolean isBindSuccess) throws Exception {
                                        if (isBindSuccess) {
                                            return Observable.just(payInfo);
                                        } else {
                                            return Observable.error(new PayException("绑定订单失败"));
                                        }
                                    }
                                }).subscribeOn(Schedulers.io());
                    }
                })
                .compose(SchedulerUtils.<PayConsultRoomServerModel>ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(new Consumer<PayConsultRoomServerModel>() {
                    @Override
                    public void accept(PayConsultRoomServerModel payInfo) throws Exception {
                        // teacherPriceModel may be null when this buy path did not load pricing
                        // first; the reads here and the JSON below then carry no pricing.
                        TeacherServerPriceModel.SVipServiceBean bean = teacherPriceModel != null
                                ? teacherPriceModel.getsVipServiceBean() : null;
                        // A new coupon replaces the card's previous one on each purchase. It is
                        // filled only when the pricing has a non-empty coupon amount; otherwise
                        // the pay screen gets an empty coupon.
                        IMServerCardModel.Coupon coupon = new IMServerCardModel.Coupon();
                        if (teacherPriceModel != null && teacherPriceModel.getCoupon() != null && !TextUtils.isEmpty(teacherPriceModel.getCoupon().getCouponAmount())) {
                            coupon.setCouponAmount(teacherPriceModel.getCoupon().getCouponAmount());
                            coupon.setMininum(teacherPriceModel.getCoupon().getMininum());
                        }
                        serverCard.setCoupon(coupon);
                        PayParams params = PayParams.genPayParams(payInfo.getThirdOrderId(), 3)
                                .setServerCardParams(serverCard)
                                .setSource("ask_room_service")
                                .setFree(payInfo.isFree())
                                .setVipPriceModelJson(GsonUtils.toJson(teacherPriceModel))
                                .setTeacherUid(teacherUid);
                        params.setVipId(vipId);
                        params.setServiceId(serverCard.getId());
                        params.setTeacherServerPriceModel(teacherPriceModel);
                        // Example: with a super-VIP service bean and vipOpen false,
                        // bean.getSaveAmount() is passed as the saving to show. With vipOpen true,
                        // or with no bean, no saving is set.
                        if (bean != null && !vipOpen) {
                            params.setVipSavePrice(bean.getSaveAmount());
                        }
                        PayParams.startPay(getActivity(), params);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof PayException) {
                            ToastUtils.showMessage(getActivity(), throwable.getMessage()
                            );
                        } else {
                            ToastUtils.showErrorMessage(getActivity(), R.string.base_pay_fail);
                        }
                    }
                });

    }


    /**
     * Error handler for the pricing request. Every failure gets the same network-error toast,
     * whatever the cause.
     */
    private void showNetError(Throwable throwable) throws Exception {
        ToastUtils.showErrorMessage(getActivity(), R.string.base_net_error);
    }

    /**
     * A failed response, or one with no data, is dropped silently and no payment starts. A good
     * response is stored before startServerPay runs, so its chain reads the new pricing.
     */
    private void onTeacherPriceLoaded(String teacherId, String source, HttpModel model) throws Exception {
        if (model.success() && model.getData() != null) {
            teacherPriceModel = (TeacherServerPriceModel) model.getData();
            if (teacherPriceModel.getsVipBean() != null) {
                vipOpen = teacherPriceModel.getsVipBean().isOpen();
            }
            startServerPay(teacherId, source);
        }
    }

    /**
     * 获取老师的服务实际价格.
     */
    public void requestTeacherPrice(String teacherId, IMServerCardModel service) {
        // Teachers cannot order. They get an info toast, and no navigation or request happens; the
        // other buy paths use the same guard.
        if (UserLoginStore.isTeacher()) {
            ToastUtils.showInfoMessage(getActivity(), R.string.base_teacher_no_order);
            return;
        }
        String source;
        // An empty tip picks the LJDS_SXBDKP source and opens the plain recommend screen. A
        // non-empty tip picks LJDS_SXZDKP and opens the screen with the teacher and service ids.
        // Navigation happens before the price request, whatever that request's outcome.
        if (TextUtils.isEmpty(service.getTip())) {
            source = OrderSourceEnum.LJDS_SXBDKP.getSource();
            AnswerNavigator.openRecommendServer(getActivity());
        } else {
            source = OrderSourceEnum.LJDS_SXZDKP.getSource();
            AnswerNavigator.openRecommendServerWithTip(getActivity(), teacherId, service.getId());

        }
        // The message's card becomes the helper's card, as in buyServerCard.
        serverCard = service;
        // A sales id overrides the chosen source. For example, salesId "S1" orders with source
        // "S1", while an empty salesId and an empty tip order with LJDS_SXBDKP's source.
        String finalSource = !TextUtils.isEmpty(service.getSalesId()) ? service.getSalesId() : source;
        // The pricing response goes to onTeacherPriceLoaded, which starts the service payment, so
        // on this path the payment waits for the price.
        CallApi.getTeacherServicePrice(getActivity(), this.getClass().getSimpleName(), service.getId(), teacherId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getActivity()))
                .subscribe(model -> onTeacherPriceLoaded(teacherId, finalSource, model), e -> showNetError(e));


    }


    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setPaySuccessListener(PaySuccessListener paySuccess) {
        this.paySuccessListener = paySuccess;
    }


    public interface PaySuccessListener {
        void onPaySuccess();
    }

    /**
     * Opens the tip sheet for the room's user; a null user shows nothing. Choosing an amount
     * starts startRewardPay for that user's id and sends a tracking event.
     */
    public void showRewardDialog(RoomUserModel roomUser){
        if (roomUser == null){
            return;
        }
        ChatRoomRewardFragment fragment = ChatRoomRewardFragment.newInstance(roomUser);
        fragment.setRewardCallback(new ChatRoomRewardFragment.RewardClickListener() {
            @Override
            public void onRewardSelected(RewardModel model) {
                //处理打赏逻辑
                String price = AppConfig.getInstance().isCoinPrice() ? model.getCoin() : model.getPrice();
                String t_uid = roomUser.getId();
                startRewardPay(price, t_uid);

                Map<String, String> map = new HashMap<>(1);
                map.put("t_uid", t_uid);
                EventTracker.sendEventNoParams("chat_room_bottom_gift_determine", "咨询室_底部栏_打赏_打赏老师");
            }
        });
        getActivity().showFragment(fragment);
    }

    /**
     * 购买服务clicked.
     */
    public void buyRecommendedServer(String tuid, RecommendServerMsg service) {
        // Buys a service offered in a recommendation message. The source is chosen as in
        // requestTeacherPrice, but payment starts at once with whatever teacherPriceModel was
        // loaded earlier, possibly none.
        if (UserLoginStore.isTeacher()) {
            ToastUtils.showInfoMessage(getActivity(), R.string.base_teacher_no_order);
            return;
        }
        String source;
        if (TextUtils.isEmpty(service.getTip())) {
            source = OrderSourceEnum.LJDS_SXBDKP.getSource();
            AnswerNavigator.openRecommendServer(getActivity());
        } else {
            source = OrderSourceEnum.LJDS_SXZDKP.getSource();
            AnswerNavigator.openRecommendServerWithTip(getActivity(), tuid, service.getId());
        }
        // Writes into the object serverCard currently refers to, not a fresh one. If that object
        // last came from requestTeacherPrice or buyServerCard, the caller's card is changed too.
        copyServerInfo(service, serverCard);
        startServerPay(tuid, !TextUtils.isEmpty(service.getSalesId()) ? service.getSalesId() : source);
    }


    /**
     * 复制信息.
     */
    private void copyServerInfo(RecommendServerMsg service, IMServerCardModel serverMsg) {
        // A field-by-field copy that takes every value as given, nulls included. The order info
        // field is not touched, so any earlier order response stays on the card until
        // startServerPay replaces it.
        serverMsg.setId(service.getId());
        serverMsg.setName(service.getName());
        serverMsg.setIntro(service.getIntro());
        serverMsg.setPrice(service.getPrice());
        serverMsg.setFinalPrice(service.getFinalPrice());
        serverMsg.setIsDiscount(service.getIsDiscount());
        serverMsg.setIsLimitDiscount(service.getIsLimitDiscount());
        serverMsg.setDiscount(service.getDiscount());
        serverMsg.setDiscountPrice(service.getDiscountPrice());
        serverMsg.setPercentage(service.getPercentage());
        serverMsg.setUseNum(service.getUseNum());
        serverMsg.setMininum(service.getMininum());
        serverMsg.setCouponAmount(service.getCouponAmount());
        serverMsg.setOrderCout(service.getOrderCount());
        serverMsg.setCommentCount(service.getCommentCount());
        serverMsg.setFeedbackRate(service.getFeedbackRate());
        serverMsg.setTags(service.getTags());
        serverMsg.setTip(service.getTip());
        serverMsg.setSalesId(service.getSalesId());
        serverMsg.setServerDays(service.getServerDays());
        serverMsg.setGivingVoc(service.getGivingVoc());
        serverMsg.setDiscountTag(service.getDiscountTag());
    }

    /**
     * 购买卡片.
     */
    public void buyServerCard(String tuid, IMServerCardModel service) {
        // Buys a card shown in the chat. It always orders with the LJDS_SXQD source and ignores
        // the card's tip and sales id.
        if (UserLoginStore.isTeacher()) {
            ToastUtils.showInfoMessage(getActivity(), R.string.base_teacher_no_order);
            return;
        }
        String source = OrderSourceEnum.LJDS_SXQD.getSource();
        // Checked here as well as in startServerPay, so a missing service returns before
        // serverCard is replaced.
        AnswerService answerService = (AnswerService) RouterHelper.ServiceRouter.getService("/answers/main");
        if (answerService == null) {
            return;
        }
        serverCard = service;
        startServerPay(tuid, source);
    }


    /**
     * Must be called from the host's onActivityResult, or pay results are never seen. A result of
     * 1 counts as paid. A tip is matched first and, once paid, only toasts; otherwise the id is
     * compared with the service order saved on serverCard.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        PayParams.handleResult(requestCode, resultCode, data, new PayParams.PayResultCallback() {
            @Override
            public void onResult(PayResultInfo info) {
                // A paid tip: the server puts the tip message in the room; the tip sheet closes
                // on the same result.
                if (info != null && info.getResult() == 1 && info.getOrderId().equals(rewardOrderId)) {
                    // Clearing the id means a repeated result for the same order is not treated as
                    // a tip again.
                    rewardOrderId = null;
                    ToastUtils.showInfoMessage(getActivity(), R.string.base_pay_success);
                    return;
                }
                // The service order id recorded by startServerPay is matched here.
                if (serverCard != null && serverCard.getOrderInfo() != null && serverCard.getOrderInfo().success()) {
                    String thirdOrderId = serverCard.getOrderInfo().getData().getThirdOrderId();
                    if (info != null && info.getOrderId().equals(thirdOrderId)) {
                        if (info.getResult() == 1) {
                            //刷新服务状态，打点等.
                            serverCard.setOrderInfo(null);
                            AnswerNavigator.refreshAfterPay(getActivity());
                            ToastUtils.showInfoMessage(getActivity(), R.string.base_pay_success);
                            if (paySuccessListener != null) {
                                paySuccessListener.onPaySuccess();
                            }
                        } else if (info.getResult() != 3) {
                            info.getResult();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the activity given to the constructor; every toast, string lookup and lifecycle
     * binding in this helper goes through it.
     */
    public BaseLingJiActivity getActivity() {
        return activity;
    }

}
