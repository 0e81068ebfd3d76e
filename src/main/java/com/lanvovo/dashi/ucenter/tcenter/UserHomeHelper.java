/*
 * Builds and runs a user's home page inside a given container: it binds the header and the bottom
 * buttons, and fills a multi-type RecyclerView with the user header, a fans-group card and paged
 * topic and dynamic items. The constructor calls initViews and then initData, which registers the
 * binders, requests the alloy status and calls reload. reload resets the list to the user item and
 * asks UCenterClient for fans and topics together; onUserDataLoaded rebuilds the list, and later
 * pages arrive through onTopicLoaded. The items list, the currentPage and totalPage counters,
 * alloyStatus with alloyPlateId (which drive both buttons) and the user object changed by follow
 * results are shared across these paths. Follow and compound broadcasts keep the buttons in step,
 * and closePage and onDestroyView cancel the invite countdown.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.association_enter.FansGroupEntry;
import com.lanvovo.dashi.association_enter.AssociationRouter;
import com.lanvovo.dashi.association_enter.item.FansGroupItemViewBinder;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.ServiceHub;
import com.lanvovo.dashi.service.login.FollowTracker;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserBus;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UCenterApi;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicPostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicItemClickHandler;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.client.UCenterClient;
import com.lanvovo.dashi.ucenter.tcenter.item.StatusAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.UserInfoItem;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicAnswerViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.title.TitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.model.InviteAlloyPlateModel;
import com.lanvovo.dashi.ucenter.tcenter.model.StatusModel;
import com.lanvovo.dashi.ucenter.tcenter.model.UserPageAlloyStatusModel;
import com.lanvovo.dashi.ucenter.tcenter.model.title.UCenterUserTitleModel;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.card.CornerBottomsAdapter;
import com.talvavan.lingjidashi.base.lib.base.card.CornerTopsAdapter;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;

import mmc.image.ImageLoader2;

import com.lanvovo.dashi.ucenter.tcenter.DebounceClickListener;

/**
 * 用户主页
 */
