/*
 * Drives the live room's apply-for-seat button: it styles the button for the user's role, and on a
 * click asks the server for the user's current status, then applies, pays first, leaves the queue,
 * logs in or opens a user list to match. A click does nothing until a role is known and a
 * successful login has run observeRoleState, which installs roleListener; the click handler from
 * initData feeds that listener, and its stream fetches the status and branches. Applications go
 * through requestApply and sendApplySeatUp. In tarot mode the reply is kept in pendingApplySeat
 * and the queue dialog waits for the card draw; otherwise the queue dialog (or, in one case, an
 * SVIP notice) shows at once. The queue dialog can lead to a birthday dialog whose answer edits
 * the application through editSeatUp.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.LiveLocalStore;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.contract.invite.InviteSeatView;
import com.lanvovo.dashi.live.room.view.ApplyForSeatView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.SVipInfoDialog;
import com.lxj.xpopup.XPopup;
import com.lanvovo.dashi.live.room.ui.dialog.BaziWeiPreDialog;
import com.lanvovo.dashi.live.room.ui.dialog.confirm.SingleConfirmDialog;
import com.lanvovo.dashi.live.room.upseat.ApplySeatModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.LoginInfoPersistence;
import com.talvavan.lingjidashi.base.lib.account.AccountHelper;
import com.talvavan.lingjidashi.base.lib.listener.callback.ApplyTipDialogCallback;
import com.talvavan.lingjidashi.base.lib.callback.item.ItemClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

/**
 * 申请上麦动作组件
 *
 */
public class ApplyForSeatComponent extends BaseRoomComponent implements ApplyForSeatView {

    /**
     * 身份变化监听
     */
    private interface RoleChangeListener {
        /**
         * 身份变化回调
         */
        void onRoleChanged(UserRoleEnum roleEnum);
    }

    /**
     * 用户状态
     */
    public static class RoleStateModel {
        /**
         * Filled in directly by createRoleObservable from the role passed to onRoleChanged. The
         * enclosing class can write this private field without a setter.
         */
        private UserRoleEnum roleState;


        public UserRoleEnum getRoleState() {
            return roleState;
        }
    }

    /**
     * Fixed request tag for the room-status query. getTag() is built from the runtime class, so a
     * subclass would send its own name with the other requests, while this value stays the same.
     */
    private static final String TAG = "ApplyForSeatComponent";

    /**
     * Installed by each new subscription to createRoleObservable, replacing any earlier one, so
     * only the newest stream receives clicks. It stays null until a successful login, and until
     * then clicks are dropped.
     */
    private RoleChangeListener roleListener;
    /**
     * Bound in initView. initData and updateButtonState use it without a null check, so those must
     * run after initView; performApplyClick checks for null.
     */
    private TextView applySeatButton;

    /**
     * 首次申请标记
     */
    private boolean isFirst = true;
    /**
     * 当前身份
     */
    private UserRoleEnum userRole;
    /**
     * 待上麦信息
     */
    private ApplySeatModel pendingApplySeat;

