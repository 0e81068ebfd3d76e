/*
 * Base for request clients bound to a LifecycleOwner: the constructor registers the client as a
 * lifecycle observer. On destroy it cancels every OkGo tag added through addTag, clears the queued
 * UI tasks and clears the Rx disposables it collected. The static helpers check HttpModel results
 * and show toasts through the app context from ContextHolder, so they work without an owner.
 * Subclasses get the owner's activity, a loading dialog controller and an onStopHook that runs on
 * ON_STOP.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.scene.Scene;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;
import com.lzy.okgo.OkGo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Client层基类
 */
public class BaseClient implements LifecycleObserver {

    private List<UiTask> uiTasks;
    private List<String> requestTags;//请求tag
    protected LifecycleOwner lifecycleOwner;
    private CompositeDisposable compositeDisposable;
    private WaitLoadingController loadingController;

    /**
     * The lists are created first, and the owner is assigned before getActivity runs, because the
     * loading controller is built from the activity that getActivity derives from the owner.
     */
    public BaseClient(LifecycleOwner lifecycleOwner) {
        initLists();
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
        loadingController = new WaitLoadingController(getActivity(), lifecycleOwner);
    }

    /**
     * A throwable with a non-empty message shows that message; a null throwable or an empty
     * message shows the generic network error text.
     */
    public static void showError(Throwable e) {
        Context context = ContextHolder.getInstance().getContext();
        if (null != e && !TextUtils.isEmpty(e.getMessage())) {
            showToast(e.getMessage());
        } else {
            ToastUtils.showToastRes(context, R.string.base_net_error);
        }
    }

    /**
     * 请求出错时调用：提示网络错误
     */
    public static void handleError() {
        showNetError();
    }

    public static void showNetError() {
        Context context = ContextHolder.getInstance().getContext();
        ToastUtils.showToastRes(context, R.string.base_net_error);
    }

    public static void showToast(String text) {
        Context context = ContextHolder.getInstance().getContext();
        ToastUtils.showToast(context, text);
    }

    public static void showToastResId(int resId) {
        Context context = ContextHolder.getInstance().getContext();
        String text = context.getString(resId);
        ToastUtils.showToast(context, text);
    }

    private void initLists() {
        requestTags = new ArrayList<>();
        uiTasks = new ArrayList<>();
    }

    /**
     * A null model counts as a network error and shows that text, and a model that reports no
     * success shows its own message; only a successful model returns true.
     */
    public static boolean checkSuccess(HttpModel httpModel) {
        if (null == httpModel) {
            showNetError();
            return false;
        } else if (!httpModel.success()) {
            showToast(httpModel.getMsg());
            return false;
        }
        return true;
    }

    /**
     * A null model counts as failure. Nothing is shown, unlike checkSuccess.
     */
    public static boolean isSuccess(HttpModel httpModel) {
        return null != httpModel && httpModel.success();
    }

    public void showLoading() {
        loadingController.showLoading();
    }

    /**
     * Failure toasts come from checkSuccess; the runnable runs only on success, and it may be
     * null.
     */
    public void runIfSuccess(HttpModel httpModel, Runnable runnable) {
        boolean success = checkSuccess(httpModel);
        if (success && null != runnable) {
            runnable.run();
        }
    }

    protected void clearDisposables() {
        if (compositeDisposable != null) {
            // clear disposes every held disposable but keeps the container usable, so
            // addDisposable can keep adding to it afterwards.
            compositeDisposable.clear();
        }
    }

    public void hideLoading() {
        loadingController.dismissLoading();
    }

    /**
     * An Activity owner is cast directly, a Fragment or Scene owner gives its host activity, and
     * any other owner type or a null owner yields null.
     */
    protected FragmentActivity getActivity(){
        FragmentActivity activity = null;
        if (null != lifecycleOwner) {
            if (lifecycleOwner instanceof Activity) {
                activity = (FragmentActivity) lifecycleOwner;
            } else if (lifecycleOwner instanceof Fragment) {
                activity = ((Fragment) lifecycleOwner).getActivity();
            } else if (lifecycleOwner instanceof Scene) {
                activity = (FragmentActivity) ((Scene) lifecycleOwner).getActivity();
            }
        }
        return activity;
    }

    /**
     * The activity the owner belongs to, as the context for requests.
     */
    protected Context getContext() {
        return getActivity();
    }

    protected void addUiTask(UiTask uiTask) {
        uiTasks.add(uiTask);
    }

    public void addTag(String tag) {
        // The tag is stored as given, and requests sent under it are cancelled on destroy.
        requestTags.add(tag);
    }

    /**
     * Cancels the OkGo requests sent under tag.
     */
    public void cancelTag(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy() {
        // Each tag is cancelled before the list is emptied, so a tag added twice is simply
        // cancelled twice.
        if (null != requestTags) {
            for (int i = 0; i < requestTags.size(); i++) {
                String requestTag = requestTags.get(i);
                OkGo.getInstance().cancelTag(requestTag);
            }
            requestTags.clear();
        }
        if (null != uiTasks) {
            uiTasks.clear();
        }
        clearDisposables();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onLifecycleStop() {
        onStopHook();
    }

    /**
     * Empty by default; subclasses override it to act when the owner stops.
     */
    protected void onStopHook() {}

    public interface UiTask {
        /**
         * 请求失败时的界面回调，默认不处理
         */
        default void onRequestFail() {
        }
    }

    public void addDisposable(Disposable disposable) {
        // The composite is created on first use, so a client that never adds a disposable has
        // nothing to clear on destroy.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
