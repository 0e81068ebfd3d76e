/*
 * Drives a debug panel inside the live room, whose buttons fire test actions against the room's
 * real components. initView looks up the panel's views and then calls bindButtons, which wires the
 * IM-message test buttons. initData wires role switching, seat-list editing, stream publish
 * toggling, question replacement and a reward message. Handlers reach shared room state through
 * getRoomContext() and getRoomViewModel(), then either send IM messages through the IM component
 * or call the seat list, role, animation and question components directly. Because both setup
 * methods use the button fields, initView has to run before initData.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;
import android.widget.Button;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.view.RoomComponent;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.view.RoomStateView;
import com.lanvovo.dashi.live.room.view.RoomStreamView;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.RoomQuestionModel;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuMessage;
import com.lanvovo.dashi.live.room.widget.danmu.enter.EnterDanMuModel;
import com.lanvovo.dashi.live.util.AVATAR;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMEnterWarningModel;
import com.lanvovo.dashi.livestream.model.IMInviteSitModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMToUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Consumer;

import java.util.Collections;

/**
 * 调试窗口
 *
 */
public class DebugComponent extends BaseRoomComponent implements RoomComponentListener {
    /**
     * Fully qualified class name, passed as the first argument of inviteUserSeatUp in
     * sendInviteSit; getTag returns the simple name instead.
     */
    private static final String componentName = DebugComponent.class.getName();

    /**
     * Root of the debug panel; only the hide button touches it, setting it to GONE.
     */
    private View debugRootView;
    /**
     * Role buttons; initData maps each one to a RoleComponent setter.
     */
    private Button switchTeacherButton;
    private Button switchManagerButton;
    private Button switchSeatUpUserButton;
    private Button switchUserButton;
    private Button switchVisitorButton;
    private Button switchForbidSpeakButton;

    /**
     * Seat-list buttons that add a seated user, add a waiting seat or remove a seat through
     * SeatListView.
     */
    private Button jumpToFirstButton;
    private Button addWaitSeatButton;
    private Button leaveSeatButton;

    private Button swapSeatButton;
    private Button addUserEnterRoomButton;

    /**
     * Label is rewritten after every publish toggle so it always names the next action.
     */
    private Button togglePublishButton;
    private Button replaceQuestionButton;
    private Button cleanQuestionButton;
    private Button hideDebugButton;

    /**
     * Buttons wired in bindButtons that push sample IM messages to the room group or trigger IM
     * component helpers.
     */
    private Button addOneRewardButton;
    private Button showShareLayoutButton;
    private Button warnMsgButton;
    private Button enterMsgButton;
    private Button followMsgButton;
    private Button rewardMsgButton;
    private Button rewardCardMsgButton;
    private Button serverCardMsgButton;
    private Button followCardMsgButton;
    private Button outSitMsgButton;
    private Button goSitMsgButton;
    private Button liveFreezeMsgButton;
    private Button liveRestoreMsgButton;
    private Button seatListMsgButton;

