/*
 * Loads data for a regular user's home page through two entry points. requestTopics fetches one
 * page of topics and hands it, or null on failure, to the listener set with
 * setOnTopicLoadListener. requestUserData fetches the first page of fans groups and the first page
 * of topics, then reports both in one list to the listener passed in. Both entry points register
 * the tag and the subscription with the base client.
 */
package com.lanvovo.dashi.ucenter.tcenter.client;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.association_enter.AssociationEnterApi;
import com.lanvovo.dashi.association_enter.FansGroupShowTypeEnum;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.UcenterApi;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Loads a regular user's home page: the fans groups the user is in and the user's topics and
 * dynamics (page by page).
 */
public class UCenterClient extends BaseClient {

    /** One page of the user's topics; null when the request failed. */
    public interface OnTopicLoadListener {
        void onTopicLoaded(HttpModel<HttpListModel<TopicAllItemModel>> topics);
    }

    /** The first load: [0] the fans groups, [1] the first page of topics; a failed request gives an entry without data. */
    public interface OnUserDataLoadListener {
        void onLoaded(List<HttpModel<? extends HttpListModel<? extends Serializable>>> responses);
    }

    /**
     * Fans groups are requested as page 1 with a page size of 20.
     */
    private static final int GROUP_PAGE_SIZE = 20;

    private OnTopicLoadListener topicLoadListener;

    public UCenterClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void setOnTopicLoadListener(OnTopicLoadListener listener) {
        this.topicLoadListener = listener;
    }

    public void requestTopics(Context context, String tag, String uid, int page) {
        addTag(tag);
        addDisposable(UcenterApi.getTopicList(context, tag, uid, page)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(this::deliverTopics, throwable -> deliverTopics(null)));
    }

    /**
     * The listener is read at delivery time, so one set after the request still gets the result;
     * with no listener set, the page is dropped.
     */
    private void deliverTopics(HttpModel<HttpListModel<TopicAllItemModel>> topics) {
        if (topicLoadListener != null) {
            topicLoadListener.onTopicLoaded(topics);
        }
    }

    public void requestUserData(Context context, String tag, String uid, OnUserDataLoadListener listener) {
        addTag(tag);
        // The map widens the type so both requests fit one stream. onErrorReturnItem turns a
        // failure into an empty HttpModel, so the other result still arrives.
        Observable<HttpModel<? extends HttpListModel<? extends Serializable>>> groups =
                AssociationEnterApi.getGroupItems(context, tag, FansGroupShowTypeEnum.ALL.getType(), uid, 1, GROUP_PAGE_SIZE)
                        .<HttpModel<? extends HttpListModel<? extends Serializable>>>map(model -> model)
                        .onErrorReturnItem(new HttpModel<HttpListModel<FansGroupItemModel>>());
        Observable<HttpModel<? extends HttpListModel<? extends Serializable>>> topics =
                UcenterApi.getTopicList(context, tag, uid, 1)
                        .<HttpModel<? extends HttpListModel<? extends Serializable>>>map(model -> model)
                        .onErrorReturnItem(new HttpModel<HttpListModel<TopicAllItemModel>>());
        // concat keeps the order, groups first and then topics, and subscribes to topics only
        // after groups completes; toList emits once, after both finish, giving the two-entry list.
        // The error branch hands the listener null.
        addDisposable(Observable.concat(groups, topics)
                .toList()
                .toObservable()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(responses -> listener.onLoaded(new ArrayList<>(responses)), throwable -> listener.onLoaded(null)));
    }
}
