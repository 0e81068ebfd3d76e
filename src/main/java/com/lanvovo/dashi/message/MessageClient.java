package com.lanvovo.dashi.message;

import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.message.notice.enums.NoticeType;
import com.lanvovo.dashi.message.notice.model.NoticeMessageModel;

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
                        .onErrorResumeNext((Throwable throwable) -> Observable.just(new HttpModel<>())),
                MessageApi.getFreeChatRooms(getActivity(), token, 1)
                        .onErrorResumeNext((Throwable throwable) -> Observable.just(new HttpModel<>())))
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
        addUiTask(msgList);
    }

    public interface MessageListCallback extends BaseClient.UiTask {
        void onMessagesLoaded(List<HttpModel<? extends Serializable>> list);
    }

    private InteractMainListener mainDataListener;
    private InteractEntryListener entryListListener;
    private AllReadListener allReadListener;

    public void setOnMainDataListener(InteractMainListener listener) {
        mainDataListener = listener;
    }

    public void setOnEntryListListener(InteractEntryListener listener) {
        entryListListener = listener;
    }

    public void setOnAllReadListener(AllReadListener listener) {
        allReadListener = listener;
    }

    /**
     * Loads the interaction summary together with a page of topic interactions. A failure reaches
     * the listener as null.
     */
    public void requestMainData(String token, int page) {
        addTag(token);
        addDisposable(MessageApi.getMessageList(getActivity(), token, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(list -> {
                    if (mainDataListener != null) {
                        mainDataListener.onMainDataLoaded(list);
                    }
                }, t -> {
                    if (mainDataListener != null) {
                        mainDataListener.onMainDataLoaded(null);
                    }
                }));
    }

    /**
     * Loads one page of interactions of the given type. A failure reaches the listener as null.
     */
    public void requestEntryList(String token, String interType, int page) {
        addTag(token);
        addDisposable(MessageApi.getInteractMessages(getActivity(), token, interType, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (entryListListener != null) {
                        entryListListener.onEntryListLoaded(model);
                    }
                }, t -> {
                    if (entryListListener != null) {
                        entryListListener.onEntryListLoaded(null);
                    }
                }));
    }

    /**
     * Marks every message of the type as read; the listener hears the server's answer.
     */
    public void markAllRead(String token, String type) {
        addTag(token);
        addDisposable(MessageApi.postMessageStatus(getActivity(), token, type)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (allReadListener != null) {
                        allReadListener.onAllRead(model);
                    }
                }, BaseClient::showError));
    }

    /**
     * Marks one message as read on the server.
     */
    public void markRead(String token, String type, String messageId) {
        addTag(token);
        addDisposable(MessageApi.postMessageRead(getActivity(), token, type, messageId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                }, t -> {
                }));
    }

    public interface InteractMainListener {
        void onMainDataLoaded(ArrayList<HttpModel<? extends Serializable>> list);
    }

    public interface InteractEntryListener {
        void onEntryListLoaded(HttpModel<HttpListModel<InteractEntryModel>> model);
    }

    public interface AllReadListener {
        void onAllRead(HttpModel model);
    }

    private InteractListCallback listCallback;
    private NoticeListCallback resultCallback;

    public void setListCallback(InteractListCallback callback) {
        listCallback = callback;
    }

    public void setResultCallback(NoticeListCallback callback) {
        resultCallback = callback;
    }

    /**
     * Loads one page of interactions of one type for the sub list. A failure reaches the callback
     * as null.
     */
    public void loadInteractList(String token, String interType, int page) {
        addTag(token);
        addDisposable(MessageApi.getInteractMessages(getActivity(), token, interType, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (listCallback != null) {
                        listCallback.onListLoaded(model);
                    }
                }, t -> {
                    if (listCallback != null) {
                        listCallback.onListLoaded(null);
                    }
                }));
    }

    /**
     * Loads one page of notices of the given kind (system or coupon). A failure reaches the
     * callback as null.
     */
    public void requestNotice(String token, NoticeType noticeType, int page) {
        addTag(token);
        addDisposable(MessageApi.getNoticeList(getActivity(), token, noticeType, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (resultCallback != null) {
                        resultCallback.onNoticeLoaded(model);
                    }
                }, t -> {
                    if (resultCallback != null) {
                        resultCallback.onNoticeLoaded(null);
                    }
                }));
    }

    /**
     * Marks one message read on the server; the page has already shown it read.
     */
    public void markMessageRead(String token, String type, String messageId) {
        markRead(token, type, messageId);
    }

    /**
     * Clears the unread count of one kind of message on the server.
     */
    public void clearUnread(String token, String type) {
        addTag(token);
        addDisposable(MessageApi.postMessageCount(getActivity(), token, type)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                }, t -> {
                }));
    }

    public interface InteractListCallback {
        void onListLoaded(HttpModel<HttpListModel<InteractEntryModel>> model);
    }

    public interface NoticeListCallback {
        void onNoticeLoaded(HttpModel<HttpListModel<NoticeMessageModel>> model);
    }
}
