/*
 * Runs a user profile page: it inflates the page layout into the given parent and shows a
 * multi-type list whose first row is always the user. Below it come a status row, or a fans group
 * section followed by the user's posts. The first page of groups and posts is loaded together
 * through UCenterClient, and further post pages are added by pulling up. All rows live in one
 * shared items list that backs the adapter, so every change to it is followed by an adapter
 * notify. The constructor binds the views and calls initUi, which registers the binders and starts
 * the first load. Later events (new or deleted posts, coin rewards, user info updates) patch the
 * list in place.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.association_enter.EnterSource;
import com.lanvovo.dashi.association_enter.FansGroupEntry;
import com.lanvovo.dashi.association_enter.item.FansGroupItemViewBinder;
import com.lanvovo.dashi.association_enter.model.FansGroupItemModel;
import com.lanvovo.dashi.livestream.model.GroupInfo;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.UserInfoObserver;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicItemClickHandler;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicPostViewBinder;
import com.lanvovo.dashi.ucenter.dynamic.item.DynamicRepostViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.client.UCenterClient;
import com.lanvovo.dashi.ucenter.tcenter.item.StatusAdapter;
import com.lanvovo.dashi.ucenter.tcenter.item.title.TitleViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserInfoItem;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicAnswerViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.item.UserTopicViewBinder;
import com.lanvovo.dashi.ucenter.tcenter.model.StatusModel;
import com.lanvovo.dashi.ucenter.tcenter.model.title.UCenterUserTitleModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.card.CornerBottomsAdapter;
import com.talvavan.lingjidashi.base.lib.base.card.CornerTopsAdapter;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;

import mmc.image.ImageLoader2;

import com.lanvovo.dashi.ucenter.tcenter.DebounceClickListener;

public class UCenterUserController implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Passed as the request tag to every UCenterClient call made here.
     */
    private static final String TAG = "UCenterUserHelper";
    private static final int FIRST_PAGE = 1;
    private FragmentActivity activity;
    private UCenterFragment fragment;
    private LifecycleOwner lifecycleOwner;
    private UCenterService ucenterService;
    private AssociationService associationService;
    private UCenterClient client;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;
    private TopBar topBar;
    private RAdapter adapter;
    private ImageView backButton;
    private ImageView avatarView;
    private TextView nameView;
    private View rootView;
    private View topView;
    private boolean isMine;
    private User user;
    /**
     * Backing list handed to the adapter in initUi; index 0 is always the user row once
     * refreshData has run, and later rows are rebuilt on each load.
     */
    private Items items = new Items();
    /**
     * One shared instance reused across loads, so showLoadedData re-adds or updates the same
     * object instead of creating a new status row.
     */
    private StatusModel statusModel = new StatusModel();
    private FansGroupEntry headerHelper;

    /**
     * Page of posts last requested; onLoadMore raises it before asking for the next page and
     * appendTopics lowers it again on failure.
     */
    private int currentPage = FIRST_PAGE;
    private int totalPage = FIRST_PAGE;
    /**
     * Set only after a non-empty load; starting at 0 means the first pull-to-refresh always
     * reloads.
     */
    private long lastRefreshTime = 0L;

    /**
     * Shown instead of the nickname in titles when the profile belongs to the signed-in user.
     */
    private String selfName ="我";

    UCenterUserController(UCenterService service, AssociationService associationService, FragmentActivity activity, UCenterFragment fragment,
                          FrameLayout parent, User user, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.fragment = fragment;
        this.user = user;
        this.ucenterService = service;
        this.associationService = associationService;
        this.lifecycleOwner = lifecycleOwner;
        // The topic listener is attached once here and serves every later load-more page.
        client = new UCenterClient(lifecycleOwner);
        client.setOnTopicLoadListener(this::onTopicsFetched);
        // Passing the parent as root attaches the inflated layout to it and returns the parent, so
        // the lookups in bindViews search inside parent.
        rootView = LayoutInflater.from(activity).inflate(R.layout.ucenter_user_view, parent);
        bindViews(rootView);
        initUi();
        // Created after initUi, so the first refreshData runs while headerHelper is still null.
        // onDestroyView and onCoinSelected guard against that.
        headerHelper = new FansGroupEntry(rootView, fragment,
                new FansGroupEntry.FansJoinCallback() {
                    @Override
                    public void onGroupQuit() {
                        // Leaving a group reloads the page without the full-screen loading view,
                        // so the group section is rebuilt from the server.
                        refreshData(false);
                    }

                    @Override
                    public void onGroupJoined(String groupNumber, String id) {
                        // The chat room is opened only while the fragment is resumed, so a join
                        // that finishes after the user has left the page does not navigate.
                        if (UCenterUserController.this.associationService != null && UCenterUserController.this.fragment.isResumed()) {
                            UCenterUserController.this.associationService.routerFansGroupChatRoom(groupNumber, id);
                        }
                    }
                }, associationService);
    }

    /**
     * 加载数据
     */

    public void initUi() {
        // With no user the activity is finished and adapter stays null, which onDynamicPosted and
        // onDynamicDeleted check for.
        if (user == null) {
            finishActivity();
            return;
        }
        // Both the top bar back view and the compact header's back button close the activity.
        topBar.getBackView().setOnClickListener(this::onTopBarClick);
        bindUserInfo(user);
        // 初始化 adapter
        adapter = new RAdapter();
        adapter.register(StatusModel.class, new StatusAdapter(this::onEmptyStateClick));
        // The click callback of the user row is empty, so tapping that row does nothing here.
        adapter.register(User.class, new UserInfoItem(activity, user -> {
        }));

        adapter.register(UCenterUserTitleModel.class)
                .to(
                        new TitleViewBinder<>(R.layout.ucenter_user_fans_group_title_item, this::openFansGroupList),
                        new TitleViewBinder<>(R.layout.ucenter_user_dynamic_title_item, null))
                .withLinker(new Linker<UCenterUserTitleModel>() {
                    @Override
                    public int index(int position, @NonNull UCenterUserTitleModel item) {
                        String itemString = activity.getString(R.string.ucenter_dynamic_user, isMine ? selfName : user.getNickname());
                        return item.getTitle().equals(itemString) ? 1 : 0;
                    }
                });

        adapter.register(BaseCardTopModel.class, new CornerTopsAdapter());
        adapter.register(BaseCardBottomModel.class, new CornerBottomsAdapter());
        adapter.register(FansGroupItemModel.class, new FansGroupItemViewBinder(activity, this::enterFansGroup));
        adapter.register(TopicAllItemModel.class)
                .to(
                        new UserTopicViewBinder(activity),
                        new UserTopicAnswerViewBinder(activity),
                        new DynamicPostViewBinder(
                                R.layout.topic_dynamic_item_post,
                                activity,
                                new DynamicItemClickHandler(EnterSource.USER_CENTER,
                                        ucenterService, activity),
                                false,
                                true),
                        new DynamicRepostViewBinder(
                                R.layout.topic_dynamic_item_repost,
                                activity,
                                new DynamicItemClickHandler(EnterSource.USER_CENTER,
                                        ucenterService, activity),
                                false,
                                false)
                ).withLinker((position, item) -> {
            if ("publish_topic".equals(item.getFuncType())) {
                return 0;
            } else if ("publish_viewpoint".equals(item.getFuncType())) {
                return 1;
            } else if ("dynamic_publish".equals(item.getFuncType())) {
                return 2;
            } else if ("dynamic_repost".equals(item.getFuncType())) {
                return 3;
            }
            return 0;
        });

        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int firstItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // Position 0 is the user info row; once it scrolls out of view the compact
                    // header with avatar and name replaces the top bar. INVISIBLE keeps the top
                    // bar's layout space.
                    if (firstItemPosition >= 1) {
                        topView.setVisibility(View.VISIBLE);
                        topBar.setVisibility(View.INVISIBLE);
                    } else {
                        topView.setVisibility(View.GONE);
                        topBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Later user info changes swap the user row in place through replaceUserItem.
        UserInfoObserver.observe(lifecycleOwner, this::replaceUserItem);
        // Starts the first load with the loading view shown; this runs before headerHelper exists.
        refreshData(true);
    }

    void onDestroyView() {
        if (headerHelper != null) {
            // Detaches the header helper's IM listener; the owner should call this when its view
            // is destroyed.
            headerHelper.unregisterImListener();
        }
    }

    public void onCoinSelected(IMUserRewardCoinModel event) {
        if (headerHelper != null) {
            headerHelper.handleRewardCoin(event);
        }
    }

    /**
     * A new post is shown only if its author id matches the profile's user id; posts by others are
     * ignored.
     */
    void onDynamicPosted(TopicAllItemModel remove) {
        if (user == null || items == null || adapter == null
                || !remove.getUser().getId().equals(user.getId())) {
            return;
        }
        // The first post row marks the top of the posts list, so inserting there puts the new post
        // first, just below the posts title.
        int pos = -1;
        for (Object item : items) {
            if (item instanceof TopicAllItemModel) {
                pos = items.indexOf(item);
                break;
            }
        }
        if (pos == -1) {
            // With no post rows there is no posts title yet either, so a full reload builds the
            // section instead of inserting a lone row.
            refreshData(false);
        } else {
            items.add(pos, remove);
            adapter.notifyItemInserted(pos);
        }
    }

    void onDynamicDeleted(TopicAllItemModel remove) {
        if (user == null || items == null || adapter == null) {
            return;
        }
        // Searches post rows by id and removes only the first match; an id that is not listed
        // leaves the list untouched.
        int pos = -1;
        for (Object item : items) {
            if (item instanceof TopicAllItemModel) {
                String id = ((TopicAllItemModel) item).getId();
                if (id.equals(remove.getId())) {
                    pos = items.indexOf(item);
                    break;
                }
            }
        }
        if (pos == -1) {
            return;
        }
        items.remove(pos);
        adapter.notifyItemRemoved(pos);
    }

    private void appendTopics(HttpModel<HttpListModel<TopicAllItemModel>> data) {
        if (data == null
                || data.getData() == null
                || data.getData().getList() == null) {
            // Undoes the increment made in onLoadMore so the same page is asked for on the next
            // pull. For example, at page 2 of 3 the request for page 3 fails and currentPage goes
            // back to 2.
            currentPage--;
            refreshLayout.finishLoadMore(false);
        } else {
            if (data.getData().getList().isEmpty()) {
                // An empty page ends paging without touching currentPage or totalPage.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                HttpListModel<TopicAllItemModel> dynamic = data.getData();
                Pager pager = dynamic.getPager();
                if (pager == null) {
                    // Without a pager the current page is taken as the last one, so the footer
                    // shows no more data.
                    totalPage = currentPage;
                } else {
                    currentPage = pager.getCurrentPage();
                    totalPage = pager.getTotalPage();
                }
                List<TopicAllItemModel> dynamicList = dynamic.getList();
                // The count is read before addAll, where the new rows start.
                int position = adapter.getItemCount();
                items.addAll(dynamicList);
                adapter.notifyItemRangeInserted(position, dynamicList.size());
                if (totalPage > currentPage) {
                    refreshLayout.finishLoadMore(true);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * Called once per full load with the group response and the first page of posts, either of
     * which may be null.
     */
    private void showLoadedData(HttpModel<HttpListModel<TopicAllItemModel>> dynamicData, HttpModel<HttpListModel<FansGroupItemModel>> groupData) {
        // 停止刷新 切换状态显示
        statusView.showContent();
        refreshLayout.finishRefresh();
        // 客户端自行设置数据为空
        Object mayStatus = items.get(items.size() - 1);
        // Status 2 is used when neither response carries a list at all.
        if (isEmptyResult(dynamicData, groupData)) {
            if (mayStatus instanceof User) {
                statusModel.setStatus(2);
                items.add(statusModel);
                adapter.notifyDataSetChanged();
            } else if (mayStatus instanceof StatusModel) {
                statusModel.setStatus(2);
                adapter.notifyItemChanged(1);
            }
        } else {
            HttpListModel<TopicAllItemModel> dynamic = dynamicData == null ? null : dynamicData.getData();
            List<TopicAllItemModel> dynamicList = dynamic == null ? null : dynamic.getList();
            List<FansGroupItemModel> groupList = groupData == null || groupData.getData() == null ? null : groupData.getData().getList();
            // Status 3 is used when the lists arrived but both are empty; lastRefreshTime is not
            // updated in this case.
            if (ListStringUtils.isListEmpty(dynamicList) && ListStringUtils.isListEmpty(groupList)) {
                if (mayStatus instanceof User) {
                    statusModel.setStatus(3);
                    items.add(statusModel);
                    adapter.notifyDataSetChanged();
                } else if (mayStatus instanceof StatusModel) {
                    statusModel.setStatus(3);
                    adapter.notifyItemChanged(1);
                }
                return;
            }
            // 数据不为空 页面正常展示
            // topic
            Pager pager = dynamic == null ? null : dynamic.getPager();
            if (pager == null) {
                totalPage = currentPage;
            } else {
                currentPage = pager.getCurrentPage();
                totalPage = pager.getTotalPage();
            }

            // 清除多余的 topics & titles
            if (items.size() > 1) {
                // Keeps only the user row at index 0 and drops the old status, titles and cards
                // before the sections are rebuilt.
                items.subList(1, items.size()).clear();
            }

            // 查询不为空，将数据设置给 adapter
            // group
            if (!ListStringUtils.isListEmpty(groupList)) {
                // The group section is a title, a top corner card, one row per group and a bottom
                // corner card, in that order.
                String titleStr = activity.getString(R.string.ucenter_fans_group_user, isMine ? selfName : user.getNickname());
                UCenterUserTitleModel groupTitle = new UCenterUserTitleModel(titleStr);
                items.add(groupTitle);
                items.add(new BaseCardTopModel());
                items.addAll(groupList);
                items.add(new BaseCardBottomModel());
            }

            // topic
            if (!ListStringUtils.isListEmpty(dynamicList)) {
                String titleStr = activity.getString(R.string.ucenter_dynamic_user, isMine ? selfName : user.getNickname());
                UCenterUserTitleModel dynamicTitle = new UCenterUserTitleModel(titleStr);
                items.add(dynamicTitle);
                items.addAll(dynamicList);
            }
            adapter.notifyDataSetChanged();

            if (totalPage > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // Starts the 10 second window in which onRefresh skips a reload.
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    private void loadTopicPage() {
        // Asks for the page held in currentPage; the result arrives through onTopicsFetched.
        client.requestTopics(activity, TAG, user.getId(), currentPage);
    }

    /**
     * 加载 user 数据，包含：
     * 粉丝群组信息
     * 发布的动态
     */
    private void loadUserData() {
        client.requestUserData(activity, TAG, user.getId(), new UCenterClient.OnUserDataLoadListener() {
            @Override
            public void onLoaded(List<HttpModel<? extends HttpListModel<? extends Serializable>>> datas) {
                HttpModel<HttpListModel<TopicAllItemModel>> getDatas = null;
                HttpModel<HttpListModel<FansGroupItemModel>> groupDatas = null;
                if (datas != null) {
                    // The client's list is ordered with groups at index 0 and posts at index 1.
                    // Each entry is cast only after its data is checked to be an HttpListModel,
                    // and otherwise stays null for showLoadedData to treat as missing.
                    if (datas.get(0) != null && datas.get(0).getData() instanceof HttpListModel) {
                        groupDatas = (HttpModel<HttpListModel<FansGroupItemModel>>) datas.get(0);
                    }

                    if (datas.get(1) != null && datas.get(1).getData() instanceof HttpListModel) {
                        getDatas = (HttpModel<HttpListModel<TopicAllItemModel>>) datas.get(1);
                    }
                }
                showLoadedData(getDatas, groupDatas);
            }
        });
    }

    private void refreshData(boolean showLoading) {
        // Clears every row, including any status row, so showLoadedData sees the user row as the
        // last item.
        items.clear();

        if (showLoading) {
            statusView.showLoading();
        }
        // 先加载第一页
        currentPage = FIRST_PAGE;
        items.add(user);
        adapter.notifyDataSetChanged();
        loadUserData();
    }

    private void onTopicsFetched(HttpModel<HttpListModel<TopicAllItemModel>> data) {
        // Each fetched post page also refreshes the owning fragment before the rows are appended.
        refreshParentFragment();
        appendTopics(data);
    }

    private void bindViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.base_refresh_layout);
        // This object serves as both the pull-to-refresh and the load-more listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView = rootView.findViewById(R.id.base_refresh_list);
        statusView = rootView.findViewById(R.id.base_state_container);
        topBar = rootView.findViewById(R.id.top_bar);
        topView = rootView.findViewById(R.id.top_view);
        backButton = topView.findViewById(R.id.back);
        // The compact header's back button uses DebounceClickListener, so a burst of taps reaches
        // finishActivity through onDebounceClick.
        backButton.setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onDebounceClick(View view) {
                finishActivity();
            }
        });
        avatarView = topView.findViewById(R.id.avatar);
        nameView = topView.findViewById(R.id.name);
        statusView.setOnRetryClickListener(this::onRetryClick);
        // Both headers get status bar padding, since the scroll listener shows one or the other.
        StatusBarUtils.applyStatusBarPadding(activity, topBar);
        StatusBarUtils.applyStatusBarPadding(activity, topView);
    }

    private void refreshParentFragment() {
        if (fragment != null) {
            fragment.refresh();
        }
    }

    private void replaceUserItem(final User replace) {
        int index = -1;
        // Scans the whole list without breaking, so the last User row is the one replaced.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof User) {
                index = i;
            }
        }
        if (index != -1) {
            // The remove and insert at the same index are reported as two separate adapter events.
            items.remove(index);
            adapter.notifyItemRemoved(index);
            items.add(index, replace);
            adapter.notifyItemInserted(index);
        }
    }


    private void enterFansGroup(FansGroupItemModel model) {
        String groupNumber = model.getImGroupId();
        String id = model.getId();
        String uid = model.getTeacher().getUid();
        // The join flag comes from the row model and is copied into GroupInfo so headerHelper
        // knows whether the user is already a member.
        int isJoined = model.join();

        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setImGroupId(groupNumber);
        groupInfo.setId(id);
        groupInfo.setIsJoin(isJoined);
        // headerHelper is created in the constructor, so group rows tapped after construction
        // always find it set.
        headerHelper.enterGroup(groupInfo, uid, EnterSource.USER_CENTER);
        UcenterTrackEvents.trackUserPageGroupClick(id);
    }

    private void openFansGroupList(UCenterUserTitleModel model) {
        // The title model is ignored; the list is opened for the profile's user id.
        associationService.routeFansGroupList(user.getId());
    }

    private void onEmptyStateClick() {
        // Marks the shared status model as 1 and redraws the row at index 1, then reloads without
        // the full-screen loading view; refreshData then clears that row.
        statusModel.setStatus(1);
        adapter.notifyItemChanged(1);
        refreshData(false);
    }

    private void onTopBarClick(View view) {
        finishActivity();
    }

    private void onRetryClick(View view) {
        // The retry button of the status view reloads with the loading view shown.
        refreshData(true);
    }


    private void bindUserInfo(User user) {
        // isMine decides the title text here and in every section title built later by
        // showLoadedData.
        isMine = user.isMine();
        if (isMine) {
            String itemString = activity.getString(R.string.ucenter_main_title, selfName);
            // Only the user's own profile gets the edit button, which routes to the information
            // edit screen.
            topBar.addRightImageItem(R.drawable.base_topview_more_black, R.id.ucenter_topbar_item_right_edit).setOnClickListener(v ->
                    RouterHelper.ServiceRouter.navigate("/login/user/information/edit"));
            topBar.setTitle(itemString);
            nameView.setText(itemString);
        } else {
            topBar.setTitle(activity.getString(R.string.ucenter_main_title, user.getNickname()));
            nameView.setText(this.user.getNickname());
        }
        // The avatar is read from the user field, which initUi passes in as the same object.
        ImageLoader2.getInstance().loadImage(activity, this.user.getAvatar(), avatarView, -1);
    }

    private void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    private boolean isEmptyResult(HttpModel<HttpListModel<TopicAllItemModel>> dynamicData, HttpModel<HttpListModel<FansGroupItemModel>> groupData) {
        // Counts as empty only when both responses lack a list; a present but empty list does not
        // count.
        return (dynamicData == null || dynamicData.getData() == null || dynamicData.getData()
                .getList() == null) && (groupData == null || groupData.getData() == null || groupData.getData().getList() == null);
    }


    /**
     * -------------------  刷新加载监听功能  -------------------
     */

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads only when more than 10 * 1000 ms have passed since the last non-empty load. For
        // example, a pull 4000 ms after it is not more than 10000, so the spinner just closes
        // after a 1200 ms delay.
        if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000) {
            refreshData(false);
        } else {
            this.refreshLayout.finishRefresh(1200);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the check: with currentPage 3 and totalPage 3 it becomes 4, which is
        // beyond the last page, so no request is made and currentPage stays 4 until the next
        // refreshData.
        currentPage++;
        if (currentPage > totalPage) {
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            loadTopicPage();
        }
    }

}
