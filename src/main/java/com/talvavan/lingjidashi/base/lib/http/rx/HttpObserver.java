/*
 * Rx Observer that ties loading and error display to one request. onSubscribe records the
 * Disposable, hands it to the BaseClient if one was given, and shows loading. onNext, onError and
 * onComplete each hide it, so subclasses that override them must call super to keep loading
 * hidden.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求的统一观察者：给了 Activity 时请求期间显示加载框；给了 BaseClient 时订阅交给它管理并用它的加载框；
 * 出错时把错误转成 LocalException 并提示其文字。子类覆写 onNext / onError。
 */
public class HttpObserver<T> implements Observer<T> {

    private WaitLoadingController loadingController;
    private BaseClient client;
    private Disposable disposable;

    public HttpObserver() {
    }

    public HttpObserver(Activity activity, LifecycleOwner lifecycleOwner) {
        // Both are required; if either is null, no loading dialog is shown.
        if (activity != null && lifecycleOwner != null) {
            loadingController = new WaitLoadingController(activity, lifecycleOwner);
        }
    }

    public HttpObserver(BaseClient client) {
        this.client = client;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (client != null) {
            client.addDisposable(d);
            client.showLoading();
        }
        if (loadingController != null) {
            loadingController.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // Loading is hidden on the first item, before onComplete arrives.
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // When the converted error has an empty message, the generic network-error prompt is shown
        // instead.
        LocalException ex = ErrorHandler.toLocalException(e);
        if (!TextUtils.isEmpty(ex.getMsg())) {
            BaseClient.showToast(ex.getMsg());
        } else {
            BaseClient.showNetError();
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    public void dispose() {
        // Does nothing before onSubscribe or once the subscription is disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected void hideLoading() {
        if (client != null) {
            client.hideLoading();
        }
        if (loadingController != null) {
            loadingController.dismissLoading();
        }
    }
}
