/*
 * Shows the users currently in a live room and lets each row open user operations. The list comes
 * from the room view model's fetch or search request. Each response is then decorated with
 * per-user roles against the room info and own role cached in LiveData, and replaces the whole
 * list. Reloads happen on pull-to-refresh, on every room-info or role change, and after an
 * accepted user operation. Typing in the search bar shows search results instead. initArguments
 * must run before onBindView, because every request reads roomInfo.
 */
package com.lanvovo.dashi.live.room.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.RoomUserListModel;
import com.lanvovo.dashi.live.room.model.RoomUserModel;
import com.lanvovo.dashi.live.room.user.UserOperationHelper;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.room.user.operation.menu.OperationState;
import com.lanvovo.dashi.live.room.enums.SitStatus;
import com.lanvovo.dashi.live.room.user.item.RoomUserViewBinder;
import com.lanvovo.dashi.live.room.user.widget.RoomUserSearchBar;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

/**
 * 当前房间用户列表</p>
 */
public class RoomCurrentUserFragment extends BaseLingJiFragment {

    /**
     * Passed as the tag of every fetch and search request made through the live room view model.
     */
    private static final String TAG = RoomCurrentUserFragment.class.getName();

    private RoomUserSearchBar searchBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private Items items;
    private RAdapter adapter;

    private LiveRoomViewModels roomViewModel;
    /**
     * Created in initObservers and bound to the operation helper; its operation listener is handed
     * to the row binder, so it must exist before initRecyclerView runs.
     */
    private OperationState roomUserManager;

    /**
     * Read from the fragment arguments in initArguments; its id and live id go into every request,
     * and it stays null if no arguments were given.
     */
    private IMRoomInfoModel roomInfo;

    /**
     * Creates the view model holder again; the observers, requests and row decoration set up after
     * this all go through this instance.
     */
    private void initViewModel() {
        roomViewModel = new LiveRoomViewModels();
    }

    private void setupSearch() {
        // switchMap drops the response of an earlier keyword once new text arrives, so only
        // results for the latest text reach the list.
        searchBar.textChanges()
                .switchMap(new Function<CharSequence, ObservableSource<HttpModel<RoomUserListModel>>>() {
                    @Override
                    public ObservableSource<HttpModel<RoomUserListModel>> apply(CharSequence sequence) throws Exception {
                        // A failed search comes back as an empty response, which the filter below
                        // drops, so the stream stays open for the next keyword
                        return searchRoomUsers(roomInfo.getId(), roomInfo.getLiveId(), sequence.toString())
                                .onErrorReturnItem(new HttpModel<RoomUserListModel>());
                    }
                })
                .filter(new Predicate<HttpModel<RoomUserListModel>>() {
                    @Override
                    public boolean test(HttpModel<RoomUserListModel> model) throws Exception {
                        // Drops any response without data or without a list, including the empty
                        // fallback built on a failed search.
                        return model != null && model.getData() != null && model.getData().getList() != null;
                    }
                })
                .flatMap(new Function<HttpModel<RoomUserListModel>, ObservableSource<RoomUserListModel>>() {
                    @Override
                    public ObservableSource<RoomUserListModel> apply(HttpModel<RoomUserListModel> model) throws Exception {
                        // Search results get the same role decoration as a full load, but unlike
                        // loadUserList they do not update the user count.
                        RoomUserListModel listModel = model.getData();
                        List<RoomUserModel> users = model.getData().getList();
                        return buildUserListModel(listModel, users);
                    }
                })
                .compose(SchedulerUtils.applySchedulers())
                .compose(RxLifecycle.bind(this))
                .subscribe(new Consumer<RoomUserListModel>() {
                    @Override
                    public void accept(RoomUserListModel model) throws Exception {
                        showUserList(model);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.getMessage();
                    }
                });
    }

