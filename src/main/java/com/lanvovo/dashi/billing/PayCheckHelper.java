/*
 * Verifies a completed store purchase with the server, retrying once automatically and then either
 * dropping the record silently or offering the user a retry. check records the ServiceCheck in
 * ServiceCheckStore, arms the pending flag, optionally shows a loading indicator and hands off to
 * checkOrder, which posts the verification and routes the reply to onCheckResult. A status of "1"
 * clears the record, consumes the purchase token and fires the callback. The first other reply
 * re-requests while still pending, and the next one ends the attempt. The checkVisible flag, fixed
 * at construction, chooses between a visible flow with loading, toast and retry dialog and a
 * silent one.
 */
package com.lanvovo.dashi.billing;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.billing.model.GmCheckModel;
import com.lanvovo.dashi.billing.model.ServiceCheck;
import com.lanvovo.dashi.billing.purchase.BillingManager;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.pay.BillingUtil.BillingCallback;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

import oms.mmc.util.ActivityUtils;

public class PayCheckHelper {
    private static final String TAG = BillingManager.class.getSimpleName();
    /**
     * Holds only the most recent loading indicator, so dismissLoading acts on the latest
     * showLoading call.
     */
    private WaitLoadingController loadingController;
    /**
     * True from check until the first non-success reply, which allows exactly one automatic
     * re-request per check call.
     */
    private boolean pending;
    private boolean checkVisible;

    public PayCheckHelper(boolean checkVisible) {
        this.checkVisible = checkVisible;
    }

    private void showLoading(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        if (activity == null || lifecycleOwner == null) {
            return;
        }
        // A new controller replaces any earlier one on each call, and it is not cancelable, so the
        // user waits for a result or the timer.
        loadingController = new WaitLoadingController(activity, lifecycleOwner);
        loadingController.setMessageRes(R.string.billing_pay_check);
        loadingController.setCancelable(false);
        loadingController.startTimer(60L);
        loadingController.showLoading();
    }

    private void showRetryDialog(final FragmentActivity activity, final LifecycleOwner lifecycleOwner, final ServiceCheck serviceCheck, final BillingCallback callback) {
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        if (null == lifecycleOwner) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, lifecycleOwner);
        confirmDialog.setTitle(activity.getString(R.string.billing_make_a_mistake));
        confirmDialog.setCancelText(activity.getString(R.string.billing_other_service));
        confirmDialog.setConfirmText(activity.getString(R.string.billing_retry));
        // "Other service" routes to the kefu page of the home service with the logged-in uid's
        // kefu info, and does nothing if that service isn't registered.
        confirmDialog.setCancelListener(() -> {
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            UserViewModel viewModel = ViewModelProviders.of(activity, UserViewModelFactory.getInstance()).get(UserViewModel.class);
            if (homeService != null) {
                homeService.routerKefu(activity, viewModel.getKefuInfo(UserLoginStore.getUid()));
            }
        });
        // Retrying goes through check again, which re-arms pending and so grants one more
        // automatic re-request.
        confirmDialog.setOnConfirmListener(() -> {
            retryCheck(activity, lifecycleOwner, serviceCheck, callback);
        });
        confirmDialog.show();
    }

    // Restarts the whole check, including the store record and the loading indicator
    private void retryCheck(FragmentActivity activity, LifecycleOwner lifecycleOwner, ServiceCheck serviceCheck, BillingCallback callback) {
        check(activity, lifecycleOwner, serviceCheck, callback);
    }


    /**
     * Request or parse errors only hide the loading indicator: the record stays in
     * ServiceCheckStore, pending is not reset and the callback is not called.
     */
    private void onCheckError(Throwable e) throws Exception {
        dismissLoading();
    }

    private void onCheckResult(final FragmentActivity activity, final ServiceCheck serviceCheck, final BillingCallback callback, final LifecycleOwner lifecycleOwner, HttpModel<GmCheckModel> model) throws Exception {
        GmCheckModel gmCheckModel = model.getData();
        // Only a non-null payload with status "1" counts as verified; a missing payload takes the
        // failure path.
        if (gmCheckModel != null && "1".equals(gmCheckModel.getStatus())) {
            // 成功
            dismissLoading();
            if (checkVisible) {
                ToastUtils.show(ContextHolder.getInstance().getContext(), activity.getResources().getString(R.string.base_pay_success));
            }
            ServiceCheckStore.getInstance().remove(serviceCheck);
            ApiResponse.getInstance().consume(serviceCheck.getPurchaseToken());
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // First failure: the loading indicator stays up, level 0 is tracked and the same order
            // is sent again; with pending now false, a second failure falls through below.
            if (pending) {
                // 前置处理
                pending = false;
                // 防单埋点
                OrderMissTracker.trackOrderMissLevel0(ContextHolder.getInstance().getContext(), serviceCheck.getServiceOrderId());
                // 只有第一次的时候等待,之后都去处理
                checkOrder(activity, lifecycleOwner, serviceCheck, callback);
                return;
            }
            // 失败
            dismissLoading();
            // In silent mode the record is dropped after the second failure (level 2). In visible
            // mode it is kept in the store (level 1) so the retry dialog can use it.
            if (!checkVisible) {
                ServiceCheckStore.getInstance().remove(serviceCheck);
                // 防单埋点
                OrderMissTracker.trackOrderMissLevel2(ContextHolder.getInstance().getContext(), serviceCheck.getServiceOrderId());
            } else {
                OrderMissTracker.trackOrderMissLevel1(ContextHolder.getInstance().getContext(), serviceCheck.getServiceOrderId());
            }
            // The callback gets no failure notice here; in visible mode the dialog is the only
            // outcome.
            if (activity != null && lifecycleOwner != null && checkVisible) {
                showRetryDialog(activity, lifecycleOwner, serviceCheck, callback);
            }
        }
    }

    private void dismissLoading() {
        if (loadingController != null) {
            loadingController.dismissLoading();
        }
    }

    public void check(FragmentActivity activity, LifecycleOwner lifecycleOwner, ServiceCheck serviceCheck, BillingCallback callback) {
        if (serviceCheck == null) {
            return;
        }
        // 保存记录
        ServiceCheckStore.getInstance().add(serviceCheck);
        // Must be set before checkOrder so the first failing reply is treated as the automatic
        // retry.
        pending = true;
        if (checkVisible) {
            showLoading(activity, lifecycleOwner);
        }
        checkOrder(activity, lifecycleOwner, serviceCheck, callback);
    }

    public void checkOrder(final FragmentActivity activity, final LifecycleOwner lifecycleOwner, final ServiceCheck serviceCheck, final BillingCallback callback) {
        // Without a server order id no request is sent and no callback fires, although check has
        // already stored the record.
        if (TextUtils.isEmpty(serviceCheck.getServiceOrderId())) {
            return;
        }
        // Runs on the io scheduler and is auto-disposed with lifecycleOwner, so a reply arriving
        // after that owner ends is not delivered.
        GmCheckRequest.requestGmCheck(ContextHolder.getInstance().getContext(), TAG, serviceCheck.getPurchaseToken(), serviceCheck.getPackageName(),
                serviceCheck.getSku(), serviceCheck.getServiceOrderId(), serviceCheck.getOrderId())
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bind(lifecycleOwner))
                .subscribe((model) -> onCheckResult(activity, serviceCheck, callback, lifecycleOwner, model), (e) -> onCheckError(e));
    }
}
