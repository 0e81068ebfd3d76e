/*
 * Implements EvaluateService by sending evaluation requests through CallApi and turning each
 * response into a callback. Every method builds the same chain: the CallApi request, an
 * HttpModelConverter map step for the two reads, SchedulerUtils' scheduler transformer, lifecycle
 * binding, and then an ApiTypes subscriber. The reads pass the response data, or null on error, to
 * an ItemClickListener. The two submits report 1 or 0 to a StateCallback. The activity and
 * lifecycleOwner given to the constructor are handed to every request and subscriber.
 */
package com.lanvovo.dashi.call.evaluate;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.lanvovo.dashi.call.model.StateModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Callbacks.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Callbacks.StateCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.ApiTypes;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpModelConverter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

/**
 * Wraps CallApi calls on SchedulerUtils schedulers, bound to lifecycleOwner, and reports results through
 * callbacks on the subscriber.
 */
public class EvaluateRepository implements EvaluateService {

    /**
     * The class name is passed as the tag argument of every CallApi request made here.
     */
    private final String tag = getClass().getName();
    private LifecycleOwner lifecycleOwner;
    private Activity activity;

    /**
     * Both arguments are stored as given, with no null checks, and are used by every request.
     */
    public EvaluateRepository(Activity mActivity, LifecycleOwner mLifecycleOwner){
        this.activity = mActivity;
        this.lifecycleOwner = mLifecycleOwner;
    }


    @Override
    public void getEvaluateTags(String vocRoomid, final ItemClickListener<EvaluateTagsModel> callback) {
        CallApi.getEvaluateTags(activity, tag, vocRoomid)
                .map(new HttpModelConverter<>())
                .compose(SchedulerUtils.schedulerTransformer())
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new ApiTypes<HttpModel<EvaluateTagsModel>>(activity, lifecycleOwner) {

                    @Override
                    public void onNext(HttpModel<EvaluateTagsModel> httpModel) {
                        super.onNext(httpModel);
                        // The callback gets whatever getData() returns, and onError below hands it
                        // null, so callers must handle a null model.
                        callback.onItemClick(httpModel.getData());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callback.onItemClick(null);
                    }
                });
    }

    @Override
    public void submitEvaluate(CommitEvaluateModel evaluateModel, final StateCallback callback) {
        CallApi.commitVocEvaluate(activity, tag, evaluateModel).compose(SchedulerUtils.schedulerTransformer())
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new ApiTypes<HttpModel<StateModel>>(activity, lifecycleOwner) {
                    @Override
                    public void onNext(HttpModel<StateModel> httpModel) {
                        super.onNext(httpModel);
                        // When BaseClient.checkSuccess rejects the response, the method returns
                        // without calling the callback, so the caller gets neither 1 nor 0 in that
                        // case.
                        if (!BaseClient.checkSuccess(httpModel)) {
                            return;
                        }
                        // 1 means the server's status flag was true; a false flag and any error
                        // both give 0, so the caller cannot tell a rejection from a failure.
                        if (httpModel.getData().isStatus()) {
                            callback.onResult(1);
                        } else {
                            callback.onResult(0);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callback.onResult(0);
                    }
                });
    }

    @Override
    public void getEvaluate(String id, final ItemClickListener<EvaluateModel> callback){
        // Same chain as getEvaluateTags, but it fetches a single evaluation looked up by id.
        CallApi.getEvaluate(activity, tag, id)
                .map(new HttpModelConverter<>())
                .compose(SchedulerUtils.schedulerTransformer())
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new ApiTypes<HttpModel<EvaluateModel>>(activity, lifecycleOwner) {
                    @Override
                    public void onNext(HttpModel<EvaluateModel> httpModel) {
                        super.onNext(httpModel);
                        callback.onItemClick(httpModel.getData());
                    }

                    // Unlike every other handler in this class, this one does not call
                    // super.onError, so the ApiTypes error handling is skipped; the callback just
                    // receives null.
                    @Override
                    public void onError(Throwable t) {
                        callback.onItemClick(null);
                    }
                });

    }

    @Override
    public void submitEvaluateResult(CommitEvaluateModel evaluateModel, final StateCallback callback){

        // Same flow as submitEvaluate, but sent through CallApi.commitEvaluateById; there is no
        // HttpModelConverter step, so onNext gets the HttpModel<StateModel> exactly as CallApi
        // emits it.
        CallApi.commitEvaluateById(activity, tag, evaluateModel).compose(SchedulerUtils.schedulerTransformer())
                .as(RxLifecycle.bindLifecycle(lifecycleOwner))
                .subscribe(new ApiTypes<HttpModel<StateModel>>(activity, lifecycleOwner) {
                    @Override
                    public void onNext(HttpModel<StateModel> httpModel) {
                        super.onNext(httpModel);
                        // A response that fails checkSuccess again ends without any callback.
                        if (!BaseClient.checkSuccess(httpModel)) {
                            return;
                        }
                        if (httpModel.getData().isStatus()) {
                            callback.onResult(1);
                        } else {
                            callback.onResult(0);
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callback.onResult(0);
                    }
                });
    }
}
