/*
 * Shows the live room's seat queue as a horizontal row of waiting users, padded with empty
 * placeholder seats up to maxSeatCount, which is 2 in an active room and 4 otherwise. Room
 * information enters through onRoomInfoUpdate, where buildSeatList turns the server seat list into
 * RoomSeatModel entries and submits them to the QueueManager. The queue's change listener then
 * rebuilds or swaps rows in seatModels, the list that backs the adapter. After a successful login,
 * a 30-second timer fetches the seat list again and shares the updated room information through
 * the room view model. The query methods answer questions about the head of the queue, so
 * seatQueue, created in initData, must exist before they are called.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.LiveApplyManager;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserManagerTypeEnum;
import com.lanvovo.dashi.live.room.queue.DefaultQueueData;
import com.talvavan.lingjidashi.base.lib.utils.keyboard.KeyboardHelper;
import com.lanvovo.dashi.live.room.queue.QueueManager;
import com.lanvovo.dashi.live.room.queue.QueueData;
import com.lanvovo.dashi.live.room.listener.component.ISeatQueueComponentListener;
import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.item.RoomSeatViewBinder;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 排麦列表组件
 */
public class SeatQueueComponent extends BaseRoomComponent implements com.lanvovo.dashi.live.room.view.SeatListView {
    /**
     * Filled and shown only by onRoomInfoUpdate, and only when the room is not active: a price per
     * minute for paid calls, otherwise a prompt to reward with gifts.
     */
    private TextView moneyMinuteView;
    private RecyclerView seatQueueListView;
    private ImageView seatUpMoreView;
    /**
     * 排麦队列实现类
     */
    private QueueManager<RoomSeatModel> seatQueue;
    /**
     * The adapter is built on the seatModels instance itself, so rows are changed by mutating that
     * list in place and then notifying the adapter; replacing the list would disconnect the row.
     */
    private RAdapter adapter;
    private List<RoomSeatModel> seatModels;
    /**
     * Hidden while the keyboard is open, but only after the first successful login; shown again on
     * login success or on a room mode change.
     */
    private ViewGroup seatContainer;
    /**
     * 是否首次加载数据
     */
    private boolean firstLoad = true;
    private LoginService loginService;
    /**
     * Holds the polling subscription, so that a later login success can dispose it instead of
     * running two timers.
     */
    private Disposable timerDisposable;
    /**
     * Set when a fetch is subscribed and cleared when it completes or when the timer is replaced;
     * timer ticks are skipped while it is set.
     */
    private boolean isFetchingSeatList;
    /**
     * 最大排麦数
     */
    private int maxSeatCount = 2;
    /**
     * Sent as the first argument of every seat list request made by fetchSeatList.
     */
    private static final String className = "com.lanvovo.dashi.live.room.ui.component.impl.SeatQueueComponent";