    /**
     * Returns the simple name of the runtime class. It serves as the request tag for the apply,
     * edit and call requests.
     */
    @Override
    public String getTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Registers this component, keyed by its class, as a listener on the room config's data store,
     * so room data can reach setRoomInfo, setRoomRole and the other view callbacks.
     */
    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        getRoomConfig().setLiveRoomDataStoreListener(getClass(), this);
    }

    @Override
    protected void initView(View view) {
        applySeatButton = view.findViewById(R.id.apply_seat_up);
    }

    /**
     * Overwrites the listener rather than adding one, so an earlier stream stops getting clicks.
     */
    private void setRoleListener(RoleChangeListener clickCallback) {
        this.roleListener = clickCallback;
    }

    /**
     * Subscribes to the role stream for the life of the owner. Each emission only triggers the
     * work: the branch uses the role the server returns in getRoomUserStatus, not the role carried
     * by the RoleStateModel. The server role is first pushed through updateButtonState, so the
     * label and userRole match the server before any action is taken.
     */
    private void observeRoleState() {

        createRoleObservable()
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<RoleStateModel>() {
                    @Override
                    public void accept(RoleStateModel actionModel) throws Exception {
                        IMRoomInfoModel info = getImRoomInfo();
                        final IMSendUserModel host = info.getHostInfo();
                        IMSendUserModel user = getCurrentUser();
                        // No current IM user means no uid to query, so the click is ignored.
                        if (user == null) {
                            return;
                        }
                        final String id = user.getUid();
                        final IMRoomInfoModel finalInfo = info;
                        // Queries this user's status in this room. The chain is bound to the
                        // component's lifecycle, so the reply is dropped once the owner is gone.
                        getRoomViewModel().getRoomUserStatus(TAG, finalInfo.getId(), id)
                                .as(RxLifecycle.bindLifecycle(ApplyForSeatComponent.this.getLifecycleOwner()))
                                .subscribe(new Consumer<HttpModel<RoomUserStatusModel>>() {

                                    // Runs as the pay dialog's confirm action, using the room,
                                    // host and uid captured when the click was handled.
                                    private void applyAfterPay(final IMRoomInfoModel roomInfo, final IMSendUserModel hostInfo, final String myUid) {
                                        directApply(roomInfo, hostInfo, myUid);
                                    }

                                    @Override
                                    public void accept(HttpModel<RoomUserStatusModel> httpModel) throws Exception {
                                        // A failed or unsuccessful reply leaves the button and
                                        // role unchanged and does nothing.
                                        if (!HttpResultUtils.isSuccess(httpModel)) {
                                            return;
                                        }
                                        UserRoleEnum roleEnum = httpModel.getData().getUserRoleEnum();
                                        // Runs before the switch, so the button already shows
                                        // "quit" or "apply" for the server role whatever branch
                                        // follows.
                                        updateButtonState(roleEnum);
                                        switch (roleEnum) {
                                            case NORMAL_USER:
                                                // A paid-call room asks for payment first, unless
                                                // the SVIP welfare flag is set. When the room is
                                                // free, or the flag is set, the user applies at once
                                                // through the else branch.
                                                if (getImRoomInfo().isPaidCall() && !LiveLocalStore.isShowLiveVoiceSvipWelfareDialog()) {
                                                    // If the room has no per-minute voice price, no
                                                    // dialog is shown and no application is made.
                                                    if (isVocPriceAvailable()) {
                                                        String price = getImRoomInfo().getVoc().getConf().getVocMinutePrice();
                                                        getRoomContext().getInviteSeatView().showPayCallDialog(price, () -> {
                                                            applyAfterPay(finalInfo, host, id);
                                                        });
                                                    }
                                                } else {
                                                    LiveRoomStats.logUpSeatClick(getImRoomInfo().getHostInfo().getUid(), getImRoomInfo().getId());
                                                    directApply(finalInfo, host, id);
                                                }
                                                break;
                                            case FORBID_SPEAK:
                                                getRoomContext().getInviteSeatView().showForbidSpeak();
                                                break;
                                            case SEAT_QUEUE_USER:
                                            // Both queue roles go the same way: a click while
                                            // queued withdraws the application.
                                            case SEAT_QUEUE_FIRST_USER:
                                                //取消申请
                                                LiveRoomStats.logInputClick(getContext(), finalInfo.getLiveId(), host.getUid(), finalInfo.getId());

                                                RoomUserStatusModel.BaseInfoBean baseInfo = httpModel.getData().getBaseInfo();
                                                SeatUpUserProfileModel profileModel = httpModel.getData().getApplyInfo();
                                                // Both the user's base info and the pending
                                                // application are needed to leave the queue. If
                                                // either is missing, the click does nothing.
                                                if (baseInfo != null && profileModel != null) {
                                                    String nickName = baseInfo.getNickname();
                                                    String avatar = baseInfo.getAvatar();
                                                    String seatupId = profileModel.getId();
                                                    //退出队列
                                                    getRoomContext().getQueueComponent().quitQueue(nickName, avatar, seatupId).as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                                                            .subscribe(new Consumer<HttpModel>() {
                                                                @Override
                                                                public void accept(HttpModel httpModel) throws Exception {
                                                                    // On success the queue list is refreshed so the seat
                                                                    // list stops showing this user. Any other result, or
                                                                    // an error, only shows a failure toast.
                                                                    if (BaseClient.isSuccess(httpModel)) {
                                                                        ToastUtils.show(ApplyForSeatComponent.this.getContext(), R.string.base_operation_success);
                                                                        getRoomContext().getSeatListComponent().refreshQueue();
                                                                    } else {
                                                                        ToastUtils.show(ApplyForSeatComponent.this.getContext(), R.string.base_operation_fail);
                                                                    }
                                                                }
                                                            }, new Consumer<Throwable>() {
                                                                @Override
                                                                public void accept(Throwable throwable) throws Exception {
                                                                    throwable.printStackTrace();
                                                                    ToastUtils.show(ApplyForSeatComponent.this.getContext(), R.string.base_operation_fail);
                                                                }
                                                            });
                                                }
                                                break;
                                            case SEAT_UP_USER:
                                                getRoomContext().getInviteSeatView().onSeatUpUserClick();
                                                break;
                                            case VISITOR:
                                                getRoomContext().getInviteSeatView().goLogin();
                                                break;
                                            case TEACHER:
                                                // A teacher's click opens the room user screen on
                                                // its seat-up user list instead of applying.
                                                LiveApplyManager.openRoomUser(getActivity(), info, UserManagerTypeEnum.SEAT_UP_USER);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        // Runs right after the subscription is made, before any click arrives, so later checks of
        // this flag see false unless something sets it again in between.
        LiveLocalStore.setShowLiveVoiceSvipWelfareDialog(false);
    }

    /**
     * Each subscription installs a new roleListener that emits one RoleStateModel for each
     * onRoleChanged call. The stream never completes by itself and ends only when its subscriber
     * is disposed.
     */
    private Observable<RoleStateModel> createRoleObservable() {
        return Observable.create(new ObservableOnSubscribe<RoleStateModel>() {
            @Override
            public void subscribe(final ObservableEmitter<RoleStateModel> emitter) throws Exception {
                setRoleListener(new RoleChangeListener() {
                    @Override
                    public void onRoleChanged(UserRoleEnum roleEnum) {
                        RoleStateModel model = new RoleStateModel();
                        model.roleState = roleEnum;
                        emitter.onNext(model);
                    }
                });
            }
        });
    }

    /**
     * Wires the button click to the role stream. The click is turned into the current userRole and
     * handed to roleListener, which is the single path into observeRoleState's handling.
     */
    @Override
    protected void initData() {
        applySeatButton.setOnClickListener(new oms.mmc.listener.OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The value 1 is only a trigger. The filter drops the click, rather than queueing
                // it, while userRole is still null.
                Observable.just(1)
                        .filter(new io.reactivex.functions.Predicate<Object>() {
                            @Override
                            public boolean test(Object o) throws Exception {
                                //等待userRole设置完成开放请求
                                return userRole != null;
                            }
                        })
                        .map(new io.reactivex.functions.Function<Object, UserRoleEnum>() {
                            @Override
                            public UserRoleEnum apply(Object o) throws Exception {
                                return userRole;
                            }
                        })
                        .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<UserRoleEnum>() {
                            @Override
                            public void accept(UserRoleEnum roleState) throws Exception {
                                // Before observeRoleState has run after a successful login there
                                // is no listener, and the click has no effect.
                                if (null != ApplyForSeatComponent.this.roleListener) {
                                    ApplyForSeatComponent.this.roleListener.onRoleChanged(roleState);
                                }
                            }
                        });

            }
        });
    }

    /**
     * 根据用户身份更新按钮状态
     *
     * @param uerRole 当前用户身份
     */
    private void updateButtonState(UserRoleEnum uerRole) {
        // Returns early for an unchanged role, so the restyle through setRoomInfo below also runs
        // only when the role changes.
        if (userRole == uerRole) {
            return;
        }
        userRole = uerRole;
        // Seated users and both kinds of queued users get the "quit" label; every other role gets
        // the "apply" label.
        if (UserRoleEnum.SEAT_UP_USER == uerRole || UserRoleEnum.SEAT_QUEUE_FIRST_USER == uerRole || UserRoleEnum.SEAT_QUEUE_USER == uerRole) {
            applySeatButton.setText(getString(R.string.live_room_quit_consult));
            if (!AccountHelper.isSvip()) {
                applySeatButton.setTextColor(getActivity().getResources().getColor(R.color.base_color_ffa719));
                applySeatButton.setBackgroundResource(R.drawable.live_room_question_out_sit_bg);
            }
        } else {
            applySeatButton.setText(getString(R.string.live_room_apply_consult));
            if (!AccountHelper.isSvip()) {
                applySeatButton.setTextColor(getActivity().getResources().getColor(R.color.oms_mmc_white));
                applySeatButton.setBackgroundResource(R.drawable.base_cornes_orange_deep_22);
            }
        }
        // Runs after the branch above, so the text colour and background it sets are the ones left
        // on the button.
        setRoomInfo(getRoomInformation());
    }

    /**
     * Styles the button from the account's SVIP status alone: dark text on the SVIP background for
     * SVIP users, white text on the orange background for everyone else.
     */
    @Override
    public void setRoomInfo(RoomInformationModel model) {
        if (AccountHelper.isSvip()) {
            applySeatButton.setTextColor(Color.parseColor("#FF451F05"));
            applySeatButton.setBackgroundResource(R.drawable.base_svip_common_bg);
        } else {
            applySeatButton.setTextColor(Color.WHITE);
            applySeatButton.setBackgroundResource(R.drawable.base_cornes_orange_deep_22);
        }
    }

    /**
     * Converts the room role type to a UserRoleEnum. Until this or a status reply sets userRole,
     * button clicks are filtered out.
     */
    @Override
    public void setRoomRole(LiveRoleType type) {
        updateButtonState(type.getUserRole());
    }

    /**
     * Fills the birthday and sex from the current IM user, converting the sex to a string. If
     * there is no room information or no user, it returns without sending anything.
     */
    private void requestApply(String question, String resultId, final ItemClickListener<ApplySeatModel> applyCallBack) {
        RoomInformationModel info = getRoomInformation();
        if (info == null) {
            return;
        }
        IMSendUserModel user = getCurrentUser();
        if (user == null) {
            return;
        }
        sendApplySeatUp(question, resultId, user.getBirthday(), String.valueOf(user.getSex()), applyCallBack);
    }

    /**
     * @param question      问题
     * @param resultId      卜卦记录id
     * @param birthDay      生日
     * @param sex           性别
     * @param applyCallBack 上麦信息回调
     */
    private void sendApplySeatUp(String question, String resultId, long birthDay, String sex, final ItemClickListener<ApplySeatModel> applyCallBack) {
        // Builds a new application from the room's id and live id plus the given answers. The fast
        // flag is always true and the calendar always "1"; editSeatUp may later replace the
        // calendar with the birthday dialog's choice.
        RoomInformationModel info = getRoomInformation();
        if (info == null) {
            return;
        }
        IMSendUserModel user = getCurrentUser();
        if (user == null) {
            return;
        }
        IMRoomInfoModel roomInfo = info.getRoomInfo();
        ApplySeatModel model = new ApplySeatModel();
        model.setLid(roomInfo.getId());
        model.setLiveId(roomInfo.getLiveId());
        model.setIssue(question);
        model.setFast(true);
        model.setCalendar("1");
        model.setBirthTime(birthDay);
        model.setSex(sex);
        model.setResultId(resultId);
        // Results are observed on the main scheduler because the handler touches views and
        // dialogs.
        getRoomViewModel().applySeatup(getTag(), model).
                observeOn(SchedulerUtils.mainScheduler()).
                as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver<HttpModel<ApplySeatModel>>(getActivity(), getLifecycleOwner()) {

                    @Override
                    public void onNext(HttpModel<ApplySeatModel> applySeatModelHttpModel) {
                        super.onNext(applySeatModelHttpModel);
                        // On a failed result this method does nothing beyond what the
                        // HttpObserver's own onNext does.
                        if (applySeatModelHttpModel.success()) {
                            getRoomContext().getSeatListComponent().refreshSeatList();
                            if (getRoomContext() != null && getRoomContext().getApplyPanel() != null) {
                                getRoomContext().getApplyPanel().close();
                            }
                            // In tarot mode the queue dialog is put off: the callback (if any)
                            // gets the reply, and the reply is kept in pendingApplySeat for the
                            // tarot path in onActivityResult.
                            if (getRoomContext().getRoomStateComponent().getLiveType() == LiveTypeEnum.TAROT) {
                                if (applyCallBack != null) {
                                    applyCallBack.onItemClick(applySeatModelHttpModel.getData());
                                }
                                pendingApplySeat = applySeatModelHttpModel.getData();
                                return;
                            }
                            ViewComponent viewComponent = getRoomContext().getViewComponent();
                            // Shows the SVIP notice instead of the queue dialog only when all of
                            // these hold: the welfare flag is set, SVIP info exists and is not
                            // open, it is a VIP day, a voice notice exists, and the user is not
                            // logged in. The flag is then cleared, so the notice appears once.
                            if (LiveLocalStore.isShowLiveVoiceSvipWelfareDialog() && viewComponent != null && viewComponent.getSvipInfo() != null && !viewComponent.getSvipInfo().isOpen() && viewComponent.getSvipInfo().isVipToday()
                                    && viewComponent.getSvipInfo().getLiveVoiceNotice() != null && !AccountHelper.isLogin()) {
                                new XPopup.Builder(getActivity()).asCustom(new SVipInfoDialog(getActivity()).setContent(viewComponent.getSvipInfo().getLiveVoiceNotice(), false)).show();
                                LiveLocalStore.setShowLiveVoiceSvipWelfareDialog(false);
                            } else {
                                showSeatQueueDialog(applySeatModelHttpModel.getData(), false);
                            }
                        }

                    }
                });
    }

    /**
     * Lets the base class claim the result first. It then handles only request code 678 with
     * RESULT_OK and data present, reading the application and the tarot flag from the intent
     * extras; any other result returns false.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (super.onActivityResult(requestCode, resultCode, data)) {
            return true;
        }
        if (requestCode == 678 && resultCode == Activity.RESULT_OK && data != null) {
            IMRoomInfoModel info = getImRoomInfo();
            IMSendUserModel hostInfo = info.getHostInfo();
            LiveRoomStats.logApplySeatCommitClick(getContext(), info.getLiveId(), hostInfo.getUid(), info.getId());
            //上麦信息
            ApplySeatModel applySeatModel = (ApplySeatModel) data.getSerializableExtra("extra_apply_seat_info");
            //是否飞一题
            boolean isTarot = data.getBooleanExtra("extra_live_is_tarot", false);
            // In tarot mode the cards are shown for the returned application. Once they are
            // accepted, the queue dialog appears only if a tarot-mode reply left pendingApplySeat
            // set; it is then cleared, so that application's dialog shows once.
            if (isTarot) {
                getRoomContext().getViewComponent().showTarotCard(null, applySeatModel.getIssue(), applySeatModel, new ApplyTipDialogCallback() {
                    @Override
                    public void accept() {
                        if (pendingApplySeat != null) {
                            showSeatQueueDialog(pendingApplySeat, false);
                            pendingApplySeat = null;
                        }
                    }
                });
            } else {
                // In other modes the returned application goes straight to the success handling.
                handleSeatUpSuccess(applySeatModel);

            }
            return true;
        }
        return false;
    }

    /**
     * A null application does nothing. Otherwise it refreshes the seat list, shows the queue
     * dialog, and then closes the apply panel if one is open.
     */
    private void handleSeatUpSuccess(ApplySeatModel applySeatModel) {
        if (applySeatModel != null) {
            getRoomContext().getSeatListComponent().refreshSeatList();
            showSeatQueueDialog(applySeatModel, false);
            if (getRoomContext() != null && getRoomContext().getApplyPanel() != null) {
                getRoomContext().getApplyPanel().close();
            }
        }
    }

    /**
     * 标记需要电话咨询的直播会话
     */
    private void markPaidCall() {
        // Marks the current IM room as a paid-call room and sets the stored call-need-know flag.
        getImRoomInfo().setIsPaidCall(1);
        LiveLocalStore.setCallNeedKnow(true);
    }

    public interface OnApplyFinishListener {
        void onFinish();
    }

    /**
     * Asks the server to start a paid call in this room and acts on the reply code. A null reply
     * is ignored, and errors go to RxViews.printError().
     */
    @Override
    public void applyPaidCall(IMUserRewardCoinModel giftModel) {
        getRoomViewModel().applyCall(getTag(), getImRoomInfo().getId())
                .observeOn(SchedulerUtils.mainScheduler()).
                as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        if (httpModel == null) {
                            return;
                        }
                        int code = httpModel.getCode();
                        // Code 200 records on the stored user that a first purchase has been made,
                        // saves it, logs the newcomer event and shows a "submitted" toast.
                        if (code == 200) {
                            LoginInfoPersistence loginInfoPresenter = new LoginInfoPersistence();
                            User user = loginInfoPresenter.getUser(AccountHelper.getUserId());
                            user.setUserIsFirstConsume(true);
                            loginInfoPresenter.saveUser(user);
                            LiveRoomStats.logNewcomerPresentConsumeShow();
                            ToastUtils.show(ApplyForSeatComponent.this.getContext(), R.string.live_apply_for_submited);
                        } else if (code == 2047) {
                            StatisticsourceModel model = new StatisticsourceModel("V140_live_room_bottom_bar_reward_succ", "直播间-底部打赏按钮-打赏成功");
                            getRoomContext().getRewardComponent().sendReward(model, giftModel);
                        } else {
                            InviteSeatView inviteSeat = getRoomContext().getInviteSeatView();
                            // Code 2039 shows a fixed "teacher is busy" message. Any other code
                            // shows the server's own message.
                            if (code == 2039) {
                                inviteSeat.showMessage(getString(R.string.live_room_teacher_is_busy));
                            } else {
                                inviteSeat.showMessage(httpModel.getMsg());
                            }
                        }
                    }
                }, RxViews.printError());
    }

    /**
     * 判断是否在上麦队列
     */
    @Override
    public boolean isInSeatQueue() {
        // Returns true when the current user is in either the queue list or the seated list, so
        // seated users count too. As a side effect it stores in LiveRoomCache whether that place
        // is in a paid-call room; when the user is not found, it stores false.
        IMSeatListModel seat = getRoomInformation().getSeatList();
        IMSendUserModel user = getCurrentUser();
        if (seat != null && seat.getList() != null && user != null) {
            for (IMOutSitModel model :
                    seat.getList()
            ) {
                // Users are matched by uid only, and the first match ends the search.
                if (model.getUid().equals(user.getUid())) {
                    com.talvavan.lingjidashi.base.lib.base.LiveRoomCache.setInPaidSeat(getImRoomInfo().isPaidCall());
                    return true;
                }
            }
        }
        if (seat != null && seat.getSitUserList() != null && user != null) {
            for (IMOutSitModel model :
                    seat.getSitUserList()
            ) {
                if (model.getUid().equals(user.getUid())) {
                    com.talvavan.lingjidashi.base.lib.base.LiveRoomCache.setInPaidSeat(getImRoomInfo().isPaidCall());
                    return true;
                }
            }
        }
        com.talvavan.lingjidashi.base.lib.base.LiveRoomCache.setInPaidSeat(false);
        return false;
    }

    /**
     * 判断是否在麦上
     */
    @Override
    public boolean isOnSeat() {
        // Checks only the seated list, so a user who is just queued gets false. Unlike
        // isInSeatQueue, it writes nothing to LiveRoomCache.
        IMSeatListModel seat = getRoomInformation().getSeatList();
        IMSendUserModel user = getCurrentUser();
        if (seat != null && seat.getSitUserList() != null && user != null) {
            for (IMOutSitModel model :
                    seat.getSitUserList()
            ) {
                if (model.getUid().equals(user.getUid())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null state or a relogin is ignored. A successful first login makes the button visible and
     * starts a new role stream.
     */
    @Override
    public void onLoginStateChanged(LoginStateModel loginStateModel) {
        if (loginStateModel == null) {
            return;
        }
        if (loginStateModel.isRelogin()) {
            return;
        }
        if (loginStateModel.isLoginSuccess()) {
            if (applySeatButton.getVisibility() != View.VISIBLE) {
                applySeatButton.setVisibility(View.VISIBLE);
            }
            observeRoleState();
        }
    }

    @Override
    public String getFirstSitUserUid() {
        // Returns "" when there is no room information, no seat list or a seated count of zero or
        // less. Otherwise it returns the uid of the first seated user; this relies on the count
        // matching the list.
        return (getRoomInformation() == null || getRoomInformation().getSeatList() == null || getRoomInformation().getSeatList().getSitUserCount() <= 0) ? "" : (getRoomInformation().getSeatList().getSitUserList().get(0).getUid());
    }

    /**
     * 显示排麦弹窗
     *
     * @param applySeatModel 排麦信息体，
     */
    @Override
    public void showSeatQueueDialog(final ApplySeatModel applySeatModel, final boolean needBazi) {
        // Shows nothing for a logged-out user.
        if (!AccountHelper.isLogin()) {
            return;
        }
        final SingleConfirmDialog confirmDialog = new SingleConfirmDialog(getContext(), getLifecycleOwner());
        SpanStringBuilder message = new SpanStringBuilder();
        message.append(getContext().getString(R.string.live_room_up_apply_quene));
        //当前排队人数
        int position = applySeatModel.getSittingNumber();
        confirmDialog.setCanceledOnTouchOutside(false);
        // The headline reads: the first text, then the seated count in the secondary text colour,
        // then the second text.
        message.appendWithSpan(TextFormatUtils.formatNumberSimple(String.valueOf(position)), new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_txt_color_normal_second)));
        message.append(getContext().getString(R.string.live_room_up_apply_quene2));

        // The body is the server's message, a line break, and the warning text in the secondary
        // colour.
        SpanStringBuilder msg = new SpanStringBuilder();
        msg.append(applySeatModel.getMsg());
        msg.append("\n");
        //说明
        msg.appendWithSpan(getContext().getString(R.string.live_room_up_apply_warn),
                new ForegroundColorSpan(getContext().getResources().getColor(R.color.base_txt_color_normal_second)));
        // The dialog can't be closed by touching outside it. Its result goes to
        // SeatDialogConsumer, which acts only when needBazi is true and Bazi is enabled; errors
        // from the dialog are dropped without notice.
        confirmDialog.setContentWithImage(R.drawable.live_room_dialog_seat, message, msg, getContext().getString(R.string.base_my_know_the))
                .showAsync()
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new SeatDialogConsumer(this, needBazi, applySeatModel), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 编辑上麦信息
     *
     * @param applySeatModel 上麦申请信息
     * @param info           八字弹窗返回的信息
     */
    final void editSeatUp(final ApplySeatModel applySeatModel, final BaziWeiPreDialog.BirthdayInfo info) {
        // Returns without a request when there is no view model or no room information.
        if (null != getRoomViewModel()) {
            RoomInformationModel roomInformation = getRoomInformation();
            if (roomInformation == null) {
                return;
            }
            IMRoomInfoModel roomInfo = roomInformation.getRoomInfo();

            ApplySeatModel model = new ApplySeatModel();
            model.setLid(roomInfo.getId());
            // The existing application's id picks the application to change. Only the room id,
            // that id and the birthday dialog's sex, calendar type and birth time are sent.
            model.setId(applySeatModel.getId());
            model.setSex(info.getSex());
            model.setCalendar(info.getCalendarType());
            model.setBirthTime(info.getBirthTime());
            getRoomViewModel().editSeatup(getTag(), model).observeOn(SchedulerUtils.mainScheduler())
                    .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel>() {
                        @Override
                        public void accept(HttpModel httpModel) throws Exception {
                            // Only a reply whose data counts as successful shows the "please wait"
                            // message. Failures are silent here, and errors are printed.
                            if (HttpModel.dataSuccess(httpModel)) {
                                ToastUtils.showMessage(getContext(), R.string.live_room_up_apply_wait);
                            }
                        }
                    }, RxViews.printError());
        }
    }

    /**
     * True only when the voice config and its per-minute price are all present. It guards both
     * places that read the price for the pay dialog.
     */
    private boolean isVocPriceAvailable() {
        return getImRoomInfo().getVoc() != null && getImRoomInfo().getVoc().getConf() != null && getImRoomInfo().getVoc().getConf().getVocMinutePrice() != null;
    }

    /**
     * Starts true and becomes false once directApply or startApplyWithQuestion has run.
     */
    @Override
    public boolean isFirstApply() {
        return isFirst;
    }

    @Override
    public void setFirstApply(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * 模拟点击上麦
     */
    @Override
    public void performApplyClick() {
        // Simulates a click, so the same path is followed as a real tap, including the userRole
        // and roleListener checks.
        if (applySeatButton != null) {
            applySeatButton.performClick();
        }
    }

    /**
     * In a paid-call room, a user not yet queued or seated and without the welfare flag must
     * confirm the pay dialog first; if there is no price, nothing happens. For example, a paid
     * room where the user is already queued skips the dialog and applies at once. A free room
     * always applies at once.
     */
    @Override
    public void applySeat(final String question) {
        if (getImRoomInfo().isPaidCall()) {
            if (getImRoomInfo().isPaidCall() && !isInSeatQueue() && !(LiveLocalStore.isShowLiveVoiceSvipWelfareDialog())) {
                if (isVocPriceAvailable()) {
                    String price = getImRoomInfo().getVoc().getConf().getVocMinutePrice();
                    getRoomContext().getInviteSeatView().showPayCallDialog(price, () -> {
                        startApplyAfterPay(question);
                    });
                }
            } else {
                startApplyWithQuestion(question);
            }
        } else {
            startApplyWithQuestion(question);
        }
        // Runs at once, before the pay dialog is answered, so the flag is cleared whichever way
        // the dialog ends.
        LiveLocalStore.setShowLiveVoiceSvipWelfareDialog(false);
    }

    /**
     * Sends the stored question, result id, birth time and sex again with no callback. In tarot
     * mode the reply is therefore only kept in pendingApplySeat.
     */
    @Override
    public void reapplySeat(ApplySeatModel applySeatModel) {
        sendApplySeatUp(applySeatModel.getIssue(), applySeatModel.getResultId(), applySeatModel.getBirthTime(),
                applySeatModel.getSex(), null);
    }

    /**
     * 直接申请上麦
     */
    private void directApply(IMRoomInfoModel roomInfoModel, IMSendUserModel host, String id) {
        // Marks that an application has been made. directApply sends no question and no divination
        // record; in tarot mode the cards are drawn for the application, as with a question.
        isFirst = false;
        // Logs the click with the live id, the host's uid and the room id.
        LiveRoomStats.logApplySeatClick(getContext(), roomInfoModel.getLiveId(), host.getUid(), roomInfoModel.getId());
        // The tarot callback is passed in every mode, but sendApplySeatUp only calls it in tarot
        // mode.
        requestApply("", "", tarotThenQueueDialog(""));
    }

    /**
     * 支付确认后申请上麦
     */
    private void startApplyAfterPay( final String question) {
        // Runs as the pay dialog's confirm action, once payment is agreed.
        startApplyWithQuestion(question);
    }

    /**
     * Marks that an application was made, logs the one-key click, and applies with the question.
     * The result id is null here, whereas directApply sends an empty string.
     */
    private void startApplyWithQuestion(String question) {
        isFirst = false;
        LiveRoomStats.logOneKeyUpSeatClick(getImRoomInfo().getHostInfo().getUid(), getImRoomInfo().getId());
        if (getRoomContext().getRoomStateComponent().getLiveType() == LiveTypeEnum.TAROT) {
            requestApply(question, null, tarotThenQueueDialog(question));
        } else {
            requestApply(question, null, null);
        }
    }

    /** Draws the tarot cards for the application made, then shows the queue dialog. */
    private ItemClickListener<ApplySeatModel> tarotThenQueueDialog(final String question) {
        // The callback passes the server's application id and the question to the card draw. The
        // queue dialog for that reply is shown only after the draw is accepted.
        return new ItemClickListener<ApplySeatModel>() {
            @Override
            public void onItemClick(final ApplySeatModel response) {
                getRoomContext().getViewComponent().showTarotCard(response.getId(), question, null, new ApplyTipDialogCallback() {
                    @Override
                    public void accept() {
                        showSeatQueueDialog(response, false);
                    }
                });
            }
        };
    }

    /**
     * 触发排麦弹窗事件
     */
    private static class SeatDialogConsumer implements Consumer<SingleConfirmDialog.ShowResult> {
        /**
         * Held here because the class is static and has no outer instance; it is used for the
         * context, lifecycle owner, activity and editSeatUp.
         */
        final ApplyForSeatComponent component;
        final boolean needBazi;
        final ApplySeatModel applySeatModel;

        SeatDialogConsumer(ApplyForSeatComponent component, final boolean needBazi, ApplySeatModel applySeatModel) {
            this.component = component;
            this.needBazi = needBazi;
            this.applySeatModel = applySeatModel;
        }

        /**
         * Runs when the queue dialog returns a result. It opens the birthday dialog only if Bazi
         * is enabled in LiveConfig and this dialog was shown with needBazi true; otherwise it does
         * nothing.
         */
        @Override
        public void accept(SingleConfirmDialog.ShowResult actionModel) throws Exception {
            if (com.talvavan.lingjidashi.base.lib.base.LiveConfig.isBaziEnabled() && needBazi) {
                final BaziWeiPreDialog confirmDialog = new BaziWeiPreDialog(component.getContext(), component.getLifecycleOwner());
                RoomQuestionModel questionModel = new RoomQuestionModel();
                // Set up with an empty RoomQuestionModel, the chart title and a confirm label; the
                // dialog's answer goes to SeatDialogConfirmConsumer.
                confirmDialog.setup(3, component.getActivity().getString(R.string.live_room_comp_info_pai_pan),
                        component.getActivity().getString(R.string.base_confirm3), questionModel);
                confirmDialog.showForResult()
                        .as(RxLifecycle.bindLifecycle(component.getLifecycleOwner()))
                        .subscribe(new SeatDialogConfirmConsumer(this));
            }
        }
    }


    /**
     * 排麦弹窗二次确认回调函数
     */
    private static class SeatDialogConfirmConsumer implements Consumer<BaziWeiPreDialog.BirthdayResult> {
        /**
         * Gives access to both the component and the application the queue dialog was shown for.
         */
        final SeatDialogConsumer seatDialogConsumer;

        public SeatDialogConfirmConsumer(SeatDialogConsumer seatDialogConsumer) {
            this.seatDialogConsumer = seatDialogConsumer;
        }

        @Override
        public void accept(BaziWeiPreDialog.BirthdayResult actionModel1) throws Exception {
            //编辑排麦信息
            BaziWeiPreDialog.BirthdayInfo info = actionModel1.getInfo();
            // Applies the birthday answer to the application that was queued, through the
            // component's editSeatUp.
            seatDialogConsumer.component.editSeatUp(seatDialogConsumer.applySeatModel, info);
        }
    }

    /**
     * Told when a step started from the seat button (the tarot draw) is done.
     */
    public interface CompleteCallback {
        void onComplete();
    }

    /**
     * Told when the user agreed to the seat terms and the application may go ahead.
     */
    public interface ApplyCallback {
        void onApply();
    }
}