public class UserHomeHelper implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Created at the end of the constructor, after initData. onDestroyView and onCoinSelected
     * null-check it, but joinFansGroup uses it directly from item clicks.
     */
    private FansGroupEntry fansGroupEntry;
    /**
     * inflate is given the container as root, so the layout is attached to it and the returned
     * view is the container itself; every findViewById below searches the whole container.
     */
    private View contentView;

    /**
     * Looks up the views and wires their listeners; it must run before initData, which uses
     * topBar, statusView, the buttons and the name and avatar views.
     */
    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.base_refresh_list);
        statusView = view.findViewById(R.id.base_state_container);
        topBar = view.findViewById(R.id.top_bar);
        topView = view.findViewById(R.id.top_view);
        // Looked up inside topView, so this is the back arrow of the collapsed header that the
        // scroll listener shows once the user item scrolls away.
        backView = topView.findViewById(R.id.back);
        backView.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                closePage();
            }
        });
        avatarView = topView.findViewById(R.id.avatar);
        nameView = topView.findViewById(R.id.name);
        // 按钮区域
        buttonLayout = view.findViewById(R.id.ll_btn);
        concernView = view.findViewById(R.id.tv_concern);
        inviteView = view.findViewById(R.id.tv_invite);

        // Retry reloads with the full loading view, unlike pull-to-refresh.
        statusView.setOnRetryClickListener(this::onRetryClick);
        topBar.setPadding(0, DensityUtils.dp2px(activity, 15.0F), 0, DensityUtils
                .dp2px(activity, 15.0F));
        StatusBarUtils.applyStatusBarPadding(activity, topBar);
        StatusBarUtils.applyStatusBarPadding(activity, topView);

        inviteView.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                // Both 0 and 1 send the invite request and differ only in the tracked event. While
                // the status is 2 (countdown running) or still -1 (before the first status
                // response), taps fall to default and do nothing.
                switch (alloyStatus) {
                    case 0:
                        EventTracker.trackModuleClick("user_center_invite_synastry", "用户主页_邀请合盘");
                        requestInvite();
                        break;
                    case 1:
                        EventTracker.trackModuleClick("user_center_synastry", "用户主页_与ta合盘");
                        requestInvite();
                        break;
                    case 3:
                        EventTracker.trackModuleClick("user_center_check_synastry", "用户主页_查看合盘");
                        openCompositionDetail();
                        break;
                    case 4:
                        EventTracker.trackModuleClick("user_center_chat", "用户主页_私聊");
                        openCompositionMessage();
                        break;
                    default:
                        break;
                }
            }
        });

        concernView.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View v) {
                // At status 4 this button shows the composition-detail text (set in
                // updateAlloyButton, updateFollowButton and onInviteResult), so a tap opens the
                // detail and does not follow.
                if (alloyStatus == 4) {
                    openCompositionDetail();
                    return;
                }
                EventTracker.trackModuleClick("user_center_follow", "用户主页_关注");
                toggleFollow(user);
            }
        });
    }

    /**
     * At most one countdown runs: updateAlloyButton cancels the old timer before it starts a new
     * one, and closePage and onDestroyView cancel it and null it.
     */
    private CountDownTimer inviteTimer;
    /**
     * Counts down the invite wait on the invite button. Example: a countdown of 90 seconds becomes
     * new InviteCountDownTimer(90000, 1000); each tick turns the remaining millis into seconds and
     * formats them with formatClockHms. onTick only changes the text, so the outlined style set
     * for status 2 stays until onFinish.
     */
    private class InviteCountDownTimer extends CountDownTimer {
        public InviteCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            inviteView.setText(activity.getResources().getString(R.string.ucenter_has_invited_txt,
                    TimeFormatUtils.formatClockHms(millisUntilFinished / 1000L)));
        }

        @Override
        public void onFinish() {
            // alloyStatus is reset before setInviteText because that method picks the filled style
            // only when the status is 0.
            alloyStatus = 0;
            setInviteText(activity.getResources().getString(R.string.ucenter_invite_to_compound_txt));
        }
    }

    /**
     * Used as the request tag for every client and API call made here.
     */
    private static final String TAG = "UCenterUserHelper";
    private static final int FIRST_PAGE = 1;
    /**
     * The one list given to the adapter. After reload, index 0 always holds the user, and the
     * notifyItemChanged(1) calls rely on the status item sitting right after it at index 1.
     */
    private Items items = new Items();
    private User user;
    private StatusModel statusModel = new StatusModel();
    private RAdapter adapter;
    /**
     * onLoadMore raises it before the request, a failed page lowers it again, and the pager in a
     * response overwrites it.
     */
    private int currentPage = FIRST_PAGE;
    private int totalPage = FIRST_PAGE;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;
    private FragmentActivity activity;
    private TopBar topBar;
    private View topView;
    private ImageView backView;
    private ImageView avatarView;
    private TextView nameView;
    /**
     * Set in bindUserInfo. When true, titles use myLabel in place of the nickname; the title
     * linker must build the same string as onUserDataLoaded for the layouts to match.
     */
    private boolean isMine;
    private LinearLayout buttonLayout;
    private TextView concernView, inviteView;
    private AssociationService associationService;
    // 上一次刷新时间
    private long lastRefreshTime = 0L;
    private String myLabel = "我";
    private UCenterService uCenterService;
    private MineService mineService;
    private LifecycleOwner lifecycleOwner;
    private UCenterClient client;
    private UserHomePageFragment fragment;

    /**
     * Comes from the status or invite response and is passed under the key "alloyPlateId" to the
     * composition detail and message routes; it stays null until one of those responses sets it.
     */
    private String alloyPlateId;
    /**
     * Stays -1 until the first status response. It selects the invite-click branch, overrides the
     * follow button text at 4, and sets the invite style: 0 gets the filled background, and every
     * other value gets the outlined one.
     */
    private int alloyStatus = -1;

    /**
     * With no user the page closes and adapter stays null, so the later callbacks that touch it
     * must not run. The adapter is built and given items before reload, because reload calls
     * notifyDataSetChanged on it.
     */
    public void initData() {
        if (user == null) {
            closePage();
            return;
        }
        requestAlloyStatus();
        topBar.getRightButton().setOnClickListener(this::onCloseClick);
        bindUserInfo(user);
        bindButtons(user);
        adapter = new RAdapter();
        adapter.register(StatusModel.class, new StatusAdapter(this::onStatusItemClick));
        adapter.register(User.class, new UserInfoItem(activity, this::onUserFollowClick));
        // The fans-group title opens the fans-group list when tapped, and the dynamic title gets
        // no click handler.
        adapter.register(UCenterUserTitleModel.class).to(
                new TitleViewBinder<>(R.layout.ucenter_user_fans_group_title_item, this::openFansGroupList),
                new TitleViewBinder<>(R.layout.ucenter_user_dynamic_title_item, null))
                .withLinker(new Linker<UCenterUserTitleModel>() {
                    @Override
                    public int index(int position, @NonNull UCenterUserTitleModel userTitleModel) {
                        // noinspection ConstantConditions
                        String title = activity.getString(R.string.ucenter_dynamic_user,
                                isMine ? myLabel : user.getNickname());
                        // Rebuilds the dynamic title string and compares it with the model's
                        // title. A match picks index 1 (dynamic layout) and anything else picks
                        // index 0 (fans-group layout), so this string must stay in step with
                        // onUserDataLoaded.
                        return userTitleModel.getTitle().equals(title) ? 1 : 0;
                    }
                });
        adapter.register(BaseCardTopModel.class, new CornerTopsAdapter());
        adapter.register(BaseCardBottomModel.class, new CornerBottomsAdapter());

        adapter.register(FansGroupItemModel.class,
                new FansGroupItemViewBinder(activity, this::joinFansGroup));

        // Each of the two dynamic binders gets its own click handler, built with the user-center
        // source.
        adapter.register(TopicAllItemModel.class).to(
                new UserTopicViewBinder(activity),
                new UserTopicAnswerViewBinder(activity),
                new DynamicPostViewBinder(R.layout.topic_dynamic_item_post, activity,
                        new DynamicItemClickHandler(AssociationRouter.SOURCE_USER_CENTER, uCenterService,
                                activity), false, false),
                new DynamicRepostViewBinder(R.layout.topic_dynamic_item_repost, activity,
                        new DynamicItemClickHandler(AssociationRouter.SOURCE_USER_CENTER, uCenterService,
                                activity), false, false))
                .withLinker((position, item) -> {
                    if ("publish_topic".equals(item.getFuncType())) {
                        return 0;
                    }
                    if ("publish_viewpoint".equals(item.getFuncType())) {
                        return 1;
                    }
                    if ("dynamic_publish".equals(item.getFuncType())) {
                        return 2;
                    }
                    if ("dynamic_repost".equals(item.getFuncType())) {
                        return 3;
                    }
                    // An unknown or null funcType falls back to the plain topic binder, the same
                    // as "publish_topic".
                    return 0;
                });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // Swaps the two headers: once the first visible position is 1 or more (the user item has
        // scrolled off), topView shows and topBar turns INVISIBLE, keeping its space; back at
        // position 0 the swap reverses.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dx 水平滚动距离
                //dy 垂直滚动距离
                //总结：往下滑dy为正值，往上滑dy为负值
                // 可见Item position
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    //获取可视的第一个view
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition >= 1) {
                        topView.setVisibility(View.VISIBLE);
                        topBar.setVisibility(View.INVISIBLE);
                    } else {
                        topView.setVisibility(View.GONE);
                        topBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 监听用户变化
        UserBus.observe(lifecycleOwner, user -> replaceUserItem(user));
        // The first load shows the full loading view; receivers are registered only after the list
        // is ready.
        reload(true);

        registerReceivers();
    }

    /**
     * Keeps the index of the last User in the list, then removes it and inserts the new user at
     * the same index with separate notifications. Only the list entry changes: the user field,
     * used for ids, titles and buttons, keeps the old object. If the list holds no User, nothing
     * happens.
     */
    private void replaceUserItem(User user) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof User) {
                position = i;
            }
        }
        if (position != -1) {
            items.remove(position);
            adapter.notifyItemRemoved(position);
            items.add(position, user);
            adapter.notifyItemInserted(position);
        }
    }

    /**
     * The fields and the client (with its page listener) are set before initViews and initData,
     * because initData's reload uses the client and user at once.
     */
    UserHomeHelper(UCenterService uCenterService,
                   AssociationService associationService,
                   FragmentActivity activity,
                   UserHomePageFragment fragment,
                   FrameLayout container,
                   User user,
                   LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.fragment = fragment;
        this.user = user;
        this.uCenterService = uCenterService;
        this.associationService = associationService;
        this.lifecycleOwner = lifecycleOwner;
        client = new UCenterClient(lifecycleOwner);
        client.setOnTopicLoadListener(this::onTopicLoaded);
        mineService = ServiceHub.getMineService();

        contentView = LayoutInflater.from(activity).inflate(R.layout.ucenter_user_view, container);
        initViews(contentView);
        initData();

        // Joining routes to the group chat only while the fragment is resumed and a service
        // exists; quitting reloads without the loading view so the fans card rebuilds.
        fansGroupEntry = new FansGroupEntry(contentView, fragment, new FansGroupEntry.FansJoinCallback() {

            @Override
            public void onGroupJoined(String groupId, String imGroupId) {
                if (UserHomeHelper.this.associationService != null && UserHomeHelper.this.fragment.isResumed()) {
                    UserHomeHelper.this.associationService.routerFansGroupChatRoom(groupId, imGroupId);
                }
            }

            @Override
            public void onGroupQuit() {
                reload(false);
            }
        }, associationService);
    }

    /**
     * 重新加载，刷新动态和粉丝群数据。
     */
    private void reload(boolean loading) {
        // Clears the list and puts the user header back at index 0. The adapter is notified here
        // so it matches the cleared list; the response handler refreshes it again.
        items.clear();
        // true is used for the first load and for retry. Refresh, group quit, status-item clicks
        // and new-post fallbacks pass false and keep the list on screen.
        if (loading) {
            statusView.showLoading();
        }
        // Paging restarts, so load-more after a reload asks for page 2 again.
        currentPage = FIRST_PAGE;
        items.add(user);
        adapter.notifyDataSetChanged();
        requestUserData();
    }

    /**
     * 请求下一页数据
     */
    private void requestTopicPage() {
        // currentPage has already been raised by onLoadMore when this runs.
        client.requestTopics(activity, TAG, user.getId(), currentPage);
    }

    /**
     * 同时请求粉丝群和话题数据
     */
    private void requestUserData() {
        // The responses list is read by position: index 0 is the fans groups and index 1 the
        // topics. Each is kept only if it is non-null and its data is an HttpListModel; otherwise
        // null is passed on, which onUserDataLoaded treats as absent.
        client.requestUserData(activity, TAG, user.getId(), new UCenterClient.OnUserDataLoadListener() {
            @Override
            public void onLoaded(List<HttpModel<? extends HttpListModel<? extends Serializable>>> responses) {
                HttpModel topicResponse = null;
                HttpModel fansResponse;
                if (responses != null) {
                    fansResponse = responses.get(0) != null && responses.get(0).getData() instanceof HttpListModel
                            ? responses.get(0) : null;
                    if (responses.get(1) != null && responses.get(1).getData() instanceof HttpListModel) {
                        topicResponse = responses.get(1);
                    }
                } else {
                    fansResponse = null;
                }
                onUserDataLoaded(topicResponse, fansResponse);
            }
        });
    }

    /**
     * 接口请求完成回调的处理
     *
     * @param topicResponse 话题数据请求
     * @param fansResponse  粉丝群数据
     */
    private void onUserDataLoaded(@Nullable HttpModel<HttpListModel<TopicAllItemModel>> topicResponse,
                                  @Nullable HttpModel<HttpListModel<FansGroupItemModel>> fansResponse) {
        // The loading view and refresh spinner are ended first, whatever the outcome. After
        // reload, o is the user item; it is a StatusModel only if a status row was already added.
        statusView.showContent();
        refreshLayout.finishRefresh();
        Object o = items.get(items.size() - 1);
        // With no list object on either side, status 2 is shown. It is appended after the user,
        // or, if the status row is already last, it is updated in place at index 1.
        if (isAllEmpty(topicResponse, fansResponse)) {
            if (o instanceof User) {
                statusModel.setStatus(2);
                items.add(statusModel);
                adapter.notifyDataSetChanged();
            } else if (o instanceof StatusModel) {
                statusModel.setStatus(2);
                adapter.notifyItemChanged(1);
            }
        } else {
            // 分页数据
            // @formatter:off
            HttpListModel<TopicAllItemModel> listModel = topicResponse != null ? topicResponse.getData() : null;
            // @formatter:on
            List<TopicAllItemModel> topicList = listModel != null ? listModel.getList() : null;
            List<FansGroupItemModel> fansList = fansResponse != null && fansResponse.getData() != null
                    ? fansResponse.getData().getList() : null;
            // Lists that are present but empty give status 3. Example: topics [] and fans null
            // make isAllEmpty false, because the topic list exists, but both count as empty here.
            if (ListStringUtils.isListEmpty(topicList) && ListStringUtils.isListEmpty(fansList)) {
                if (o instanceof User) {
                    statusModel.setStatus(3);
                    items.add(statusModel);
                    adapter.notifyDataSetChanged();
                } else if (o instanceof StatusModel) {
                    statusModel.setStatus(3);
                    adapter.notifyItemChanged(1);
                }
            } else {
                // Without a pager, totalPage equals currentPage, so the next load-more reports no
                // more data.
                Pager pager = listModel != null ? listModel.getPager() : null;
                if (pager == null) {
                    totalPage = currentPage;
                } else {
                    currentPage = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                }
                // 如果items超过了1个，则移除掉首个元素后的所有项
                if (items.size() > 1) {
                    // Keeps only the user at index 0, dropping an old status row or old sections
                    // before the rebuild.
                    items.subList(1 , items.size()).clear();
                }

                // The fans section is its title, a top corner, the groups and a bottom corner; the
                // topic section below is only its title followed by the items.
                if (!ListStringUtils.isListEmpty(fansList)) {
                    String title = activity.getString(R.string.ucenter_fans_group_user, isMine ?
                            myLabel : user.getNickname());
                    items.add(new UCenterUserTitleModel(title));
                    items.add(new BaseCardTopModel());
                    items.addAll(fansList);
                    items.add(new BaseCardBottomModel());
                }

                if (!ListStringUtils.isListEmpty(topicList)) {
                    String title = activity.getString(R.string.ucenter_dynamic_user,
                            isMine ? myLabel : user.getNickname());
                    items.add(new UCenterUserTitleModel(title));
                    items.addAll(topicList);
                }
                adapter.notifyDataSetChanged();

                // Example: a pager of page 1 of 3 keeps load-more enabled; page 3 of 3 shows the
                // no-more-data footer.
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // update time
                lastRefreshTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Throttles pull-to-refresh to one reload per 10 seconds after the last successful
        // rebuild. Example: a pull 4 seconds after it just ends the spinner after DELAY_MILLIS
        // (1200 ms), with no request.
        if (System.currentTimeMillis() - lastRefreshTime > 10000L) {
            reload(false);
        } else {
            this.refreshLayout.finishRefresh(DELAY_MILLIS);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the check. Example: at currentPage 2 of totalPage 2 it becomes 3, exceeds
        // the total and shows no more data, and stays 3 until a reload resets it.
        currentPage++;
        if (currentPage > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            requestTopicPage();
        }
    }

    private static final int DELAY_MILLIS = 1200;


    /**
     * isMine and the top-bar nickname come from the parameter, while the name view and avatar read
     * the user field; initData passes that same field. In the mine case an extra right button
     * opens profile editing.
     */
    private void bindUserInfo(User user) {
        isMine = user.isMine();

       if (isMine) {
            String title = activity.getString(R.string.ucenter_main_title, myLabel);
            topBar.addRightButton(R.drawable.base_topview_more_black,
                    R.id.ucenter_topbar_item_right_edit)
                    .setOnClickListener(view -> ServiceRouter.navigate("/login/user/information/edit"));
            topBar.setTitle(title);
            nameView.setText(title);
        } else {
            topBar.setTitle(activity.getString(R.string.ucenter_main_title,
                    user.getNickname()));
            nameView.setText(this.user.getNickname());
        }
        ImageLoader2.get().load(activity, this.user.getAvatar(), avatarView, -1);
    }

    /**
     * The cast needs statusView's parent to be a FrameLayout. In the mine case the buttons are
     * hidden and the bottom margin is cleared; for others, teachers get no buttons and the follow
     * button shows the current follow state.
     */
    private void bindButtons(User user) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) statusView
                .getLayoutParams();
        if (user.isMine()) {
            buttonLayout.setVisibility(View.GONE);
            layoutParams.bottomMargin = 0;
        } else {
            buttonLayout.setVisibility(user.isTeacher() ? View.GONE : View.VISIBLE);
            updateFollowButton(user.isFollow());
        }
    }

    /**
     * Used by the back arrow, the top-bar close button and a missing user; it also stops the
     * invite countdown so it cannot tick after finish.
     */
    private void closePage() {
        if (activity != null) {
            activity.finish();
        }

        if(inviteTimer != null) {
            inviteTimer.cancel();
            inviteTimer = null;
        }
    }

    private void onCloseClick(View v) {
        closePage();
    }

    private void onRetryClick(View v) {
        reload(true);
    }

    /**
     * countDown is in seconds. Case 2 restarts the timer, and its text stays only until the
     * timer's onTick replaces it. Case 4 also relabels the follow button. Any other value (such as
     * -1) gives empty text, and setInviteText always reapplies the style.
     */
    private void updateAlloyButton(long countDown) {
        String text = "";
        switch (alloyStatus) {
            case 0:
                text = activity.getResources().getString(R.string.ucenter_invite_to_compound_txt);
                break;
            case 1:
                text = activity.getResources().getString(R.string.ucenter_compount_him_txt);
                break;
            case 2:
                text = activity.getResources().getString(R.string.ucenter_invite_to_compound_txt);
                if (inviteTimer != null) {
                    inviteTimer.cancel();
                }
                inviteTimer = new InviteCountDownTimer(countDown * 1000L, 1000L);
                inviteTimer.start();
                break;
            case 3:
                text = activity.getResources().getString(R.string.ucenter_check_composition_detail);
                break;
            case 4:
                concernView.setText(activity.getResources().getString(R.string.ucenter_check_composition_detail));
                text = activity.getResources().getString(R.string.base_private_consult_txt);
                break;
            default:
        }
        setInviteText(text);
    }

    // 状态设置
    private void setInviteText(String txt) {
        Resources res = activity.getResources();
        inviteView.setText(txt);
        inviteView.setBackgroundResource(alloyStatus == 0 ?
                R.drawable.base_bg_21corner_ffb30b : R.drawable.base_bg_18corner_with_ffb30b_1border);
        inviteView.setTextColor(res.getColor(alloyStatus == 0 ?
                R.color.base_text_color_primary : R.color.base_color_ffb30b));
    }

    /**
     * The selected flag always follows isFollow; at status 4 only the text is overridden.
     * bindButtons calls it before the first status response, so the override applies only to later
     * calls.
     */
    private void updateFollowButton(boolean isFollow) {
        Resources res = activity.getResources();
        concernView.setSelected(isFollow);
        concernView.setText(res.getString(isFollow ? R.string.topic_follow_already :
                R.string.ucenter_user_go_follow_text));
        if (alloyStatus == 4) {
            concernView.setText(activity.getResources().getString(R.string.ucenter_check_composition_detail));
        }
    }

    /**
     * Returns true only when neither side has a list object; an empty but non-null list counts as
     * present.
     */
    private boolean isAllEmpty(HttpModel<HttpListModel<TopicAllItemModel>> topicResponse,
                               HttpModel<HttpListModel<FansGroupItemModel>> fansResponse) {
        return (topicResponse == null || topicResponse.getData() == null ||
                topicResponse.getData().getList() == null) &&
                (fansResponse == null || fansResponse.getData() == null
                        || fansResponse.getData().getList() == null);
    }

    /**
     * statusModel is one shared instance, so the 1 set here stays on it until onUserDataLoaded
     * sets 2 or 3; reload then clears the list and requests again.
     */
    private void onStatusItemClick() {
        statusModel.setStatus(1);
        adapter.notifyItemChanged(1);
        reload(false);
    }

    private void onUserFollowClick(User user) {
        toggleFollow(user);
    }

    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (!TextUtils.equals(intent.getStringExtra("extra_user_id"), user.getId())) {
                return;
            }
            boolean isFollow = intent.getBooleanExtra("extra_user_is_follow", false);
            user.setFollow(isFollow);
            updateFollowButton(isFollow);
        }
    };

    /**
     * Unregisters the fans-group IM listener and stops the invite countdown.
     */
    void onDestroyView() {
        if (fansGroupEntry != null) {
            fansGroupEntry.unregisterImListener();
        }
        if (inviteTimer != null) {
            inviteTimer.cancel();
            inviteTimer = null;
        }
    }

    /**
     * Passes the chosen reward coin to the fans-group entry once that entry exists.
     */
    public void onCoinSelected(IMUserRewardCoinModel rewardCoinModel) {
        if (fansGroupEntry != null) {
            fansGroupEntry.handleRewardCoin(rewardCoinModel);
        }
    }

    /**
     * Posts by other users are ignored. A new post goes before the first topic item, right under
     * the dynamic title; if there is no topic section yet, the page reloads so the titled section
     * is built.
     */
    void onDynamicPosted(TopicAllItemModel topicAllItemModel) {
        if (user == null || items == null || adapter == null) {
            return;
        }
        if (!topicAllItemModel.getUser().getId().equals(user.getId())) {
            return;
        }
        int position = -1;
        for (Object o : items) {
            if (o instanceof TopicAllItemModel) {
                position = items.indexOf(o);
                break;
            }
        }
        if (position == -1) {
            reload(false);
            return;
        }
        items.add(position, topicAllItemModel);
        adapter.notifyItemInserted(position);
    }

    /**
     * Matches by id and removes the first match only; an unknown id changes nothing.
     */
    void onDynamicDeleted(TopicAllItemModel topicModel) {
        if (user == null || items == null || adapter == null) {
            return;
        }
        int position = -1;
        for (Object o : items) {
            if (o instanceof TopicAllItemModel) {
                if (((TopicAllItemModel) o).getId().equals(topicModel.getId())) {
                    position = items.indexOf(o);
                    break;
                }
            }
        }
        if (position == -1) {
            return;
        }
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Listens for follow-state changes and compound-state changes sent from elsewhere in the app.
     */
    private void registerReceivers() {
        BroadcastRegistry registry = new BroadcastRegistry(activity);
        registry.register(followReceiver, "action_modify_follow_user_state");
        registry.register(compoundReceiver, "action_compound_state");
    }

    @SuppressWarnings("FieldCanBeLocal")
    private BroadcastReceiver compoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            requestAlloyStatus();
        }
    };

    /**
     * Builds a GroupInfo from the tapped group's ids and join flag, passes the teacher uid as
     * owner, and then tracks the click with the group id.
     */
    private void joinFansGroup(FansGroupItemModel model) {
        String imGroupId = model.getImGroupId();
        String groupId = model.getId();
        String owner = model.getTeacher().getUid();
        int isJoin = model.join();
        GroupInfo info = new GroupInfo();
        info.setImGroupId(imGroupId);
        info.setId(groupId);
        info.setIsJoin(isJoin);
        fansGroupEntry.enterGroup(info,
                owner,
                AssociationRouter.SOURCE_USER_CENTER);
        // 埋点
        UcenterTrackEvents.trackUserPageGroupClick(groupId);
    }

    /**
     * Opens the fans-group list for this page's user; the title model is not used.
     */
    private void openFansGroupList(UCenterUserTitleModel model) {
        associationService.routeFansGroupList(user.getId());
    }

    /**
     * A successful response goes to onInviteResult; onError shows the throwable's message as a
     * toast.
     */
    private void requestInvite() {
        UCenterApi.inviteRequest(activity, TAG, user.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(this::onInviteResult, this::onError);
    }

    /**
     * Runs from initData and on each compound broadcast; onAlloyStatusLoaded applies the result.
     */
    private void requestAlloyStatus() {
        UCenterApi.alloyStatusRequest(activity, TAG, user.getId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(this::onAlloyStatusLoaded, this::onError);
    }


    /**
     * 关注或取消关注
     *
     * @param m 用户
     */
    private void toggleFollow(User m) {
        // 点击关注，上报 事件取值参数。
        UcenterTrackEvents.trackUserPageFollow();
        // The wanted state (the opposite of the current one) is sent, as the other follow buttons
        // do. Without a mine service only the tracking event fires.
        if (mineService != null) {
            // m is passed on unchanged, so when onFollowResult runs, m.isFollow() still holds the
            // state from before the request.
            mineService.reqFollow(activity, getClass().getName(), Collections.singletonList(m.getId())
                    , !m.isFollow(), new com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback<HttpModel<List<com.lanvovo.dashi.service.mine.FollowTeaRrequestModel>>>() {
                        @Override
                        public void onResult(HttpModel<List<com.lanvovo.dashi.service.mine.FollowTeaRrequestModel>> response) {
                            onFollowResult(m, response);
                        }
                    });
        }

    }

    /**
     * The fragment's loading state is hidden before the page is processed, whether or not the page
     * arrived.
     */
    private void onTopicLoaded(@Nullable HttpModel<HttpListModel<TopicAllItemModel>> response) {
        notifyFragment();
        onTopicListLoaded(response);
    }

    /**
     * 加载分页后的话题
     */
    private void onTopicListLoaded(@Nullable HttpModel<HttpListModel<TopicAllItemModel>> response) {
        if (response == null || response.getData() == null
                || response.getData().getList() == null) {
            // A missing page rolls currentPage back so the next load-more asks for the same page,
            // and the footer reports failure.
            currentPage--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        if (response.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            HttpListModel<TopicAllItemModel> listModel = response.getData();
            Pager pager = listModel.getPager();
            if (pager == null) {
                totalPage = currentPage;
            } else {
                currentPage = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            }
            List<TopicAllItemModel> datas = listModel.getList();
            // The adapter count equals items.size(), so the new rows are announced right after the
            // old end. Example: 12 items plus 10 new gives notifyItemRangeInserted(12, 10).
            int preSize = adapter.getItemCount();
            items.addAll(datas);
            adapter.notifyItemRangeInserted(preSize, datas.size());
            if (totalPage > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * 通知fragment话题数据已加载
     */
    private void notifyFragment() {
       if(fragment != null){
           fragment.hideLoadingState();
       }
    }

    /**
     * m.isFollow() is the state before the request. Example: fans 10 and not followed; on success
     * a true broadcast is sent, fans becomes 11 and the flag flips to true. The flag is then
     * copied to the user field, the button is redrawn, and adapter position 0 (the header) is
     * refreshed.
     */
    private void onFollowResult(final User m, HttpModel response) {
        if (BaseClient.checkSuccess(response)) {
            Intent intent = new Intent();
            intent.putExtra("extra_user_id", m.getId());
            int followsCount = m.getFansCount();
            if (m.isFollow()) {
                intent.putExtra("extra_user_is_follow", false);
                ToastUtils.showToast(activity, R.string.ucenter_user_cancel_follow_tip_success);
                m.setFansCount(followsCount - 1);

            } else {
                intent.putExtra("extra_user_is_follow", true);
                FollowTracker.trackFollow(UserFollowSourceEnum.UCENTER, m.getId());
                ToastUtils.showToast(activity, R.string.ucenter_user_follow_tip_success);
                m.setFansCount(followsCount + 1);
            }
            BroadcastHelper.sendBroadcast("action_modify_follow_user_state", intent);
            m.setFollow(!m.isFollow());
            user.setFollow(m.isFollow());

            //设置ui
            updateFollowButton(user.isFollow());
            //Notify Data changed
            adapter.notifyItemRangeChanged(0, 1);
        } else {
            ToastUtils.showToast(activity, R.string.base_net_error);
        }
    }

    /**
     * Shows the throwable's message as a toast.
     */
    private void onError(Throwable throwable) throws Exception {
        ToastUtils.showToast(activity, throwable.getMessage());
    }

    /**
     * Failed or empty responses are ignored and leave the buttons as they are. Both fields are set
     * before updateAlloyButton, which reads alloyStatus.
     */
    private void onAlloyStatusLoaded(HttpModel resp) throws Exception {
        if (resp == null || !resp.success() || resp.getData() == null) {
            return;
        }
        UserPageAlloyStatusModel model = (UserPageAlloyStatusModel) resp.getData();
        alloyStatus = model.getStatus();
        alloyPlateId = model.getAlloyPlateId();
        updateAlloyButton(model.getCountdown());
    }

    /**
     * A non-empty alloyPlateId in the response opens the composition detail at once, with status 4
     * or 3. With no id, the invite is counted as sent: status 2 starts the countdown from the
     * response. In the id branches, setInviteText runs before alloyStatus is assigned, so its
     * style follows the earlier status.
     */
    private void onInviteResult(HttpModel resp) throws Exception {
        if (resp == null || !resp.success() || resp.getData() == null) {
            ToastUtils.showToast(activity, resp.getMsg());
        } else {
            if (!TextUtils.isEmpty(((InviteAlloyPlateModel) resp.getData()).getAlloyPlateId())) {
                int status = ((InviteAlloyPlateModel) resp.getData()).getStatus();
                alloyPlateId = ((InviteAlloyPlateModel) resp.getData()).getAlloyPlateId();
                if (status == 4) {
                    setInviteText(activity.getResources().getString(R.string.base_private_consult_txt));
                    concernView.setText(activity.getResources().getString(R.string.ucenter_check_composition_detail));
                    alloyStatus = 4;
                    openCompositionDetail();
                } else {
                    setInviteText(activity.getResources().getString(R.string.ucenter_check_composition_detail));
                    alloyStatus = 3;
                    openCompositionDetail();
                }
            } else {
                ToastUtils.showToast(activity, R.string.ucenter_invite_success_txt);
                alloyStatus = 2;
                updateAlloyButton(((InviteAlloyPlateModel) resp.getData()).getCountdown());
            }
        }
    }

    /**
     * Opens the composition message page for the current alloyPlateId, which may still be null.
     */
    private void openCompositionMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("alloyPlateId", alloyPlateId);
        ServiceRouter.navigate("/home/composition/message", bundle);
    }

    /**
     * Opens the composition detail page with the same bundle key as the message route.
     */
    private void openCompositionDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("alloyPlateId", alloyPlateId);
        ServiceRouter.navigate("/home/composition/detail", bundle);
    }
}
