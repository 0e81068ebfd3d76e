/*
 * Shows a paged list that mixes system notice messages and chat rooms in the base list fragment.
 * initData creates the MessageClient and routes its results to onMessagesLoaded. loadData requests
 * the first page, or the numbered page when currentPage is above 1. onMessagesLoaded merges the
 * returned models into items, updates the paging state and settles the refresh layout and status
 * view. Taps go to the @Autowired HomeService or AnswerService.
 */
package com.lanvovo.dashi.message;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.message.interact.adapter.FreeChatAdapter;
import com.lanvovo.dashi.message.NoticeMessageAdapter;
import com.lanvovo.dashi.message.main.model.FreeChatRoomModel;
import com.lanvovo.dashi.message.main.model.SystemMsgListModel;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Pager;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 系统消息Fragment
 *
 */
public class MessageFragment extends BaseRvFragment {
    private static final String TAG = "MessageFragment";
    /**
     * 系统信息
     */
    private MessageClient messageClient;

    @Autowired(name = "/homes/main")
    HomeService homeService;

    @Autowired(name = "/answers/main")
    AnswerService answerService;
    /**
     * 第一次加载数据
     */
    private boolean firstLoad = true;

    /**
     * 消息加载完成
     *
     * @param models 返回的结果集
     */
    private void onMessagesLoaded(List<HttpModel<? extends Serializable>> models) {
        // A load with currentPage 1 is a refresh that replaces the list; any higher page is
        // appended.
        final boolean firstPage = currentPage == 1;
        // A null or empty result is handled as an error. On the first page the empty view appears
        // only if nothing is listed yet. On a later page currentPage steps back by one, so a
        // failed page 3 leaves it at 2.
        final boolean isError = models == null || models.isEmpty();
        // The refresh indicator is finished up front for every outcome.
        refreshLayout.finishRefresh();
        if (isError) {
            if (firstPage) {
                if (items.size() <= 0) {
                    statusView.showEmpty();
                }
            } else {
                //说明是loadmore出错了
                currentPage--;
                refreshLayout.finishLoadMore(false);
            }
        } else if (models.isEmpty()) {
            if (firstPage) {
                if (items.size() <= 0) {
                    statusView.showEmpty();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // Results from all returned models are merged into this list in their order.
            List<Object> listModels = new Items();
            for (HttpModel<? extends Serializable> httpModel : models) {
                Object data = httpModel.getData();
                // A system message list is added whole and leaves paging alone. An HttpListModel
                // with a non-empty list also overwrites currentPage and totalPages from its pager,
                // so the last such model in the result sets the paging state.
                if (data instanceof SystemMsgListModel) {
                    SystemMsgListModel msgListModel = (SystemMsgListModel) data;
                    listModels.addAll(msgListModel.getList());
                } else if (data instanceof HttpListModel) {
                    HttpListModel listModel = (HttpListModel) data;
                    List<?> list = listModel.getList();
                    if (list != null && !list.isEmpty()) {
                        listModels.addAll(list);
                        Pager pager = listModel.getPager();
                        currentPage = pager.getCurrentPage();
                        totalPages = pager.getTotalPage();
                    }
                }
            }
            // A first page replaces the old items and records lastLoadTime. If it comes back
            // empty, the old items stay in place but the empty view is shown.
            if (firstPage) {
                if (listModels.isEmpty()) {
                    statusView.showEmpty();
                } else {
                    items.clear();
                    items.addAll(listModels);
                    adapter.notifyDataSetChanged();
                    statusView.showContent();
                    lastLoadTime = System.currentTimeMillis();
                }
            } else {
                // Later pages are appended and only the inserted range is announced: 20 existing
                // items plus 10 new ones notify positions 20 to 29.
                final int originalSize = items.size();
                items.addAll(listModels);
                adapter.notifyItemRangeInserted(originalSize, listModels.size());
            }
            // With totalPages 5 and currentPage 3, load-more stays open; once currentPage reaches
            // totalPages, the footer switches to no more data.
            if (totalPages > currentPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void loadData() {
        // Pages after the first use the paged request, and page 1 uses the plain request; both
        // pass TAG along.
        if (currentPage > 1) {
            messageClient.loadMessagesPage(TAG, currentPage);
        } else {
            messageClient.loadMessages(TAG);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A refresh happens only when the fragment becomes visible again with a first-page list
        // that has items; the first visibility is skipped through firstLoad.
        if (currentPage == 1 && items.size() > 0) {
            // 当前Fragment处于可见状态
            if (!firstLoad) {
                //不是第一次打开Fragment的业务逻辑
                refreshData();
            }
        }
        // The flag is cleared on every visibility, including those that do not refresh, so only
        // the very first call counts as the initial open.
        firstLoad = false;
    }

    @Override
    public void initData() {
        super.initData();
        messageClient = new MessageClient(this);
        // Results from the client reach onMessagesLoaded through this method reference.
        messageClient.setListener(this::onMessagesLoaded);
    }

    /**
     * Each model class is mapped to its own item binder, so notice messages and chat rooms render
     * with different adapters.
     */
    @Override
    protected void bindAdapter(RAdapter adapter) {
        //系统消息item
        adapter.register(SystemMsgListModel.MsgModel.class,
                new NoticeMessageAdapter(getActivity(), this, this::onMsgItemClick));
        //大家聊天室
        adapter.register(FreeChatRoomModel.class,
                new FreeChatAdapter(getActivity(), this, this::onChatRoomItemClick));
    }

    /**
     * 系统消息Item点击
     *
     * @param position 点击索引
     * @param model    model
     */
    private void onMsgItemClick(int position, SystemMsgListModel.MsgModel model) {
        // Does nothing if the service was not injected; otherwise it passes the item's action and
        // the string form of its action content.
        if (homeService != null) {
            homeService.msgHandle(model.getAction(), model.getActionContent().toString());
        }
    }

    private void onChatRoomItemClick(int position, FreeChatRoomModel model) {
        // The unread notice count is cleared and only that row is redrawn, whether or not the room
        // can be opened.
        if (model.getNotice() > 0) {
            model.setNotice(0);
            adapter.notifyItemChanged(position);
        }
        // Click tracking and entering the room happen only when AnswerService was injected.
        if (answerService != null) {
            MessageClickTracker.trackInteractClick(getActivity());
            answerService.routerFreeConsultingRoom(model.getFromUid(), model.getRoomId(), false);
        }
    }
}
