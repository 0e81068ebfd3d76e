/*
 * Wraps the answer module's HTTP calls for teacher lists, service areas, rankings and rewards, on
 * top of BaseClient's tag and disposable bookkeeping. The first group of methods only hands back
 * the AnswerHttpApi Observable and leaves subscribing to the caller. The load and request methods
 * register the tag, subscribe through SchedulerUtils.ioToMain and give the subscription to
 * addDisposable. Their results go to whichever listener field is set when a response arrives: the
 * list UI set with setView, or one of the three callbacks set through the setCallback overloads. A
 * listener that is still null at that moment means the result is dropped, so a listener must be
 * set before the response lands, not necessarily before the call.
 */
package com.lanvovo.dashi.answer;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.mine.model.PressQuestionModel;
import com.lanvovo.dashi.answer.category.model.ServerCategoryTeacherListModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherAttributeModel;
import com.lanvovo.dashi.answer.category.model.ServiceAreaTeacherModel;
import com.lanvovo.dashi.answer.category.model.ServiceStatisticsModel;
import com.lanvovo.dashi.answer.reward.enums.RewardRankingTypeEnum;
import com.lanvovo.dashi.answer.reward.model.RewardAmountModel;
import com.lanvovo.dashi.answer.reward.model.RewardRankingModel;
import com.lanvovo.dashi.service.answer.enums.SortEnum;
import com.lanvovo.dashi.service.base.OrderEnum;
import com.lanvovo.dashi.service.login.AddUserBaziParamsModel;
import com.lanvovo.dashi.service.login.UserBaziInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AskTeacherClient extends BaseClient {

    /**
     * Shared by loadCategoryTeachers and loadAreaTeachers, so its onError cannot tell which of the
     * two requests failed.
     */
    private ServerCategoryTeacherListUI view;
    /**
     * Receives the results of both requestCategoryList and loadRanking, and onLoadError is shared
     * by the two; a later setCallback(Callback) replaces the listener for both.
     */
    private Callback callback;
    private RankingCallback rankingCallback;
    private RewardMoneyCallback rewardMoneyCallback;

    public AskTeacherClient(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * The Observable methods from here through pressQuestion only forward to AnswerHttpApi. No tag
     * is added and nothing goes to addDisposable, so the caller subscribes, picks threads and
     * disposes.
     */
    public Observable<HttpModel> saveUserBazi(Context context, String tag, AddUserBaziParamsModel params) {
        return AnswerHttpApi.saveUserBazi(context, tag, params);
    }

    public Observable<HttpModel<UserBaziInfoModel>> getUserBaziInfo(Context context, String tag, String askId) {
        return AnswerHttpApi.getUserBaziInfo(context, tag, askId);
    }

    public Observable<HttpModel<ServiceStatisticsModel>> getServiceStatistics(Context context, String tag, String highCateId) {
        return AnswerHttpApi.getServiceStatistics(context, tag, highCateId);
    }

    public Observable<HttpModel<ServiceAreaTeacherAttributeModel>> getServiceAreaTeacherAttribute(Context context, String tag) {
        return AnswerHttpApi.getServiceAreaAttributes(context, tag);
    }

    public Observable<HttpModel<List<ServiceAreaModel>>> getServiceAreaList(Context context, String tag, String highCateId) {
        return AnswerHttpApi.getServiceAreaList(context, tag, highCateId);
    }

    /**
     * Unlike the methods above, this one takes its context from getActivity() rather than from a
     * parameter.
     */
    public Observable<HttpModel<PressQuestionModel>> pressQuestion(String tag, String teacherUid, String questionId, String content, List<String> imageIds) {
        return AnswerHttpApi.pressQuestion(getActivity(), tag, teacherUid, questionId, content, imageIds);
    }

    /**
     * 加载分类下老师列表
     *
     * @param tag        请求标记
     * @param categoryId 分类id
     * @param sortEnum   排序字段
     * @param orderEnum  排序方式
     */
    public void loadCategoryTeachers(String tag, int page, String categoryId,
                                     SortEnum sortEnum, OrderEnum orderEnum) {
        addTag(tag);
        // A response that fails checkSuccess is turned into an IllegalArgumentException and pushed
        // through this same consumer, so the view gets a server refusal and a network error
        // through one onError path.
        final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.onError(throwable);
                }
            }
        };
        // Page size is fixed at 20 here and in the other two list requests; page is passed through
        // as given.
        addDisposable(AnswerHttpApi.getCategoryTeachers(getActivity(), tag, page, 20, categoryId,
                sortEnum, orderEnum).compose(SchedulerUtils.<HttpModel<ServerCategoryTeacherListModel>>ioToMain())
                .subscribe(new Consumer<HttpModel<ServerCategoryTeacherListModel>>() {
                    @Override
                    public void accept(HttpModel<ServerCategoryTeacherListModel> model) throws Exception {
                        if (checkSuccess(model)) {
                            if (view != null) {
                                view.onCategoryTeachers(model);
                            }
                        } else {
                            errorConsumer.accept(new IllegalArgumentException());
                        }
                    }
                }, errorConsumer));
    }

    /**
     * 获取区域老师列表
     *
     * @param tag            请求标记
     * @param highCategoryId 分类id
     * @param highAreaId     区域id
     * @param sortEnum       排序字段
     * @param orderEnum      排序方式
     */
    public void loadAreaTeachers(String tag, int page, String highCategoryId, String highAreaId, String attr,
                                 int sex, int way, SortEnum sortEnum, OrderEnum orderEnum) {
        addTag(tag);
        final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.onError(throwable);
                }
            }
        };
        addDisposable(AnswerHttpApi.getServiceAreaTeachers(getActivity(), tag, highCategoryId, highAreaId,
                page, 20, attr, sex, way, sortEnum, orderEnum)
                .compose(SchedulerUtils.<HttpModel<HttpListModel<ServiceAreaTeacherModel>>>ioToMain())
                .subscribe(new Consumer<HttpModel<HttpListModel<ServiceAreaTeacherModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<ServiceAreaTeacherModel>> model) throws Exception {
                        handleResponse(errorConsumer, model);
                    }
                }, errorConsumer));
    }

    /**
     * Follows the same rule as the inline check in loadCategoryTeachers: a successful model goes
     * to onAreaTeachers, and anything else reaches errorConsumer as an IllegalArgumentException
     * with no message, so the server's reason is not passed on.
     */
    private void handleResponse(Consumer<Throwable> errorConsumer, HttpModel<HttpListModel<ServiceAreaTeacherModel>> model) throws Exception {
        if (checkSuccess(model)) {
            if (view != null) {
                view.onAreaTeachers(model);
            }
        } else {
            errorConsumer.accept(new IllegalArgumentException());
        }
    }

    /**
     * The view is both kept for callbacks and handed to addUiTask.
     */
    public void setView(ServerCategoryTeacherListUI view) {
        this.view = view;
        addUiTask(view);
    }


    /**
     * The category list page's way in: the same category request as loadCategoryTeachers, with
     * its outcome sent to the Callback set by setCallback.
     */
    public void requestCategoryList(String tag, int page, String categoryId,
                                    SortEnum sortEnum, OrderEnum orderEnum) {
        addTag(tag);
        addDisposable(AnswerHttpApi.getCategoryTeachers(getActivity(), tag, page, 20, categoryId,
                sortEnum, orderEnum).compose(SchedulerUtils.<HttpModel<ServerCategoryTeacherListModel>>ioToMain())
                .subscribe(new Consumer<HttpModel<ServerCategoryTeacherListModel>>() {
                    @Override
                    public void accept(HttpModel<ServerCategoryTeacherListModel> model) throws Exception {
                        // With no callback set, the method returns before checkSuccess, so neither
                        // success nor failure is reported. A refused model goes straight to
                        // onLoadError instead of through the error consumer.
                        if (callback == null) {
                            return;
                        }
                        if (checkSuccess(model)) {
                            callback.onCategoryListLoaded(model);
                        } else {
                            callback.onLoadError(new IllegalArgumentException());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onLoadError(throwable);
                        }
                    }
                }));
    }

    /**
     * The three overloads differ only in parameter type, so a null argument must be cast to pick
     * one. A lambda can only match RewardMoneyCallback, the one functional interface among them.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCallback(RankingCallback callback) {
        this.rankingCallback = callback;
    }

    public void setCallback(RewardMoneyCallback callback) {
        this.rewardMoneyCallback = callback;
    }

    /**
     * The user reward ranking, sent to the Callback's onLoadSuccess / onLoadError.
     */
    public void loadRanking(String tag) {
        addTag(tag);
        addDisposable(AnswerHttpApi.getUserRewardRanking(getActivity(), tag)
                .compose(SchedulerUtils.<HttpModel<RewardRankingModel>>ioToMain())
                .subscribe(model -> {
                    if (callback != null) {
                        callback.onLoadSuccess(model);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onLoadError(throwable);
                    }
                }));
    }

    /**
     * The answering experts' reward ranking of one period, sent to the RankingCallback.
     */
    public void requestRanking(String tag, RewardRankingTypeEnum rankingType) {
        addTag(tag);
        // rankingType must not be null: getCode() is read before the request is built, so a null
        // throws here rather than reaching onLoadFailed.
        addDisposable(AnswerHttpApi.getTeacherRewardRanking(getActivity(), tag, rankingType.getCode())
                .compose(SchedulerUtils.<HttpModel<RewardRankingModel>>ioToMain())
                .subscribe(model -> {
                    if (rankingCallback != null) {
                        rankingCallback.onDataLoaded(model);
                    }
                }, throwable -> {
                    if (rankingCallback != null) {
                        rankingCallback.onLoadFailed(throwable);
                    }
                }));
    }

    /**
     * The user's reward on a question; a failure leaves the page as it is.
     */
    public void requestRewardMoney(String tag, String questionId) {
        addTag(tag);
        addDisposable(AnswerHttpApi.getUserRewardMoney(getActivity(), tag, questionId)
                .compose(SchedulerUtils.<HttpModel<RewardAmountModel>>ioToMain())
                .subscribe(model -> {
                    // Both a callback and a successful model are needed. A refused model is
                    // dropped as silently as the errors swallowed by the empty consumer below, and
                    // that consumer also keeps RxJava from reporting those errors as unhandled.
                    if (rewardMoneyCallback != null && checkSuccess(model)) {
                        rewardMoneyCallback.onRewardMoneyLoaded(model);
                    }
                }, throwable -> {
                }));
    }

    /**
     * One callback for the client's loads; each screen takes the results it asked for.
     */
    public interface Callback {
        /**
         * Every method has an empty default, so an implementer overrides only the results its
         * screen requests. A screen that uses both requestCategoryList and loadRanking gets errors
         * from either request in the one onLoadError.
         */
        default void onCategoryListLoaded(HttpModel<ServerCategoryTeacherListModel> model) {
        }

        default void onLoadSuccess(HttpModel<RewardRankingModel> model) {
        }

        default void onLoadError(Throwable error) {
        }
    }

    /**
     * Both methods are abstract, so every implementer must handle success and failure.
     */
    public interface RankingCallback {
        void onDataLoaded(HttpModel<RewardRankingModel> model);

        void onLoadFailed(Throwable e);
    }

    public interface RewardMoneyCallback {
        void onRewardMoneyLoaded(HttpModel<RewardAmountModel> model);
    }

    /**
     * Extends BaseClient.UiTask so that setView can also hand it to addUiTask.
     */
    public interface ServerCategoryTeacherListUI extends BaseClient.UiTask {
        void onError(Throwable throwable);

        void onCategoryTeachers(HttpModel<ServerCategoryTeacherListModel> model);

        void onAreaTeachers(HttpModel<HttpListModel<ServiceAreaTeacherModel>> model);
    }
}
