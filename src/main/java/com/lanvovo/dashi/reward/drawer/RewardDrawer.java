/*
 * Sends rewards to a live-room host in four ways: coin rewards paid from the balance (sendReward),
 * rewards paid through a payment screen (startRewardPay, then onActivityResult), backpack gifts
 * (consumeBackpackGift) and gift rewards (sendGiftReward). Each path creates an order or sends a
 * request through RewardApi, and on success ends in updateRewardState. That method reports
 * statistics, merges repeated sends of the same gift into a running count, and notifies the
 * RewardCallBack. Callers set hostId, lid and liveId through the chained setters before sending.
 * Every request is observed on the main thread and disposed with the fragment's lifecycle.
 */
package com.lanvovo.dashi.reward.drawer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.pay.PayException;
import com.lanvovo.dashi.pay.internal.PayApi;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.reward.R;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.lanvovo.dashi.reward.presenter.RewardPresenter;
import com.lanvovo.dashi.reward.RewardUtils;
import com.lanvovo.dashi.reward.RewardApi;
import com.lanvovo.dashi.reward.model.BackPackModel;
import com.lanvovo.dashi.reward.model.RewardLiveModel;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

/**
 * 赠送打赏，由于直播间中既可以从打赏列表中进行打赏，也可以从背包中进行打赏，
 * 为了方便使用，统一封装起来在这里实现
 *
 */
public final class RewardDrawer {

    /**
     * Passed as the request tag when this class creates or confirms orders.
     */
    private static final String CLASS_NAME = "com.lanvovo.dashi.reward.drawer.Wwwwwwwwwwwwwwwwwwwww";

    /**
     * Lifecycle owner for every subscription here, so pending requests are disposed with the
     * fragment and their callbacks stop with it.
     */
    @NonNull
    private final Fragment fragment;
    private FragmentActivity activity;
    private RewardPresenter rewardRepository;
    private RewardCallBack callback;
    private String lid;
    private String hostId;
    private String liveId;
    /**
     * Merge state read and written only by updateRewardState. lastGiftId starts empty and lastTime
     * starts at zero, so the first send finds a huge elapsed time and starts a fresh count.
     */
    private String lastGiftId = "";
    private int count = 0;
    private long lastTime = 0L;
    /**
     * Set by startRewardPay and read by onPayResult. Only one pending payment is tracked; a later
     * startRewardPay replaces the earlier model.
     */
    private IMUserRewardCoinModel coinReward;//当前点击的付费打赏或礼物打赏的model

    public RewardDrawer(@NonNull FragmentActivity activity, @NonNull Fragment fragment, RewardCallBack callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
        // Built with the fragment as lifecycle owner; this class uses it only to show and hide
        // loading around payment order creation.
        rewardRepository = new RewardPresenter(activity, getLifecycleOwner());

    }

    private Observable<HttpModel<PayConsultRoomServerModel>> createRewardOrder(Context context, String tag, String fromType,
                                                                              String operationId, String toUID, String price, String presentCategoryId, String extral) {
        return RewardApi.payConsultRoom(context, tag, fromType, operationId, toUID, price, presentCategoryId, extral);
    }

