/*
 * Lists the users tied to a live room's seat: whoever is seated and those waiting in the queue.
 * onBindView reads the room info from the arguments and sets up user operations. loadData then
 * fetches the seat data through the room view model, fills in missing lists, sets the tab title
 * from the queue count, removes queue entries that share the seated user's application, and turns
 * each remaining entry and its position into a RoomUserModel. The finished list replaces the
 * adapter items, or the empty or error state is shown instead. initAdapter reads operationState,
 * which onBindView creates, so it relies on onBindView having run first.
 */
package com.lanvovo.dashi.live.room.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.user.UserOperationHelper;
import com.lanvovo.dashi.live.room.user.operation.menu.OperationState;
import com.lanvovo.dashi.live.room.user.item.RoomUserViewBinder;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.DataIndexModel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvDialogFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so the dialog can be opened by route.
 */
@Route(path = "/live/room_user")
public class RoomSeatUpUserFragment extends BaseRvDialogFragment {

    /**
     * Set in initViews and written by updateTabTitle, so the title can only be updated after
     * initViews has run.
     */
    private TextView tabTitleView;
    /**
     * Passed as the first argument of the seat-list request.
     */
    private static final String TAG = RoomSeatUpUserFragment.class.getName();
    /**
     * Read from the "extra_room_info" argument; its id and live id select the seat data to load,
     * and it stays null when the fragment has no arguments.
     */
    private IMRoomInfoModel roomInfo;
    /**
     * Shared by the operation helper, which binds its actions to it, and the view binder, which
     * receives its listener for each row.
     */
    private OperationState operationState;
    private FrameLayout.LayoutParams layoutParams;

    private RoomManager getLiveRoomManager() {
        return RoomManager.getInstance();
    }

    private LiveRoomViewModel getRoomViewModel() {
        return getLiveRoomManager().getViewModel();
    }

    /**
     * Linear scan that skips entries with an empty uid, so a blank entry never matches, even when
     * the searched uid is itself empty.
     */
    private boolean containsUid(List<IMOutSitModel> sitUserList, String uid) {
        for (IMOutSitModel model : sitUserList) {
            if (TextUtils.isEmpty(model.getUid())) {
                continue;
            }
            if (model.getUid().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_user_dialog_fragment;
    }

    /**
     * Load-more is turned off because a single request returns the whole list and the result
     * replaces the items.
     */
    private void initViews(View view) {
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setNestedScrollingEnabled(false);
        tabTitleView = view.findViewById(R.id.tab_title);
    }

    /**
     * For example, a count of 4 is passed as the string "4" into the live_room_user_count
     * resource.
     */
    private String formatUserCount(int count) {
        return getString(R.string.live_room_user_count, String.valueOf(count));
    }

    /**
     * The formatted count is placed inside the tab label, then handed to
     * TextSpanUtils.shrinkSubstring with 20 and 12 so that substring is styled apart from the rest
     * of the label.
     */
    public void updateTabTitle(Integer newCount) {
        String s = formatUserCount(newCount);
        TextSpanUtils.shrinkSubstring(tabTitleView, getString(R.string.live_room_user_tab_seat_up_user, s), s, 20, 12);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        // Arguments may be absent, in which case roomInfo is left unset.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            roomInfo = (IMRoomInfoModel) arguments.getSerializable("extra_room_info");
        }
        // Fixed 380dp height of the list states.
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(view.getContext(), 380.0F));
        // initUserOperation runs first so that operationState exists before any row binder asks
        // for its listener.
        initUserOperation();
        initViews(view);
    }

    @Override
    protected void loadData() {
        loadSeatUserList();
    }

