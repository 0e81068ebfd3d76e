/*
 * Verifies a finished Google Play purchase with the backend and manages the UI around that
 * request. startCheck caches the check in ServiceCheckCache, shows a blocking loading dialog when
 * asked, and calls verify. verify sends the request on an IO thread and handles the answer on the
 * main thread, bound to the owner's lifecycle. Status "1" removes the cached check and fires the
 * callback. The first other answer triggers one immediate re-request through the pending flag. A
 * second one reports the miss and, in progress mode, offers a dialog to contact support or retry.
 */
package com.lanvovo.dashi.pay.gm.billing;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.pay.gm.R;
import com.lanvovo.dashi.pay.gm.internal.GmPayApi;
import com.lanvovo.dashi.pay.gm.internal.prize.model.GmCheckModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import oms.mmc.fileutil.AppShareHelper;

/**
 * 描述：支付成功后后端校验的逻辑处理
 */
public class ServiceCheckHandler {
    /**
     * Passed as the tag to GmPayApi.verifyGooglePurchase; it takes BillingManager's class name,
     * not this class's.
     */
    private static final String TAG = BillingManager.class.getSimpleName();

    private boolean showProgress = false;
    /**
     * Set in startCheck and cleared on the first non-success answer, so each startCheck allows
     * exactly one automatic re-request before the failure path runs.
     */
    private boolean pending;
    /**
     * Created only when showLoading gets a non-null activity and owner; otherwise dismissLoading
     * does nothing.
     */
    private WaitLoadingController loading;

    /**
     * @param showProgress true 是弹出支付积羽确认进度条
     */
    public ServiceCheckHandler(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * 后端校验失败弹一个dialog（客服，重试）
     *
     * @param activity activity
     * @param owner owner
     * @param check 后台需要用到的参数
     * @param callback 支付彻底成功回调
     */
    private void showFailDialog(FragmentActivity activity , LifecycleOwner owner, ServiceCheck check, ServiceCheckCallback callback) {
        // No dialog when AppShareHelper reports the activity unusable, or when there is no owner
        // to bind it to.
        if (AppShareHelper.isActivityUnusable(activity)){
            return;
        }
        if (owner == null){
            return;
        }
        BaseDialog dialog = new BaseDialog(activity, owner);
        dialog.setTitle(activity.getString(R.string.pay_make_a_mistake));
        dialog.setServiceText(activity.getString(R.string.pay_other_service));
        dialog.setRetryText(activity.getString(R.string.pay_retry));
        // The support button opens support through the home service registered at "/homes/main",
        // passing support info for the logged-in user. It does nothing if that service is absent.
        dialog.setOnServiceClickListener(() -> {
            HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
            UserViewModel userViewModel = ViewModelProviders.of(activity, UserViewModelFactory.getInstance()).get(UserViewModel.class);
            if (null != homeService){
                homeService.routerKefu(activity, userViewModel.getKefuInfo(LoginPrefs.getUser()));
            }
        });
        // Retry goes back through startCheck, so the check is cached again, pending is reset and
        // another automatic re-request is allowed.
        dialog.setOnRetryListener(() -> startCheck(activity, owner, check, callback));
        dialog.show();
    }

    /**
     * 开始检查后端下单 如果在界面的时候 弹一个积羽确认支付的进度条
     *
     * @param activity activity
     * @param owner owner
     * @param check 后台需要用到的参数
     * @param callback 支付彻底成功回调
     */
    public void startCheck(FragmentActivity activity, LifecycleOwner owner, ServiceCheck check, ServiceCheckCallback callback) {
        if (check == null) {
            return;
        }
        //存缓存
        ServiceCheckCache.getInstance().put(check);
        pending = true;
        if (showProgress) {
            showLoading(activity, owner);
        }
        // The check is already cached at this point, so if the request errors or the app stops,
        // ServiceCheckCache.restore can retry it later.
        verify(activity, owner, check, callback);

    }

    /**
     * 后端校验是否成功下单处理后续逻辑  移除本地缓存
     *
     * @param activity activity
     * @param owner owner
     * @param check 后台需要用到的参数
     * @param callback 支付彻底成功回调
     */
    public void verify(FragmentActivity activity, LifecycleOwner owner, ServiceCheck check, ServiceCheckCallback callback) {
        // Without a server order id no request is sent, and the check stays cached.
        if (TextUtils.isEmpty(check.getServiceOrderId())){
            return;
        }

        // RxLifecycle.bind(owner) ties the subscription to the owner's lifecycle; restore passes
        // the caller's owner here too.
        GmPayApi.verifyGooglePurchase(AppContextHolder.getInstance().getContext(), TAG, check.getPurchaseToken(), check.getPackageName(), check.getSku(), check.getServiceOrderId(), check.getOrderId())
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bind(owner))
                .subscribe(
                        httpModel -> {
                            GmCheckModel checkModel = httpModel.getData();
                            // Only status "1" counts as verified; null data or any other status
                            // takes a failure branch.
                            if (checkModel != null && "1".equals(checkModel.getStatus())) {
                                dismissLoading();
                                if (showProgress) {
                                    ToastUtils.show(AppContextHolder.getInstance().getContext(), activity.getResources().getString(R.string.base_pay_success));
                                }
                                ServiceCheckCache.getInstance().remove(check);
                                if (callback != null) {
                                    callback.onCallback();
                                }
                            } else if (pending){
                                pending = false;
                                OrderMissReporter.reportCacheMiss(AppContextHolder.getInstance().getContext(), check.getServiceOrderId());
                                verify(activity, owner, check, callback);
                            } else {
                                dismissLoading();
                                if (!showProgress) {
                                    ServiceCheckCache.getInstance().remove(check);
                                    OrderMissReporter.reportRestoreMiss(AppContextHolder.getInstance().getContext(), check.getServiceOrderId());
                                } else {
                                    OrderMissReporter.reportKeychainMiss(AppContextHolder.getInstance().getContext(), check.getServiceOrderId());
                                }

                                // The fail dialog only appears in progress mode with a non-null
                                // activity and owner.
                                if (activity != null && owner != null) {
                                    if (showProgress) {
                                        showFailDialog(activity, owner, check, callback);
                                    }
                                }
                            }
                        }, throwable -> {
                            // On an error only the loading is dismissed; the check stays cached
                            // for a later restore.
                            dismissLoading();
                        });
    }

    /**
     * 显示一个进度条
     *
     * @param activity activity
     * @param owner owner
     */
    private void showLoading(FragmentActivity activity, LifecycleOwner owner) {
        if (activity == null || owner == null ) {
            return ;
        }

        loading = new WaitLoadingController(activity, owner);
        loading.setMessage(R.string.pay_pay_check);
        loading.setCancelable(false);
        // Cannot be cancelled by the user; it is given a timeout value of 60, so it cannot block
        // indefinitely if verify never dismisses it.
        loading.setTimeout(60L);
        loading.show();
    }

    /**
     * 隐藏进度条
     *
     */
    private void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}
