/*
 * Loads the recommend feed, banners and follow actions, and reports results to UI callbacks that
 * are set through the two setters. loadRecommend chains the topic-list request into an optional
 * live-list request. It keeps the topic response in the topicData field so that both results reach
 * onRecommend in one call. loadBanners runs on its own. If no view is set when a result arrives,
 * the result is dropped, so the views must be set before loading.
 */
package com.lanvovo.dashi.recommend.recomm;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.recommend.api.RecommendApi;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class RecommendClient extends BaseClient {
    private final static String TAG = "RecommendClient";

    /**
     * 跟随状态更新
     */
    public interface FollowView extends UiTask {
        /**
         * 跟随状态更新
         *
         * @param userId 用户ID
         */
        void onFollowed(String userId);
    }

    /**
     * 推荐数据
     */
    public interface RecommendView extends UiTask {
        /**
         * live is null when either request failed. It is an empty HttpModel when the live list was
         * not requested.
         */
        void onRecommend(HttpModel<HttpListModel<TopicAllItemModel>> topic, HttpModel<List<LiveInfoModel>> live);

        void onBanner(HttpModel<BannerModel> response);
    }

    private RecommendView recommendView;
    private FollowView followView;
    /**
     * This field is written inside flatMap and read by both subscriber callbacks. If the topic
     * request itself fails, it still holds the previous load's value, which is null before the
     * first success.
     */
    private HttpModel<HttpListModel<TopicAllItemModel>> topicData;

    public RecommendClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadRecommend(int page, boolean isAnswer) {
        addTag(TAG);
        addDisposable(RecommendApi.getTopicList(getActivity(), TAG, page)
                .flatMap(new Function<HttpModel<HttpListModel<TopicAllItemModel>>, ObservableSource<HttpModel<List<LiveInfoModel>>>>() {
                    @Override
                    public ObservableSource<HttpModel<List<LiveInfoModel>>> apply(HttpModel<HttpListModel<TopicAllItemModel>> httpListModel) throws Exception {
                        // The field is saved here because only the live result flows downstream
                        // past flatMap.
                        topicData = httpListModel;
                        if (isAnswer) {
                            return RecommendApi.getLiveInfos(getActivity(), TAG);
                        } else {
                            // An empty model is emitted so that showRecommend still fires and the
                            // topics are delivered even when the live list is skipped.
                            return Observable.just(new HttpModel<>());
                        }
                    }
                })
                .compose(RxViews.applySchedulers())
                .subscribe(this::showRecommend, this::notifyListError));
    }


    private void showRecommend(HttpModel<List<LiveInfoModel>> response) throws Exception {
        if (recommendView != null) {
            recommendView.onRecommend(topicData, response);
        }
    }

    private void notifyListError(Throwable throwable) throws Exception {
        if (recommendView != null) {
            // Live data is passed as null. topicData may be stale or null, depending on which
            // request failed.
            recommendView.onRecommend(topicData, null);
        }
    }

    public void followTeacher(MineService mine, String activityTag, final String userId) {
        if (null != mine) {
            // The userId is wrapped in a one-element list because reqFollow takes a list of ids.
            mine.reqFollow(getActivity(), activityTag, Collections.singletonList(userId), true, new HttpCallback<HttpModel<List<FollowTeaRrequestModel>>>() {
                @Override
                public void onResult(HttpModel<List<FollowTeaRrequestModel>> data) {
                    // Failed or unsuccessful follows are silent; followView is told only when
                    // checkSuccess accepts the response.
                    if (checkSuccess(data) && null != followView) {
                        followView.onFollowed(userId);
                    }
                }
            });
        }
    }

    public void loadBanners() {
        addTag(TAG);
        addDisposable(
                RecommendApi.getBanners(getActivity(), TAG)
                        .compose(RxViews.applySchedulers())
                        .subscribe(this::showBanner, this::notifyBannerError)
        );
    }

    private void showBanner(HttpModel<BannerModel> response) throws Exception {
        if (null != recommendView) {
            recommendView.onBanner(response);
        }
    }

    private void notifyBannerError(Throwable throwable) throws Exception {
        if (null != recommendView) {
            // Passing null tells the view that the banner load failed, as opposed to an empty
            // banner response.
            recommendView.onBanner(null);
        }
    }

    public void setFollowView(FollowView ui) {
        this.followView = ui;
        // The view is also handed to BaseClient through bindUi, as setRecommendView does.
        bindUi(ui);
    }

    public void setRecommendView(RecommendView ui) {
        this.recommendView = ui;
        bindUi(ui);
    }
}