    /**
     * Reporting runs only when lid is non-empty, and the source report also needs a model. The
     * merge is then applied: a send continues the streak when the gift id matches the last one and
     * fewer whole seconds than getDuration have passed. Example with duration 5: count 1 at 0s
     * gives 1; count 2 at 3s gives 3; count 1 at 9s (6s later) resets to 1. Elapsed time is
     * measured from the previous send, so a steady streak keeps growing.
     */
    private void updateRewardState(@Nullable String orderId, String lid, @Nullable StatisticsourceModel model, IMUserRewardCoinModel coinReward, int count) {
        if (!TextUtils.isEmpty(lid)) {
            //针对每一个消息，进行单独的上报
            RewardUtils.reportCoin(getActivity(), lid, coinReward.getCoin());
            //针对来源地，再进行一次数据的上报
            if (model != null) {
                RewardUtils.reportCoinSource(getActivity(), lid, coinReward.getCoin(), model.getSource(), model.getSourcecn());
            }
        }
        //上报完毕之后，需要在当前页面进行合并以及展示的操作
        long currentTime = System.currentTimeMillis();//单位是ms
        // Integer division truncates, so 4.9s counts as 4 and still merges with a duration of 5.
        int startTime = (int) ((currentTime - lastTime) / 1000);//单位是s
        String currentGiftId = coinReward.getId();
        // Falls back to getGiftId when getId is empty, so models that carry only a gift id still
        // merge by it.
        if (TextUtils.isEmpty(currentGiftId)) {
            currentGiftId = coinReward.getGiftId();
        }
        if (currentGiftId.equals(lastGiftId) && startTime < coinReward.getDuration()) {
            //如果id相同，并且上次的时间小于合并的时间，则需要进行合并
            this.count = this.count + count;
        } else {
            this.count = count;
        }
        // Recorded after the comparison, so the next send is compared with this one rather than
        // with the first send of the streak.
        lastGiftId = currentGiftId;
        lastTime = currentTime;
        // The model carries the merged total, not the amount of this single send, when it reaches
        // onRewardSuccess.
        coinReward.setCount(this.count);

        // Free gifts trigger an "action_remove_free_gift" event on RxBus for any subscriber that
        // refreshes the free gift list.
        if (coinReward.getIsFree()) {
            //如果是免费的礼物，那么通知进行数据的刷新
            RxBus.getInstance().post("action_remove_free_gift", "");
        }

        //处理成功之后，通过当前的回调对页面进行展示
        if (callback != null) {
            callback.onRewardSuccess(orderId, coinReward);
        }
    }

    /**
     * Handles the payment result forwarded from onActivityResult. It ignores null results, calls
     * made with no stored order info, and results for a different order id. Result code 1
     * refreshes the balance and records one send; any other code shows the pay-failure toast.
     */
    private void onPayResult(@Nullable PayResultInfo resultInfo) {
        if (resultInfo == null) {
            return;
        }
        if (coinReward == null || coinReward.getOrderInfo() == null) {
            return;
        }
        // The cast depends on startRewardPay having stored a PayConsultRoomServerModel response
        // through setOrderInfo.
        String orderId = ((PayConsultRoomServerModel) coinReward.getOrderInfo().getData()).getThirdOrderId();
        if (resultInfo.getOrderId().equals(orderId)) {
            if (resultInfo.getResult() == 1) {
                //支付成功
                fetchUserCoin(getSimpleClassName(), getLifecycleOwner());
                updateRewardState(orderId, getLid(), null, coinReward, 1);
            } else {
                ToastUtils.showToastResId(getActivity(), R.string.base_pay_fail);
            }
        }
    }

    /**
     * Stores the balance in UserLoginStore before notifying the callback, so other readers of the
     * stored value see it too. Null data shows a network error toast and leaves the stored balance
     * unchanged.
     */
    private void onUserCoinLoaded(HttpModel httpModel) throws Exception {
        UserCoinModel userCoinModel = (UserCoinModel) httpModel.getData();
        if (userCoinModel == null) {
            ToastUtils.showToastResId(getActivity(), R.string.oms_mmc_network_error);
            return;
        }
        String coinBalance = userCoinModel.getCoinNum();
        UserLoginStore.setIngot(coinBalance);
        if (callback != null) {
            callback.onCoinUpdated(coinBalance);
        }
    }

    private void fetchUserCoin(String tag, LifecycleOwner lifecycleOwner) {
        // Data passes through HttpTransformer before onUserCoinLoaded. Any error, including one
        // thrown by onUserCoinLoaded, shows the generic network error.
        PayApi.getUserCoin(getActivity(), tag, UserLoginStore.getUid())
                .map(new HttpTransformer<>())
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(model -> onUserCoinLoaded(model), throwable -> BaseClient.showNetError());
    }

    /**
     * Setters return this so they can be chained; the values are read each time a send starts.
     */
    public RewardDrawer setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