    /**
     * The whole seat list is fetched in one call, passing -1 as the last argument, and the result
     * replaces the adapter content. The pull-to-refresh and the accept callback both come back
     * through here.
     */
    private void loadSeatUserList() {
        // 根据LiveId和RoomId查询麦位数据
        getRoomViewModel().getRoomSeatUserList(TAG, roomInfo.getId(), roomInfo.getLiveId(), -1)
                .compose(SchedulerUtils.applySchedulers())
                .filter(new Predicate<com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel>>() {
                    @Override
                    public boolean test(com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel> model) throws Exception {
                        // A response with no data is dropped, so later steps can call getData
                        // without checks; the stream then ends empty, toList yields an empty list,
                        // and the empty state is shown.
                        return model!=null&&model.getData() !=null;
                    }
                })
                .map(new Function<com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel>, com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel>>(){
                    @Override
                    public com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel> apply(com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel> model) throws Exception {
                        // Null lists are replaced with empty ones on the data object itself, so
                        // the dedupe loop, containsUid and the zip below can iterate without null
                        // checks.
                        IMSeatListModel data = model.getData();
                        List<IMOutSitModel> list = model.getData().getList();
                        List<IMOutSitModel> sitUserList = model.getData().getSitUserList();
                        list = (list == null) ? new ArrayList<>() : list;
                        sitUserList = (sitUserList == null) ? new ArrayList<>() : sitUserList;
                        data.setList(list);
                        data.setSitUserList(sitUserList);
                        return model;
                    }
                })
                .doOnNext(new Consumer<com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel>>() {
                    @Override
                    public void accept(HttpModel<IMSeatListModel> model) throws Exception {
                        // The title counts only queued users. For example, a list count of 5 with
                        // 1 seated user shows 4. These counts come from the response and are read
                        // before the dedupe below.
                        int listCount = model.getData().getListCount();
                        int sitUserCount = model.getData().getSitUserCount();
                        // 标题只统计排队中的人数
                        updateTabTitle(listCount - sitUserCount);
                    }
                })
                .flatMap(new Function<com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel>, ObservableSource<RoomUserModel>>() {
                    @Override
                    public ObservableSource<RoomUserModel> apply(com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<IMSeatListModel> seatModel) throws Exception {
                        List<IMOutSitModel> list = seatModel.getData().getList();
                        List<IMOutSitModel> sitUserList = seatModel.getData().getSitUserList();

                        // 排队列表中去掉与麦上用户同一申请的记录
                        if (!ListStringUtils.isEmpty(sitUserList)) {
                            // Only the first seated entry is compared, and entries are matched by
                            // applyId rather than by uid.
                            IMOutSitModel model = sitUserList.get(0);
                            // The loop runs from the end, so removing an element does not shift
                            // the entries that have not been checked yet.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                IMOutSitModel sitModel = list.get(i);
                                if (sitModel.getApplyId().equals(model.getApplyId())) {
                                    list.remove(sitModel);
                                }
                            }
                        }

                        // The zip pairs each remaining entry with its position after the dedupe.
                        // For example, three remaining entries get indexes 0, 1 and 2, and the
                        // range length equals the list size, so no element is left unpaired.
                        return Observable.zip(Observable.range(0, list.size()),
                                Observable.fromIterable(list),
                                new BiFunction<Integer, IMOutSitModel, DataIndexModel<IMOutSitModel>>() {
                                    @Override
                                    public DataIndexModel<IMOutSitModel> apply(Integer index,
                                                                               IMOutSitModel sitModel) throws Exception {
                                        return new DataIndexModel<>(sitModel, index);
                                    }
                                })
                                .map(new Function<DataIndexModel<IMOutSitModel>, RoomUserModel>() {
                                    @Override
                                    public RoomUserModel apply(DataIndexModel<IMOutSitModel> dataIndexModel) throws Exception {
                                        // The seated list and the current user's role are read for
                                        // each row, so every row compares against the same seated
                                        // users.
                                        final int index = dataIndexModel.getIndex();
                                        IMOutSitModel model = dataIndexModel.getData();
                                        List<IMOutSitModel> sitUserList = seatModel.getData().getSitUserList();
                                        LiveRoleType userRoleLiveData = getRoomViewModel().getUserRoleLiveData();
                                        return resolveRoomUserModel(index, model, sitUserList, userRoleLiveData);
                                    }
                                });
                    }
                })
                .toList().toObservable()
                .as(RxLifecycle.bindLifecycle(getViewLifecycleOwner()))
                .subscribe(new Consumer<List<RoomUserModel>>() {
                    @Override
                    public void accept(List<RoomUserModel> roomUserModels) throws Exception {
                        // This runs once toList has gathered every mapped row. A non-empty result
                        // replaces all items and shows the content, and an empty one switches to
                        // the empty state.
                        refreshLayout.finishRefresh();
                        if (roomUserModels != null && !roomUserModels.isEmpty()) {
                            items.clear();
                            items.addAll(roomUserModels);
                            adapter.notifyDataSetChanged();
                            statusView.showContent();
                        } else {
                            statusView.showEmpty("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passing false ends the refresh as unsuccessful before the error state is
                        // shown.
                        refreshLayout.finishRefresh(false);
                        statusView.showError("");
                    }
                });
    }

    /**
     * Copies the display fields from the seat entry and adds position and role data. The ranking
     * is index plus one, so the entry at index 0 gets ranking 1 and is marked as the first in the
     * queue.
     */
    private RoomUserModel resolveRoomUserModel(int index, IMOutSitModel model,
                                               List<IMOutSitModel> sitUserList, LiveRoleType userRoleLiveData) {
        RoomUserModel roomUserModel = new RoomUserModel();
        roomUserModel.setUid(model.getUid());
        roomUserModel.setSex(model.getSex());
        roomUserModel.setAvatar(model.getAvatar());
        roomUserModel.setLevel(model.getLevel());
        roomUserModel.setLevelImage(model.getLevelImage());
        roomUserModel.setNickname(model.getNickname());
        roomUserModel.setUserType(model.getUserType());
        roomUserModel.setApplyId(model.getApplyId());
        roomUserModel.setApplySex(model.getApplySex());
        roomUserModel.setQuestion(model.getQuestion());
        roomUserModel.setBirthdayTime(model.getBirthdayTime());
        roomUserModel.setBidPrice(model.getBidPrice());
        roomUserModel.setFrameImage(model.getFrameImage());
        roomUserModel.setRoomManager(model.isRoomManager());
        roomUserModel.setFreeRewardGift(model.isFreeRewardGift());
        roomUserModel.setGroupUserForbid(model.isGroupUserForbid());
        roomUserModel.setUserIsFirstConsume(model.isUserIsFirstConsume());
        roomUserModel.setFreeTotalTime(model.getFreeTotalTime());
        roomUserModel.setSittingAt(model.getSittingAt());
        roomUserModel.setIsMysteryCard(model.getIsMysteryCard());
        roomUserModel.setShowRanking(true);
        roomUserModel.setRanking(index + 1);

        // The index comes from the zip after the dedupe, so "first" means first among the rows
        // that are actually shown.
        final boolean first = index == 0;

        // Being seated takes priority over position, as resolveUserRole shows.
        final UserRoleEnum userRole = resolveUserRole(sitUserList, model, first);

        if (UserRoleEnum.SEAT_UP_USER == userRole) {
            // 是否上麦
            roomUserModel.setInSeatUp(true);
        } else if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == userRole || UserRoleEnum.SEAT_QUEUE_USER == userRole) {
            // 是否队列中
            roomUserModel.setInSeatQueue(true);
        }

        // The row's role also records whether that user is a room manager, alongside the role
        // resolved from the seat data.
        LiveRoleType targetRoleType = new LiveRoleType(userRole);
        targetRoleType.setRoomManager(model.isRoomManager());
        // This is set from position alone. A seated user at index 0 is therefore flagged as
        // queue-first even though its role is SEAT_UP_USER.
        roomUserModel.setQueueFirstUser(first);
        // 麦上是否有人
        roomUserModel.setHasLink(!ListStringUtils.isEmpty(sitUserList));
        // 自己角色身份
        roomUserModel.setSelfRoleType(userRoleLiveData);
        // 当前item的角色身份
        roomUserModel.setTargetRoleType(targetRoleType);
        return roomUserModel;
    }

