/*
 * Runs one call at a time as a bound service that is also the controller the pages call. A single
 * callState field moves INIT, WAIT, ING, END and gates each step: the wait poll acts only in WAIT,
 * refresh only in ING, and endCallLocally runs only once before END. The three timers (wait poll,
 * second counter, state poll) are kept both alone and in one CompositeDisposable, so each can stop
 * on its own and onDestroy drops everything. Events fan out to two optional listeners, and the
 * last page activity is held weakly for dialogs and recharge.
 */
package com.lanvovo.dashi.call.main.page.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.dialog.CallDialogs;
import com.lanvovo.dashi.call.model.CallStateModel;
import com.lanvovo.dashi.call.model.CreateConnectModel;
import com.lanvovo.dashi.call.model.LeftTimeTipModel;
import com.lanvovo.dashi.call.model.StateModel;
import com.lanvovo.dashi.call.state.callstate.CallRoleEnum;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.listener.FeedbackCallback;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoUser;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The one running call. It lives while a call goes on (also when the call page is closed),
 * talks to the server for each step, drives the audio engine, keeps the in-call notification and
 * tells the bound page what happens.
 *
 * Steps: the caller asks for the call (VOC_CALL_INSTRUCT) and waits; CALL_STATUS is asked every
 * 2 s until the called side accepts (status true); CREATE_CONNECT gives the voice room, and
 * CONNECT_STATE confirms it, after which the call is connected. While connected, VOC_CALL_STATE
 * every 10 s tells whether the call still runs and whether the balance is enough, and LEFT_TIME_TIP
 * tells when the free or paid minutes run out. Balance rules (the server decides, the page shows):
 * a user caller without 5 minutes of balance cannot start (force-recharge dialog, closing it ends);
 * at 2 minutes or less left a recharge prompt shows; free minutes ending ask "free only / use money";
 * a forbid time ends the call through the forbid dialog.
 */
public class CallingService extends Service implements CallController {
    private static final String TAG = CallingService.class.getName();
    /**
     * Seconds between status checks while waiting; the first check also comes after one period, so
     * the first answer is seen 2 s after the wait begins.
     */
    private static final long STATUS_POLL_SECONDS = 2;
    /**
     * Period of the connected-call state poll, whose first tick comes at once because its initial
     * delay is 0.
     */
    private static final long STATE_POLL_SECONDS = 10;
    /**
     * Copies a reply model into an IM model by writing it to JSON and reading it back, so fields
     * match by JSON key.
     */
    private static final Gson GSON = new Gson();

    /**
     * Holds every request and timer so onDestroy can drop them all together; each timer is also
     * kept in its own field so it can be stopped by itself.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable waitPoll;
    private Disposable counter;
    private Disposable statePoll;

    /**
     * INIT until an instruction arrives, WAIT while waiting for the answer, ING once connected,
     * END after cancel or hang-up; only resetCall returns it to INIT.
     */
    private CallStateEnum callState = CallStateEnum.INIT;
    private CallRoleEnum callRole;
    /**
     * Two independent listener slots; both receive every event through notifyListeners, and either
     * may be null.
     */
    private CallEventListener callListener;
    private CallEventListener callEvent;
    private IMUserVocCallInstructModel userCallInstruct;
    private IMVocConnectedModel vocConnectedModel;
    /**
     * An incoming instruction can only turn this on; callUserForced, setVocPkg and resetCall set
     * it outright.
     */
    private boolean vocPkg;
    private boolean micOpen = true;
    private boolean speakerOpen;
    /**
     * Seconds since connection, counted by the one-second timer; the free-only deadline is
     * compared with it.
     */
    private int callSeconds;
    /**
     * Set while a recharge tip dialog is open and cleared after the choice, so the tip can come
     * back on a later poll.
     */
    private boolean leftTimeTipShown;
    /**
     * The free-time dialog shows at most once per call; only resetCall clears this.
     */
    private boolean freeTipShown;
    /**
     * The forbid dialog shows at most once per call.
     */
    private boolean forbidShown;
    /** The counter's second at which a "free time only" call hangs up; 0 when not chosen. */
    private int freeOnlyUntil;
    /**
     * Weak, so a closed page is not held by the service; every entry point given an activity
     * refreshes it, and a null activity keeps the old one.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private CallNotificationManager notificationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder that wraps this service.
        return new CallServiceBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = new CallNotificationManager(this);
    }

    @Override
    public void onDestroy() {
        stopVoc();
        disposables.clear();
        // Only a connected call started a notification, so only then is it removed.
        if (callState == CallStateEnum.ING) {
            notificationManager.stopNotification();
        }
        // Marked END so endCallLocally and the state checks treat the call as over.
        callState = CallStateEnum.END;
        super.onDestroy();
    }

    private void keep(Activity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * Every request is tagged with the class name.
     */
    private String tag() {
        return TAG;
    }

