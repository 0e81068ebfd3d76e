/*
 * Shows the reward screen for one chat-room user. The list holds a header row built from the
 * user's avatar and nickname, then one row with every reward option fetched from the server.
 * Tapping an option goes to the listener set with setRewardCallback. A payment result of 1
 * arriving in onActivityResult closes the page.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.model.HeaderTeacherModel;
import com.lanvovo.dashi.answer.reward.model.RewardListModel;
import com.lanvovo.dashi.answer.reward.model.RewardModel;
import com.lanvovo.dashi.answer.reward.adapter.RewardTeacherAdapter;
import com.lanvovo.dashi.answer.reward.adapter.TeacherHeaderAdapter;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

/**
 * Desc 老师打赏fragment
 */
public class ChatRoomRewardFragment extends BaseRvFragment {
    private RoomUserModel userInfo;

    public static ChatRoomRewardFragment newInstance(RoomUserModel userInfo) {
        ChatRoomRewardFragment fragment = new ChatRoomRewardFragment();
        Bundle bundle = new Bundle();
        // The user must be Serializable to go into the bundle; initData reads it back under the
        // same key.
        bundle.putSerializable("extra_user_info", userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfo = (RoomUserModel) bundle.getSerializable("extra_user_info");
        }
    }

    /**
     * Optional; when it is unset, reward selections are ignored.
     */
    private RewardClickListener rewardCallback;

    public void setRewardCallback(RewardClickListener onClickRewardCallback) {
        this.rewardCallback = onClickRewardCallback;
    }

    /**
     * 打赏回调
     */
    public interface RewardClickListener {
        void onRewardSelected(RewardModel rewardModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        view.findViewById(R.id.base_container).setBackgroundColor(getColorCompat(R.color.base_bg_color));
        // With both off, the list is filled only through loadData and is not reloaded by pull
        // gestures.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        TopBar topBar = (TopBar) view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.answer_ask_reward);
        topBar.setTitleGravity(Gravity.CENTER);
        topBar.getBackView().setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                closePage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PayParams parses the result. Only a non-null result whose code is 1 closes the page; any
        // other result leaves it open.
        PayParams.handleResult(requestCode, resultCode, data, info -> onPayResult(info));
    }

    private void onPayResult(PayResultInfo info) {
        if (info != null && info.getResult() == 1) {
            closePage();
        }
    }

    @Override
    protected void loadData() {
        // userInfo is dereferenced here, so the fragment must have been created through
        // newInstance with a non-null user; otherwise this throws a NullPointerException.
        HeaderTeacherModel teacherModel = new HeaderTeacherModel();
        teacherModel.setAvatar(userInfo.getAvatar());
        teacherModel.setName(userInfo.getNickname());
        teacherModel.setDesc(getString(R.string.answer_ask_reward_teacher_desc));
        // The header is added before the request so it comes first; the reward row is appended
        // after it when the reply arrives.
        items.add(teacherModel);
        loadRewards();
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        adapter.register(HeaderTeacherModel.class, new TeacherHeaderAdapter(getHostActivity()));
        // rewardCallback is checked for null at tap time, so a callback set after the list is
        // built still receives the selection.
        adapter.register(RewardListModel.class, new RewardTeacherAdapter(new RewardTeacherAdapter.OnRewardSelectedListener() {
            @Override
            public void onSelected(RewardModel currentSelectMoneyModel) {
                if (rewardCallback != null) {
                    rewardCallback.onRewardSelected(currentSelectMoneyModel);
                }
            }
        }));
    }


    /**
     * 加载打赏金额
     */
    private void loadRewards() {
        // The class name serves as the request tag. The reply is delivered on the main thread and
        // disposed with the fragment's lifecycle.
        AnswerHttpApi.getRewards(getContext(), getClass().getName())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::onRewardsLoaded, this::onRewardsError);
    }

    private void onRewardsLoaded(HttpModel<HttpListModel<RewardModel>> data) throws Exception {
        HttpListModel<RewardModel> datas = data.getData();
        // A missing data body and an empty list both show the empty state and add nothing to
        // items, leaving only the header.
        if (datas == null) {
            statusView.showEmpty();
            return;
        }
        List<RewardModel> list = datas.getList();
            if (list == null || list.isEmpty()) {
                statusView.showEmpty();
                return;
            }
            // All options go into one RewardListModel, so they occupy a single row bound by
            // RewardTeacherAdapter. Because items was changed directly, the adapter is told to
            // redraw.
            RewardListModel rewardListModels = new RewardListModel();
            rewardListModels.setRewardModels(list);
            items.add(rewardListModels);
            adapter.notifyDataSetChanged();
            statusView.showContent();
    }

    private void onRewardsError(Throwable throwable) throws Exception {
        // Any request failure switches to the error view; the header already in items is kept.
        statusView.showError();
    }
}
