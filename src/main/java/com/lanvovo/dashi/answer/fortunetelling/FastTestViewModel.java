/*
 * Exposes the fast-test network calls to the UI as RxJava observables. Each method hands its
 * request to AnswerHttpApi with the application context and a tag chosen by the caller. Three of
 * the four methods attach a dispose hook that cancels the OkGo requests carrying that tag, so a
 * caller that disposes when leaving the screen also stops requests still in flight. The combined
 * loader fetches the test detail, the user's bazi list and the evaluates in that order and emits
 * them together as one list.
 */
package com.lanvovo.dashi.answer.fortunetelling;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.fortunetelling.model.FastTestEvaluateModel;
import com.lanvovo.dashi.answer.fortunetelling.model.RecommendFastTestServerModel;
import com.lanvovo.dashi.service.ServiceHub.ServiceManager;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class FastTestViewModel extends AndroidViewModel {

    /**
     * Read once in the constructor and may be null; the combined loader checks for that before
     * using it.
     */
    LoginService loginService;

    public FastTestViewModel(@NonNull Application application) {
        super(application);
        ServiceRouter.inject(this);
        loginService = ServiceManager.getLoginService();
    }

    // Cancels the pending OkGo requests carrying the given tag.
    private Action cancelActionForTag(final String tag) {
        // This action is only attached through doOnDispose, so it runs when the subscriber
        // disposes and not when the stream completes or fails.
        return new Action() {
            @Override
            public void run() throws Exception {
                com.lzy.okgo.OkGo.getInstance().cancelTag(tag);
            }
        };
    }

    public Observable<HttpModel<RecommendFastTestServerModel>> getRecommendFastTests(final String tag, int page) {
        return AnswerHttpApi.getRecommendFastTests(getApplication(), tag, page);
    }

    public Observable<HttpModel<HttpListModel<FastTestEvaluateModel>>> getFastTestEvaluates(final String tag, int fastTestId, int page) {
        Observable<HttpModel<HttpListModel<FastTestEvaluateModel>>> request = AnswerHttpApi.getFastTestEvaluates(getApplication(), tag, fastTestId, page);
        // The same tag is given to the request and to the cancel action, so disposing cancels this
        // request together with any other request that shares the tag.
        return request.doOnDispose(cancelActionForTag(tag));
    }

    public Observable<List<HttpModel<? extends Serializable>>> getFastTestListWithBazi(LifecycleOwner lifecycleOwner, final String tag, int fastTestId, int page) {
        Context ctx = getApplication().getApplicationContext();
        // concat subscribes to the three sources one after another, and toList emits a single list
        // only after all of them complete. With results D, B and E the list is [D, B, E], or [D,
        // E] when the bazi slot is empty. An error from the detail or evaluates request ends the
        // stream, and no list is emitted.
        Observable<List<HttpModel<? extends Serializable>>> request = Observable.<HttpModel<? extends Serializable>>concat(
                Arrays.<ObservableSource<? extends HttpModel<? extends Serializable>>>asList(new Observable[]{
                        AnswerHttpApi.getFastTestDetail(ctx, tag, fastTestId),
                        // The bazi list is only requested when a login service is available.
                        Observable.just(loginService == null)
                                .flatMap(
                                        new Function<Boolean, ObservableSource<? extends HttpModel<? extends Serializable>>>() {
                                            @Override
                                            public ObservableSource<? extends HttpModel<? extends Serializable>> apply(Boolean isNull)
                                                    throws Exception {
                                                // With no login service, the bazi slot uses
                                                // Observable.empty() rather than calling into a
                                                // null service.
                                                if (isNull) {
                                                    return Observable.empty();
                                                }
                                                // onErrorResumeNext turns a failed bazi fetch into
                                                // an empty slot, so the detail and evaluates results
                                                // still reach the list.
                                                return loginService.getUserBaziInfoList(lifecycleOwner).onErrorResumeNext(Observable.empty());
                                            }
                                        }),
                        AnswerHttpApi.getFastTestEvaluates(ctx, tag, fastTestId, page)
                })).toList().toObservable();
        // Disposing at any point cancels the requests tagged with tag, whichever of the three
        // sources is running at the time.
        return request.doOnDispose(cancelActionForTag(tag));
    }

    /**
     * Returns the raw response; judging success is left to the subscriber.
     */
    public Observable<HttpModel> submitFastTestContent(final String tag, String content) {
        Observable<HttpModel> request = AnswerHttpApi.submitFeedback(getApplication(), tag, content);
        return request.doOnDispose(cancelActionForTag(tag));
    }
}
