/*
 * Shows a message screen that mixes interaction summary rows with a paged list of topic entries in
 * one RecyclerView inside a pull-to-refresh layout. initData creates the MessageClient and routes
 * its three result callbacks here, and onBindView wires the views, the refresh and load-more
 * gestures and the adapter. reload asks for the summary plus page 1, and onInitialDataLoaded
 * rebuilds the shared items list from them. Load-more then requests further topic pages, which
 * onPageLoaded appends. The "mark all read" dialog sends one request and reloads when it answers.
 */
package com.lanvovo.dashi.message.interact.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.message.MessageClient;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.interact.topic.InteractEntryAdapter;
import com.lanvovo.dashi.message.interact.topic.InteractMainAdapter;
import com.lanvovo.dashi.message.MessageClickTracker;
import com.lanvovo.dashi.message.enums.MessageCategoryEnum;
import com.lanvovo.dashi.message.interact.model.InteractEntryModel;
import com.lanvovo.dashi.message.interact.model.InteractMainModel;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.message.InteractType;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.RouteHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class InteractMessageFragment extends BaseVpLazyFragment {

    private StatusView statusView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private Items items = new Items();
    private MessageClient messageClient;
    /**
     * The same string is passed as the first argument of every messageClient request made here.
     */
    private static final String entryModel = "InteractMessageFragment";
    LoginService topicService;


    /**
     * page is the topic page last requested or loaded, and currentPage holds the server's total
     * page count. Both start at 1, so load-more stops after page 1 until a response sets a real
     * total.
     */
    private int page = 1;
    private int totalPage;
    private int currentPage = page;

    private InteractMainModel.InteractData interactType;

    public static InteractMessageFragment create() {
        return new InteractMessageFragment() ;
    }

    /**
     * Only the summary request is sent here. The topic page arrives with it in
     * onInitialDataLoaded, which also resets the paging fields.
     */
    void reload() {
        page = 1 ;
        messageClient.requestMainData( entryModel, page);
    }

    /**
     * Increments before checking. For example, with page 2 and a total of 2, page becomes 3, which
     * is more than 2, so no request is sent and load-more reports no more data.
     */
    private void loadNextPage() {
        page++;
        if (page > currentPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        requestTopics();
    }

    private void requestTopics() {
        messageClient.requestEntryList( entryModel, InteractType.USER_TOPIC.getType(), page);
    }

    /**
     * Handles the response to one load-more request.
     */
    private void onPageLoaded(HttpModel<HttpListModel<InteractEntryModel>> model) {
        // A missing body undoes the increment from loadNextPage, so the next load-more asks for
        // the same page again.
        if (model == null || model.getData() == null || model.getData().getList() == null) {
            page--;
            refreshLayout.finishLoadMore( false );
            return;
        }
        if (model.getData().getList().isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        HttpListModel<InteractEntryModel> data = model.getData();
        Pager pager = data.getPager();
        page = pager.getCurrentPage();
        currentPage = pager.getTotalPage();
        List<InteractEntryModel> list = data.getList();
        // The old item count is taken before appending, so only the new rows are announced. For
        // example, 10 existing items plus 5 new ones gives notifyItemRangeInserted(10, 5).
        int s= adapter.getItemCount();
        items.addAll( list);
        adapter.notifyItemRangeInserted(s, list.size());
        if (currentPage > page) {
            refreshLayout.finishLoadMore(  true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected boolean shouldLazyLoad() {
        return false;
    }

    private void bindViews(View view) {
        statusView = view.findViewById(R.id.base_state_container);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);
    }


    /**
     * Called from a summary row's callback. It stores that row's position in totalPage and its
     * data in interactType.
     */
    private void setInteractData(int position, InteractMainModel.InteractData interactData) {
        this.totalPage = position;
        this.interactType = interactData;
    }

    /**
     * Asks for confirmation in a dialog that can't be dismissed by cancelling. Only confirming
     * sends the mark-all-read request, whose answer reaches onListLoaded.
     */
    public void loadMore() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(activity, this);
        dialog.setTitle(getString(R.string.message_interact_msg_all_read_tip));
        dialog.setCancelable(false );
        dialog.show();
        dialog.setOnConfirmListener(() -> messageClient.markAllRead( entryModel, InteractType.ALL.getType()));
    }

    @Override
    public int getLayoutId() {
        return R.layout. base_refresh_layout_with_top_bar;
    }

    @Override
    public void initData() {
        super.initData();
        messageClient = new MessageClient( this);
        // Each callback forwards one response type. Combined summary and topic data goes to
        // onInitialDataLoaded, single topic pages go to onPageLoaded, and mark-all-read results go
        // to onListLoaded.
        messageClient.setOnMainDataListener( list -> onInitialDataLoaded(list));
        messageClient.setOnEntryListListener( model -> onPageLoaded(model));
        messageClient.setOnAllReadListener( model -> onListLoaded(model));
    }

    @Override
    public void onBindView(View contentView) {
        topicService = (LoginService) ARouter.getInstance().build(RouteHelper.getInstance().getPath("/logins/main")).navigation();
        bindViews(contentView);

        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            reload();
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener( recyclerLayout -> reload());
        refreshLayout.setOnLoadMoreListener( recyclerLayout -> loadNextPage());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RAdapter( items );
        // items holds two model classes, and each class is registered with its own row binder.
        // Summary rows report back to setInteractData, and topic entries report back to
        // onEntryClick.
        adapter.register(InteractMainModel.InteractData.class, new InteractMainAdapter( (BaseLingJiActivity) getActivity(), (position, interactData) -> setInteractData(position, interactData)));
        adapter.register(InteractEntryModel.class, new InteractEntryAdapter( getActivity(), (this::onEntryClick)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloads on every resume, so the counts and read states are refreshed after returning from
     * another screen. Unlike onLazyLoad, this does not show the loading state.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.reload();
    }

    /**
     * Besides sending the read request, it marks the model read locally and redraws only that row,
     * without waiting for the server's answer.
     */
    private void onEntryClick(int position, InteractEntryModel model) {
        MessageClickTracker.trackInteractClick(getActivity());
        messageClient.markRead( entryModel, MessageCategoryEnum.INTERACT.getType(), model.getId());
        model.setRead( true);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onLazyLoad() {
        statusView.showLoading();
        this.reload();
    }

    /**
     * Reloads whether or not the request succeeded. The toast is shown only on success.
     */
    private void onListLoaded(HttpModel model) {
        if (model.success()) {
            showToast(R.string.message_interact_msg_all_read);
        }
        reload();
    }

    // Expects two results: the interaction summary and the first page of topic entries.
    private void onInitialDataLoaded(ArrayList<HttpModel<? extends Serializable>> modelsList) {
        // Ends the pull-to-refresh animation first, so it stops on every outcome, including the
        // error and empty returns below.
        refreshLayout.finishRefresh();
        if (modelsList == null || modelsList.isEmpty() || modelsList.size() !=2 ) {
            showLoadError(statusView);
            return;
        }
        HttpModel interactModel = modelsList.get(0);
        HttpModel topicModel = modelsList.get(1);

        if (interactModel == null || !interactModel.success() || topicModel == null || !topicModel.success()) {
            showLoadError(statusView);
            return;
        }
        InteractMainModel interacts = (InteractMainModel) interactModel.getData();
        HttpListModel<InteractEntryModel> entryList = (HttpListModel<InteractEntryModel>) topicModel.getData();

        InteractMainModel.InteractData likeData = interacts.getLike();
        InteractMainModel.InteractData commentData = interacts.getComment();
        InteractMainModel.InteractData replyTopicData = interacts.getReplyTopic();
        InteractMainModel.InteractData topicInvitationData = interacts.getTopicInvitation();
        // Each of these flags is true when its section is absent, meaning the object is null or
        // its data is null. A false flag means the section is shown.
        boolean hasLike = likeData == null || likeData.getData() == null;
        boolean hasComment = commentData == null || commentData.getData() == null;
        boolean replyTopic = replyTopicData == null || replyTopicData.getData() == null;
        boolean topicInvitation = topicInvitationData == null || topicInvitationData.getData() == null;

        boolean topics = entryList == null || entryList.getList() == null || entryList.getList().isEmpty();

        // The empty state is shown only when all four summary sections and the topic list are
        // missing.
        if ( hasLike && hasComment && replyTopic && topicInvitation && topics) {
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        // items is cleared only after both responses have passed the checks, so a failed reload
        // leaves the previous list on screen.
        items.clear();

        // Summary rows are added in a fixed order (like, comment, reply topic, invitation),
        // followed by the topic entries.
        if (!hasLike) {
            items.add( likeData);
        }
        if (!hasComment) {
            items.add( commentData);
        }
        if (!replyTopic) {
            items.add( replyTopicData);
        }
        if (!topicInvitation) {
            items.add( topicInvitationData);
        }
        if (!topics) {
            items.addAll( entryList.getList());
        }

        adapter.notifyDataSetChanged();

        if (topics) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Takes over the paging state from the first page. For example, a pager showing current 1
        // of 3 leaves load-more enabled, while 1 of 1 ends it.
        page = entryList.getPager().getCurrentPage();
        currentPage = entryList.getPager().getTotalPage();
        if (currentPage > page) {
            refreshLayout.finishLoadMore( true);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
