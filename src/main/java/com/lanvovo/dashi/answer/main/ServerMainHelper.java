package com.lanvovo.dashi.answer.main;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.main.dashi.fragment.DaShiServerMainFragment;
import com.lanvovo.dashi.answer.main.model.ServerUserFeedModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Loads the data of the service tab home. ServerMainFragment's home batch is six requests whose
 * results are handed back as one list, in this order: banners, categories, recent buys, the
 * leaderboards, the repurchase leaderboard and the first page of user feeds. The DaShi tab
 * (DaShiServerMainFragment) reads five: its banner list, categories, the leaderboards, the
 * repurchase leaderboard and the first feed page. A failed batch is handed back as null, which
 * the fragment shows as the error view.
 */
public class ServerMainHelper {

    private static final String TAG = "ServerMainHelper";

    /**
     * Rows shown per leaderboard on the home page.
     */
    private static final int TOP_LIST_SIZE = 3;

    private final LifecycleOwner lifecycleOwner;

    public ServerMainHelper(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    private Context context() {
        return ContextHolder.getInstance().getContext();
    }

    @SuppressWarnings("unchecked")
    public void loadHomeData(int page, Consumer<List<HttpModel<? extends Serializable>>> callback) {
        Context context = context();
        if (lifecycleOwner instanceof DaShiServerMainFragment) {
            load(Arrays.asList(
                    (Observable) AnswerHttpApi.getBannersV3(context, TAG),
                    (Observable) AnswerHttpApi.getServerCategory(context, TAG),
                    (Observable) AnswerHttpApi.getTopListAll(context, TAG, true, TOP_LIST_SIZE, null, null),
                    (Observable) AnswerHttpApi.getTopListAll(context, TAG, true, TOP_LIST_SIZE, null, "repurchase"),
                    (Observable) AnswerHttpApi.getUserFeeds(context, TAG, page)), callback);
            return;
        }
        // concat keeps the order the fragment reads the results back in.
        List<Observable<HttpModel<? extends Serializable>>> requests = Arrays.asList(
                (Observable) AnswerHttpApi.getServerBanners(context, TAG),
                (Observable) AnswerHttpApi.getServerCategory(context, TAG),
                (Observable) AnswerHttpApi.getRecentBuyList(context, TAG),
                (Observable) AnswerHttpApi.getTopListAll(context, TAG, true, TOP_LIST_SIZE, null, null),
                (Observable) AnswerHttpApi.getTopListAll(context, TAG, true, TOP_LIST_SIZE, null, "repurchase"),
                (Observable) AnswerHttpApi.getUserFeeds(context, TAG, page));
        load(requests, callback);
    }

    /**
     * The Baidu home batch: banners, entry tools, categories and the page of hot consults, handed
     * back in that order (null when the batch failed).
     */
    @SuppressWarnings("unchecked")
    public void loadMainData(int page, Consumer<List<HttpModel<? extends Serializable>>> callback) {
        Context context = context();
        List<Observable<HttpModel<? extends Serializable>>> requests = Arrays.asList(
                (Observable) AnswerHttpApi.getServerBanners(context, TAG),
                (Observable) AnswerHttpApi.getIndexTools(context, TAG),
                (Observable) AnswerHttpApi.getServerCategory(context, TAG),
                (Observable) AnswerHttpApi.getHomeRecommsByFlag(context, TAG, page));
        load(requests, callback);
    }

    /** Runs the batch in order (concat) and hands back the results, or null when it failed. */
    private void load(List<Observable<HttpModel<? extends Serializable>>> requests, Consumer<List<HttpModel<? extends Serializable>>> callback) {
        Observable.concat(requests)
                .toList()
                .toObservable()
                .compose(SchedulerUtils.<List<HttpModel<? extends Serializable>>>ioToMain())
                .as(AutoDisposeUtils.<List<HttpModel<? extends Serializable>>>bindLifecycle(lifecycleOwner))
                .subscribe(callback, throwable -> callback.accept(null));
    }

    public void loadMoreFeed(int page, Consumer<HttpModel<HttpListModel<ServerUserFeedModel>>> callback) {
        AnswerHttpApi.getUserFeeds(context(), TAG, page)
                .compose(SchedulerUtils.<HttpModel<HttpListModel<ServerUserFeedModel>>>ioToMain())
                .as(AutoDisposeUtils.<HttpModel<HttpListModel<ServerUserFeedModel>>>bindLifecycle(lifecycleOwner))
                .subscribe(callback, throwable -> callback.accept(null));
    }
}