    // ---------------------------------------------------------------- listeners

    @Override
    public void setCallListener(CallEventListener callEvent) {
        this.callListener = callEvent;
    }

    @Override
    public void setCallEvent(CallEventListener callEvent) {
        this.callEvent = callEvent;
    }

    /**
     * Passes one call event to the page's listener and to the event listener, each when set.
     */
    private void notifyListeners(java.util.function.Consumer<CallEventListener> event) {
        if (callListener != null) {
            event.accept(callListener);
        }
        if (callEvent != null) {
            event.accept(callEvent);
        }
    }

    @Override
    public void removeCallListener(CallEventListener callEvent) {
        // Clears only a slot that holds this very object, so one page leaving does not remove
        // another's listener.
        if (this.callListener == callEvent) {
            this.callListener = null;
        }
        if (this.callEvent == callEvent) {
            this.callEvent = null;
        }
    }

    @Override
    public void onCallReady() {
        notifyListeners(l -> l.onCallReady());
    }

    @Override
    public void onCallCancel() {
        notifyListeners(l -> l.onCallCancel());
    }

    @Override
    public void onVocConnected(IMVocConnectedModel connected) {
        // A null model is dropped without touching any state.
        if (connected == null) {
            return;
        }
        vocConnectedModel = connected;
        notifyListeners(l -> l.onVocConnected(connected));
        // The page checks for ING to run the mic/room set-up once, so the state changes after.
        if (callState != CallStateEnum.ING) {
            // The guard means a repeated connected event only updates the model and notifies; the
            // notification, counter and poll start just once.
            callState = CallStateEnum.ING;
            notificationManager.startNotification(getString(R.string.call_listener_service_title));
            startCounter();
            startStatePoll();
        }
    }

    @Override
    public void onCounterTime(int time) {
        notifyListeners(l -> l.onCounterTime(time));
    }

    @Override
    public void onCallCreated(IMCallCreateInstuctModel confirm) {
        notifyListeners(l -> l.onCallCreated(confirm));
    }

    @Override
    public void onBalanceEnoughChanged(boolean isEnough) {
        notifyListeners(l -> l.onBalanceEnoughChanged(isEnough));
    }

    @Override
    public void onUpVocInstruct(IMUpVocInstruct up) {
        notifyListeners(l -> l.onUpVocInstruct(up));
    }

    @Override
    public void onUserCallWait(IMUserVocCallInstructModel callWait) {
        if (callWait == null) {
            return;
        }
        userCallInstruct = callWait;
        // Or-ing keeps a package flag already set by callUserForced even when the instruction
        // lacks it.
        vocPkg = vocPkg || callWait.isVocPkg();
        // Only INIT moves to WAIT, so an instruction arriving during a running call does not drop
        // it back to waiting.
        if (callState == CallStateEnum.INIT) {
            callState = CallStateEnum.WAIT;
        }
        notifyListeners(l -> l.onUserCallWait(callWait));
        // The caller waits for the other side's answer; the called side waits for its own tap.
        if (!isReceiverRole()) {
            // startWaitPoll replaces any earlier poll, so a repeated instruction restarts polling
            // with the new id.
            startWaitPoll(callWait.getId());
        }
    }

