/*
 * Shows the service cards a room host can offer and returns the cards the user selects to the
 * calling Activity. On start, loadServerData runs two requests and delivers both responses to
 * handleLoadedData on the main thread. That method puts the first response's data into items, then
 * the cards flattened from the second. Tapping a card toggles it in selectedServerCards.
 * submitSelectedServers returns one to three selected cards as a Serializable extra and finishes
 * the Activity. registerViewBinders, setupTopBar and sortRecommendedFirst are hooks that a
 * subclass overrides.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.consultservice.viewbinder.ServerCardBinder;
import com.lanvovo.dashi.live.LiveApplyApi;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.TeaServiceModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * <p>
 * 描述：房间内普通使用咨询服务页面。
 * </p>
 */
public class RoomServerFragment extends BaseLingJiFragment {
    private static final String TAG = "RoomServerFragment";
    protected RAdapter adapter;
    /**
     * 当前页面数据源。
     */
    protected Items items = new Items();
    /**
     * 当前选中的推荐咨询服务位数据源。
     */
    protected List<IMServerCardModel> selectedServerCards = new ArrayList<>();
    /**
     * 当前用户可选择的全部咨询服务位数据源。
     */
    private List<IMServerCardModel> serverCards = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Read from extra_id; sent with the recommended-servers request and with the selection stat.
     */
    private String extraId;
    private SmartRefreshLayout refreshLayout;
    private StatusView statusView;

