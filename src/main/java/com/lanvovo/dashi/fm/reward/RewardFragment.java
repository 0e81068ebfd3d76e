/*
 * Shows a programme's reward options in a three-column grid, along with the total reward count and
 * the avatars of up to three rewarding users, and takes payment for a chosen reward. onBindView
 * finds the views, then initData reads the audio and teacher ids from the arguments and loads the
 * list through FmApi; pull-to-refresh reloads it. Tapping a grid item requests a server order and
 * starts payment. The result comes back through onActivityResult, which raises the shown count and
 * reopens the gift drawer. The drawer is built on first use and is then also given activity
 * results, coin choices and back presses.
 */
package com.lanvovo.dashi.fm.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.consultservice.code.QuestionParams;
import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.reward.Model.RewardModel;
import com.lanvovo.dashi.fm.reward.item.RewardViewBinder;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.pay.PayException;
import com.lanvovo.dashi.reward.OnCoinSelectedListener;
import com.lanvovo.dashi.service.answer.model.PayConsultRoomServerModel;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.drawer.RewardDrawerPresenter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

import me.drakeet.multitype.Items;

import mmc.image.ImageLoader2;

/**
 * 打赏列表
 */
public class RewardFragment extends BaseLingJiFragment implements OnItemClickListener, OnCoinSelectedListener {
    /**
     * Both ids come from the fragment arguments in initData; audioId keys the list and order
     * requests, and teacherId names the payee and the drawer's host.
     */
    private String audioId;
    private String teacherId;
    private static final String PAGE_NAME = "RewardActivity";
    /**
     * The exact reward total parsed from the last loaded list, raised locally after each
     * successful payment so the label changes without a reload.
     */
    private int zanCount;

    private SmartRefreshLayout refreshLayout;
    private StatusView stateView;
    private RecyclerView recyclerView;
    /** 点赞用户 */
    private ImageView ivImage1, ivImage2, ivImage3;

    private TextView tvShows;
    private TextView tvRewardCount;
    private TopBar topBar;
    private RAdapter adapter;
    private OnItemClickListener itemClickListener;
    /**
     * The last loaded response; onClick indexes its list by the tapped position, so it must be
     * loaded before any item is tapped.
     */
    private RewardModel rewardModel;
    /**
     * The adapter is given this same instance in initData, so clearing and refilling it, then
     * calling notifyDataSetChanged, updates the grid.
     */
    private Items items = new Items();
    /**
     * Stays null until the first openRewardDialog call.
     */
    private RewardDrawerPresenter rewardDrawer;

    /**
     * Always ends the refresh spinner and empties the list before choosing between the empty state
     * and the content; the count label and avatars are updated only when the list has entries.
     */
    private void onRewardListLoaded(HttpModel<RewardModel> model) throws Exception {
        refreshLayout.finishRefresh();
        items.clear();
        stateView.showContent();
        rewardModel = model.getData();
        if (rewardModel.getList() == null || rewardModel.getList().isEmpty()) {
            stateView.showEmpty();
            adapter.notifyDataSetChanged();
        } else {
            items.addAll(rewardModel.getList());
            adapter.notifyDataSetChanged();
            showZanAvatars(rewardModel.getZanList());
        }
    }

    private void onRewardListError(Throwable throwable) throws Exception {
        refreshLayout.finishRefresh();
        stateView.showError();
    }