    @Override
    public void onCallFinished() {
        notifyListeners(l -> l.onCallFinished());
    }

    /**
     * IM instructions for the call (when the IM channel delivers them) take the same path as the
     * server replies.
     */
    @Override
    public void handleMessage2(IIMBaseModel message) {
        // Message types other than these four are ignored.
        if (message instanceof IMUserVocCallInstructModel) {
            onUserCallWait((IMUserVocCallInstructModel) message);
        } else if (message instanceof IMVocConnectedModel) {
            onVocConnected((IMVocConnectedModel) message);
        } else if (message instanceof IMCallCreateInstuctModel) {
            onCallCreated((IMCallCreateInstuctModel) message);
        } else if (message instanceof IMUpVocInstruct) {
            onUpVocInstruct((IMUpVocInstruct) message);
        }
    }

    // ---------------------------------------------------------------- state

    @Override
    public CallStateEnum getCallState() {
        return callState;
    }

    @Override
    public void setCallRole(CallRoleEnum role) {
        this.callRole = role;
    }

    @Override
    public CallRoleEnum getCallRole() {
        return callRole;
    }

    /**
     * Both receiver roles; the two caller roles and a null role count as caller.
     */
    private boolean isReceiverRole() {
        return callRole == CallRoleEnum.ROLE_TEA_RECEIVER || callRole == CallRoleEnum.ROLE_USER_RECEIVER;
    }

    @Override
    public boolean isConnecting() {
        return speakerOpen;
    }

    @Override
    public boolean isUpVocRejected() {
        // The inverse of micOpen, which startVocWithMic records.
        return !micOpen;
    }

    @Override
    public boolean isVocPkg() {
        return vocPkg;
    }

    @Override
    public void setVocPkg(Activity activity, boolean pkg) {
        keep(activity);
        this.vocPkg = pkg;
    }

    @Override
    public IMVocConnectedModel getVocConnectedModel() {
        return vocConnectedModel;
    }

    @Override
    public IMUserVocCallInstructModel getUserCallInstruct() {
        return userCallInstruct;
    }

    @Override
    public void resetCall() {
        // Returns every per-call field to its start value so the same service can handle the next
        // call.
        stopVoc();
        disposeAll();
        callState = CallStateEnum.INIT;
        userCallInstruct = null;
        vocConnectedModel = null;
        vocPkg = false;
        micOpen = true;
        speakerOpen = false;
        callSeconds = 0;
        leftTimeTipShown = false;
        freeTipShown = false;
        forbidShown = false;
        freeOnlyUntil = 0;
    }

    // ---------------------------------------------------------------- placing and answering

    @Override
    public void callUser(Activity activity, LifecycleOwner lifecycleOwner, String id) {
        // Uses the current vocPkg and no forced call.
        callUserForced(activity, lifecycleOwner, id, vocPkg, false);
    }

