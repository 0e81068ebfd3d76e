/*
 * Shows a pull-to-refresh list of service cards for one chat and lets a non-teacher user pick one.
 * setChatSession stores the chat id, builds the selection presenter around the message dispatcher
 * and starts the first load; a pull-down refresh runs the same load again. Each usable response
 * replaces the whole card list in items, which initList shares with the adapter. Card taps and
 * activity results both go through the presenter, so neither does anything before setChatSession
 * has created it.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.ChatRoomManager;
import com.lanvovo.dashi.consultservice.viewbinder.ServerItemViewBinder;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.user.UserHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.functions.Consumer;

import me.drakeet.multitype.Items;

/**
 * <pre>
 *     desc   : 用户用到的服务列表
 * </pre>
 */
public class UserServiceFragment extends BaseLingJiFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TeacherSelectPresenter selectPresenter;
    private RAdapter adapter;
    private Items items;
    /**
     * Sent with every card request and passed to the presenter on selection; only setChatSession
     * replaces it.
     */
    private String chatId = "";

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_free_user_service;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before setChatSession are dropped, because no presenter exists yet.
        if (selectPresenter != null) {
            selectPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        refreshLayout = view.findViewById(R.id.tea_refresh_layout);
        recyclerView = view.findViewById(R.id.tea_list);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setEnableRefresh(true);
        // Load-more is off; each load replaces the list as a whole instead of appending to it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * items and adapter from initList must already exist, because the load started here writes to
     * both when a successful response arrives. A second call switches to another chat and replaces
     * the presenter.
     */
    public void setChatSession(ChatRoomManager.WssMessageDispatcher dispatcher, String chatId) {
        this.chatId = chatId;
        selectPresenter = new TeacherSelectPresenter(getActivity(), dispatcher);
        loadData();
    }

    @Override
    public void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        items = new Items();
        adapter = new RAdapter(items);
        // Taps on a card come back through onTeacherClick with the tapped position and model.
        adapter.register(IMServerCardModel.class, new ServerItemViewBinder(this::onTeacherClick, true));
        recyclerView.setAdapter(adapter);
    }

    private void onTeacherClick(int position, IMServerCardModel imServerCardModel) {

        // Teachers may not order services: they get a toast, and the presenter is never called.
        if (UserHelper.isTeacher()) {
            ToastUtils.show(getActivity(), R.string.base_teacher_no_order);
            return;
        }
        if (selectPresenter != null) {
            // Selection is delegated with the current chatId; a tap before setChatSession finds no
            // presenter and is ignored.
            selectPresenter.selectService(chatId, imServerCardModel, true);
        }

    }

    private void loadData() {
        // The fragment's simple class name is passed along with the chat id, and the request is
        // scheduled by applySchedulers and bound to the lifecycle owner through RxLifecycle.
        AnswerHttpApi.getImServerCards(getActivity(), UserServiceFragment.class.getSimpleName(), chatId)
                .compose(SchedulerUtils.applySchedulers())
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<HttpListModel<IMServerCardModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<IMServerCardModel>> listHttpModel) throws Exception {
                        // Both the success callback and the error callback stop the refresh
                        // header, so a pull ends whether the request succeeds, fails on the server
                        // or throws.
                        refreshLayout.finishRefresh();
                        if (BaseClient.isSuccess(listHttpModel)) {
                            HttpListModel<IMServerCardModel> data = listHttpModel.getData();
                            // The old cards stay when the call is unsuccessful or when the data or
                            // its list is null; a non-null empty list does clear the view.
                            if (data != null && data.getList() != null) {
                                items.clear();
                                items.addAll(data.getList());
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
    protected boolean shouldLazyLoad() {
        // Returning false turns off lazy loading in the base fragment.
        return false;
    }
}
