/*
 * Starts payment for an order and records the outcome per order. pay() wraps a PayUrlCallback in
 * an Observable that turns success, fail and completion callbacks into PayResultInfo values for
 * the order id. queryPaid() asks the server for the charge result and maps its "paid" flag to
 * success or fail. checkPayResult() runs that query on the io scheduler, delivers on the main
 * thread and stores each result in the LiveData map keyed by order id. After onCleared the pay
 * callbacks stop emitting.
 */
package com.lanvovo.dashi.pay.gm.internal;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayViewModel extends ViewModel {

    /**
     * Opens the payment URL and reports back through the PayUrlCallback built in pay().
     */
    private PayUrlLauncher payUrlLauncher = new PayUrlLauncher();

    // Once cleared, pay callbacks no longer emit results
    private boolean cleared = false;

    /**
     * Maps order id to its latest result; never null after construction, which checkPayResult
     * relies on when it calls getValue().
     */
    private MutableLiveData<Map<String, PayResultInfo>> payResults = new MutableLiveData<>();

    public PayViewModel() {
        // Seeds an empty map so the first put in checkPayResult has a map to write into.
        payResults.setValue(new HashMap<>());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.cleared = true;
    }

    public MutableLiveData<Map<String, PayResultInfo>> getPayResults() {
        return payResults;
    }

    /**
     * Nothing runs until subscription; then the URL is launched only when payWay equals WXPAY_H5,
     * and other pay ways launch nothing, so nothing is emitted.
     */
    public Observable<PayResultInfo> pay(final FragmentActivity activity, final String orderNo, final String orderId,
                                         final String payWay, final String payUrl) {
        return Observable.create(new ObservableOnSubscribe<PayResultInfo>() {
            @Override
            public void subscribe(ObservableEmitter<PayResultInfo> emitter) throws Exception {
                PayUrlCallback callback = new PayUrlCallback() {
                    @Override
                    public void onSuccess() {
                        if (cleared) {
                            return;
                        }
                        emitter.onNext(PayResultInfo.createSuccess(orderId));
                    }

                    @Override
                    public void onFail() {
                        if (cleared) {
                            return;
                        }
                        emitter.onNext(PayResultInfo.createFail(orderId));
                    }

                    @Override
                    public void onComplete() {
                        if (cleared) {
                            return;
                        }
                        // The callback's onComplete is reported as a cancel result for the order,
                        // not as success.
                        emitter.onNext(PayResultInfo.createCancel(orderId));
                    }
                };
                if(PayWayModel.WXPAY_H5.equals(payWay)){
                    payUrlLauncher.openChargeUrl(activity, payUrl, callback);
                }
            }
        });
    }

    /**
     * Failures of the server call itself pass through as an error; only the body's content is
     * defaulted.
     */
    public Observable<PayResultInfo> queryPaid(Context context, final String orderNo, final String orderId) {
        return GmPayApi.getChargeResult(context, orderNo, orderId)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String s) throws Exception {
                        boolean paid = false;
                        try {
                            // A missing or non-boolean "paid" field, or a body that is not JSON,
                            // throws here and is swallowed, so paid stays false; {"paid":true}
                            // gives success, {"status":"ok"} gives fail.
                            paid = new JSONObject(s).getBoolean("paid");
                        } catch (Exception e) {
                        }
                        return Observable.just(paid);
                    }
                })
                .map(new Function<Boolean, PayResultInfo>() {
                    @Override
                    public PayResultInfo apply(Boolean paid) throws Exception {
                        if (paid) {
                            return PayResultInfo.createSuccess(orderId);
                        } else {
                            return PayResultInfo.createFail(orderId);
                        }
                    }
                });
    }

    public void checkPayResult(FragmentActivity activity, String orderNo, String orderId) {
        // Delivering on the main thread keeps the setValue calls below on the thread LiveData
        // requires.
        queryPaid(activity, orderNo, orderId)
                .subscribeOn(SchedulerUtils.io())
                .observeOn(SchedulerUtils.mainThread())
                .compose(RxLifecycle.bind(activity))
                .subscribe(new Consumer<PayResultInfo>() {
                    @Override
                    public void accept(PayResultInfo payResultInfo) throws Exception {
                        // The same map is changed in place and set again so observers are
                        // notified; entries for other orders stay, and a repeat query for the same
                        // order replaces its entry.
                        Map<String, PayResultInfo> value = payResults.getValue();
                        value.put(payResultInfo.getOrderId(), payResultInfo);
                        payResults.setValue(value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query counts as unpaid, like an unreadable answer.
                        Map<String, PayResultInfo> value = payResults.getValue();
                        // Keyed by the orderId argument, since an error carries no result to read
                        // an id from.
                        value.put(orderId, PayResultInfo.createFail(orderId));
                        payResults.setValue(value);
                    }
                });
    }
}