    @Override
    public void callUserForced(Activity activity, LifecycleOwner lifecycleOwner, String toUid, boolean vocPkg, boolean forceCall) {
        keep(activity);
        this.vocPkg = vocPkg;
        // Only the teacher-caller role sends fromTeacher true; any other role, or none, sends
        // false.
        boolean fromTeacher = callRole == CallRoleEnum.ROLE_TEA_CALLER;
        disposables.add(CallApi.getVocCallInstruct(this, tag(), toUid, vocPkg, forceCall, fromTeacher)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    // A failed or empty reply shows the server message and returns the pages to
                    // ready; a network error shows a generic error instead.
                    if (model != null && model.success() && model.getData() != null) {
                        IMUserVocCallInstructModel instruct = model.getData();
                        // 余额不足 5 分钟的用户不能拨出：充值或结束
                        if (callRole == CallRoleEnum.ROLE_USER_CALLER && !instruct.isBalanceEnough()) {
                            showForceRecharge(instruct);
                            return;
                        }
                        // A usable instruction takes the normal wait path, the same one an IM
                        // instruction takes.
                        onUserCallWait(instruct);
                    } else {
                        showMessage(model);
                        onCallReady();
                    }
                }, throwable -> {
                    ToastUtils.showToast(this, R.string.call_connect_error);
                    onCallReady();
                }));
    }

    private void showForceRecharge(IMUserVocCallInstructModel instruct) {
        Activity activity = activityRef.get();
        // Without a FragmentActivity no dialog can show, so the attempt ends at ready at once.
        if (!(activity instanceof FragmentActivity)) {
            onCallReady();
            return;
        }
        CallDialogs.showRechargeForceDialog((FragmentActivity) activity, which -> {
            // Choice 1 opens the recharge list for this teacher; whatever the choice, the pages
            // return to ready, so the call is not placed.
            if (which == 1) {
                PayService payService = (PayService) ServiceRouter.getService("/pays/main");
                if (payService != null) {
                    payService.goVocFixList((FragmentActivity) activity, instruct.getTeacherId());
                }
            }
            onCallReady();
        });
    }

    private void startWaitPoll(String id) {
        if (waitPoll != null) {
            waitPoll.dispose();
        }
        // Each tick asks for the status; a failed request turns into an empty stream, so a network
        // error skips that tick instead of ending the poll.
        waitPoll = Observable.interval(STATUS_POLL_SECONDS, STATUS_POLL_SECONDS, TimeUnit.SECONDS)
                .flatMap(tick -> CallApi.getCallStatus(this, tag(), id).onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Replies that come after the state has left WAIT are ignored.
                    if (callState != CallStateEnum.WAIT) {
                        return;
                    }
                    StateModel state = model == null ? null : model.getData();
                    // Order: a failed reply ends the call; a successful reply with status true
                    // stops polling and asks for the room; a successful reply with status false
                    // keeps polling.
                    if (model != null && !model.success()) {
                        // 对方拒绝、取消或超时
                        stopWait();
                        showMessage(model);
                        callState = CallStateEnum.END;
                        onCallCancel();
                    } else if (state != null && state.isStatus()) {
                        stopWait();
                        createConnect(id);
                    }
                }, throwable -> stopWait());
        disposables.add(waitPoll);
    }

    private void stopWait() {
        if (waitPoll != null) {
            waitPoll.dispose();
            waitPoll = null;
        }
    }

    private void createConnect(String id) {
        disposables.add(CallApi.createConnect(this, tag(), id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    CreateConnectModel data = model == null ? null : model.getData();
                    if (data != null && model.success()) {
                        // The page gets the same IM type whether the connection came from the
                        // server reply or from the IM channel.
                        onCallCreated(GSON.fromJson(GSON.toJson(data), IMCallCreateInstuctModel.class));
                    } else {
                        showMessage(model);
                        callState = CallStateEnum.END;
                        onCallCancel();
                    }
                }, throwable -> ToastUtils.showToast(this, R.string.call_connect_error)));
    }

    @Override
    public void acceptCall(Activity activity, LifecycleOwner lifecycleOwner) {
        keep(activity);
        // Without an instruction there is no call id, so accepting does nothing.
        if (userCallInstruct == null) {
            return;
        }
        // The called side never polls; accepting asks for the room directly.
        createConnect(userCallInstruct.getId());
    }

    /**
     * Asks the server whether the room is ready; on yes the call is connected.
     */
    @Override
    public void startVoc(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid) {
        keep(activity);
        if (userCallInstruct == null) {
            return;
        }
        String id = userCallInstruct.getId();
        disposables.add(CallApi.getConnectState(this, tag(), id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    if (model != null && model.success() && model.getData() != null && model.getData().isStatus()) {
                        // Builds the connected model from the call id and the room id passed in,
                        // again through a JSON copy.
                        CreateConnectModel connect = new CreateConnectModel(id, vocRoomid);
                        onVocConnected(GSON.fromJson(GSON.toJson(connect), IMVocConnectedModel.class));
                    } else {
                        showMessage(model);
                        callState = CallStateEnum.END;
                        onCallCancel();
                    }
                }, throwable -> ToastUtils.showToast(this, R.string.call_connect_error)));
    }

    @Override
    public void refuseCall(Activity activity, LifecycleOwner lifecycleOwner) {
        keep(activity);
        // Refusing is cancelling by id; with no instruction the pages just return to ready.
        if (userCallInstruct != null) {
            cancelCall(activity, lifecycleOwner, userCallInstruct.getId());
        } else {
            onCallReady();
        }
    }

    /**
     * Ends a call that is not connected yet, by either side.
     */
    @Override
    public void cancelCall(Activity activity, LifecycleOwner lifecycleOwner, String id) {
        keep(activity);
        // Polling stops first so that no status reply can start a connection after the cancel.
        stopWait();
        disposables.add(CallApi.getCallState(this, tag(), id)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    callState = CallStateEnum.END;
                    onCallCancel();
                }, throwable -> {
                    callState = CallStateEnum.END;
                    onCallCancel();
                }));
    }

    // ---------------------------------------------------------------- audio

    @Override
    public void startVocWithMic(Activity activity, LifecycleOwner lifecycleOwner, boolean mic, FeedbackCallback callBack) {
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        // muteMicrophone takes the opposite flag; micOpen records the new state.
        engine.muteMicrophone(!mic);
        micOpen = mic;
        if (callBack != null) {
            // The callback gets 1 right after the engine call, without checking any engine result.
            callBack.onFeedback(1);
        }
    }

    @Override
    public void setSpeakerOpen(Activity activity, LifecycleOwner lifecycleOwner, boolean open, FeedbackCallback callBack) {
        // Only records the flag; no engine call is made here.
        speakerOpen = open;
        if (callBack != null) {
            callBack.onFeedback(1);
        }
    }

    /**
     * Joins the voice room: this side publishes its stream, the page plays the other's when it
     * appears.
     */
    @Override
    public void startVocWithCallback(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid, FeedbackCallback callBack) {
        ZegoEngineManager manager = ZegoEngineManager.getInstance();
        // A teacher keeps a room id already in the manager; a user, or a teacher with none, takes
        // the given room.
        if (!UserLoginStore.isTeacher() || TextUtils.isEmpty(manager.getRoomId())) {
            manager.setRoomId(vocRoomid);
        }
        // The room id plus this user's id, e.g. room r1 and user 42 give r1_42, so each side
        // publishes under its own stream id.
        String streamId = manager.getRoomId() + "_" + AppConfig.getInstance().getUserId();
        manager.setPublishStreamId(streamId);
        manager.setLoginRoom(true);
        ZegoExpressEngine.getEngine().loginRoom(manager.getRoomId(), new ZegoUser(AppConfig.getInstance().getUserId()));
        ZegoExpressEngine.getEngine().startPublishingStream(streamId);
        if (callBack != null) {
            callBack.onFeedback(1);
        }
    }

    @Override
    public void startCallStreams(Activity activity, LifecycleOwner lifecycleOwner, FeedbackCallback micCallback, FeedbackCallback speakerCallback, FeedbackCallback streamCallback) {
        startVocWithMic(activity, lifecycleOwner, true, micCallback);
        setSpeakerOpen(activity, lifecycleOwner, false, speakerCallback);
        // Prefers the connected model's room, else the one already in the manager.
        String room = vocConnectedModel != null ? vocConnectedModel.getVocRoomid() : ZegoEngineManager.getInstance().getRoomId();
        startVocWithCallback(activity, lifecycleOwner, room, streamCallback);
    }

    private void stopVoc() {
        ZegoEngineManager manager = ZegoEngineManager.getInstance();
        // Only a logged-in room is torn down, so a second call does nothing.
        if (manager.isLoginRoom()) {
            ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
            engine.stopPublishingStream();
            if (!TextUtils.isEmpty(manager.getPlayStreamId())) {
                engine.stopPlayingStream(manager.getPlayStreamId());
            }
            engine.logoutRoom(manager.getRoomId());
            manager.setLoginRoom(false);
            manager.setPlayStreamId(null);
            manager.setPublishStreamId(null);
        }
    }

    // ---------------------------------------------------------------- connected call

    private void startCounter() {
        if (counter != null) {
            counter.dispose();
        }
        // A restart counts from zero again.
        callSeconds = 0;
        counter = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    callSeconds++;
                    onCounterTime(callSeconds);
                    // Example: at second 30 with 60 s free, freeOnlyUntil is 89; at tick 89 it is
                    // cleared first, so the hang-up runs once.
                    if (freeOnlyUntil > 0 && callSeconds >= freeOnlyUntil) {
                        freeOnlyUntil = 0;
                        // A null activity keeps the last one held, since keep ignores null.
                        hangUp(activityRef.get(), null);
                    }
                });
        disposables.add(counter);
    }

    private void startStatePoll() {
        if (statePoll != null) {
            statePoll.dispose();
        }
        statePoll = Observable.interval(0, STATE_POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> refresh());
        disposables.add(statePoll);
    }

    /**
     * Asks how the connected call stands (still running, balance, forbid) and whether a minutes
     * tip is due.
     */
    @Override
    public void refresh() {
        // Polling ticks before connection, or after the end, send nothing.
        if (callState != CallStateEnum.ING || vocConnectedModel == null) {
            return;
        }
        String vocRoomid = vocConnectedModel.getVocRoomid();
        disposables.add(CallApi.getVocCallState(this, tag(), vocRoomid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    CallStateModel state = model == null ? null : model.getData();
                    if (state == null) {
                        return;
                    }
                    // A server END ends the call on this side too, even when this side did not
                    // hang up.
                    if (state.getState() == CallStateEnum.END.getCallstate()) {
                        endCallLocally();
                        return;
                    }
                    // While the forbid time stays positive, the balance update is skipped on every
                    // tick, and the dialog shows only the first time.
                    if (state.getForbidOpenTime() > 0) {
                        if (!forbidShown) {
                            forbidShown = true;
                            showForbid(state.getForbidOpenTime());
                        }
                        return;
                    }
                    onBalanceEnoughChanged(state.isBalanceEnough());
                }, throwable -> { }));
        // Only user roles ask for the minutes tip; teacher roles never do.
        if (callRole == CallRoleEnum.ROLE_USER_CALLER || callRole == CallRoleEnum.ROLE_USER_RECEIVER) {
            disposables.add(CallApi.getLeftTimeTip(this, tag(), vocRoomid)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(model -> showLeftTimeTip(model == null ? null : model.getData()), throwable -> { }));
        }
    }

    private void showLeftTimeTip(LeftTimeTipModel tip) {
        Activity activity = activityRef.get();
        // Skipped while a recharge tip is open, or when there is no live FragmentActivity to host
        // a dialog.
        if (tip == null || leftTimeTipShown || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        // The free-time tip is checked first; a free reply seen after its one showing falls
        // through to the paid check, which its type then fails.
        if (tip.getType() == LeftTimeTipModel.TYPE_FREE_WILL_USE_OUT && !freeTipShown) {
            freeTipShown = true;
            // the counter's second at which the free seconds end, one early so that no paid minute begins
            int freeEnd = callSeconds + (int) tip.getLeftTime() - 1;
            CallDialogs.showFreeCallUseOutDialog(fragmentActivity, tip.getVocMinutePrice(), which -> {
                // 0 只用免费时长：通话到免费时长用完时挂断；1 继续用元宝通话
                if (which == 0) {
                    freeOnlyUntil = freeEnd;
                }
            });
        } else if (tip.getType() == LeftTimeTipModel.TYPE_PAY_NO_MORE_THAN_2 && tip.getLeftTime() <= 120) {
            leftTimeTipShown = true;
            CallDialogs.showRechargeTipDialog(fragmentActivity, which -> {
                if (which == 1 && userCallInstruct != null) {
                    PayService payService = (PayService) ServiceRouter.getService("/pays/main");
                    if (payService != null) {
                        payService.goVocFixList(fragmentActivity, userCallInstruct.getTeacherId());
                    }
                }
                // Cleared after any choice, so the tip can show again on a later poll while time
                // stays low.
                leftTimeTipShown = false;
            });
        }
    }

    private void showForbid(long openTime) {
        Activity activity = activityRef.get();
        // Without a live page the call hangs up at once instead of showing the timed dialog.
        if (activity == null || activity.isFinishing()) {
            hangUp(null, null);
            return;
        }
        // Confirming the dialog hangs up with the same page.
        CallDialogs.showTimedConfirmDialog(openTime, activity, (LifecycleOwner) activity, () -> hangUp(activity, (LifecycleOwner) activity));
    }

    @Override
    public void hangUp(Activity activity, LifecycleOwner lifecycleOwner) {
        keep(activity);
        // A connected call ends the room call on the server; a waiting call is cancelled by id;
        // anything else just returns the pages to ready.
        if (callState == CallStateEnum.ING && vocConnectedModel != null) {
            endVoc(activity, lifecycleOwner, vocConnectedModel.getVocRoomid(), true);
        } else if (userCallInstruct != null && callState == CallStateEnum.WAIT) {
            cancelCall(activity, lifecycleOwner, userCallInstruct.getId());
        } else {
            onCallReady();
        }
    }

    @Override
    public void endVoc(Activity activity, LifecycleOwner lifecycleOwner, String vocRoomid, boolean finishActivity) {
        keep(activity);
        disposables.add(CallApi.endVocCall(this, tag(), vocRoomid)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    // The local end runs whether the server replies or fails, so the call always
                    // ends on this side.
                    endCallLocally();
                    if (!finishActivity) {
                        return;
                    }
                }, throwable -> endCallLocally()));
    }

    private void endCallLocally() {
        // A second end, e.g. from the poll and the hang-up reply, does nothing.
        if (callState == CallStateEnum.END) {
            return;
        }
        callState = CallStateEnum.END;
        disposeAll();
        stopVoc();
        notificationManager.stopNotification();
        // Sends action_update_ingot so receivers of that broadcast can refresh the balance.
        BroadcastHelper.send("action_update_ingot");
        onCallFinished();
    }

    /**
     * After the call: the user rates it (short calls show the banners there); the page closes.
     */
    @Override
    public void finishCall(Activity activity, LifecycleOwner lifecycleOwner) {
        keep(activity);
        Activity host = activityRef.get();
        // Only a non-teacher with a connected call and a live page goes to rating; an unconnected
        // call just closes.
        if (host != null && vocConnectedModel != null && !UserLoginStore.isTeacher()) {
            CallService callService = (CallService) ServiceRouter.getService("/calls/main");
            if (callService != null) {
                callService.goToEvaluate(host, vocConnectedModel.getVocRoomid(), vocPkg);
            }
        }
        onCallReady();
        // Stops the service; onDestroy then stops the audio and clears every request.
        stopSelf();
    }

    private void disposeAll() {
        // Stops only the three timers; single requests stay in the composite.
        stopWait();
        if (counter != null) {
            counter.dispose();
            counter = null;
        }
        if (statePoll != null) {
            statePoll.dispose();
            statePoll = null;
        }
    }

    private void showMessage(HttpModel<?> model) {
        // A null model or an empty message shows nothing.
        if (model != null && !TextUtils.isEmpty(model.getMsg())) {
            ToastUtils.showToast(this, model.getMsg());
        }
    }
}
