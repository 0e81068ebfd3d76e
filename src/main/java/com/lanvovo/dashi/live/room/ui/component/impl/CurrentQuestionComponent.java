/*
 * Shows the question of the user at the head of the seat queue in a RoomQuestionLayout and keeps
 * that user's mic, offline and reconnect state drawn on it. Room info pushes arrive through
 * setRoomInfo, which builds a question model from the first seated user and hands it to
 * updateQuestion. Mic events arrive through setControlMic and end in updateSeatUpMicStatus. A
 * countdown started in initData replays the last stored mic state when it reaches zero, unless a
 * real mic event disposes it first. After a successful login, clicks on the layout become
 * QuestionActionModel emissions that are mapped to secret toggles or an info dialog.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.graphics.Path;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.ui.dialog.AddSeatUpTimeDialog;
import com.lanvovo.dashi.live.room.ui.dialog.QuestionInfoDialog;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.view.QuestionView;
import com.lanvovo.dashi.live.room.view.RoomStateView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.widget.RoomQuestionLayout;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * @desc : 问题组件
 */
public class CurrentQuestionComponent extends BaseRoomComponent implements com.lanvovo.dashi.live.room.view.CurrentQuestionView, com.lanvovo.dashi.live.room.api.component.VideoComponent {

    /**
     * 当前问题控件
     */
    private RoomQuestionLayout questionLayout;
    /**
     * 当前的问题数据
     */
    private RoomQuestionModel currentQuestionModel;
    /**
     * 倒计时的Disposable
     */
    @Nullable
    private Disposable countdownDisposable;

    /**
     * Looked up again from questionLayout on every updateSeatUpMicStatus call, so they hold
     * whatever views the layout contains at that moment and may be null.
     */
    private Group speakGroup;
    private LottieAnimationView lottieBg;
    private ImageView micStatusImage;

    /**
     * 当前麦克风是否开启
     */
    private boolean currentMicOpen;

    /**
     * 当前是否离线
     */
    private boolean currentOffline = false;

    /**
     * 当前是否显示重连中
     */
    private boolean currentReconnect = true;


    /**
     * Describes one click on the question area. Each emitter helper sets exactly one of the three
     * flags, and handleQuestionActions checks them in the order secretAction, seatUpUser,
     * clickMySeatUpAvatar. emitSeatUpUser sets secretAction and onQuestionItemClick sets
     * seatUpUser, so the flag names do not match the helper names.
     */
    public static class QuestionActionModel {
        private boolean secretAction;
        private boolean seatUpUser;
        private boolean clickMySeatUpAvatar;
        private RoomQuestionModel questionModel;


        void setQuestionModel(RoomQuestionModel questionModel) {
            this.questionModel = questionModel;
        }


        /**
         * Returns this so the setter can be chained.
         */
        public QuestionActionModel setClickMySeatUpAvatar(boolean clickMySeatUpAvatar) {
            this.clickMySeatUpAvatar = clickMySeatUpAvatar;
            return this;
        }

        boolean isSeatUpUser() {
            return seatUpUser;
        }

        public boolean isClickMySeatUpAvatar() {
            return clickMySeatUpAvatar;
        }

        boolean isSecretAction() {
            return secretAction;
        }

        RoomQuestionModel getQuestionModel() {
            return questionModel;
        }
    }

