/*
 * Keeps payment results for a screen across configuration changes and wraps payment SDK calls and
 * server checks in RxJava. `pay` returns a cold Observable; each subscription starts the
 * PayService flow named by the pay way and emits a success, cancel or fail result carrying the
 * order id. `queryPayResult` turns the server's "paid" flag into a success or fail result.
 * `observePayResult` subscribes to it and stores every outcome, errors included, in the results
 * map published through LiveData. `onCleared` marks the model destroyed so late callbacks emit
 * nothing, and releases PayService.
 */
package com.lanvovo.dashi.pay.internal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.service.ServiceHub.PayService;
import com.lanvovo.dashi.service.pay.PayCallback;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayViewModel extends ViewModel {
    /**
     * Set in onCleared and checked by every pay callback before emitting.
     */
    private boolean destroyed = false;
    // 保存每次订单支付结果
    private MutableLiveData<Map<String, PayResultInfo>> results;

    public PayViewModel() {
        results = new MutableLiveData<>();
        // Starts with an empty map, so observers never see null and observePayResult can always
        // add to getValue.
        results.setValue(new HashMap<>());
    }

    /**
     * Nothing starts until subscription. The stream only emits onNext from the callbacks and never
     * completes or errors by itself.
     */
    public Observable<PayResultInfo> pay(FragmentActivity activity,
                                         String extkey,
                                         final String orderId,
                                         final String payWayName,
                                         final String payData) {
        return Observable.create(new ObservableOnSubscribe<PayResultInfo>() {
            @Override
            public void subscribe(ObservableEmitter<PayResultInfo> emitter) throws Exception {
                // Each outcome maps to the PayResultInfo factory of the same kind, all keyed by
                // orderId.
                PayCallback con = new PayCallback() {
                    @Override
                    public void onFailure() {
                        if (destroyed) {
                            return;
                        }
                        emitter.onNext(PayResultInfo.createFail(orderId));
                    }

                    @Override
                    public void onCancel() {
                        if (destroyed) {
                            return;
                        }
                        emitter.onNext(PayResultInfo.createCancel(orderId));
                    }

                    @Override
                    public void onSuccess() {
                        if (destroyed) {
                            return;
                        }
                        emitter.onNext(PayResultInfo.createSuccess(orderId));
                    }
                };

                // Only these three names start a payment. Any other name, such as "alipay_wap",
                // starts nothing and the stream emits nothing.
                if ("alipay_app".equals(payWayName)) {
                    PayService.payAlipay(activity, payData, con);
                }

                if ("wechat_app".equals(payWayName)) {
                    PayService.payWechatApp(activity, payData, con);
                }

                if ("wechat_h5".equals(payWayName)) {
                    PayService.payWechatH5(activity, payData, con);
                }
            }
        });
    }

    /**
     * 查询订单是否支付成功
     */
    public Observable<PayResultInfo> queryPayResult(Context activity, String extkey, final String PAGE_TAG) {
        return PayApi.getChargeResult(activity, extkey, PAGE_TAG)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        boolean isSuccess = false;
                        try {
                            // Example: {"paid":true} gives true. A body that is not JSON, or has
                            // no boolean "paid", leaves isSuccess false.
                            isSuccess = new JSONObject(s).getBoolean("paid");
                        } catch (Exception ignored) {
                        }
                        return Observable.just(isSuccess);
                    }
                })
                .map(new Function<Boolean, PayResultInfo>() {
                    @Override
                    public PayResultInfo apply(Boolean isSuccess) throws Exception {
                        if (isSuccess) {
                            // Results are keyed by PAGE_TAG, which observePayResult passes as the
                            // order id.
                            return PayResultInfo.createSuccess(PAGE_TAG);
                        } else {
                            return PayResultInfo.createFail(PAGE_TAG);
                        }
                    }
                });
    }

    /**
     * Observers receive the whole map each time any entry changes.
     */
    public MutableLiveData<Map<String, PayResultInfo>> getResults() {
        return results;
    }

    /**
     * 发起查询订单支付结果的请求
     *
     * @param tag 订单ID
     */
    public void observePayResult(FragmentActivity activity, String extkey, final String tag) {
        // Results arrive on the main thread, which LiveData.setValue requires. The subscription is
        // disposed with the activity's lifecycle.
        queryPayResult(activity, extkey, tag)
                .compose(SchedulerUtils.ioToMain())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(new Consumer<PayResultInfo>() {
                    @Override
                    public void accept(PayResultInfo resultInfo) throws Exception {
                        // The same map is modified and set again to notify observers. A later
                        // result for the same order id replaces the earlier one.
                        Map<String, PayResultInfo> map = results.getValue();
                        map.put(resultInfo.getOrderId(), resultInfo);
                        results.setValue(map);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query counts as unpaid, like an unreadable answer.
                        Map<String, PayResultInfo> map = results.getValue();
                        // Keyed by the requested tag, since no result object exists to read an
                        // order id from.
                        map.put(tag, PayResultInfo.createFail(tag));
                        results.setValue(map);
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The flag is set before PayService.release, so callbacks fired during or after release
        // emit nothing.
        destroyed = true;
        PayService.release();
    }
}