    private void setupRefresh() {
        // The whole list comes in one response, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUserList();
            }
        });
    }

    private void initObservers() {
        roomUserManager = new OperationState();
        // An accepted operation reloads the list so rows show the new state; a rejected one only
        // shows a failure toast.
        new UserOperationHelper(getActivity(), this)
                .setCallback(new UserOperationHelper.Callback() {
                    @Override
                    public void onAccepted() {
                        ToastUtils.show(getContext(), com.lanvovo.dashi.live.R.string.base_operation_success);
                        loadUserList();
                    }

                    @Override
                    public void onRejected() {
                        ToastUtils.show(getContext(), com.lanvovo.dashi.live.R.string.base_operation_fail);
                    }
                })
                .bindUserActions(roomUserManager, RoomManager.getInstance());

        // Each change of room info or of the own role reloads the list, because roles, seat state
        // and the host flag are all derived from these values.
        roomViewModel.getLiveRoomViewModel().getRoomInfoLiveData().observe(this, new Observer<RoomInformationModel>() {
            @Override
            public void onChanged(@Nullable RoomInformationModel roomInformationModel) {
                loadUserList();
            }
        });

        roomViewModel.getLiveRoomViewModel().getRoleLiveData().observe(this, new Observer<UserRoleEnum>() {
            @Override
            public void onChanged(@Nullable UserRoleEnum userRole) {
                loadUserList();
            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        items = new Items();
        adapter = new RAdapter(items);
        // Rows take roomUserManager's listener, which is why initObservers runs before this
        // method.
        adapter.register(RoomUserModel.class, new RoomUserViewBinder(getActivity(), this, roomUserManager.getOperationListener()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Touching the list collapses an empty search bar and hides the keyboard.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!searchBar.hasText()) {
                    searchBar.reset();
                }
                KeyboardUtils.hideKeyboard(searchBar);
                // Returning false leaves the touch to the list, so scrolling still works.
                return false;
            }
        });
    }

    /**
     * Fetches the full user list, records the count, decorates each user and replaces the shown
     * items. Success or failure is reported to the refresh layout so its spinner stops.
     */
    private void loadUserList() {
        fetchRoomUsers(roomInfo.getId(), roomInfo.getLiveId())
                .doOnNext(new Consumer<HttpModel<RoomUserListModel>>() {
                    @Override
                    public void accept(HttpModel<RoomUserListModel> model) throws Exception {
                        // The count is stored before decoration; a response without data throws
                        // here and goes to the error handler, which marks the refresh failed.
                        roomViewModel.getRoomUserViewModel().setUserCount(model.getData().getCount());
                    }
                })
                .flatMap(new Function<HttpModel<RoomUserListModel>, ObservableSource<RoomUserListModel>>() {
                    @Override
                    public ObservableSource<RoomUserListModel> apply(HttpModel<RoomUserListModel> model) throws Exception {
                        RoomUserListModel listModel = model.getData();
                        return buildUserListModel(listModel, model.getData().getList());
                    }
                }).compose(SchedulerUtils.<RoomUserListModel>applySchedulers())
                .compose(RxLifecycle.<RoomUserListModel>bind(this))
                .subscribe(new Consumer<RoomUserListModel>() {
                    @Override
                    public void accept(RoomUserListModel model) throws Exception {
                        showUserList(model);
                        refreshLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        refreshLayout.finishRefresh(false);
                        e.getMessage();
                    }
                });
    }

    /**
     * Order matters: the view model must exist before observers and requests use it, and
     * initObservers creates roomUserManager before initRecyclerView reads it.
     */
    private void initPage() {
        initViewModel();
        initObservers();
        setupRefresh();
        initRecyclerView();
        setupSearch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_current_user_fragment;
    }

    @Override
    public void initArguments() {
        super.initArguments();
        Bundle args = getArguments();
        if (args != null) {
            // The room info is stored as a Serializable under this key; without it roomInfo stays
            // null.
            roomInfo = (IMRoomInfoModel) args.getSerializable("extra_room_info");
        }
        roomViewModel = new LiveRoomViewModels();
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        // Returns false; loading here starts from the observers, the refresh listener and
        // retryLoad instead.
        return false;
    }

    @Override
    public void onBindView(View rootView) {
        findViews(rootView);
        initPage();
    }

    private void findViews(View rootView) {
        searchBar = rootView.findViewById(R.id.search_bar);
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        recyclerView = rootView.findViewById(R.id.base_refresh_list);
    }


    private Observable<HttpModel<RoomUserListModel>> fetchRoomUsers(String roomId, String liveId) {
        return roomViewModel.getLiveRoomViewModel().fetchUsers(TAG, roomId, liveId);
    }

    private Observable<HttpModel<RoomUserListModel>> searchRoomUsers(String roomId, String liveId, String searchKey) {
        return roomViewModel.getLiveRoomViewModel().searchUsers(TAG, roomId, liveId, searchKey);
    }

    @Override
    public void retryLoad() {
        // autoRefresh runs the refresh listener, which calls loadUserList.
        refreshLayout.autoRefresh();
    }

    /**
     * Maps each user to its target role, queue-first flag, teacher flag and apply id, then puts
     * the decorated list back into the given model. It reads the room info and role LiveData, so
     * both must already hold a value with seat list, host info and manager ids.
     */
    private Observable<RoomUserListModel> buildUserListModel(final RoomUserListModel model, final List<RoomUserModel> roomUsers) {

        RoomInformationModel information = roomViewModel.getLiveRoomViewModel().getRoomInfoLiveData().getValue();

        final List<IMOutSitModel> sitUsers = information.getSeatList().getSitUserList();
        final String hostUid = information.getRoomInfo().getHostInfo().getUid();
        final List<String> managerIds = information.getRoomInfo().getRoomManagerId();
        final UserRoleEnum selfRole = roomViewModel.getLiveRoomViewModel().getRoleLiveData().getValue();

        return Observable.fromIterable(roomUsers).map(new Function<RoomUserModel, RoomUserModel>() {

            @Override
            public RoomUserModel apply(RoomUserModel roomUserModel) throws Exception {
                // Runs first, so the apply id is set before the role is resolved.
                fillApplyId(roomUserModel);

                // The queue candidates are everyone in the response, in its order, except seated
                // users, the host and managers. For example, with users A, B and C, where B is
                // seated and C is the host, queueUsers is [A] and only A gets firstUser.
                Map<String, RoomUserModel> userMap = new LinkedHashMap<>();
                for (RoomUserModel user : roomUsers) {
                    // Keyed by uid: a duplicate uid keeps the place of its first occurrence in the
                    // queue order.
                    userMap.put(user.getUid(), user);
                }

                for (IMOutSitModel sitModel : sitUsers) {
                    userMap.remove(sitModel.getUid());
                }
                userMap.remove(hostUid);
                for (String uid : managerIds) {
                    userMap.remove(uid);
                }

                ArrayList<RoomUserModel> queueUsers = new ArrayList<>(userMap.values());

                boolean firstUser = false;
                if (queueUsers.size() > 0) {
                    // Only the first remaining candidate is queue-first; an empty candidate list
                    // leaves every user false.
                    firstUser = queueUsers.get(0).getUid().equals(roomUserModel.getUid());
                }

                UserRoleEnum role = resolveUserRole(roomUserModel, firstUser);

                // The own role is the same for every row; the target role is per user.
                roomUserModel.setSelfRoleType(new LiveRoleType(selfRole));
                roomUserModel.setTargetRoleType(new LiveRoleType(role));
                roomUserModel.setQueueFirstUser(firstUser);

                String uid = null;
                RoomInformationModel info = roomViewModel.getLiveRoomViewModel().getRoomInfoLiveData().getValue();
                // Host info is null-checked here, so a missing host simply leaves every user's
                // teacher flag false.
                if (info != null && info.getRoomInfo().getHostInfo() != null) {
                    uid = info.getRoomInfo().getHostInfo().getUid();
                }
                if (uid != null && uid.equals(roomUserModel.getUid())) {
                    roomUserModel.setTeacher(true);
                } else {
                    roomUserModel.setTeacher(false);
                }


                return roomUserModel;
            }

        }).toList().toObservable().map(new Function<List<RoomUserModel>, RoomUserListModel>() {
            @Override
            public RoomUserListModel apply(List<RoomUserModel> list) throws Exception {
                // The incoming model is changed in place and returned, so the caller's response
                // object carries the decorated list.
                model.setList(list);
                return model;
            }
        });

    }

    private void showUserList(RoomUserListModel model) {
        // Items are replaced wholesale and the adapter fully notified, so no earlier rows or
        // search results remain.
        items.clear();
        items.addAll(model.getList());
        adapter.notifyDataSetChanged();

    }

    /**
     * Checks in a fixed order. The host is TEACHER even if also flagged as manager, and a manager
     * outranks any mike status. For example, a non-host, non-manager user in the seat queue who is
     * also queue-first becomes SEAT_QUEUE_FIRST_USER.
     */
    private UserRoleEnum resolveUserRole(RoomUserModel model, boolean isQueueFirst) {

        RoomInformationModel information = roomViewModel.getLiveRoomViewModel().getRoomInfoLiveData().getValue();
        String hostId = information.getRoomInfo().getHostInfo().getUid();

        UserRoleEnum role;
        if (model.getUid().equals(hostId)) {
            role = UserRoleEnum.TEACHER;
        } else if (model.isRoomManager()) {
            role = UserRoleEnum.MANAGER;
        } else {
            int status = model.getMikeStatus();
            // Mike status decides the role only for users who are neither host nor manager.
            if (SitStatus.NORMAL.getCode() == status) {
                role = UserRoleEnum.NORMAL_USER;
            } else if (SitStatus.IN_SEAT_QUEUE.getCode() == status) {
                model.setInSeatQueue(true);
                // The queue-first flag changes the role only for users whose status is in the seat
                // queue.
                role = isQueueFirst ? UserRoleEnum.SEAT_QUEUE_FIRST_USER : UserRoleEnum.SEAT_QUEUE_USER;
            } else if (SitStatus.SEAT_UP.getCode() == status) {
                model.setInSeatUp(true);
                role = UserRoleEnum.SEAT_UP_USER;
            } else {
                // An unknown mike status code falls back to NORMAL_USER.
                role = UserRoleEnum.NORMAL_USER;
            }
        }
        return role;
    }

    /**
     * The user takes the apply id of his own seat-list entry. A user with no entry, an empty seat
     * list or a null seat list leaves the id unchanged.
     */
    private void fillApplyId(RoomUserModel model) {
        // Matches on the seat list's getList entries, not on the seated users used for the queue;
        // if one uid appears more than once, the last entry's apply id wins.
        RoomInformationModel information = roomViewModel.getLiveRoomViewModel().getRoomInfoLiveData().getValue();
        IMSeatListModel seatList = information.getSeatList();
        if (seatList != null) {
            List<IMOutSitModel> applyUsers = seatList.getList();
            for (IMOutSitModel sitModel : applyUsers) {
                if (model.getUid().equals(sitModel.getUid())) {
                    model.setApplyId(sitModel.getApplyId());
                }
            }
        }
    }


}