    public RewardDrawer setLid(String lid) {
        this.lid = lid;
        return this;
    }

    public RewardDrawer setHostId(String hostId) {
        this.hostId = hostId;
        return this;
    }

    /**
     * 普通打赏相关接口。主要进行如下操作
     * 1. {@link #createRewardOrder(Context, String, String, String, String, String, String, String)} 创建礼物订单
     * 2. {@link PayApi#confirmOrder} 确认订单
     * 3. {@link #updateRewardState(String, String, StatisticsourceModel, IMUserRewardCoinModel, int)} 更新状态以及上报，再通过回调展示界面
     */
    public void sendReward(@Nullable StatisticsourceModel model, IMUserRewardCoinModel coinReward) {
        // Copied into locals so the callbacks report and merge with the values in place when this
        // send began.
        final String hostId = getHostId();
        final String lid = getLid();
        final String liveId = getLiveId();

        if (TextUtils.isEmpty(hostId)) {
            return;
        }
        // A one-element array lets the flatMap function pass the order id to the observer, because
        // locals captured by anonymous classes must be effectively final.
        final String[] orderIds = new String[]{null};
        coinReward.setUid(hostId);
        //增加打赏数据的上报
        RewardUtils.reportDetailCoin(getActivity(), lid, coinReward.getCoin());
        RewardUtils.reportDescription(getActivity(), lid, coinReward.getDescription());

        // lid goes in the fromType slot, liveId in operationId, the price from getPrice as a
        // string, and the model id in presentCategoryId.
        createRewardOrder(getActivity(), CLASS_NAME, lid, liveId, coinReward.getUid(),
                String.valueOf(coinReward.getPrice()), coinReward.getId(), null)
                .flatMap(new Function<HttpModel<PayConsultRoomServerModel>, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(HttpModel<PayConsultRoomServerModel> rewardOrder) throws Exception {
                        // A failed order becomes an error carrying the reward-fail message, so
                        // onNext is never reached for it. A successful order saves its third order
                        // id first, so both the free and the confirmed branches can report it.
                        if (BaseClient.checkSuccess(rewardOrder)) {
                            //处理成功之后，接着处理下一步
                            String orderId = rewardOrder.getData().getThirdOrderId();
                            orderIds[0] = orderId;
                            if (rewardOrder.getData().isFree()) {
                                //如果是免费的打赏，直接返回奖励成功
                                HttpModel httpModel = new HttpModel();
                                httpModel.setCode(200);
                                return Observable.just(httpModel);
                            }
                            return PayApi.confirmOrder(getActivity(), CLASS_NAME, orderId);
                        }
                        return Observable.error(new PayException(getActivity().getString(R.string.base_reward_fail)));
                    }

                }).compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel>(getActivity(), getLifecycleOwner()) {
                    @Override
                    public void onNext(HttpModel baseModel) {
                        super.onNext(baseModel);

                        // The balance refresh and updateRewardState run only after the confirm or
                        // free response succeeds. On failure, if KeyValueStore reports rewards
                        // enabled, the reward list is refreshed and a fixed tip is shown;
                        // otherwise the server message is shown.
                        if (baseModel.success()) {
                            //付款成功，才真正认为是打赏成功，后续的打赏逻辑都在这里进行执行
                            fetchUserCoin(getSimpleClassName(), getLifecycleOwner());

                            updateRewardState(orderIds[0], lid, model, coinReward, 1);
                        } else {
                            if (KeyValueStore.isRewardEnabled()) {
                                RewardUtils.refreshRewardList();
                                ToastUtils.showToast(ContextHolder.getInstance().getContext(),
                                        ContextHolder.getInstance().getContext().getString(R.string.reward_can_reward_tips));
                            } else {
                                ToastUtils.showToast(ContextHolder.getInstance().getContext(), baseModel.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 打赏付费任务，其中包括如下几个任务
     * 1. 创建订单 {@link #createRewardOrder(Context, String, String, String, String, String, String, String)}
     * 2. 进行支付 {@link PayParams#startPay}
     * 3. 获取支付结果 {@link PayParams#handleResult}
     * 4. 展示界面 {@link #updateRewardState(String, String, StatisticsourceModel, IMUserRewardCoinModel, int)}
     */
    public void startRewardPay(IMUserRewardCoinModel coinReward) {
        // Stored before the request, so onPayResult can later match the payment result to this
        // model.
        this.coinReward = coinReward;
        rewardRepository.showLoading();
        String originalCoin = String.valueOf(coinReward.getPrice());//原始的金币数量
        // In sandbox mode the order is created for "0.01" instead of the model's price.
        int specifyPrice = AppConfig.getInstance().isSandbox() ? 1 : 0;//沙盒模式下使用1分钱
        String coin = specifyPrice == 1 ? "0.01" : originalCoin;
        // Unlike sendReward, the model id goes in the extral slot and presentCategoryId is null.
        createRewardOrder(getActivity(), CLASS_NAME, getLid(), getLiveId(), getHostId(), coin, null, coinReward.getId())
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<PayConsultRoomServerModel>>() {
                    @Override
                    public void accept(HttpModel<PayConsultRoomServerModel> rewardOrderModel) throws Exception {
                        // Loading is hidden in both the success and the error consumer, so it
                        // never stays on screen after the request ends.
                        rewardRepository.hideLoading();
                        if (BaseClient.checkSuccess(rewardOrderModel)) {
                            //处理订单创建完毕之后的流程，主要是进行支付
                            coinReward.setOrderInfo(rewardOrderModel);
                            PayParams payParams = PayParams.genPayParams(rewardOrderModel.getData().getThirdOrderId(), 6)
                                    .setRewardParams(coinReward)
                                    .setTeacherUid(hostId);
                            // The payment result comes back through onActivityResult, which the
                            // host screen must forward to this class.
                            PayParams.startPay(getActivity(), payParams);
                            return;
                        }
                        // Order creation that the server rejects shows its message, and no payment
                        // starts.
                        BaseClient.showToast(rewardOrderModel.getMsg());
                    }

                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        rewardRepository.hideLoading();
                        BaseClient.showNetError();
                    }
                });

    }

    /**
     * 从背包中打赏礼物相关逻辑
     * 打赏成功之后，需要在背包中消除或者更新记录，这里传递过来的就是背包中的model
     *
     * @param tag                 请求的标志
     * @param coinReward          打赏的礼物model
     * @param giverewardlistCount 送礼物的数量
     */
    public void consumeBackpackGift(Context context, String tag, IMUserRewardCoinModel coinReward, int giverewardlistCount) {
        // Backpack gifts create no order; the server deducts the given count of the gift, and the
        // backpack LiveData in the activity-scoped RewardLiveModel is then updated to match.
        RewardApi.sendGift(context, tag, hostId,
                lid, liveId, coinReward.getGiftId(), giverewardlistCount).compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel>(getActivity(), getLifecycleOwner()) {

                    @Override
                    public void onNext(HttpModel baseModel) {
                        super.onNext(baseModel);
                        if (BaseClient.checkSuccess(baseModel)) {
                            //打赏成功
                            //对背包中的记录进行同步
                            MutableLiveData<BackPackModel> backPackModelMutableLiveData = ViewModelProviders.of(getActivity())
                                    .get(RewardLiveModel.class).getBackPack();
                            BackPackModel model = backPackModelMutableLiveData.getValue();
                            // Example: number 5, giving 2 leaves 3 and updates the entry; giving 5
                            // leaves 0 and removes the entry from the list.
                            int currentGiftNumber = coinReward.getNumber() - giverewardlistCount;//背包中该礼物的数量
                            if (currentGiftNumber == 0) {
                                //如果背包数量为0，则需要删除该条数据
                                model.getList().remove(coinReward);
                            } else {
                                //如果背包数量不为0，则需要更新数量
                                coinReward.setNumber(currentGiftNumber);
                            }
                            // Setting the same object again republishes it, so observers of the
                            // backpack refresh even though the list was changed in place.
                            backPackModelMutableLiveData.setValue(model);
                            //处理成功之后，通过当前的回调对页面进行展示
                            updateRewardState(null, lid, null, coinReward, giverewardlistCount);
                        }
                    }

                });
    }

    /**
     * The host must call this from its own onActivityResult; PayParams.handleResult passes the
     * parsed result to onPayResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理返回的事件
        PayParams.handleResult(requestCode, resultCode, data, resultInfo -> onPayResult(resultInfo));
    }

    /**
     * 礼物赠送相关接口。主要进行如下几项操作
     * 1. {@link #createGiftOrder(Context, String, String, String, String, String, String)} 创建礼物订单，创建订单的时候进行上报
     * 2. {@link #updateRewardState(String, String, StatisticsourceModel, IMUserRewardCoinModel, int)} 对成功处理进行上报以及UI界面的更新
     */
    void sendGiftReward(@Nullable StatisticsourceModel model, IMUserRewardCoinModel coinReward) {
        // Unlike sendReward, reporting runs only when lid is non-empty, the price sent is getCoin
        // rather than getPrice, and the description goes in the presentCategoryId slot. No balance
        // refresh follows success.
        final String hostId = getHostId();
        final String lid = getLid();
        final String liveId = getLiveId();
        if (TextUtils.isEmpty(hostId)) {
            return;
        }
        coinReward.setUid(hostId);

        if (!TextUtils.isEmpty(lid)) {
            //针对礼物上报，需要全面的统计
            RewardUtils.reportDetailCoin(getActivity(), lid, coinReward.getCoin());
            RewardUtils.reportDescription(getActivity(), lid, coinReward.getDescription());
        }
        createGiftOrder(getActivity(), CLASS_NAME, lid, liveId, coinReward.getUid(),
                String.valueOf(coinReward.getCoin()), coinReward.getDescription())
                .compose(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel>(getActivity(), getLifecycleOwner()) {

                    @Override
                    public void onNext(HttpModel baseModel) {
                        super.onNext(baseModel);
                        if (BaseClient.checkSuccess(baseModel)) {
                            //打赏成功
                            //处理成功之后，通过当前的回调对页面进行展示
                            updateRewardState(null, lid, model, coinReward, 1);
                        }
                    }

                });
    }

    /**
     * Thin wrapper over RewardApi.rewardTeacher that keeps the argument order the same.
     */
    public Observable<HttpModel> createGiftOrder(Context context, String tag, String fromType,
                                                String operationId, String toUID, String price, String presentCategoryId) {
        return RewardApi.rewardTeacher(context, tag, fromType, operationId, toUID, price, presentCategoryId);
    }

    /**
     * Implemented by the host page to show results. onRewardSuccess receives the model with its
     * merged count, and onCoinUpdated receives the balance string after it is stored.
     */
    public interface RewardCallBack {

        /**
         * 打赏成功之后，每个页面需要根据自己的形式进行展示。提供打赏订单id以及对应的打赏model，根据情况进行选择
         *
         * @param orderId           可能为null
         * @param iMUserRewardModel 对应的打赏的model
         */
        void onRewardSuccess(@Nullable String orderId, IMUserRewardCoinModel iMUserRewardModel);

        /**
         * 金币数量更新之后的回调
         *
         * @param coinNum 当前的金币数量
         */
        void onCoinUpdated(String coinNum);

        /**
         * 打赏数量产生变更之后的回调，主要是用于结合界面展示
         *
         * @param count 当前打赏的数量
         */
        void onCountChanged(int count);

    }

    /**
     * Used as the tag for balance requests, unlike the order requests, which use CLASS_NAME.
     */
    public String getSimpleClassName() {
        return RewardDrawer.class.getSimpleName();
    }

    public String getLiveId() {
        return liveId;
    }

    /**
     * Returns the fragment rather than the activity, so every request here ends with the fragment.
     */
    public LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    public String getLid() {
        return lid;
    }

    public String getHostId() {
        return hostId;
    }

    public FragmentActivity getActivity() {
        return activity;
    }


}
