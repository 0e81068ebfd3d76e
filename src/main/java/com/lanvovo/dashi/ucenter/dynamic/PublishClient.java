/*
 * Sends replies and new posts through DynamicApi and routes the outcome to UI hooks and a caller
 * callback. Each publish method registers its tag and disposable with BaseClient, shows loading
 * when subscribed, hides it when the stream ends, and on error shows a network error. The success
 * value reaches the callback only through runIfSuccess, which is given the whole HttpModel and
 * passes on its data.
 */
package com.lanvovo.dashi.ucenter.dynamic;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.SuccessCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.shuyu.textutillib.model.UserModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 发布评论或者动态
 *
 */
public class PublishClient extends BaseClient {
    public PublishClient(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * fromeActivity is passed on as the request Context and is annotated as possibly null.
     */
    public void publishReply(@Nullable Activity fromeActivity, @NonNull String tag, @NonNull String content,
                             String parentId, String sourceId, @NonNull List<UserModel> atUids, SuccessCallback<TopicAllItemModel> callBackObject) {
        addTag(tag);
        // Operator order matters: loading starts at subscription, doFinally hides it on
        // completion, error or disposal, and compose applies SchedulerUtils.mainThread before the
        // two subscribe consumers run.
        addDisposable(DynamicApi.getReplyPublish(fromeActivity, tag, content, parentId, sourceId, atUids)
                .doOnSubscribe(this::showReplyLoading)
                .doFinally(this::hideLoading)
                .doOnError(this::onReplyError)
                .compose(SchedulerUtils.mainThread())
                .subscribe(x -> notifyReplySuccess(callBackObject, x), throwable -> showNetError()));
    }

    private void onReplyError(Throwable throwable) throws Exception {
        hideLoading();
    }

    private void showReplyLoading(Disposable disposable) throws Exception {
        showLoading();
    }

    private void notifyReplySuccess(SuccessCallback<TopicAllItemModel> callBackObject, HttpModel<TopicAllItemModel> httpModel) throws Exception {
        // The callback receives only httpModel.getData(), and only when runIfSuccess decides to
        // run it.
        runIfSuccess(httpModel, () -> callBackObject.onSuccess(httpModel.getData()));
    }


    /**
     * Same pipeline as publishReply, but posts content with optional images through
     * getDynamicPublish.
     */
    public void publishDynamic(@Nullable Activity fromeActivity, @NonNull String tag, @NonNull String content,
                               @Nullable List<Images> images, @NonNull List<UserModel> atUids, SuccessCallback<TopicAllItemModel> callBackObject) {
        addTag(tag);
        addDisposable(DynamicApi.getDynamicPublish(fromeActivity, tag, content, images, atUids)
                .doOnSubscribe(this::showDynamicLoading)
                .doFinally(this::hideLoading)
                .doOnError(this::onDynamicError)
                .compose(SchedulerUtils.mainThread())
                .subscribe(x -> notifyDynamicSuccess(callBackObject, x), throwable -> showNetError()));
    }

    private void onDynamicError(Throwable throwable) throws Exception {
        hideLoading();
    }

    private void showDynamicLoading(Disposable disposable) throws Exception {
        showLoading();
    }

    private void notifyDynamicSuccess(SuccessCallback<TopicAllItemModel> callBackObject, HttpModel<TopicAllItemModel> httpModel) throws Exception {
        runIfSuccess(httpModel, () -> callBackObject.onSuccess(httpModel.getData()));
    }
}