    /**
     * Starts the mic-state countdown on the IO scheduler, bound to the lifecycle owner, and passes
     * each value to onCountdownTick. The Disposable must be set here before updateQuestion runs,
     * because updateQuestion calls isDisposed on it without a null check.
     */
    @Override
    protected void initData() {
        countdownDisposable = RxViews
                .countdown(0L, 1L, 2, TimeUnit.SECONDS)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::onCountdownTick);
    }

    @Override
    protected void initView(@NonNull View componentParentView) {
        // The video-live flag is read once, when the view is set up.
        questionLayout = componentParentView.findViewById(R.id.question_view);
        questionLayout.setVideoLive(getLiveRoom().getVideoModule().isVideoLive());
    }

    /**
     * Clears the layout's question content, then resets its question user id only if one was set.
     */
    @Override
    public void clearQuestion() {
        questionLayout.clearQuestion();
        if (questionLayout.getQuestionUserId() == null) {
            return;
        }
        questionLayout.setQuestionUserId(null);
    }

    /**
     * Supplies the layout's texture view as the video render target.
     */
    @Override
    public TextureView getSurfaceView() {
        return questionLayout.findViewById(R.id.surfaceView);
    }

    /**
     * Only a successful login wires up click handling. Null states and relogin states are ignored,
     * so a relogin does not install a second action stream.
     */
    @Override
    public void onLoginStateChanged(@Nullable LoginStateModel stateModel) {
        if (stateModel == null) {
            return;
        }
        if (stateModel.isRelogin()) {
            return;
        } else if (stateModel.isLoginSuccess()) {
            handleQuestionActions();
        }
    }

    @Override
    public void setControlMic(@Nullable IMControlmicModel imControlmicModel) {
        if (imControlmicModel == null) {
            return;
        }
        if (getLiveRoom() == null) {
            return;
        }
        if (getLiveRoom().getSeatListView() == null) {
            return;
        }
        // Event strings are matched exactly. An event such as "off" leaves all three flags false
        // and is drawn as a closed mic with the user online.
        boolean micOpen = imControlmicModel.getEvent().equals("on");
        boolean offLine = imControlmicModel.getEvent().equals("off_line");
        boolean reconnect = imControlmicModel.getEvent().equals("reconntect");
        boolean firstSeatQueueUser = getLiveRoom().getSeatListView().isCurrentHeadUser(imControlmicModel.getUid());
        String log = "shareMicState firstSeatQueueUser = " + firstSeatQueueUser
                + " micOpen = " + (micOpen)
                + " uid = " + (imControlmicModel.getUid())
                + " offLine = " + (offLine)
                + " reconnect = " + (reconnect);

        // Only events for the user at the head of the seat queue change the display; events for
        // anyone else are dropped.
        if (!firstSeatQueueUser) {
            return;
        }

        updateSeatUpMicStatus(micOpen, offLine, reconnect);
    }

    /**
     * Disposing first stops a pending countdown tick from redrawing mic state after the component
     * is detached.
     */
    @Override
    public void detachComponent(RoomComponentListener component) {
        disposeCountdown();
        super.detachComponent(component);
    }

    @Override
    public void updateSoundLevel(float leftSound, float rightSound) {
        questionLayout.setSoundLevels(leftSound, rightSound);
    }

    @Override
    public RoomQuestionModel getCurrentQuestion() {
        return currentQuestionModel;
    }

    /**
     * Decides whether an incoming model replaces the shown question, then renders it, updates the
     * apply-call cursor when the viewer is the asker, and replays stored mic state if the
     * countdown is already over. Past the duplicate check, questionModel and its question info
     * must be non-null, because both are dereferenced directly.
     */
    @Override
    public void updateQuestion(RoomQuestionModel questionModel) {
        if (this.currentQuestionModel != null && this.currentQuestionModel.getQuestionInfo() != null) {
            String lastQuestionText = this.currentQuestionModel.getQuestionInfo().getQuestion();
            String currApplyId;
            String lastApplyId = this.currentQuestionModel.getQuestionInfo().getApplyId();
            if (questionModel.getQuestionInfo() != null) {
                currApplyId = questionModel.getQuestionInfo().getApplyId();
                // A missing or different previous apply id means a new sitting, so the empty
                // branch falls through and the new model replaces the old one.
                if (TextUtils.isEmpty(lastApplyId) || !lastApplyId.equals(currApplyId)) {
                } else {
                    // For the same apply id, later pushes for that sitting are ignored once the
                    // question text is known, even if their text differs. Example: last text "abc"
                    // and new text "xyz" with the same apply id return here and keep "abc".
                    if (!TextUtils.isEmpty(lastQuestionText)) {
                        return;
                    }
                    String currentQuestionText = questionModel.getQuestionInfo().getQuestion();
                    // Both texts empty means there is nothing new to show.
                    if (TextUtils.isEmpty(lastQuestionText) && TextUtils.isEmpty(currentQuestionText)) {
                        return;
                    }
                    // Reached only when the previous text was empty and the new one is not. The
                    // layout's child views are removed before showQuestion draws the filled
                    // question.
                    this.clearQuestionViews();
                }
            }
        }
        this.currentQuestionModel = questionModel;
        IMOutSitModel questionInfo = questionModel.getQuestionInfo();
        // host is the room's host. Managers also get free playback.
        boolean host = getRoomConfig().getUserManager().isHost(UserLoginStore.getUid());
        boolean isMySeatUpUser = questionInfo.getUid().equals(UserLoginStore.getUid());
        boolean freePlaybackUser = host || getLiveRoom().getRoomData().isManager();
        // The paid-call flag is copied from room info onto the model before it is shown.
        questionModel.setPaidCall(getRoomInfo2().isPaidCall());
        questionLayout.showQuestion(getActivity(),
                questionModel,
                host,
                freePlaybackUser,
                getRoomInfo2().getHostInfo());

        // When the viewer is the seated asker, the shared cursor state is rewritten from this
        // sitting. Zero free time and no gift hides the cursor. Zero free time with a gift leaves
        // the cursor state as it was. Any free time switches it to a countdown from sittingAt with
        // the gift flag cleared. The cursor model is shared in every case.
        if (isMySeatUpUser) {
            ApplyCallCursorModel cursorModel = getRoomViewModel().getApplyCallCursorModel();
            long freeTotalTime = questionInfo.getFreeTotalTime();
            if (freeTotalTime == 0) {
                //用户上麦没带免费时长, 并且没带礼物时
                if (!getRoomViewModel().isHasApplyCallGift()) {
                    cursorModel.setCursorState("hide");
                }
            } else {
                //用户上麦带有免费时长
                getCurrentUser().setUserIsFirstConsume(true);
                cursorModel.setHasApplyCallGift(false)
                        .setFreeTotalTime(freeTotalTime)
                        .setSittingAt(questionInfo.getSittingAt())
                        .setCursorState("countdown");
            }

            //分享最新的上麦光标状态
            getRoomViewModel().shareApplyCallCursorState(cursorModel);
        }

        // A disposed countdown means the initial wait is over or a mic event already arrived, so
        // the stored state is redrawn at once for the newly shown question. While the countdown is
        // still live, onCountdownTick does the redraw instead.
        boolean isNeedReCountDown = countdownDisposable.isDisposed();
        boolean needChangeReconnect = isNeedReCountDown;
        //倒计时已结束时, 直接更新一下麦克风状态
        if (needChangeReconnect) {
            String log = "updateQuestion  mCurrentMicOpen = " + currentMicOpen
                    + " mCurrentOffline = " + currentOffline + " mCurrentReconnect = " + currentReconnect;
            updateSeatUpMicStatus(currentMicOpen, currentOffline, currentReconnect);
        }
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onLifecycleCreate() {
        // Registers this component with the room config under its own class.
        super.onLifecycleCreate();
        getRoomConfig().setLiveRoomDataStoreListener(getClass(), this);
    }


    @Override
    public void onRelease() {

    }


    /**
     * Rebuilds the current question from a full room info push. Null info or a null seat list
     * leaves everything as it is. The sit-user list itself must be non-null because its size is
     * read directly.
     */
    @Override
    public void setRoomInfo(@Nullable RoomInformationModel roomInfoModel) {
        if (roomInfoModel == null) {
            return;
        }
        IMSeatListModel seatList = roomInfoModel.getSeatList();
        if (seatList == null) {
            return;
        }
        boolean currentExistSeatUpUser = seatList.getSitUserList().size() > 0 ? true : false;
        IMRoomInfoModel roomInfo = roomInfoModel.getRoomInfo();
        IMSendUserModel userInfoModel = getCurrentUser();

        // With at least one seated user and a known current user, the first entry of the sit-user
        // list becomes the question. The local model here shadows the field, which updateQuestion
        // assigns only if it does not return early.
        if (currentExistSeatUpUser && userInfoModel != null) {
            RoomQuestionModel currentQuestionModel = new RoomQuestionModel();
            // The viewer counts as host when the room host's uid equals the current user's uid.
            currentQuestionModel.setHost(roomInfo.getHostInfo().getUid().equals(userInfoModel.getUid()));
            IMOutSitModel imOutSitModel = seatList.getSitUserList().get(0);
            currentQuestionModel.setQuestionInfo(imOutSitModel);
            updateQuestion(currentQuestionModel);
        } else {
            currentQuestionModel = null;
            clearQuestion();
        }
        // Teacher info is refreshed on every push that passed the null checks, whether or not a
        // question is shown.
        if (questionLayout != null) {
            questionLayout.updateTeacherInfo(getRoomInfo2().getHostInfo());
        }

    }


    /**
     * Does nothing when the countdown is absent or already disposed, so it can be called on every
     * mic update.
     */
    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Subscribes to click actions for the component's lifecycle and maps each one to a request
     * that yields a Boolean. Every inner branch ends in onErrorReturnItem or just, so a failed
     * request yields false instead of terminating the outer flatMap and cutting off later clicks.
     */
    private void handleQuestionActions() {
        createActionObservable()
                .flatMap(actionModel -> {
                    RoomQuestionModel roomQuestionModel = actionModel.getQuestionModel();
                    final String uid = roomQuestionModel.getQuestionInfo().getUid();
                    getUserRole();
                    // secretAction comes from emitSeatUpUser, which fires when a viewer who is
                    // head or seated per the room state view clicks. It calls setQuestionSecret
                    // with false for the question's uid.
                    if (actionModel.isSecretAction()) {
                        return getLiveRoom().getQuestionApi().setQuestionSecret(uid, false).onErrorReturnItem(false);
                    }
                    if (actionModel.isSeatUpUser()) {
                        // seatUpUser, from onQuestionItemClick, opens the question info dialog for
                        // this apply id. A request error shows the network toast and then becomes
                        // false.
                        return getLiveRoom().getQuestionInfoHelper()
                                .showQuestionInfo(roomQuestionModel.getQuestionInfo().getApplyId(), true)
                                .doOnError(error -> {
                                    ToastUtils.showToast(getContext(), R.string.base_net_error);
                                })
                                .flatMap((Function<QuestionInfoDialog.AnalyzeRequest, ObservableSource<Boolean>>) actionModel1 -> {
                                    // A dismissed dialog or a request without a seat-up profile
                                    // ends with false. Otherwise the analysis screen opens with
                                    // the profile's sex and birth time and the chosen analyze
                                    // type.
                                    if (actionModel1 == null) {
                                        return Observable.just(false);
                                    }
                                    SeatUpUserProfileModel analyzeUserModel = actionModel1.getQuestionModel().getSeatUpUserProfile();
                                    if (analyzeUserModel == null) {
                                        return Observable.just(false);
                                    }
                                    // Teachers use the openBazi overload with an extra integer
                                    // argument; all other roles use the shorter one.
                                    if (UserRoleEnum.TEACHER == getUserRole()) {
                                        LiveApplyManager.openBazi(getActivity(), analyzeUserModel.getSex(),
                                                analyzeUserModel.getBirthTime(), actionModel1.getAnalyzeType(), 891);

                                    } else {
                                        LiveApplyManager.openBazi(getActivity(), analyzeUserModel.getSex(),
                                                analyzeUserModel.getBirthTime(), actionModel1.getAnalyzeType());
                                    }
                                    return Observable.just(true);
                                })
                                .onErrorReturnItem(false);
                    }
                    // The asker clicking their own head-seat avatar calls setQuestionSecret with
                    // true.
                    if (actionModel.isClickMySeatUpAvatar()) {
                        return getLiveRoom().getQuestionApi().setQuestionSecret(uid, true).onErrorReturnItem(false);
                    }
                    return Observable.just(false);
                })
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(result -> {
                    String log = "处理结果: " + result;
                }, error -> {
                    error.printStackTrace();
                    error.getMessage();
                });
    }

    /**
     * 创建问题区域点击动作的事件流
     *
     * @return 动作事件流
     */
    private Observable<QuestionActionModel> createActionObservable() {
        // Each subscription installs a new ActionCallback on the layout that pushes actions into
        // this emitter. The emitter is never completed, so the stream lives until the lifecycle
        // binding disposes it. Host-avatar and add-time clicks are handled inside the callback and
        // emit nothing.
        return Observable.create(emitter ->
                questionLayout.setOnActionCallback(new RoomQuestionLayout.ActionCallback() {

                    @Override
                    public void onHostAvatarClick() {
                        // The host card is shown only when a live status component is available.
                        if (getLiveRoom().getLiveStatus() != null) {
                            getLiveRoom().getLiveStatus().showHostCard();
                        }
                    }

                    @Override
                    public void onAddTimeClick() {
                        new XPopup.Builder(getContext())
                                .asCustom(new AddSeatUpTimeDialog(getContext(), time -> {
                                    // The dialog reports minutes, which are converted to seconds
                                    // here. Example: a choice of 5 sends 300.
                                    addSeatUpTime(time * 60);
                                    return null;
                                }))
                                .show();
                    }

                    @Override
                    public void onQuestionAvatarClick(RoomQuestionModel questionModel) {
                        // Viewers who are neither admin nor host may not open a secret question
                        // unless it is their own. They get a toast and nothing is emitted.
                        if (!getCurrentUser().isAdminRole() && !getCurrentUser().isHostRole() && questionModel.getQuestionInfo().isSecret()) {
                            if (!getCurrentUser().getUid().equals(questionModel.getQuestionInfo().getUid())) {
                                ToastUtils.showToastText(getActivity(), getActivity().getString(R.string.live_room_can_not_view_info));
                                return;
                            }
                        }
                        SeatListView seatListView = getLiveRoom().getSeatListView();
                        SeatListView roomStateView = getLiveRoom().getRoomStateView();
                        String questionUid = questionModel.getQuestionInfo().getUid();
                        String currentUserId = getCurrentUser().getUid();
                        // If the asker clicks their own avatar while at the head of the queue,
                        // clickMySeatUpAvatar is emitted. A viewer who is head or seated per the
                        // room state view gets secretAction. Everyone else falls through to
                        // onQuestionItemClick.
                        if (seatListView.isCurrentHeadUser(questionUid) && currentUserId.equals(questionUid)) {
                            emitClickMySeatUpAvatar(questionModel, emitter);
                        } else if (roomStateView.isHeadUser(currentUserId) || roomStateView.isSeatUpUser(currentUserId)) {
                            emitSeatUpUser(questionModel, emitter);
                        } else {
                            onQuestionItemClick(questionModel);
                        }
                    }

                    // Also called directly by the layout for item clicks. It always emits a
                    // seatUpUser action, which opens the info dialog.
                    @Override
                    public void onQuestionItemClick(RoomQuestionModel questionModel) {
                        QuestionActionModel questionActionModel = new QuestionActionModel();
                        questionActionModel.seatUpUser = true;
                        questionActionModel.setQuestionModel(questionModel);
                        emitter.onNext(questionActionModel);
                    }

                    private void emitSeatUpUser(RoomQuestionModel questionModel, ObservableEmitter<QuestionActionModel> emitter) {
                        QuestionActionModel actionModel = new QuestionActionModel();
                        actionModel.secretAction = true;
                        actionModel.setQuestionModel(questionModel);
                        emitter.onNext(actionModel);
                    }

                    private void emitClickMySeatUpAvatar(RoomQuestionModel questionModel, ObservableEmitter<QuestionActionModel> emitter) {
                        QuestionActionModel actionModel = new QuestionActionModel();
                        actionModel.setClickMySeatUpAvatar(true);
                        actionModel.setQuestionModel(questionModel);
                        emitter.onNext(actionModel);
                    }
                }));
    }


    /**
     * Central redraw of the head user's mic state, used by setControlMic, updateQuestion and
     * onCountdownTick. Each call ends the countdown, so after the first call only later
     * updateQuestion calls replay the stored state.
     */
    private void updateSeatUpMicStatus(boolean isMicOpen, boolean offLine, boolean isReconnect) {
        disposeCountdown();

        // These fields belong to this instance and hold the last mic state.
        // This state is what updateQuestion and onCountdownTick replay.
        this.currentMicOpen = isMicOpen;
        this.currentOffline = offLine;
        this.currentReconnect = isReconnect;
        String log = "updateSeatUpMicStatus  mCurrentMicOpen = " + currentMicOpen
                + " mCurrentOffline = " + currentOffline
                + " mCurrentReconnect = " + currentReconnect;
        // The seat list's status depends on micOpen alone; offline and reconnect are not passed to
        // it.
        if (getLiveRoom() != null && getLiveRoom().getSeatListView() != null) {
            getLiveRoom().getSeatListView().setMicStatus(isMicOpen ? SeatUpMicStatusEnum.PLAYING : SeatUpMicStatusEnum.CLOSE_MIC);
        }

        // speakGroup and lottieBg are hidden in both branches below. Only micStatusImage changes
        // visibility: it is shown when the mic is closed or the user is offline, and hidden
        // otherwise.
        speakGroup = questionLayout.findViewById(R.id.speak_group);
        lottieBg = questionLayout.findViewById(R.id.lottie_bg);
        micStatusImage = questionLayout.findViewById(R.id.mic_status);

        if (!isMicOpen || offLine) {
            hideViews(speakGroup, lottieBg);
            showViews(micStatusImage);
        } else if (isMicOpen) {
            hideViews(micStatusImage);
            hideViews(speakGroup, lottieBg);
        }

        // Icon priority is reconnect, then offline, then closed. Example: micOpen true with
        // reconnect true hides the icon but still sets the reconnect drawable on it.
        if (isReconnect && micStatusImage != null) {
            micStatusImage.setImageResource(R.drawable.live_room_seat_mic_reconnect);
        } else if (offLine || !isMicOpen) {
            if (micStatusImage != null) {
                if (offLine) {
                    micStatusImage.setImageResource(R.drawable.live_room_seat_mic_offline);
                } else {
                    micStatusImage.setImageResource(R.drawable.live_room_seat_mic_close);
                }
            }
        }
        // In a video room, offline or reconnect turns video off for the uid taken from room data.
        if (isVideoLive()) {
            if (offLine || isReconnect) {
                getLiveRoom().getVideoModule().setVideoEnabled(false, getLiveRoom().getRoomData().getUid());
            }
        }
        // Order matters, because renderMicState runs after renderRoleText and can overwrite its
        // text. Example in a video room with mic closed, online and no reconnect: renderRoleText
        // sets the connect text with the online dot, then renderMicState replaces it with the
        // disabled-mic text and the reconnect dot. The default state before any event (mic closed,
        // online, reconnect true) also ends on the disabled-mic text in a video room.
        renderRoleText(offLine, isReconnect);
        renderMicState(offLine, isMicOpen, isReconnect);

    }


    /**
     * Extends the sitting of the first user in the sit-user list by the given seconds through the
     * apply API, and shows the response message on success. Returns early if the seat list view,
     * seat list, sit-user list or current user is missing.
     */
    private void addSeatUpTime(int seconds) {
        //需要确认一下列表是否显示
        SeatQueueComponent seatQueueComponent = (SeatQueueComponent) getLiveRoom().getSeatListView();
        if (seatQueueComponent == null) {
            return;
        }
        IMSeatListModel imSeatListModel = getRoomInformation().getSeatList();
        IMSendUserModel imSendUserModel = getCurrentUser();
        if (imSeatListModel == null) {
            return;
        }
        if (imSeatListModel.getSitUserList() == null) {
            return;
        }
        if (imSendUserModel == null) {
            return;
        }
        String applyId = imSeatListModel.getSitUserList().get(0).getApplyId();
        LiveApplyApi.addSeatUpTime(getContext(), "tag", applyId, seconds)
                .compose(SchedulerUtils.io())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(model -> HttpResultUtils.showMessage(model.getMsg()),
                        RxViews.errorConsumer());
    }



    /**
     * Acts only on the tick whose value is 0 and redraws the stored mic state. With no mic event
     * yet, that state is mic closed, online and reconnecting, because currentReconnect starts
     * true. The redraw itself disposes the countdown.
     */
    private void onCountdownTick(Integer time) throws Exception {
        if (time == 0) {
            String log = "countdown  mCurrentMicOpen = " + currentMicOpen
                    + " mCurrentOffline = " + currentOffline
                    + " mCurrentReconnect = " + currentReconnect;
            updateSeatUpMicStatus(currentMicOpen, currentOffline, currentReconnect);
        }
    }


    /**
     * Null entries are skipped, since the views come from findViewById and may be absent. GONE
     * also removes them from the layout.
     */
    public void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }


    public void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the animation and shows the view. stopLottie hides it with INVISIBLE, which keeps its
     * space, unlike GONE in hideViews.
     */
    void playLottie(LottieAnimationView lottieView) {
        lottieView.playAnimation();
        lottieView.setVisibility(View.VISIBLE);
        Path path = new Path();

    }

    void stopLottie(LottieAnimationView lottieView) {
        lottieView.cancelAnimation();
        lottieView.setVisibility(View.INVISIBLE);
    }


    /**
     * 根据离线和重连状态设置角色文字
     *
     * @param offLine:      是否离线
     * @param needReconnect 是否需要重连
     */
    private void renderRoleText(boolean offLine, boolean needReconnect) {
        // Reconnect wins over offline and skips the offline check. A video room shows the
        // lost-connection text and an audio room the reconnect text, both with the reconnect dot.
        String log = "renderRole offline = " + offLine;
        TextView userRole = questionLayout.findViewById(R.id.role);
        if (userRole == null) {
            return;
        }
        if (needReconnect) {
            if (isVideoLive()) {
                userRole.setText(R.string.live_room_online_lost);
            } else {
                userRole.setText(R.string.live_room_reconnect);
            }
            ViewBadgeUtils.setLeftDrawable(userRole, R.drawable.live_room_info_area_reconnect_dot);
            return;
        }

        // Without reconnect, offline picks the lost-connection text with the offline dot, and
        // online picks the connect text with the online dot.
        if (offLine) {
            userRole.setText(R.string.live_room_online_lost);
            ViewBadgeUtils.setLeftDrawable(userRole, R.drawable.live_room_info_area_offline_dot);
        } else {
            userRole.setText(R.string.live_room_connect);
            ViewBadgeUtils.setLeftDrawable(userRole, R.drawable.live_room_info_area_online_dot);
        }
    }

    /**
     * 根据麦克风状态设置角色文字
     *
     * @param offLine  是否数据离线
     * @param micOpen  是否打开麦克风
     * @param reconect 是否需要重连
     */
    private void renderMicState(boolean offLine, boolean micOpen, boolean reconect) {
        // Changes the text in only two cases. A closed mic in an online video room gives the
        // disabled-mic text, and an open mic gives the connect text. Any other combination keeps
        // what renderRoleText set, and the reconnect flag is not read.
        TextView userRole = questionLayout.findViewById(R.id.role);
        if (userRole == null) {
            return;
        }
        String log = "renderState"
                + " micOpen = " + micOpen
                + " offline = " + offLine
                + " isVideoLive() = " + isVideoLive();
        if (!micOpen && isVideoLive() && !offLine) {
            //控制角标
            ViewBadgeUtils.setLeftDrawable(userRole, R.drawable.live_room_info_area_reconnect_dot);
            userRole.setText(getString(R.string.live_room_disable_mic));
        }
        if (micOpen) {
            userRole.setText(R.string.live_room_connect);
            ViewBadgeUtils.setLeftDrawable(userRole, R.drawable.live_room_info_area_online_dot);
        }
    }


    /**
     * In a video room, sets the connect text and online dot only when the mic is open and the user
     * is seated; otherwise the text is left unchanged.
     */
    private void renderOnlineState(boolean micOpen, boolean isSeatUpUser) {
        TextView userRole = questionLayout.findViewById(R.id.role);
        if (userRole == null) {
            return;
        }
        if (isVideoLive()) {
            if (micOpen && isSeatUpUser) {
                userRole.setText(R.string.live_room_connect);
                ViewBadgeUtils.setLeftDrawable(userRole, R.drawable.live_room_info_area_online_dot);
            }
        }
    }

    /**
     * Removes every child of the question layout, not just the question text. updateQuestion calls
     * it before showQuestion redraws the question.
     */
    private void clearQuestionViews() {
        questionLayout.removeAllViews();
    }
}