    /**
     * A uid found among the seated users gives SEAT_UP_USER. Otherwise the first position gives
     * SEAT_QUEUE_FIRST_USER and any other position gives SEAT_QUEUE_USER. For example, an unseated
     * entry at index 2 resolves to SEAT_QUEUE_USER.
     */
    private UserRoleEnum resolveUserRole(List<IMOutSitModel> sitUserList, IMOutSitModel sitModel, boolean isQueueFirstUser) {
        return containsUid(sitUserList, sitModel.getUid()) ? UserRoleEnum.SEAT_UP_USER :
                isQueueFirstUser ? UserRoleEnum.SEAT_QUEUE_FIRST_USER : UserRoleEnum.SEAT_QUEUE_USER;
    }

    /**
     * Every RoomUserModel row is bound with the listener from operationState, so row actions go
     * through the helper set up in initUserOperation.
     */
    @Override
    protected void initAdapter(RAdapter adapter) {
        adapter.register(RoomUserModel.class,
                new RoomUserViewBinder(getHostActivity(), getViewLifecycleOwner(), operationState.getOperationListener()));
    }

    /**
     * A fresh OperationState is created and the helper binds the user actions to it and to the
     * room manager. An accepted operation shows a success toast and reloads the list, while a
     * rejected one only shows a failure toast and leaves the list unchanged.
     */
    private void initUserOperation() {
        operationState = new OperationState();
        UserOperationHelper clientUserHelper = new UserOperationHelper(getHostActivity(), this);
        clientUserHelper.setCallback(new UserOperationHelper.Callback() {
            @Override
            public void onAccepted() {
                ToastUtils.show(getContext(), R.string.base_operation_success);
                loadSeatUserList();
            }

            @Override
            public void onRejected() {
                ToastUtils.show(getContext(), R.string.base_operation_fail);
            }
        }).bindUserActions(operationState, getLiveRoomManager());
    }
}