    /**
     * Registers this component for room data callbacks under its class, then looks up the login
     * service by its router path.
     */
    @Override
    protected void onLifecycleCreate() {
        super.onLifecycleCreate();
        //房间信息数据回调
        getRoomConfig().setLiveRoomDataStoreListener(this.getClass(), this);
        //登录服务
        loginService = (LoginService) ServiceRouter.getService("/logins/main");
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * Binds the four views that initData and the callbacks use, so it has to run before them.
     */
    @Override
    protected void initView(View view) {
        seatContainer = view.findViewById(R.id.seat_container);
        seatQueueListView = view.findViewById(R.id.seat_queue_list);
        seatUpMoreView = view.findViewById(R.id.seat_up_list_more);
        moneyMinuteView = view.findViewById(R.id.money_minute);
    }

    /**
     * The order matters here: seatQueue and seatModels must exist before the adapter and the final
     * refreshSeatQueue call, which draws placeholders into seatModels.
     */
    @Override
    protected void initData() {
        //排麦列表更多点击事件
        RxViews.clicks(seatUpMoreView).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    // Opens the list of seat-up users for the room; the tap does nothing until
                    // room information with a room info model is available.
                    @Override
                    public void accept(Object o) throws Exception {
                        RoomInformationModel liveRoomInformation = getRoomInformation();
                        if (null == liveRoomInformation || null == liveRoomInformation.getRoomInfo()) {
                            return;
                        }
                        IMRoomInfoModel roomInformationModel = liveRoomInformation.getRoomInfo();
                        //vip连麦排麦成员列表
                        LiveApplyManager.openRoomUser(getActivity(), roomInformationModel, UserManagerTypeEnum.SEAT_UP_USER);
                    }
                });
        //初始化排麦数据工具类
        seatQueue = new QueueManager<>(new DefaultQueueData<>());
        //更新排麦回调
        seatQueue.setOnQueueChangeListener(new QueueManager.OnQueueChangeListener<RoomSeatModel>() {
            // Any change to the whole queue rebuilds the entire row from the queue's data.
            @Override
            public void onQueueChanged(QueueData<RoomSeatModel> datas) {
                refreshSeatQueue(datas);
            }

            // A single move only swaps the two affected rows instead of rebuilding everything.
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                swapSeats(fromPosition, toPosition);
            }
        });
        //排麦列表数据
        seatModels = new ArrayList<>();
        //初始化排麦列表adapter
        adapter = new RAdapter(seatModels);
        // The click rules apply in this order: blocked secret users first, then empty seats, then
        // the user card for everyone else.
        adapter.register(RoomSeatModel.class, new RoomSeatViewBinder(getActivity(), new RoomSeatViewBinder.OnSeatClickListener() {
            @Override
            public void onSeatClick(RoomSeatModel seatUser, int position) {
                // 如果自己不是管理员或者是角色，并且点击的是神秘人，则查看失败
                if (!getCurrentUser().isAdminRole() && !getCurrentUser().isHostRole() && !getCurrentUser().getUid().equals(seatUser.getUserId()) && seatUser.isSecret()) {
                    ToastUtils.show(getActivity(), getActivity().getString(R.string.live_room_can_not_view_info));
                    return;
                }
                getCurrentUser().getUid();
                // A seat with an empty user id counts as empty, and the tap goes to the seat-up
                // helper when one is set.
                if (TextUtils.isEmpty(seatUser.getUserId())) {
                    if (getRoomContext().getSeatUpHelper() != null) {
                        getRoomContext().getSeatUpHelper().onEmptySeatClicked();
                    }
                    return;
                }
                if (UserLoginStore.isDefaultAvatar() && seatUser.getUserId().equals(getCurrentUser().getUid())) {
                }
                // The card result is ignored, and the subscription ends with the lifecycle owner;
                // errors are only printed.
                getRoomContext().getUserCardHelper().showUserCard(seatUser.getUserId(), false).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                throwable.getMessage();
                            }
                        });
            }
        }));
        seatQueueListView.setAdapter(adapter);
        // Horizontal and not reversed, so the queue's first shown user is drawn leftmost.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        seatQueueListView.setLayoutManager(linearLayoutManager);

        //监听键盘变化
        getRoomContext().getKeyboardHelper().addKeyboardListener(new KeyboardHelper.KeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(boolean isOpen, int previewHeightDiff, int height) {
                super.onKeyboardChange(isOpen, previewHeightDiff, height);
                // Before the first login success the container is left alone, so the keyboard
                // cannot reveal or hide a row that has not been set up yet.
                if (firstLoad) {
                    return;
                }
                if (getRoomContext().getHandleDataListener() != null && seatContainer != null) {
                    seatContainer.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                }
            }
        });

        // Draws maxSeatCount empty placeholders before any data arrives (none: initData runs from the base
        // constructor, before maxSeatCount's initializer; the room information redraws the row).
        refreshSeatQueue(new DefaultQueueData<>());
    }

    /**
     * Null states and relogins are ignored. A successful login shows the list, restarts polling,
     * shows the container and ends the firstLoad phase.
     */
    @Override
    public void onLoginStateChanged(LoginStateModel loginStateModel) {
        if (null == loginStateModel) {
            return;
        }
        if (loginStateModel.isRelogin()) {
            return;
        }
        if (loginStateModel.isLoginSuccess()) {
            // 登录成功后，定时拉取排麦列表
            if (seatQueueListView.getVisibility() != View.VISIBLE) {
                seatQueueListView.setVisibility(View.VISIBLE);
            }
            // Replacing a live timer also clears the flag, so the new timer's first tick is not
            // skipped because of the old timer's state.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
                isFetchingSeatList = false;
            }
            // Ticks every 30 seconds on the main thread and stops with the lifecycle owner.
            timerDisposable = RxViews.interval(30, TimeUnit.SECONDS)
                    .compose(SchedulerUtils.mainThread())
                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (isFetchingSeatList) {
                                return;
                            }
                            // Both checks are needed because fetchSeatList reads the id and live
                            // id from the room info model.
                            if (null == getRoomInformation()) return;
                            if (null == getRoomInfo2()) return;
                            // A failed response, or one without data, becomes an error. retryWhen
                            // resubscribes 5 seconds after each error with no limit, and the flag
                            // stays set the whole time. Example: a fetch on the 30-second tick
                            // fails, retries at 35 seconds and succeeds; the flag clears, and the
                            // 60-second tick fetches normally.
                            fetchSeatList(getRoomInfo2()).flatMap(new Function<HttpModel<IMSeatListModel>, ObservableSource<IMSeatListModel>>() {
                                @Override
                                public ObservableSource<IMSeatListModel> apply(HttpModel<IMSeatListModel> response) throws Exception {
                                    if (null == response || !response.success() || response.getData() == null) {
                                        return Observable.error(new RuntimeException("定时拉取排麦列表失败"));
                                    }
                                    return Observable.just(response.getData());
                                }
                            }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                                @Override
                                public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
                                    return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                                        @Override
                                        public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                            return RxViews.timer(5, TimeUnit.SECONDS);
                                        }
                                    });
                                }
                            }).doOnSubscribe(new Consumer<Disposable>() {
                                // Placed after retryWhen, so it runs once for the outer
                                // subscription and not on each retry.
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    isFetchingSeatList = true;
                                }
                            }).doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    isFetchingSeatList = false;
                                }
                            }).compose(SchedulerUtils.mainThread())
                                    .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                                    .subscribe(new Consumer<IMSeatListModel>() {
                                        // Stores the fresh seat list on the current room
                                        // information and shares it through the room view model.
                                        @Override
                                        public void accept(IMSeatListModel imSeatListModel) throws Exception {
                                            RoomInformationModel information = getRoomInformation();
                                            if (null != information) {
                                                information.setSeatList(imSeatListModel);
                                            }
                                            getRoomViewModel().shareRoomInformation(information);
                                        }
                                    });
                        }
                    });
            if (seatContainer.getVisibility() != View.VISIBLE) {
                seatContainer.setVisibility(View.VISIBLE);
            }
            firstLoad = false;
        }
    }


    /**
     * Every mode change shows the more button and the container, whichever mode is given.
     */
    @Override
    public void onRoomModeChanged(RoomModeEnum roomModeEnum) {
        seatUpMoreView.setVisibility(View.VISIBLE);
        seatContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void clear() {
        seatQueue.clear();
    }

    @Override
    public void setSeatUsers(List<RoomSeatModel> seatUpUsers) {
        seatQueue.setData(seatUpUsers);
    }

    @Override
    public void resetQueue() {
        seatQueue.reset();
    }

    @Override
    public boolean isQueueNotEmpty() {
        return seatQueue.isNotEmpty();
    }

    /**
     * True only when the head has a non-empty user id and is marked seat-up, because isSeatUpUser
     * is asked about the head's own id.
     */
    @Override
    public boolean isFirstSeatUpUser() {
        if (seatQueue.peekFirst() == null) {
            return false;
        }
        return isSeatUpUser(peekFirst().getUserId());
    }


    @Override
    public boolean isSecondSeatUser(String userId) {
        // Any exception gives false, which covers a queue shorter than two entries and a null
        // argument.
        try {
            return userId.equals(seatQueue.getList().get(1).getUserId());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike isFirstUser, there is no empty-id check here.
     */
    @Override
    public boolean isHeadUser(String userId) {
        if (peekFirst() != null) {
            return userId.equals(peekFirst().getUserId());
        } else {
            return false;
        }
    }

    /**
     * Matches the head by id only; unlike isSeatUpUser, it does not require the head to be seated
     * up.
     */
    @Override
    public boolean isFirstUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (seatQueue.peekFirst() == null) {
            return false;
        }
        return userId.equals(seatQueue.peekFirst().getUserId());
    }

    @Override
    public boolean isPlayingMic() {
        // Only the head's mic status is checked; an empty queue gives false.
        final RoomSeatModel roomSeatModel = seatQueue.peekFirst();
        return null != roomSeatModel && SeatUpMicStatusEnum.PLAYING == roomSeatModel.getMicStatusEnum();
    }

    @Override
    public void addWaitSeat(RoomSeatModel model) {
        seatQueue.add(model);
    }

    @Override
    public RoomSeatModel peekFirst() {
        return seatQueue.peekFirst();
    }


    /**
     * 是否是vip连麦服务器第一个用户
     *
     * @param userId 当前用户id
     */
    @Override
    public boolean isSeatUpUser(String userId) {
        if (TextUtils.isEmpty(userId)) return false;
        RoomSeatModel seatModel = seatQueue.peekFirst();
        if (null == seatModel) return false;
        // Only the head is considered, so a seated-up user further back in the queue still gives
        // false.
        if (userId.equals(seatModel.getUserId()) && seatModel.isSeatUp()) {
            return true;
        }
        return false;
    }

    /**
     * 更新某个人的排麦信息
     */
    @Override
    public void updateSeatModel(RoomSeatModel model) {
        seatQueue.update(model);
    }

    /**
     * 更新麦状态
     */
    @Override
    public void setMicStatus(SeatUpMicStatusEnum status) {
        // Changes the head's model in place without notifying the adapter; an empty queue is
        // ignored.
        RoomSeatModel seatUser = seatQueue.peekFirst();
        if (null != seatUser) {
            seatUser.setMicStatusEnum(status);
        }
    }

    @Override
    public int getQueueSize() {
        return seatQueue.size();
    }

    @Override
    public void setRoomInfo(RoomInformationModel information) {
        onRoomInfoUpdate(information);
    }

    /**
     * Recalculates the seat cap, rebuilds the queue from the seat list, updates the price label
     * for inactive rooms, and then tells the view component whether the surprise button is
     * disabled.
     */
    @Override
    public void onRoomInfoUpdate(RoomInformationModel information) {
        if (null == information) {
            return;
        }
        IMSeatListModel seatList = information.getSeatList();
        // An active room shows 2 seats and an inactive room 4; the value also sizes the next
        // polling request.
        if (isRoomActive()) {
            maxSeatCount = 2;
        } else {
            maxSeatCount = 4;
        }
        // maxSeatCount is recalculated above, so the redraw buildSeatList triggers uses the
        // current value.
        if (null != seatList) {
            buildSeatList(seatList);
        }
        // The GONE check means the paid-call price text is built only once, when the view is first
        // revealed. The free-room prompt below is set on every update. In an active room the label
        // is left as it is.
        if (getRoomInfo2().isPaidCall() && !isRoomActive() && moneyMinuteView.getVisibility() == View.GONE) {
            moneyMinuteView.setVisibility(View.VISIBLE);
            SpanStringBuilder span = new SpanStringBuilder();
            span.append(getString7(R.string.live_room_seat_up_server));
            span.appendWithSpan(getFormattedString(R.string.live_room_money_per_minute, getRoomInfo2().getVoc().getConf().getVocMinutePrice()), new ForegroundColorSpan(getActivity().getResources().getColor(R.color.base_orange)));
            moneyMinuteView.setText(span);
        } else if (!getRoomInfo2().isPaidCall() && !isRoomActive()) {
            moneyMinuteView.setVisibility(View.VISIBLE);
            moneyMinuteView.setText(this.getString7(R.string.live_room_reward_gift_to_consult));
        }

        // 如果当前用户正在排麦，并且为sVip，则启动惊喜按钮
        RoomSeatModel currentSeatUser = seatQueue.peekFirst();
        // The flag passed is false only when the current user is the seat-up head of the queue
        // and is sVip. An empty queue always passes true.
        if (currentSeatUser != null) {
            boolean disableSurprise = !isSeatUpUser(getCurrentUser().getUid()) || !UserLoginStore.isSvip();
            getRoomContext().getViewComponent().tooSimple(disableSurprise);
        } else {
            getRoomContext().getViewComponent().tooSimple(true);
        }

    }

    /**
     * Submits the rebuilt list, then patches the current user's avatar in both the row and the
     * room information.
     */
    @Override
    public void onSeatListUpdated(List<RoomSeatModel> seatModels) {
        seatQueue.submitList(seatModels);
        /**
         * 当刷新排麦列表数据时，也同时应该更新头像
         */
        updateCurrentUserAvatar();
    }


    /**
     * Stopping the room only patches the current user's avatar and redraws the row.
     */
    @Override
    public void onRoomStop() {
        updateCurrentUserAvatar();
    }

    @Override
    public void onSendUserUpdate(IMSendUserModel currentUser) {
        // The null check covers updates that arrive before initData has created the queue.
        if (null != seatQueue) {
            seatQueue.refresh();
        }

    }

    @Override
    public void onSeatMoved(final int fromIndex, final int toIndex) {
        seatQueue.move(fromIndex, toIndex);
    }

    /**
     * 刷新排麦列表
     */
    private void refreshSeatQueue(QueueData<RoomSeatModel> seatModel) {
        seatModels.clear();
        List<RoomSeatModel> roomSeatModels = seatModel.getAll();
        if (roomSeatModels.isEmpty()) {
            // 如果队列为空，则直接更新adapter
            addEmptySeats(maxSeatCount, 0);
            adapter.notifyDataSetChanged();
            return;
        }
        for (RoomSeatModel model : roomSeatModels) {
            if (!model.isSeatUp()) {
                seatModels.add(model);
            }
            // Checked after every entry, skipped ones included, so the loop stops as soon as the
            // row holds maxSeatCount users.
            if (seatModels.size() == maxSeatCount) {
                break;
            }
        }
        // Example with max 4 and queue [A seat-up, B, C]: the rows are B and C, emptyCount is 2,
        // and seatIndex is 1, so the placeholders get rankings 2 and 3 until updateRanking
        // renumbers all four rows 1 to 4. If every entry is seated up, the row becomes max
        // placeholders.
        int emptyCount = maxSeatCount - seatModels.size();
        int seatIndex = Math.max(0, seatModels.size() - 1);
        if (emptyCount > 0) {
            addEmptySeats(emptyCount, seatIndex);
        }
        // Overwrites each shown model's ranking with its row position, replacing the server
        // position buildSeatList assigned.
        updateRanking();
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新当前用户头像
     */
    private void updateCurrentUserAvatar() {

        String avatar = UserLoginStore.getAvatar();
        for (RoomSeatModel seatModel : seatModels) {
            if (null != seatModel.getUserId() && seatModel.getUserId().equals(getCurrentUser().getUid()) && android.text.TextUtils.isEmpty(seatModel.getAvatar())) {
                seatModel.setAvatar(avatar);
                int position = seatModels.indexOf(seatModel);
                adapter.notifyItemChanged(position);
                break;
            }

        }
        RoomInformationModel information = getRoomInformation();
        IMSeatListModel seatList = null == information ? null : information.getSeatList();
        IMSendUserModel user = getCurrentUser();
        if (null != seatList) {
            for (IMOutSitModel model : seatList.getList()) {
                if (null != model.getUid() && model.getUid().equals(user.getUid())
                        && TextUtils.isEmpty(model.getAvatar())) {
                    model.setAvatar(avatar);
                    break;
                }
            }
        }
        if (seatQueue != null) {
            seatQueue.refresh();
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 构建排麦列表
     */
    private void buildSeatList(IMSeatListModel imSeatListModel) {
        //上麦列表
        List<RoomSeatModel> oldSeatList = seatQueue.getList();
        ArrayList<RoomSeatModel> newSeatList = new ArrayList<>();
        List<IMOutSitModel> sitUserList = imSeatListModel.getSitUserList();
        List<IMOutSitModel> list = imSeatListModel.getList();
        // A null or empty server list clears the queue instead of submitting an empty one.
        if (list != null && list.size() > 0) {
            for (int index = 0; index < imSeatListModel.getList().size(); index++) {
                IMOutSitModel model = imSeatListModel.getList().get(index);
                RoomSeatModel seat = new RoomSeatModel();
                // Rankings follow the full server list, seated-up users included. Example: list
                // [u1, u2, u3] with sitUserList [u1] gives u1 ranking 1 and seat-up, u2 ranking 2
                // and u3 ranking 3.
                seat.setRanking(index + 1);
                seat.setAvatar(model.getAvatar());
                seat.setAvatarWear(model.getFrameImage());
                seat.setUserId(model.getUid());
                seat.setSitUser(model);
                seat.setIsMysteryCard(model.getIsMysteryCard());
                if (sitUserList != null) {
                    for (IMOutSitModel oldModel : sitUserList) {
                        // A user counts as seated up if their uid appears anywhere in the server's
                        // list of sitting users.
                        if (oldModel.getUid().equals(model.getUid())) {
                            seat.setSeatUp(true);
                        }
                    }
                }
                // Carries over mic status from the old queue entry with the same user id, so a
                // rebuild does not reset it. With no match, the new model keeps its default
                // status.
                for (RoomSeatModel oldModel : oldSeatList) {
                    if (oldModel.getUserId().equals(model.getUid())) {
                        // 将老的排麦对象中的麦状态信息设置给新排麦对象
                        seat.setMicStatusEnum(oldModel.getMicStatusEnum());
                    }
                }
                newSeatList.add(seat);
            }
            // 更新排麦列表
            onSeatListUpdated(newSeatList);
        } else {
            clear();
        }
    }

    /**
     * 更新排麦人排序
     */
    private void updateRanking() {
        // Rankings start at 1 and follow row order, placeholders included.
        for (int i = 0; i < seatModels.size(); i++) {
            seatModels.get(i).setRanking(i + 1);
        }
    }

    /**
     * 交换排麦位置
     */
    private void swapSeats(int fromPosition, int toPosition) {
        // The positions are the moved queue's; the row shows only its waiting users, capped and padded, so the rows
        // swapped are the moved user's and that of the user now at his old place. A user the row does not show has
        // no row to swap; the redraw that follows the move shows the queue.
        List<RoomSeatModel> queue = seatQueue.getList();
        // After a move, the entry at toPosition is the moved user, and the entry at fromPosition
        // is the user who took their old place.
        int fromRow = seatModels.indexOf(queue.get(toPosition));
        int toRow = seatModels.indexOf(queue.get(fromPosition));
        if (fromRow < 0 || toRow < 0) {
            return;
        }
        Collections.swap(seatModels, fromRow, toRow);
        // Both rows are rebound after the move so that each is redrawn with its new position.
        adapter.notifyItemMoved(fromRow, toRow);
        adapter.notifyItemChanged(fromRow);
        adapter.notifyItemChanged(toRow);
    }

    /**
     * 添加空的排麦位置
     */
    private void addEmptySeats(int emptyCount, int index) {
        // Each placeholder's ranking continues from the index given. Example: index 0 with a count
        // of 4 gives rankings 1 to 4; index 1 with a count of 2 gives 2 and 3.
        for (int i = 0; i < emptyCount; i++) {
            final RoomSeatModel empty = new RoomSeatModel(true);
            empty.setEmptySeat(true);
            empty.setRanking(++index);
            seatModels.add(empty);
        }
    }


    @Override
    public Observable<HttpModel<IMSeatListModel>> fetchSeatList(IMRoomInfoModel roomInfoModel) {
        // Requests with the room id, the live id and the current maxSeatCount, so an active room
        // asks with 2 and an inactive room with 4.
        return getRoomViewModel().getRoomSeatUserList(className, roomInfoModel.getId(), roomInfoModel.getLiveId(), maxSeatCount);
    }
}