    @Override
    public void initArguments() {
        super.initArguments();
        // getArguments() must be non-null when this runs.
        extraId = getArguments().getString("extra_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_recommend_service_layout;
    }

    @Override
    public void initViews() {
        // statusView and recyclerView are assigned in onBindView, so onBindView must run before
        // initViews. registerViewBinders runs once the adapter exists and before it receives items
        // or is attached.
        statusView.showLoading();
        adapter = new RAdapter();
        registerViewBinders();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        loadServerData();
    }

    @Override
    public void onBindView(View view) {
        view.findViewById(R.id.base_container).setBackgroundColor(getResources().getColor(R.color.base_list_divider));
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.getLeftView().setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        topBar.setTitle(R.string.consultservice_list_title);
        setupTopBar(topBar);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        // Pull-to-refresh and load-more are both off, so after the first load the list reloads
        // only through the status view's retry.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = view.findViewById(R.id.base_refresh_list);
        statusView = view.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        statusView.showLoading();
        loadServerData();
    }

    protected void registerViewBinders() {
        adapter.register(IMServerCardModel.class, new ServerCardBinder((index, cardModel) -> toggleServerSelection(index, cardModel)));
    }

    /**
     * Deselecting removes the card by equals. Selecting logs a stat with extraId and the card id.
     * There is no limit here; submitSelectedServers rejects more than three.
     */
    private void toggleServerSelection(int index, IMServerCardModel cardModel) {
        if (cardModel.isSelect()) {
            cardModel.setSelect(false);
            selectedServerCards.remove(cardModel);
        } else {
            LiveRoomStats.logApplySetService(getActivity(), extraId, cardModel.getId());
            cardModel.setSelect(true);
            selectedServerCards.add(cardModel);
        }
        // Redraws every row so the changed selection shows.
        adapter.notifyDataSetChanged();
    }

    private void loadServerData() {
        //两个接口的结果合并成列表后统一处理 (in this order: handleLoadedData reads the first as the list, the second as the page)
        Observable.concat(LiveApplyApi.fetchServerCards(getContext(), TAG)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(new HttpModel<>())),
                LiveApplyApi.fetchRecommendedServers(getActivity(), TAG, extraId)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(new HttpModel<>())))
                .toList()
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(this::handleLoadedData, RxViews.errorHandler());
    }

    /**
     * True only when the response reports success and carries data.
     */
    private boolean isSuccessWithData(HttpModel<?> model) {
        return model.success() && model.getData() != null;
    }

    /**
     * Only an empty List counts as empty; any other value counts as non-empty.
     */
    private boolean isNonEmptyData(Object data) {
        if (data instanceof List){
            return !((List<?>) data).isEmpty();
        }else {
            return true;
        }

    }

    private void handleLoadedData(List models) throws Exception {
        // Needs exactly two responses in concat order; any other count shows the error state. To
        // go on, the first must report success and the second must have data.
        if (models.size() != 2) {
            statusView.showError();
        } else if (((HttpModel) models.get(0)).success() && ((HttpModel) models.get(1)).getData() != null) {
            HttpModel externalRecommend = (HttpModel) models.get(0);
            HttpModel internalRecommend = (HttpModel) models.get(1);
            if (isSuccessWithData(externalRecommend) && isNonEmptyData(externalRecommend)) {
                // The first source's data is added as a Collection, ahead of any cards.
                items.addAll((Collection) externalRecommend.getData());
            }
            if (isSuccessWithData(internalRecommend) && isNonEmptyData(internalRecommend)) {
                // The second source's data is an HttpListModel of TeaServiceModel groups. Each
                // group's list is appended in order. Example: groups [[a,b],[c]] give serverCards
                // [a,b,c].
                HttpListModel serviceListModelHttpListModel = (HttpListModel) internalRecommend.getData();

                if(serviceListModelHttpListModel!=null && serviceListModelHttpListModel.getList()!=null){
                    List<TeaServiceModel> serviceModels = serviceListModelHttpListModel.getList();
                   for (TeaServiceModel teaServiceModel : serviceModels) {
                        List<IMServerCardModel> cardModels = teaServiceModel.getList();
                        serverCards.addAll(cardModels);
                    }
                }
            } else {
                // Setting this to null marks the second source as unusable, so the check below
                // shows the error state.
                internalRecommend = null;
            }
            // Shows the error state when the second source is unusable or its list is null. An
            // empty flattened result shows the empty state; otherwise the cards are added after
            // the first source's rows.
            if (internalRecommend == null || ((HttpListModel) internalRecommend.getData()).getList() == null) {
                statusView.showError();
            } else {
                // 状态页显示
                if (serverCards.isEmpty()) {
                    statusView.showEmpty();
                } else {
                    statusView.showContent();
                    items.addAll(serverCards);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            statusView.showError();
        }
    }

    /**
     * The base keeps the given order; the subclass's updateRecommendList calls this after a
     * recommend change.
     */
    protected List<IMServerCardModel> sortRecommendedFirst(List<IMServerCardModel> serverCardModels) {
        return serverCardModels;
    }

    protected void setupTopBar(TopBar topBar) {
        // Shows and wires the confirm_recommend view in the layout body, not in the top bar;
        // onBindView calls this, so the root view must already be inflated by then.
        final TextView confirmView = (TextView) getRootView().findViewById(R.id.confirm_recommend);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                submitSelectedServers();
            }
        });
    }

    protected void submitSelectedServers() {
        // Accepts one to three cards. An empty selection shows the choose hint, and four or more
        // show the limit toast without returning anything. The cast holds because
        // selectedServerCards is created as an ArrayList and never reassigned.
        if (selectedServerCards.isEmpty()) {
            ToastUtils.showToast(getActivity(), R.string.consultservice_choose);
        } else if (selectedServerCards.size() > 3) {
            ToastUtils.showToast(getActivity(), R.string.consultservice_choose_tips);
        } else {
            Intent intent = new Intent();
            intent.putExtra("extra_server_card_info_list", (Serializable) selectedServerCards);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    public static RoomServerFragment newInstance(Bundle bundle) {
        // The bundle should carry extra_id, which initArguments reads.
        RoomServerFragment roomServerFragment = new RoomServerFragment();
        roomServerFragment.setArguments(bundle);
        return roomServerFragment;
    }
}
