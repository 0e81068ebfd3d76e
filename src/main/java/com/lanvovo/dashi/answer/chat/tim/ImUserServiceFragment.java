/*
 * Shows a pull-to-refresh list of service cards for one source uid and starts an order-and-pay
 * flow when a card is tapped. initData stores the uid. onBindView wires the refresh layout and
 * creates the PayConsultRoomPresenter. initView builds the shared Items list and adapter, then
 * makes the first request. requestServiceList fetches the cards on the io scheduler and, on
 * success, replaces the list contents; both initView and the refresh gesture call it. Payment
 * results that come back through onActivityResult go to the same presenter that created the order.
 */
package com.lanvovo.dashi.answer.chat.tim;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.chat.ImChatFragment;
import com.lanvovo.dashi.consultservice.viewbinder.ServerItemViewBinder;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;

/**
 * 服务卡片列表
 */
public class ImUserServiceFragment extends BaseLingJiFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; requestServiceList changes it in place and then
     * notifies the adapter, so it must stay the instance the adapter was built with.
     */
    private Items items;
    private RAdapter adapter;
    private String fromUid;
    private PayConsultRoomPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_free_user_service;
    }

    @Override
    public void initData() {
        super.initData();
        // The uid is sent later with the card request and used again when an order is created.
        String fromUid = getArguments().getString("extra_from_uid");//来源uid
        this.fromUid = fromUid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.handlePayResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindView(View view) {
        refreshLayout = view.findViewById(R.id.tea_refresh_layout);
        recyclerView = view.findViewById(R.id.tea_list);

        refreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(getActivity()));
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled, because the whole list comes from a single request
        // with no paging.
        refreshLayout.setEnableLoadMore(false);
        // The lambda parameter shadows the refreshLayout field; a refresh simply reloads the full
        // list.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> onRefresh(refreshLayout));
        presenter = new PayConsultRoomPresenter(getActivity());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestServiceList();
    }

    private void requestServiceList() {
        AnswerHttpApi.getImServerCards(getActivity(), ImUserServiceFragment.class.getSimpleName(), fromUid)
                .compose(SchedulerUtils.io())
                .as(RxLifecycle.bindUntilEvent(getLifecycleEvent()))
                .subscribe(new Consumer<HttpModel<HttpListModel<IMServerCardModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<IMServerCardModel>> httpModel) throws Exception {
                        // Both the success and error consumers stop the refresh indicator first,
                        // so it finishes whatever the outcome, including after the initial load
                        // from initView.
                        refreshLayout.finishRefresh();
                        if (BaseClient.isSuccess(httpModel)) {
                            HttpListModel<IMServerCardModel> result = httpModel.getData();
                            // When the data or its list is null, the old items stay on screen; an
                            // empty list clears the view.
                            if (result != null && result.getList() != null) {
                                // Clear, addAll, then notifyDataSetChanged performs a full
                                // replacement instead of a merge, so repeated refreshes never
                                // duplicate cards.
                                items.clear();
                                items.addAll(result.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void initView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        items = new Items();
        adapter = new RAdapter(items);

        ServerItemViewBinder proxyItemViewBinder = new ServerItemViewBinder(this::onItemClick, true);
        adapter.register(IMServerCardModel.class, proxyItemViewBinder);
        recyclerView.setAdapter(adapter);
        // The first request is made only after the adapter is attached, because the response
        // callback writes into items and notifies adapter.
        requestServiceList();
    }

    private void onItemClick(int pos, IMServerCardModel data) {
        Fragment parent = getParentFragment();
        // Taps take effect only when this fragment is nested in an ImChatFragment. With no current
        // user the tap does nothing, and a teacher gets a toast instead of an order.
        if (parent instanceof ImChatFragment) {
            ImChatFragment imChatFragment = (ImChatFragment) parent;
            if (imChatFragment.createPresenter().getCurrentUser() == null) {
                return;
            }
            if (imChatFragment.createPresenter().getCurrentUser().teacher()) {
                ToastUtils.showToast(getActivity(), R.string.base_teacher_no_order);
                return;
            }
            // Passes the stored uid, the tapped card and true; the payment outcome later arrives
            // through onActivityResult and handlePayResult.
            this.presenter.createOrderAndPay(this.fromUid, data, true);
        }
    }

    @Override
    protected boolean shouldLazyLoad() {
        return false;
    }
}
