/*
 * Runs the bidding-mode screen of a live room by observing room LiveData (room info, countdown,
 * room mode, bid prices, bid mode, seat mic events) and turning each change into view updates and
 * network calls. The room info observer stores roomId, seatList, topBidder and pendingBidder, and
 * the click handlers, timers and requests later read these fields. A host starts a round with
 * startBidding, which swaps the host button to a finish handler; the round ends when the host taps
 * finish or the countdown ticks to 0, and either path calls notifyTopBidderSeat. A viewer taps the
 * bid animation, passes the permission checks, picks an amount in AddPriceDialog, and robSeat
 * sends the bid. The observers touch views that initViews binds, so views must be bound before
 * room data arrives.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvovo.dashi.live.LiveEventTracker;
import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.LiveRoomTipCache;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.view.contract.BiddingStateView;
import com.lanvovo.dashi.live.room.view.RoomAudioView;
import com.lanvovo.dashi.live.room.view.dialog.bid.AddPriceDialog;
import com.lanvovo.dashi.live.room.enums.BiddingCountDownEnum;
import com.lanvovo.dashi.live.room.enums.UserBiddingStateEnum;
import com.lanvovo.dashi.live.room.model.BiddingModeStatusModel;
import com.lanvovo.dashi.live.room.model.RobSeatModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.ui.dialog.model.IngotSelectModel;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMLiveCountDownModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.view.OnSingleClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.http.rx.ResultObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.ResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.LanguageUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader;
import oms.mmc.fileutil.AppShareHelper;

public class BiddingStateComponent extends BaseRoomComponent implements BiddingStateView {
    private Disposable countDownDisposable;
    /**
     * Price of the current bid, kept as a string. It is reset to "0" when the seat list is empty,
     * and showIngotSelectDialog parses it with Double.valueOf, so it must always hold a numeric
     * string.
     */
    private String currentPrice = "0";
    private TextView timeCounterText;
    private TextView timeCounterValue;
    private ImageView timeCounterImage;
    private ImageView timeCountImage;
    private LinearLayout bidButtonUserLayout;
    private LinearLayout bidButtonTeaLayout;
    private LottieAnimationView userAvatarBgAnim;
    private ImageView micIcon;
    private LottieAnimationView micAnim;
    private ImageView userGoldCrown;
    private ImageView userAvatar;
    private TextView userName;
    private AddPriceDialog addPriceDialog;
    /**
     * Ten sliding-digit drawables. playBidAnimation indexes them by the remaining count and clamps
     * the index to 9, so any count above 9 shows the last entry.
     */
    private int[] timeCounterImages = new int[]{
            R.drawable.live_room_bidding_mode_time_counter_0,
            R.drawable.live_room_bidding_mode_time_counter_1,
            R.drawable.live_room_bidding_mode_time_counter_2,
            R.drawable.live_room_bidding_mode_time_counter_3,
            R.drawable.live_room_bidding_mode_time_counter_4,
            R.drawable.live_room_bidding_mode_time_counter_5,
            R.drawable.live_room_bidding_mode_time_counter_6,
            R.drawable.live_room_bidding_mode_time_counter_7,
            R.drawable.live_room_bidding_mode_time_counter_8,
            R.drawable.live_room_bidding_mode_time_counter_9
    };
    private ObjectAnimator translateAnimator;
    /**
     * Remaining count for the sliding digit. playBidAnimation sets it to the duration, and every
     * animation start or repeat post-decrements it after choosing a drawable.
     */
    private int animCount;
    private View ruleBtn;
    private IMSeatListModel seatList;
    private LottieAnimationView bidGetAnim;
    private String roomId;
    /**
     * First entry of the seat list that the avatar card last rendered. updateSeatUser compares its
     * applyId with the incoming first entry so the avatar, name and price are loaded only when the
     * top entry changes.
     */
    private IMOutSitModel topBidder;
    /**
     * Also the first seat-list entry, but it is only updated while the room has not ended, whereas
     * topBidder updates even after the room ends. startBidding and notifyTopBidderSeat return
     * early while it is null, and the seat request targets its uid.
     */
    private IMOutSitModel pendingBidder;
    private TextView ingotValue;
    private TextView ingotValueTip;
    private View userLayout;
    private ImageView bidBottomTip;
    private View topTip;
    /**
     * Set by onMicOpenedAllowed and never cleared in this class. In free mode, robSeat counts a
     * successful bid only after this flag is set.
     */
    private boolean forceMicAllowed;
    private ImageView userAvatarWear;

    @Override
    public String getTag() {
        return BiddingStateComponent.class.getName();
    }

    @Override
    protected void observeViewModel() {
        // Main room-info observer: it refreshes the top-bidder card, tracks the pending bidder and
        // entry visibility, and pushes the room's real minimum price.
        getRoomViewModel().getRoomData().getRoomInfo().observe(getLifecycleOwner(), new Observer<RoomInformationModel>() {
            @Override
            public void onChanged(@Nullable RoomInformationModel roomInformationModel) {
                if (roomInformationModel == null) {
                    return;
                }
                IMRoomInfoModel roomInfoModel = roomInformationModel.getRoomInfo();
                roomId = roomInformationModel.getRoomInfo().getId();
                seatList = roomInformationModel.getSeatList();
                // Runs before the ended check, so the avatar card still shows the final seat list
                // after the room ends.
                updateSeatUser(seatList);

                if (RoomStateComponent.isRoomEnded(roomInfoModel)) {
                    return;
                }
                // An empty list means no bids, so the price returns to "0" and the bid entry is
                // shown again.
                if (seatList == null || seatList.getList() == null || seatList.getList().isEmpty()) {
                    currentPrice = "0";
                    pendingBidder = null;
                    showBiddingEntry();
                } else {
                    pendingBidder = seatList.getList().get(0);
                    // Once someone sits on the seat, the host start/finish button and the viewer
                    // entry are hidden. They return only through onRoomModeChanged or a later
                    // empty list.
                    if (seatList.getSitUserList() != null && !seatList.getSitUserList().isEmpty()) {
                        bidButtonTeaLayout.setVisibility(View.GONE);
                        hideBiddingEntry();
                    }
                }
                if (getRoomManager().getRoomState().isFreeMode()) {
                    return;
                }
                // updateSeatUser has already pushed the top bidder's price into setBidPrice, so
                // when this value is non-empty it overrides that price. In free mode the top
                // bidder's price remains.
                String bidRealMinPrice = roomInfoModel.getBidRealMinPrice();
                if(!TextUtils.isEmpty(bidRealMinPrice)) {
                    getRoomViewModel().getRoomData().setBidPrice(bidRealMinPrice);
                }
                // 最低叫价
            }
        });
        getRoomViewModel().getRoomData().getCountDown().observe(getLifecycleOwner(), this::onCountDown);
        getRoomViewModel().getRoomData().getRoomMode().observe(getLifecycleOwner(), this::onRoomModeChanged);
        // The bid price pushed by this class or by the room data is sent to the open dialog. No
        // dialog exists until the first ingot options arrive.
        getRoomViewModel().getRoomData().getBidPriceLive().observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (addPriceDialog != null) {
                    addPriceDialog.setPrice(s);
                }
            }
        });
        // Stores the current bid for the next dialog opening and refreshes an existing dialog with
        // it and the minimum increment. The value must parse as a double.
        getRoomViewModel().getRoomData().getCurrentBid().observe(getLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                currentPrice = s;
                if (addPriceDialog != null) {
                    addPriceDialog.setPrice(Double.valueOf(s), getMinIncrement());
                }
            }
        });
        // A role change does not change the room mode, so this observer re-runs onRoomModeChanged
        // with the current mode to refresh the role-dependent buttons. Nothing happens before any
        // mode has been posted.
        getRoomViewModel().getRoomData().getBidMode().observe(getLifecycleOwner(), new Observer<UserRoleEnum>() {
            @Override
            public void onChanged(UserRoleEnum userRoleEnum) {
                RoomModeEnum roomModeEnum = getRoomViewModel().getRoomData().getRoomMode().getValue();
                if (roomModeEnum != null) {
                    onRoomModeChanged(roomModeEnum);
                }
            }
        });
        getRoomViewModel().getRoomData().setLoginPrefs(LoginPrefs.getInstance());
        // Mic on/off events only animate the avatar card when they concern the current mic owner.
        // The event "on" starts the animations, and any other value stops them.
        getRoomViewModel().getRoomData().getUserSeat().observe(getLifecycleOwner(), new Observer<IMControlmicModel>() {
            @Override
            public void onChanged(@Nullable IMControlmicModel controlmicModel) {
                if (controlmicModel == null) {
                    return;
                }
                String uid = controlmicModel.getUid();
                boolean micOn = controlmicModel.getEvent().equals("on");
                if (getRoomManager().getRoomState().isMicOwner(uid)) {
                    setMicAnimVisible(micOn);
                }
            }
        });
    }

    /**
     * The bid animation is always made visible when it exists. The bottom tip is shown only when
     * LiveRoomTipCache.isBidBtnTip() is false, matching the initial state set in initButtonArea.
     */
    @Override
    public void showBiddingEntry() {
        if (bidGetAnim != null) {
            bidGetAnim.setVisibility(View.VISIBLE);
        }
        if (bidBottomTip == null) {
            return;
        }
        if (LiveRoomTipCache.isBidBtnTip()) {
            return;

        }
        bidBottomTip.setVisibility(View.VISIBLE);
    }

    /**
     * Uses INVISIBLE rather than GONE so both views keep their layout space while hidden.
     */
    @Override
    public void hideBiddingEntry() {
        if (bidGetAnim != null) {
            bidGetAnim.setVisibility(View.INVISIBLE);
        }
        if (bidBottomTip != null) {
            bidBottomTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onLifecycleDestroy() {
        super.onLifecycleDestroy();
        // Cancels the digit animator so its listener stops swapping drawables once the lifecycle
        // is destroyed.
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
    }

    @Override
    public void onBidResult(boolean result, String message) {
        // Hands the outcome to the bid control together with the stored roomId. The dialog's error
        // path reaches this with result false.
        getRoomManager().getBidControl().onBidResult(result, message, roomId);
    }

    @Override
    public void onMicOpenedAllowed() {
        forceMicAllowed = true;
    }

    private void onCountDown(IMLiveCountDownModel countDown) {
        if (countDown == null) {
            return;
        }
        // RESET returns the host area to its pre-round state: the timer stops, the static image
        // replaces the number, both buttons are hidden, and the host click goes back to
        // startBidding, replacing the finish handler that startBidding installs.
        if (BiddingCountDownEnum.RESET.getState().equals(countDown.getAction())) {
            // 归零
            disposeCountDown();
            if (timeCounterImage != null) {
                timeCounterImage.setVisibility(View.VISIBLE);
                timeCounterValue.setVisibility(View.GONE);
                bidButtonTeaLayout.setVisibility(View.GONE);
                bidButtonUserLayout.setVisibility(View.GONE);
                timeCounterText.setText(R.string.live_room_bidding_mode_begin);
                bidButtonTeaLayout.setOnClickListener(new OnClickCallback() {
                    @Override
                    public void onViewClick(View v) {
                        startBidding();
                    }
                });
            }
            return;
        } else {
            // 倒计时
            if (timeCounterImage != null) {
                timeCounterImage.setVisibility(View.GONE);
                timeCounterValue.setVisibility(View.VISIBLE);
                timeCounterText.setText(R.string.live_room_bidding_mode_finish);
            }
            // Stops the previous timer first, so a repeated countdown event never leaves two
            // timers writing the same text view.
            disposeCountDown();
            countDownDisposable = RxViews.countDown(0L, 1L, countDown.getDuration(), TimeUnit.SECONDS)
                    .compose(SchedulerUtils.ioToMain())
                    .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                    .subscribe(aLong -> {
                        // When a tick value of 0 arrives and the user is the host, the seat is
                        // requested for the pending bidder. Viewers only see the number change.
                        if (aLong == 0 && "host".equals(getRoomManager().getUserState().getUser().getRole())) {
                            notifyTopBidderSeat();
                        }
                        timeCounterValue.setText(String.valueOf(aLong));
                    });
        }
        if (BiddingCountDownEnum.RESET.getState().equals(countDown.getAction())) {
            timeCountImage.setVisibility(View.GONE);
        } else {
            if (countDown != null) {
                // Starts the sliding digit with the same duration as the text countdown.
                playBidAnimation(countDown.getDuration());
            }
        }
    }

    private void disposeCountDown() {
        // Does nothing when no timer has been started or the timer has already ended, so both the
        // countdown paths and the finish handler can call it freely.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    /**
     * Without a user, nothing changes. In bidding mode, a host sees the start button only while
     * nobody sits, and a viewer sees the bid button with its animation playing. Any other mode
     * pauses the animation and hides both buttons. The avatar card is visible only in bidding
     * mode.
     */
    private void onRoomModeChanged(RoomModeEnum roomModeEnum) {
        IMSendUserModel user = getRoomManager().getUserState().getUser();
        if (user == null) {
            return;
        }
        if (RoomModeEnum.BIDDING == roomModeEnum) {
            if ("host".equals(user.getRole())) {
                if (seatList != null && seatList.getSitUserList() != null && !seatList.getSitUserList().isEmpty()) {
                    bidButtonTeaLayout.setVisibility(View.GONE);
                } else {
                    bidButtonTeaLayout.setVisibility(View.VISIBLE);
                }
                bidButtonUserLayout.setVisibility(View.GONE);
            } else {
                bidButtonTeaLayout.setVisibility(View.GONE);
                bidButtonUserLayout.setVisibility(View.VISIBLE);
                bidGetAnim.playAnimation();
            }
        } else {
            bidGetAnim.pauseAnimation();
            bidButtonTeaLayout.setVisibility(View.GONE);
            bidButtonUserLayout.setVisibility(View.GONE);
        }
        userLayout.setVisibility(RoomModeEnum.BIDDING == roomModeEnum ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty or null list resets the card to its placeholder: no crown, no name, the "bid to go
     * on mic" tip instead of a price, and both animations stopped and hidden.
     */
    private void updateSeatUser(IMSeatListModel seatList) {
        if (seatList == null || seatList.getList() == null || seatList.getList().isEmpty()) {
            // 空荡荡
            topBidder = null;
            userGoldCrown.setVisibility(View.GONE);
            userAvatar.setImageResource(R.drawable.live_room_bidding_user_holder);
            userName.setText("");
            ingotValue.setVisibility(View.GONE);
            ingotValueTip.setVisibility(View.VISIBLE);// 上麦竞价
            micIcon.setSelected(true);
            micIcon.setVisibility(View.GONE);
            userAvatarWear.setImageResource(R.drawable.live_room_user_seat_up_head_wear);
            if (userAvatarBgAnim.isAnimating()) {
                userAvatarBgAnim.cancelAnimation();
            }
            userAvatarBgAnim.setVisibility(View.GONE);
            if (micAnim.isAnimating()) {
                micAnim.cancelAnimation();
            }
            micAnim.setVisibility(View.GONE);
        } else {
            // 有上麦用户数据
            // 排麦
            boolean isUpSeat = seatList.getSitUserList() != null && !seatList.getSitUserList().isEmpty();
            // When the same application is still on top, only the head wear and the mic animation
            // are refreshed. Avatar, name and price are not reloaded. For example, if applyId A
            // stays first while its user sits down, isUpSeat turns true, so the "up-ing" wear is
            // shown and the mic animation starts.
            if (topBidder != null && topBidder.getApplyId().equals(seatList.getList().get(0).getApplyId())) {
                userAvatarWear.setImageResource(isUpSeat ? R.drawable.live_room_user_seat_up_ing_head_wear : R.drawable.live_room_user_seat_up_head_wear);
                if (isUpSeat) {
                    setMicAnimVisible(true);
                }
                return;
            }
            topBidder = seatList.getList().get(0);
            String bidPrice = topBidder.getBidPrice();


            // Pushes the new top bid price into the room data, which fires the bid-price observer
            // and updates an open dialog.
            getRoomViewModel().getRoomData().setBidPrice(bidPrice);
            userGoldCrown.setVisibility(View.VISIBLE);
            // 获取头像，显示
            ImageLoader.getInstance().load(getActivity(), topBidder.getAvatar(), userAvatar, R.drawable.live_room_bidding_user_holder);
            // Tapping the avatar fetches the profile of whoever is topBidder at tap time, not at
            // bind time.
            userAvatar.setOnClickListener(new OnClickCallback() {
                @Override
                public void onViewClick(View v) {
                    loadTopBidderProfile();
                }
            });
            userAvatarWear.setImageResource(isUpSeat ? R.drawable.live_room_user_seat_up_ing_head_wear : R.drawable.live_room_user_seat_up_head_wear);
            // 昵称
            userName.setText(topBidder.getNickname());
            ingotValueTip.setVisibility(View.GONE);
            ingotValue.setVisibility(View.VISIBLE);
            ingotValue.setText(String.valueOf(bidPrice));
            if (isUpSeat) {
                setMicAnimVisible(true);
            }
        }

    }

    /**
     * Requests user info for the current top bidder's uid, bound to the lifecycle. It returns
     * early when no bidder is shown, and errors are only printed.
     */
    private void loadTopBidderProfile() {
        if (topBidder == null) {
            return;
        }
        getRoomManager().getBidInfo().fetchUserInfo(topBidder.getUid())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner())).subscribe(userInfoModel -> {
        }, throwable -> {
            throwable.printStackTrace();
            throwable.getMessage();
        });
    }

    /**
     * The background animation starts only when it is not already running, so repeated calls do
     * not restart it, while the mic animation restarts on every show. The static mic icon is shown
     * only while the animations are hidden.
     */
    private void setMicAnimVisible(boolean show) {
        if (show) {
            userAvatarBgAnim.setVisibility(View.VISIBLE);
            if (!userAvatarBgAnim.isAnimating()) {
                userAvatarBgAnim.playAnimation();
            }
            micAnim.setVisibility(View.VISIBLE);
            micAnim.playAnimation();
            micIcon.setVisibility(View.GONE);
        } else {
            if (userAvatarBgAnim.isAnimating()) {
                userAvatarBgAnim.cancelAnimation();
            }
            userAvatarBgAnim.setVisibility(View.GONE);
            if (micAnim.isAnimating()) {
                micAnim.cancelAnimation();
            }
            micAnim.setVisibility(View.GONE);
            micIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Free mode is read before the request. A successful response marks the bidding state
     * GET_SUCCESS unless the room was in free mode and forceMicAllowed was still false. The server
     * message is shown as a toast in every case.
     */
    private void robSeat(int amount) {
        boolean free = getRoomManager().getRoomState().isFreeMode();
        LiveRoomApi.robSeat(getContext(), getTag(), roomId, amount)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new ResultObserver<HttpModel<RobSeatModel>>() {
                    @Override
                    public void onNext(HttpModel<RobSeatModel> result) {
                        if (result.success() && (!free || forceMicAllowed)) {
                            getRoomManager().getBidInfo().setBiddingState(UserBiddingStateEnum.GET_SUCCESS);
                        }
                        ToastUtils.show(getContext(), result.getMsg());
                    }
                });
    }

    private void initUserArea(View root) {
        userLayout = root.findViewById(R.id.bidding_user_layout);

        ruleBtn = root.findViewById(R.id.bidding_rule);
        timeCountImage = root.findViewById(R.id.bidding_mode_time_count);
        topTip = root.findViewById(R.id.bidding_mode_top_tip);
        userAvatar = root.findViewById(R.id.user_avatar);
        userName = root.findViewById(R.id.user_name);
        ingotValue = root.findViewById(R.id.ingot_value);
        ingotValueTip = root.findViewById(R.id.ingot_value_tip);
        userGoldCrown = root.findViewById(R.id.user_gold_crown);
        userAvatarWear = root.findViewById(R.id.user_avatar_wear);
        micIcon = root.findViewById(R.id.bidding_mode_user_mic);
        micAnim = root.findViewById(R.id.lottie_bidding_mode_user_mic);
        userAvatarBgAnim = root.findViewById(R.id.bidding_user_avatar_bg);

        // The top tip is shown until LiveRoomTipCache reports that it was hidden. Both the rule
        // button and the tip itself hide it through hideUpseatMicTip.
        if (LiveRoomTipCache.isFirstHideUpseatMicTip()) {
            topTip.setVisibility(View.GONE);
        } else {
            topTip.setVisibility(View.VISIBLE);
        }
        ruleBtn.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                LiveEventTracker.trackBiddingRuleClick(getContext());
                LiveRoomTipCache.hideUpseatMicTip();
                topTip.setVisibility(View.GONE);
                getRoomManager().getBidInfo().setRuleBtnTip();
            }
        });
        topTip.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                LiveEventTracker.trackBiddingModeOpenConfirm(getContext());
                LiveRoomTipCache.hideUpseatMicTip();
                topTip.setVisibility(View.GONE);
                getRoomManager().getBidInfo().setRuleBtnTip();
            }
        });

        // Mic taps act only for the current mic owner. The tap is tracked as close or open
        // according to userState.isFreeMode(), and then the isMicOpen stream is subscribed with
        // only true values passed through. Tapping without an owned mic does nothing.
        OnClickCallback userAvatarClick = new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                IMSendUserModel sendUser = getRoomViewModel().getRoomData().getSendUser().getValue();
                boolean at = getRoomManager().getRoomState().isMicOwner(sendUser.getUid());
                if (at) {
                    RoomAudioView userState = getRoomManager().getUserState();
                    // 点击麦
                    if (userState.isFreeMode()) {
                        LiveEventTracker.trackBiddingCloseMic(getContext());
                    } else {
                        LiveEventTracker.trackBiddingOpenMic(getContext());
                    }
                    userState.isMicOpen()
                            .filter((Predicate<Boolean>) b -> b)
                            .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                            .subscribe(uploadResult -> {
                    });
                }
            }
        };
        micIcon.setOnClickListener(userAvatarClick);
        micAnim.setOnClickListener(userAvatarClick);
    }

    private void initButtonArea(View root) {
        // Host button. Its listener starts a round here, but startBidding and a RESET countdown
        // later replace the listener.
        bidButtonTeaLayout = root.findViewById(R.id.bidding_button_layout_tea);
        bidButtonTeaLayout.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                startBidding();
            }
        });

        bidButtonUserLayout = root.findViewById(R.id.bidding_button_layout_user);
        bidBottomTip = bidButtonUserLayout.findViewById(R.id.bidding_mode_bottom_tip);
        bidGetAnim = bidButtonUserLayout.findViewById(R.id.bidding_mode_get);
        // Picks the Chinese or the default Lottie file for the bid animation according to
        // LanguageUtil.isZh.
        if (LanguageUtil.isZh(getContext())) {
            bidGetAnim.setAnimation(R.raw.lottie_bidding_mode_zh);
        } else {
            bidGetAnim.setAnimation(R.raw.lottie_bidding_mode);
        }
        if (LiveRoomTipCache.isBidBtnTip()) {
            bidBottomTip.setVisibility(View.INVISIBLE);
        } else {
            bidBottomTip.setVisibility(View.VISIBLE);
        }
        // Bid tap: the tip is dismissed for good first. When isBidPermitted or isSeatBlocked
        // returns true for the sender, the "no permit" toast is shown. A "forbid" role gets the
        // second toast. Only a user who passes both checks reaches the ingot dialog.
        OnSingleClickListener bidLayoutClick = new OnSingleClickListener() {
            @Override
            public void onViewClick(View v) {
                LiveEventTracker.trackBiddingModeCoinClick(getContext());
                LiveRoomTipCache.hideBidBtnTip();
                bidBottomTip.setVisibility(View.INVISIBLE);
                IMSendUserModel sendUser = getRoomViewModel().getRoomData().getSendUser().getValue();
                boolean at = getRoomManager().getSeatInfo().isBidPermitted(sendUser.getUid());
                boolean blockUser = getRoomManager().getSeatInfo().isSeatBlocked(sendUser.getUid());
                if (at || blockUser) {
                    ToastUtils.show(getContext(), R.string.live_room_bidding_mode_no_permit);
                    return;
                } else if ("forbid".equals(sendUser.getRole())) {
                    ToastUtils.show(getContext(), R.string.live_room_bidding_mode_no_permit2);
                    return;
                }
                showIngotSelectDialog();
            }
        };
        bidGetAnim.setOnClickListener(bidLayoutClick);
        bidBottomTip.setOnClickListener(bidLayoutClick);


        // The countdown views are children of the host button layout, so they can only be looked
        // up after bidButtonTeaLayout is found.
        timeCounterImage = bidButtonTeaLayout.findViewById(R.id.bidding_time_counter);
        timeCounterText = bidButtonTeaLayout.findViewById(R.id.bidding_time_counter_text);
        timeCounterValue = bidButtonTeaLayout.findViewById(R.id.bidding_time_counter_value);
    }

    @Override
    protected void initViews(View root) {
        // Binds the avatar-card views first and then the button views. The observers and
        // onCountDown read both sets.
        initUserArea(root);
        initButtonArea(root);
    }

    /**
     * Without a pending bidder no round starts. After the server accepts START, the host button
     * becomes the finish control: tracking, a seat request for the pending bidder, and stopping
     * the timer. If the request fails, the button keeps calling startBidding.
     */
    private void startBidding() {
        if (pendingBidder == null) {
            return;
        }
        LiveEventTracker.trackBiddingManual(getContext(), roomId);
        LiveRoomApi.fetchBiddingStatus(getContext(), getTag(), roomId, BiddingCountDownEnum.START.getState())
                .map(new ResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new ResultObserver<BiddingModeStatusModel>() {
                    @Override
                    public void onNext(BiddingModeStatusModel model) {
                        bidButtonTeaLayout.setOnClickListener(new OnClickCallback(500) {
                            @Override
                            public void onViewClick(View v) {
                                LiveEventTracker.trackBiddingFinish(getContext(), roomId);
                                notifyTopBidderSeat();
                                disposeCountDown();
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the allowed ingot amounts. An empty or null list opens nothing. Every amount is
     * wrapped as an IngotSelectModel and the first is preselected; for example, ["10","50"] yields
     * 10 selected and 50 unselected.
     */
    private void showIngotSelectDialog() {
        LiveRoomApi.fetchIngotOptions(getContext(), getTag(), roomId)
                .map(new ResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new ResultObserver<HttpListModel<String>>() {
                    @Override
                    public void onNext(HttpListModel<String> result) {
                        if (result == null || result.getList() == null || result.getList().isEmpty()) {
                            return;
                        }
                        List<String> rs = result.getList();
                        List<IngotSelectModel> d = new ArrayList<>();
                        for (int i = 0; i < rs.size(); i++) {
                            IngotSelectModel ingotSelectModel = new IngotSelectModel(rs.get(i));
                            if (i == 0) {
                                ingotSelectModel.setSelect(true);
                            }
                            d.add(ingotSelectModel);
                        }
                        // The dialog is created once and reused. Only the first option list and
                        // the roomId are passed to the constructor, and later openings only
                        // refresh the user info and price.
                        if (addPriceDialog == null) {
                            addPriceDialog = new AddPriceDialog(roomId, d, getContext(), getLifecycleOwner());
                            addPriceDialog.setOnAddPriceListener(new AddPriceDialog.OnAddPriceListener() {
                                // A chosen amount goes straight to robSeat, and dialog errors are
                                // reported through onBidResult with false.
                                @Override
                                public void onAddPrice(int amount) {
                                    robSeat(amount);
                                }

                                @Override
                                public void onAddPriceError(String error) {
                                    onBidResult(false, error);
                                }
                            });
                        }
                        addPriceDialog.setUserInfo(LoginPrefs.getInstance());
                        addPriceDialog.setPrice(Double.valueOf(currentPrice), getMinIncrement());
                        addPriceDialog.show();
                    }
                });
    }

    /**
     * Slides the digit 80dp for one second per pass, with repeatCount equal to duration. For
     * example, duration 3 shows drawables 3, 2, 1, 0 at start and on each repeat. Duration 12
     * shows the last drawable four times (counts 12 to 9) and then 8 down to 0.
     */
    private void playBidAnimation(int duration) {
        timeCountImage.setVisibility(View.VISIBLE);
        animCount = duration;
        // The animator and its listener are built on first use and reused. Later calls only change
        // animCount and the repeat count.
        if (translateAnimator == null) {
            translateAnimator = ObjectAnimator.ofFloat(timeCountImage, "translationX", RxViews.dpToPx(getContext(), 80.0F));
            translateAnimator.setInterpolator(new DecelerateInterpolator());
            translateAnimator.setRepeatMode(ValueAnimator.RESTART);
            translateAnimator.setDuration(1000);
            translateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Each callback first checks that the activity is still usable, so no view is
                    // touched after the screen goes away.
                    if (!AppShareHelper.isActivityUnusable(getActivity())) {
                        timeCountImage.setImageResource(timeCounterImages[Math.min(animCount--, timeCounterImages.length - 1)]);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!AppShareHelper.isActivityUnusable(getActivity())) {
                        timeCountImage.clearAnimation();
                        timeCountImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (!AppShareHelper.isActivityUnusable(getActivity())) {
                        timeCountImage.setImageResource(timeCounterImages[Math.min(animCount--, timeCounterImages.length - 1)]);
                    }
                }
            });
        }
        // Cancelling triggers onAnimationEnd, which hides the digit, so the view is made visible
        // again before the restart.
        if (translateAnimator.isRunning()) {
            translateAnimator.cancel();
            timeCountImage.setVisibility(View.VISIBLE);
        }
        // Gives duration + 1 one-second passes, so the sliding digit lasts as long as the text
        // countdown. The count is set for every countdown.
        translateAnimator.setRepeatCount(duration);
        translateAnimator.start();
    }

    @NonNull
    private Double getMinIncrement() {
        RoomInformationModel roomInfo = getRoomViewModel().getRoomData().getRoomInfo().getValue();
        return Double.valueOf(roomInfo.getRoomInfo().getBidMinIncPrice());
    }

    /**
     * 通过接口为出价最高的用户申请麦位
     */
    private void notifyTopBidderSeat() {
        // Used both when the host taps finish and when the host's countdown reaches 0. The request
        // targets pendingBidder's uid with the room and live ids of the current room info, and the
        // server message is shown as a toast only when BaseClient reports success.
        if (pendingBidder == null) {
            return;
        }
        RoomInformationModel roomInfo = getRoomViewModel().getRoomData().getRoomInfo().getValue();
        String bidderUId = pendingBidder.getUid();
        getRoomViewModel().getRoomData().applyBiddingSeat(getTag(), roomInfo.getRoomInfo().getId(),
                roomInfo.getRoomInfo().getLiveId(),
                bidderUId)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new ResultObserver<HttpModel<IMApplySeatWrapperModel>>() {
                    @Override
                    public void onNext(HttpModel<IMApplySeatWrapperModel> iMApplySeatWrapperModel) {
                        if (BaseClient.isSuccess(iMApplySeatWrapperModel)) {
                            ToastUtils.show(getActivity(), iMApplySeatWrapperModel.getMsg());
                        }
                    }
                });
    }
}
