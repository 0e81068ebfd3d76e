package com.lanvovo.dashi.message;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  :消息
 *
 */

public class MessageClient extends BaseClient {

    public MessageClient(LifecycleOwner owner) {
        super(owner);
    }

    private MessageListCallback listener;

    /**
     * Requests system messages and the first page of free chat rooms together. The lambda given to
     * each f0 turns any throwable into an empty HttpModel, so one failed request does not make the
     * listener get null.
     */
    public void loadMessages(String token) {
        addTag(token);
        addDisposable(Observable.concat(MessageApi.getSystemMessages(getActivity(), token)
                        .onErrorResumeNext(throwable -> Observable.just(new HttpModel<>())),
                MessageApi.getFreeChatRooms(getActivity(), token, 1)
                        .onErrorResumeNext(throwable -> Observable.just(new HttpModel<>())))
                .toList()
                .compose(SchedulerUtils.mainThread())
                .subscribe(new Consumer<List<HttpModel<? extends Serializable>>>() {
                    @Override
                    public void accept(List<HttpModel<? extends Serializable>> models) throws Exception {
                        // Results that arrive while no listener is set are dropped.
                        if (listener != null) {
                            listener.onMessagesLoaded(models);
                        }
                    }
                }, this::onMessageListError));
    }

    /**
     * An error is passed on as a null list, so callers must tell null apart from an empty list.
     */
    private void onMessageListError(Throwable t) throws Exception {
        if (listener != null) {
            listener.onMessagesLoaded(null);
        }
    }

    public void loadMessagesPage(String token, int page) {
        addTag(token);
        addDisposable(MessageApi.getFreeChatRooms(getActivity(), token, page)
                .compose(SchedulerUtils.mainThread())
                .subscribe(this::onPageLoaded, this::onPageError));
    }

    /**
     * Wraps the single page in a one-element list so paged loads reuse onMessagesLoaded.
     */
    private void onPageLoaded(HttpModel model) throws Exception {
        if (listener != null) {
            final List<HttpModel<? extends Serializable>> models = new ArrayList<>();
            models.add(model);
            listener.onMessagesLoaded(models);
        }
    }

    private void onPageError(Throwable t) throws Exception {
        if (listener != null) {
            listener.onMessagesLoaded(null);
        }
    }

    public void setListener(MessageListCallback msgList) {
        listener = msgList;
        notifyListener(msgList);
    }

    public interface MessageListCallback extends BaseClient.UiTask {
        void onMessagesLoaded(List<HttpModel<? extends Serializable>> list);
    }
}