    /**
     * Looks up the message buttons in the given panel view and attaches click handlers;
     * hideDebugButton is expected to be assigned already, which initView does before calling this.
     */
    private void bindButtons(View view) {
        warnMsgButton = view.findViewById(R.id.warn_msg);
        warnMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Room info supplies both the system tip text for the warning and the IM group id
                // the message is sent to.
                IMRoomInfoModel roomInfo = getRoomInfo2();
                IMSendUserModel sendUser = getRoomViewModel().getCurrentUserLiveData();
                IMEnterWarningModel imEnterWarningModel = new IMEnterWarningModel(roomInfo.getSystemTip());
                IMToUserModel imToUserModel = new IMToUserModel();
                // The recipient list holds only the current user's uid, so the warning is
                // addressed to the tester rather than the whole room.
                imToUserModel.setList(Collections.singletonList(sendUser.getUid()));
                // Uses the targeted sendMessage overload with the recipient model; subscribe() has
                // no callbacks, so the send's outcome is not observed here.
                getRoomContext().getImComponent().sendMessage(roomInfo.getImGroupId(), sendUser, imEnterWarningModel, imToUserModel).subscribe();
            }
        });

        enterMsgButton = view.findViewById(R.id.enter_msg);
        enterMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomContext().getStreamView();
                IMRoomInfoModel roomInfo = getRoomInfo2();
                IMSendUserModel sendUser = getRoomViewModel().getCurrentUserLiveData();
                IMEnterTipModel imModel = new IMEnterTipModel();
                // Sends an empty enter-tip model to the whole IM group of the current room.
                getRoomContext().getImComponent().sendMessageToGroup(roomInfo.getImGroupId(), sendUser, imModel).subscribe();
            }
        });

        followMsgButton = view.findViewById(R.id.follow_msg);
        followMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates entirely to the IM component, which builds and sends the follow
                // message itself.
                getRoomContext().getImComponent().sendFollowUser();
            }
        });

        rewardMsgButton = view.findViewById(R.id.reward_msg);
        rewardMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMRoomInfoModel roomInfo = getRoomInfo2();
                IMSendUserModel sendUser = getRoomViewModel().getCurrentUserLiveData();
                IMUserRewardModel imModel = new IMUserRewardModel();
                imModel.setUid(imModel.getUid());
                // Fixed reward amount for the sample; addOneRewardButton sends the same message
                // type with 19.0.
                imModel.setReward(8.88f);
                getRoomContext().getImComponent().sendMessageToGroup(roomInfo.getImGroupId(), sendUser, imModel).subscribe();
            }
        });

        rewardCardMsgButton = view.findViewById(R.id.reward_card_msg);
        rewardCardMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates entirely to the IM component's reward-card helper.
                getRoomContext().getImComponent().sendRewardCard();
            }
        });

        serverCardMsgButton = view.findViewById(R.id.server_card_msg);
        serverCardMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomContext().getStreamView();
                IMRoomInfoModel roomInfo = getRoomInfo2();
                IMSendUserModel sendUser = getRoomViewModel().getCurrentUserLiveData();
                IMServerCardModel imModel = new IMServerCardModel();
                // Every card field is a fixed sample string, so each tap broadcasts an identical
                // service card to the group.
                imModel.setId("15");
                imModel.setName("婚姻感情");
                imModel.setIntro("预知个人的情感、婚姻运势，助你在爱情中如鱼得水，为美满婚姻奠定基础。");
                imModel.setPrice("888");
                imModel.setOrderCout("2345");
                imModel.setCommentCount("678");
                imModel.setFeedbackRate("98%");
                getRoomContext().getImComponent().sendMessageToGroup(roomInfo.getImGroupId(), sendUser, imModel).subscribe();
            }
        });


        followCardMsgButton = view.findViewById(R.id.follow_card_msg);
        followCardMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates entirely to the IM component's follow-card helper.
                getRoomContext().getImComponent().sendFollowCard();
            }
        });

        goSitMsgButton = view.findViewById(R.id.go_sit_msg);
        goSitMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invites whoever is first in the seat list; nothing happens if the list is empty.
                inviteFirstSeatUser();
            }
        });

        outSitMsgButton = view.findViewById(R.id.out_sit_msg);
        outSitMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        liveFreezeMsgButton = view.findViewById(R.id.live_freeze_msg);
        liveFreezeMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        liveRestoreMsgButton = view.findViewById(R.id.live_restore_msg);
        liveRestoreMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        seatListMsgButton = view.findViewById(R.id.seat_list_msg);
        seatListMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // This button is not looked up here; the handler depends on initView having assigned it
        // before bindButtons runs.
        hideDebugButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                debugRootView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server, through the room view model, to seat the applicant identified by the
     * model's apply id in the current room and live session.
     */
    private void sendInviteSit(IMInviteSitModel inviteSitModel) {
        IMRoomInfoModel roomInfo = getRoomInfo2();
        // The request runs through the shared scheduler transformer and is bound to the lifecycle
        // owner, so the subscription ends with that lifecycle.
        getRoomViewModel()
                .inviteUserSeatUp(componentName, roomInfo.getId(), roomInfo.getLiveId(), inviteSitModel.getApplyId())
                .compose(SchedulerUtils.applySchedulers())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new HttpObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel model) {
                        // A toast with the server's message appears only when
                        // BaseClient.checkSuccess accepts the response; other responses show
                        // nothing from this observer.
                        if (BaseClient.checkSuccess(model)) {
                            ToastUtils.showToast(getActivity(), model.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds an invite for the first seat-list entry and passes it to sendInviteSit, which uses
     * only its apply id.
     */
    private void inviteFirstSeatUser() {
        RoomSeatModel seatModel = getRoomContext().getSeatListView().peekFirst();
        if (null != seatModel) {
            IMInviteSitModel inviteSitModel = new IMInviteSitModel();
            inviteSitModel.setMsg("老师邀请你上座啦");
            // Assumes the first seat model has a sit user; a seat without one would throw here.
            inviteSitModel.setApplyId(seatModel.getSitUser().getApplyId());
            IMToUserModel toUserModel = new IMToUserModel();
            toUserModel.setList(Collections.singletonList(seatModel.getSitUser().getUid()));
            sendInviteSit(inviteSitModel);
        }
    }

    /**
     * Attaches the remaining debug handlers; roomComponent, the role component and the seat list
     * view are each fetched once and captured by the handlers.
     */
    @Override
    protected void initData() {
        final RoomComponent roomComponent = getRoomContext();
        // Publish toggle as an Rx click stream: clicks with no stream view are filtered out, then
        // each click stops or starts the stream depending on whether it is currently pushing.
        RxViews.clicks(togglePublishButton)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Dropping clicks here keeps the flatMap from calling isPushing on a null
                        // stream view.
                        return roomComponent.getStreamView() != null;
                    }
                })
                .flatMap(new Function<Object, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Object o) throws Exception {
                        RoomStreamView roomStreamView = roomComponent.getStreamView();
                        // Stopping while pushing and starting otherwise makes each click flip the
                        // stream state.
                        if (roomStreamView.isPushing()) {
                            return roomStreamView.stopStream();
                        } else {
                            return roomStreamView.startStream();
                        }
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        // The stream view is read again after the operation, and the toast text
                        // follows the state it reports now, not which operation was chosen.
                        RoomStreamView streamView = roomComponent.getStreamView();
                        // Example: after a successful stop isPushing is false, giving the
                        // stop-success toast; after a successful start it is true, giving the
                        // start-success toast.
                        if (!streamView.isPushing()) {
                            if (isSuccess) {
                                ToastUtils.showToast(getActivity(), "停止推流成功");
                            } else {
                                ToastUtils.showToast(getActivity(), "停止推流失败，请重试");
                            }
                        } else {
                            if (isSuccess) {
                                ToastUtils.showToast(getActivity(), "推流成功");
                            } else {
                                ToastUtils.showToast(getActivity(), "推流失败，请重试");
                            }
                        }
                        // Label names the next action: while pushing it offers to stop, otherwise
                        // to start.
                        if (streamView.isPushing()) {
                            togglePublishButton.setText("停止推流");
                        } else {
                            togglePublishButton.setText("开始推流");
                        }
                    }
                });

        // Each role button below calls one setter on this component; the manager button's handler
        // is empty.
        final RoleComponent stateView = roomComponent.getRoleComponent();

        switchTeacherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setTeacherRole();
            }
        });
        switchManagerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        switchSeatUpUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setSeatUpRole();
            }
        });
        switchUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setNormalRole();
            }
        });
        switchVisitorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setVisitorRole();
            }
        });
        switchForbidSpeakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setForbidSpeakRole();
            }
        });

        final SeatListView seatListView = roomComponent.getSeatListView();

        // Adds a seated entry for the current user with the microphone closed and the default
        // avatar.
        jumpToFirstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomSeatModel seatModel = new RoomSeatModel();
                seatModel.setUserId(getCurrentUser().getUid());
                seatModel.setMicStatusEnum(SeatUpMicStatusEnum.CLOSE_MIC);
                seatModel.setAvatar(AVATAR.getDefaultAvatar());
                seatListView.addSeat(seatModel);
            }
        });

        addWaitSeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A waiting seat carries only the default avatar, with no user id.
                RoomSeatModel seatModel = new RoomSeatModel();
                seatModel.setAvatar(AVATAR.getDefaultAvatar());
                seatListView.addWaitSeat(seatModel);
            }
        });

        leaveSeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard keeps leaveSeat from running on a list with no seated users and tells the
                // tester to add some instead.
                if (!seatListView.hasSeatUser()) {
                    ToastUtils.showToast(getContext(), "没有用户上座了，加一点吧");
                    return;
                }
                seatListView.leaveSeat();
            }
        });

        swapSeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!seatListView.hasSeatUser()) {
                    ToastUtils.showToast(getContext(), "没有用户上座了，加一点吧");
                    return;
                }
                // Swapping needs at least two seated users; example: with three seated users
                // positions 0 and 1 trade places, with one a toast asks for more.
                if (seatListView.getSeatUserCount() >= 2) {
                    seatListView.swapSeat(0, 1);
                } else {
                    ToastUtils.showToast(getContext(), "上座用户数量不够2个喔，加一点吧");
                }
            }
        });

        addUserEnterRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sample enter message routed to the animation component's server-card handler,
                // wrapped in a DanMuMessage.
                EnterDanMuModel danmuMessage = new EnterDanMuModel("一切随缘~啦", false, "", 1, "", false);
                roomComponent.getAnimComponent().onServerCardMessage(new DanMuMessage<>(danmuMessage));
            }
        });

        // Each click replaces the current question with the same fixed sample applicant, so
        // repeated taps show no change after the first.
        RxViews.clicks(replaceQuestionButton)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        RoomQuestionModel roomQuestionModel = new RoomQuestionModel();
                        IMOutSitModel applyModel = new IMOutSitModel();
                        applyModel.setUid("154588270200000010");
                        applyModel.setNickname("138****0000");
                        applyModel.setAvatar("https://static.example/images/default_avatar.jpg");
                        applyModel.setSex(0);
                        applyModel.setUserType(2);
                        applyModel.setQuestion("我能一夜暴富嘛？");
                        applyModel.setApplyId("85");
                        applyModel.setApplySex(1);
                        applyModel.setBirthdayTime(1210672800L);
                        roomQuestionModel.setQuestionInfo(applyModel);
                        // The sample applicant is wrapped in a RoomQuestionModel because the
                        // question component takes that type, not the IM model.
                        roomComponent.getCurrentQuestionComponent().updateQuestion(roomQuestionModel);
                    }
                });

        // Clears whatever question the question component currently shows.
        RxViews.clicks(cleanQuestionButton)
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        roomComponent.getCurrentQuestionComponent().clearQuestion();
                    }
                });

        addOneRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the reward message in bindButtons, sending a reward of 19.0 to the
                // room's IM group.
                IMRoomInfoModel roomInfo = getRoomInfo2();
                IMSendUserModel sendUser = getRoomViewModel().getCurrentUserLiveData();
                IMUserRewardModel imModel = new IMUserRewardModel();
                imModel.setUid(imModel.getUid());
                imModel.setReward(19.0f);
                getRoomContext().getImComponent().sendMessageToGroup(roomInfo.getImGroupId(), sendUser, imModel).subscribe();
            }
        });

        showShareLayoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Looks up every panel view used by initData and the hide button, then calls bindButtons
        // for the rest.
        debugRootView = view.findViewById(R.id.debug_root);

        switchTeacherButton = view.findViewById(R.id.switch_teacher_status);
        switchManagerButton = view.findViewById(R.id.switch_manager_status);
        switchSeatUpUserButton = view.findViewById(R.id.switch_seat_up_user_status);
        switchUserButton = view.findViewById(R.id.switch_user_status);
        switchVisitorButton = view.findViewById(R.id.switch_visitor_status);
        switchForbidSpeakButton = view.findViewById(R.id.switch_forbid_speak_status);

        jumpToFirstButton = view.findViewById(R.id.jump_to_first);
        addWaitSeatButton = view.findViewById(R.id.add_wait_seat);
        leaveSeatButton = view.findViewById(R.id.leave_seat);
        swapSeatButton = view.findViewById(R.id.swap_seat);

        addUserEnterRoomButton = view.findViewById(R.id.add_user_enter_room);

        togglePublishButton = view.findViewById(R.id.toggle_publish);
        replaceQuestionButton = view.findViewById(R.id.replace_question);
        cleanQuestionButton = view.findViewById(R.id.clean_question);
        // Assigned here rather than in bindButtons, so it must come before the bindButtons call at
        // the end of this method.
        hideDebugButton = view.findViewById(R.id.hide_debug);

        addOneRewardButton = view.findViewById(R.id.add_one_reward);
        showShareLayoutButton = view.findViewById(R.id.show_share_layout);

        // Called last, because bindButtons uses hideDebugButton, which is assigned above.
        bindButtons(view);
    }

    /**
     * Returns "DebugComponent", whereas componentName holds
     * "com.lanvovo.dashi.live.room.ui.component.impl.DebugComponent".
     */
    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * Adds nothing to the base lifecycle-create behaviour.
     */
    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
    }
}