    private void onPayResult(PayResultInfo info) {
        // Only a result of 1 counts as success; a null info or any other result leaves the screen
        // unchanged. For example, a count of 12 becomes 13 followed by the reward label, because
        // the pre-increment happens before formatting.
        if (info != null && info.getResult() == 1) {
            showToast(getString(R.string.base_reward_success));
            tvRewardCount.setText(String.format("%S%s", ++zanCount, getResources().getString(R.string.fm_reward)));
            // Tells receivers of this action to refresh their reward totals.
            BroadcastHelper.sendBroadcast(new Intent("key_refresh_zantotal"));
            openRewardDialog();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadRewardList();
    }

    private void onRewardButtonClick(View v) {
        openRewardDialog();
    }

    /**
     * Opens the reward module's gift drawer for this programme's host, built on first use.
     */
    private void openRewardDialog() {
        // The presenter is built once, on the root view with a default ConfigOption and this
        // fragment as coin listener, and its host info is set only then, so teacherId must already
        // have been read.
        if (rewardDrawer == null) {
            rewardDrawer = new RewardDrawerPresenter(getRootView(), new ConfigOption(), this);
            rewardDrawer.setLiveInfo(teacherId, null, null);
        }
        // Each open goes through reportRewardClick with the teacher id and 0 as the last argument.
        rewardDrawer.reportRewardClick(null, teacherId, null, 0);
    }

    /**
     * The drawer's gift lists tell their host the gift picked; the drawer sends that one.
     */
    @Override
    public void onCoinSelected(IMUserRewardCoinModel coin) {
        // Reached only from the drawer's own gift lists, so the drawer exists by then.
        rewardDrawer.onCoinSelected(coin);
    }

    /**
     * Back closes the open gift drawer first; true when it did.
     */
    public boolean onBackPressed() {
        // Returns false when no drawer was ever created, so the activity falls back to its default
        // back handling.
        return rewardDrawer != null && rewardDrawer.onBackPressed();
    }

    public static RewardFragment newInstance(Bundle bundle) {
        RewardFragment fragment = new RewardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showZanAvatars(List<RewardModel.ZanUser> userList) {
        // zanCount keeps the exact number while the label shows formatCountWan's compact form;
        // both parse the server's count string.
        zanCount = Integer.parseInt(rewardModel.getZanCount());
        tvRewardCount.setText(String.format("%S%s", TimeFormatUtils.formatCountWan(Integer.parseInt(rewardModel.getZanCount())), getResources().getString(R.string.fm_reward)));
        if (userList == null || userList.isEmpty()) {
            return;
        }
        // Avatars fill slots one to three in list order; users after the third are not shown, and
        // slots with no user keep their current visibility.
        int size = userList.size();
        if (size > 0) {
            ImageLoader2.getInstance().loadImage(getHostActivity(), userList.get(0).getAvatar(), ivImage1, -1);
            ivImage1.setVisibility(View.VISIBLE);
        }
        if (size > 1) {
            ImageLoader2.getInstance().loadImage(getHostActivity(), userList.get(1).getAvatar(), ivImage2, -1);
            ivImage2.setVisibility(View.VISIBLE);
        }
        if (size > 2) {
            ivImage3.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().loadImage(getHostActivity(), userList.get(2).getAvatar(), ivImage3, -1);
        }
    }

    private void requestPayOrder(RewardModel.RewardItem rewardInfo) {
        String money;
        // VIP users pay the discount price and others the full price; the same amount goes to the
        // server order and to the pay parameters.
        if (AppConfig.getInstance().isVip()) {
            money = rewardInfo.getDiscountPrice();
        } else {
            money = rewardInfo.getPrice();
        }
        String finalMoney = money;
        FmApi.payForConsultRoom(getHostActivity(), PAGE_NAME, teacherId, audioId, money)
                .flatMap(response -> {
                    // A non-success response is turned into a PayException, so onPayError shows
                    // that message instead of the generic failure text.
                    if (BaseClient.checkSuccess(response)) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new PayException("获取订单信息失败"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(md -> startPay(finalMoney, md), e -> onPayError(e));
    }

    private void loadRewardList() {
        FmApi.getReward(getHostActivity(), PAGE_NAME, audioId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(model -> onRewardListLoaded(model), e -> onRewardListError(e));
    }

    /**
     * Builds the pay request from the server's third-party order id, a reward title and
     * description, the amount, the free flag and the teacher id, then hands it to PayParams; the
     * outcome arrives later in onActivityResult.
     */
    private void startPay(final String money, PayConsultRoomServerModel data) throws Exception {
        String thirdOrderId = data.getThirdOrderId();
        QuestionParams questionParams = new QuestionParams(getHostActivity().getString(R.string.fm_reward_teacher),
                getHostActivity().getString(R.string.fm_reward_teacher_desc), money);
        PayParams payParams = PayParams.genPayParams(thirdOrderId, 7)
                .setQuestionParams(questionParams)
                .setFree(data.isFree())
                .setTeacherUid(teacherId);
        PayParams.startPay(getHostActivity(), payParams);
    }

    private void onPayError(Throwable e) throws Exception {
        if (e instanceof PayException) {
            ToastUtils.show(getHostActivity(), e.getMessage());
        } else {
            ToastUtils.showRes(getHostActivity(), R.string.base_pay_fail);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initData() {
        // Every line here uses views that onBindView has already looked up.
        topBar.getLeftView().setOnClickListener(v -> closePage());
        tvShows.setOnClickListener(this::onRewardButtonClick);
        StatusBarUtils.transparentStatusBar(getHostActivity());
        // The status bar is made transparent, so the top bar is pushed down by the status bar's
        // height to stay below it.
        int top = StatusBarUtils.getStatusBarHeight(getHostActivity());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        params.topMargin = top;
        topBar.setLayoutParams(params);

        adapter = new RAdapter();
        itemClickListener = this;
        adapter.registerBinder(RewardModel.RewardItem.class, new RewardViewBinder(RewardFragment.this));
        topBar.setBackgroundColor(0x00000000);
        topBar.setTitleText(R.string.fm_reward);
        // Shows three rewards per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // The ids come from the arguments set in newInstance and must be read before
        // loadRewardList, which sends audioId.
        audioId = getArguments().getString("key_audio_id");
        teacherId = getArguments().getString("key_teacher_id");
        loadRewardList();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleResult passes outcomes of payments started by startPay to onPayResult.
        PayParams.handleResult(requestCode, resultCode, data, this::onPayResult);
        // The gift drawer's own payments and count input come back here too.
        if (rewardDrawer != null) {
            rewardDrawer.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBindView(View view) {
        topBar = (TopBar) findView(R.id.top_bar);
        tvShows = (TextView) findView(R.id.shows);
        tvRewardCount = (TextView) findView(R.id.reward_people);
        ivImage3 = (ImageView) findView(R.id.image3);
        ivImage2 = (ImageView) findView(R.id.image2);
        ivImage1 = (ImageView) findView(R.id.image1);
        recyclerView = (RecyclerView) findView(R.id.rv);
        stateView = (StatusView) findView(R.id.base_state_container);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout);
        // Only pull-to-refresh is enabled; each refresh reloads the whole list instead of paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onClick(int id) {
        //选择了某一项item
        adapter.notifyDataSetChanged();
        // id is used as a position in the loaded list, so 0 pays for the first reward shown.
        requestPayOrder(rewardModel.getList().get(id));
    }
}
