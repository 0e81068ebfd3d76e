/*
 * Turns operation events on a room user into server requests and reports each outcome to a single
 * listener. bindUserActions takes the event streams from an EvaluateListener and reads each
 * event's RoomUserModel for its applyId or uid. It calls the matching request on the seat api from
 * RoomComponentManager and reduces the response to success or failure, then calls
 * Callback.onAccepted or onRejected. The seat-up stream works differently: it fetches question
 * info and opens a screen through LiveApplyManager with the user's profile. Every subscription is
 * tied to the constructor's LifecycleOwner through AutoDisposeUtils, and the callback field is
 * read only when a result arrives, so setCallback may come before or after binding.
 */
package com.lanvovo.dashi.live.room.user;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.contract.operation.UserOperationActions;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.dialog.QuestionInfoDialog;
import com.lanvovo.dashi.live.room.ui.dialog.EvaluateListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class UserOperationHelper implements LifecycleObserver {

    /**
     * Used only by the seat-up stream, as the context from which LiveApplyManager opens its
     * screen.
     */
    private Activity activity;
    /**
     * Passed to AutoDisposeUtils.bindLifecycle for each of the ten subscriptions made in
     * bindUserActions.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * May stay null; every delivery checks it first, so results that arrive while it is null are
     * dropped rather than queued.
     */
    private UserOperationHelper.Callback callback;

    /**
     * Only stores the two references; nothing is subscribed until bindUserActions is called.
     */
    public UserOperationHelper(Activity activity, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Subscribes once to each of the bridge's ten event streams. Every call adds a fresh set of
     * subscriptions, so calling it twice for the same bridge makes each event send two requests
     * and notify the callback twice. Because flatMap lets requests overlap, outcomes reach the
     * callback in the order the responses arrive, not the order of the events, and carry no sign
     * of which action they answer.
     */
    public void bindUserActions(EvaluateListener bridge, RoomManager dataStore) {
        // Fetched once here and captured by every closure below, so all ten streams keep using
        // this same api object for as long as they live.
        UserOperationActions roomApi = RoomComponentManager.getInstance().getSeatApi();
        // Each event becomes a showQuestionInfo request whose AnalyzeRequest decides what, if
        // anything, is opened; overlapping events can each open a screen.
        bridge.seatUpEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<QuestionInfoDialog.AnalyzeRequest>>() {
                    @Override
                    public ObservableSource<QuestionInfoDialog.AnalyzeRequest> apply(EvaluateListener.Action actionModel) throws Exception {
                        String applyId = actionModel.getUser().getApplyId();
                        return roomApi.showQuestionInfo(applyId, actionModel.getUser().isInSeatUp());
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<QuestionInfoDialog.AnalyzeRequest>() {
                    @Override
                    public void accept(QuestionInfoDialog.AnalyzeRequest actionModel) throws Exception {
                        if (actionModel == null) {
                            return;
                        }
                        // A failed profile request comes back without a question model. It is
                        // reported as a rejection, and later seat-up events are still handled.
                        if (actionModel.getQuestionModel() == null) {
                            if (callback != null) {
                                callback.onRejected();
                            }
                            return;
                        }
                        // A question model without a seat-up profile opens nothing and notifies no
                        // callback, so that case ends silently.
                        SeatUpUserProfileModel seatUpUserProfile = actionModel.getQuestionModel().getSeatUpUserProfile();
                        if (seatUpUserProfile != null) {
                            // Opens the screen from the stored activity with the profile's sex and
                            // birth time and the request's analyze type; the last argument is
                            // passed as is.
                            LiveApplyManager.openBazi(getActivity(), seatUpUserProfile.getSex(), seatUpUserProfile.getBirthTime(), actionModel.getAnalyzeType(), 891);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error terminates the seat-up subscription, so after this onRejected
                        // later seat-up events are not handled until bindUserActions subscribes
                        // again.
                        if (callback != null) {
                            callback.onRejected();
                        }
                    }
                });
        // Only this request is subscribed on SchedulerUtils.io() here; the other streams run their
        // requests on whatever scheduler roomApi's observables use. This stream has no fallback
        // and no error consumer, so an error from inviteSeatUp ends the stream instead of becoming
        // onRejected.
        bridge.approveEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String applyId = actionModel.getUser().getApplyId();
                        return roomApi.inviteSeatUp(applyId).subscribeOn(SchedulerUtils.io());
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel httpModel) throws Exception {
                        // A null response counts as failure: null gives false and then onRejected,
                        // while a non-null response passes on its own success() value.
                        return httpModel != null && httpModel.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        // The Boolean from the map picks the callback method; with no callback set
                        // the result is discarded.
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });
        // Sends the user's uid to forbidTalk; this stream and the allow-speak stream below share
        // one shape and differ only in the api call.
        bridge.forbidSpeakEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String uid = actionModel.getUser().getUid();
                        return roomApi.forbidTalk(uid);
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel model) throws Exception {
                        return model != null && model.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });
        // Undoes the forbid-speak action by sending the same uid to cancelForbidTalk.
        bridge.allowSpeakEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String uid = actionModel.getUser().getUid();
                        return roomApi.cancelForbidTalk(uid);
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel model) throws Exception {
                        return model != null && model.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });

        // Unlike the uid-based streams, this one sends the user's applyId, here to leaveSeat.
        bridge.rejectEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String applyId = actionModel.getUser().getApplyId();
                        return roomApi.leaveSeat(applyId);
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel httpModel) throws Exception {
                        return httpModel != null && httpModel.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });

        // The null check and success() test run inside the inner observable here, so
        // onErrorResumeNext can replace a failed request with false before it reaches the outer
        // stream, which then keeps handling later invite events.
        bridge.inviteEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(EvaluateListener.Action actionModel) throws Exception {
                        // Taking the user out of the queue carries the user's nickname and avatar along with the
                        // applyId. The false flag is passed to kickOutQueue as is.
                        RoomUserModel model = actionModel.getUser();
                        String nickname = model.getNickname();
                        String avatar = model.getAvatar();
                        String applyId = model.getApplyId();
                        // A failed request is reported as "not handled" instead of ending the stream
                        return roomApi.kickOutQueue(nickname, avatar, applyId, false)
                                .map(new Function<HttpModel, Boolean>() {
                                    @Override
                                    public Boolean apply(HttpModel httpModel) throws Exception {
                                        return httpModel != null && httpModel.success();
                                    }
                                })
                                .onErrorResumeNext(Observable.just(false));
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });
        // Sends the uid to kickOutRoom; as with forbid and allow speak, no error fallback is
        // attached to this request.
        bridge.kickEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String uid = actionModel.getUser().getUid();
                        return roomApi.kickOutRoom(uid);
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel model) throws Exception {
                        return model != null && model.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });
        // Besides seat-up, this is the only stream that also passes an error consumer to
        // subscribe, on top of the fallback inside flatMap.
        bridge.setManagerEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String uid = actionModel.getUser().getUid();
                        // A failed request is reported as an unsuccessful response instead of
                        // ending the stream, as for remove-manager below
                        return roomApi.setupManager(uid).onErrorReturnItem(new HttpModel());
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel model) throws Exception {
                        return model != null && model.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed request arrives above as an unsuccessful response. Any other
                    // failure here ends the set-manager stream without notifying the callback.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                    }
                });
        // Undoes set-manager by sending the same uid to cancelSetupManager; it has no error
        // consumer and relies on the fallback inside flatMap alone.
        bridge.removeManagerEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String uid = actionModel.getUser().getUid();
                        // A failed request is reported as an unsuccessful response instead of
                        // ending the stream, as for the top-seat request below
                        return roomApi.cancelSetupManager(uid).onErrorReturnItem(new HttpModel());
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel model) throws Exception {
                        return model != null && model.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });
        // Events from blockEvents send the user's uid to jumpTopSeat, with the same error fallback
        // as the two manager streams.
        bridge.blockEvents()
                .flatMap(new Function<EvaluateListener.Action, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(EvaluateListener.Action actionModel) throws Exception {
                        String uid = actionModel.getUser().getUid();
                        return roomApi.jumpTopSeat(uid).onErrorReturnItem(new HttpModel());
                    }
                })
                .map(new Function<HttpModel, Boolean>() {
                    @Override
                    public Boolean apply(HttpModel model) throws Exception {
                        return model != null && model.success();
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isHandle) throws Exception {
                        if (callback != null) {
                            if (isHandle) {
                                callback.onAccepted();
                            } else {
                                callback.onRejected();
                            }
                        }
                    }
                });
    }

    /**
     * Replaces any earlier callback and returns this so it can be chained after the constructor.
     * Because the streams read the field at delivery time, a new callback also receives the
     * results of requests sent before it was set.
     */
    public UserOperationHelper setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * Notified with the outcome of a user operation.
     */
    public interface Callback {
        /**
         * Called only from the nine request streams, once for each response that is non-null and
         * reports success(); the seat-up stream never calls it.
         */
        void onAccepted();

        /**
         * Called when the response was missing or unsuccessful. For seat-up it is also called when
         * the request failed, and for invite, set-manager, remove-manager and top-seat when the
         * request errored.
         */
        void onRejected();
    }
}
