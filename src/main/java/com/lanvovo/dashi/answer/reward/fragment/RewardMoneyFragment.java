/*
 * Builds a reward amount screen for one question, with a fixed tip message row and an operation
 * row that lists the preset amounts from a string array. newInstance stores the question id in the
 * arguments and readArguments reads it back. onBindView sets up the top bar, list and adapter, and
 * initData then fills the two rows. initData also asks the server for the user's current reward
 * amount, and onRewardMoneyLoaded pushes that amount into the operation row and redraws the list.
 */
package com.lanvovo.dashi.answer.reward.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.reward.item.RewardMoneyOperationViewBinder;
import com.lanvovo.dashi.answer.reward.item.RewardMoneyUserInfoViewBinder;
import com.lanvovo.dashi.answer.reward.model.RewardAmountModel;
import com.lanvovo.dashi.answer.reward.model.RewardMoneyOperationModel;
import com.lanvovo.dashi.answer.reward.model.RewardMoneyUserInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.drakeet.multitype.Items;

import oms.mmc.fileutil.AppShareHelper;

/**
 * <pre>
 *     desc   : 打赏金额通用页面
 * </pre>
 */
public class RewardMoneyFragment extends BaseLingJiFragment implements AskTeacherClient.RewardMoneyCallback {

    private static final String TAG = RewardMoneyFragment.class.getName();

    private static final String EXTRA_QUESTION_ID = "extra_question_id";

    private String questionId;
    private TopBar topBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private Items items;

    /**
     * The int id is kept as a string in the arguments, so later code sees 42 as "42".
     */
    public static RewardMoneyFragment newInstance(int questionId) {
        RewardMoneyFragment fragment = new RewardMoneyFragment();
        Bundle args = new Bundle();
        // Stored as a string because readArguments reads it with getString
        args.putString(EXTRA_QUESTION_ID, String.valueOf(questionId));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments questionId stays null and is passed on as null to the operation
            // row and to the request.
            questionId = args.getString(EXTRA_QUESTION_ID);
        }
    }

    private void initViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        recyclerView = view.findViewById(R.id.base_refresh_list);
    }

    private void initRxChain() {
        RxViews.clicks(topBar.getLeftView())
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // Clicks are dropped when AppShareHelper reports the activity as unusable,
                        // so finish is called only on an activity that passed this check.
                        return !AppShareHelper.isActivityUnusable(getActivity());
                    }
                })
                .map(new Function<Object, Activity>() {
                    @Override
                    public Activity apply(Object o) throws Exception {
                        // The activity is fetched at click time, not captured when the chain is
                        // built.
                        return getActivity();
                    }
                }).compose(RxLifecycle.bindToLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        activity.finish();
                    }
                });

        // Both pull-to-refresh and load-more are off, so the refresh layout only hosts the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        items = new Items();
        adapter = new RAdapter(items);
        // The cast requires the host activity to be a BaseLingJiActivity; otherwise it throws
        // ClassCastException.
        BaseLingJiActivity activity = (BaseLingJiActivity) getActivity();
        adapter.register(RewardMoneyUserInfoModel.class, new RewardMoneyUserInfoViewBinder(activity, this));
        adapter.register(RewardMoneyOperationModel.class, new RewardMoneyOperationViewBinder(activity, this));

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(), 1, R.drawable.base_list_divider_shape));
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void initData() {
        String[] rewardMoneys = getResources().getStringArray(R.array.answer_ask_reward_moneys);
        ArrayList<RewardMoneyOperationModel.MoneyModel> moneys = new ArrayList<>();
        for (int i = 0; i < rewardMoneys.length; i++) {
            // Only the amount at index 1 is created with true: with three amounts the flags are
            // false, true, false, and with fewer than two amounts none is true.
            moneys.add(i == 1 ? new RewardMoneyOperationModel.MoneyModel(rewardMoneys[i], true)
                    : new RewardMoneyOperationModel.MoneyModel(rewardMoneys[i], false));
        }

        // Items and adapter are created in initRxChain during onBindView, so this method relies on
        // onBindView having run first.
        items.add(new RewardMoneyUserInfoModel(getString(R.string.answer_ask_reward_money_tip)));
        items.add(new RewardMoneyOperationModel(questionId, moneys));
        adapter.notifyDataSetChanged();

        AskTeacherClient client = new AskTeacherClient(this);
        client.setCallback(this);
        // The two rows are already on screen while this request is pending, and its result only
        // updates them.
        client.requestRewardMoney(TAG, questionId);
    }

    @Override
    public void onBindView(View view) {
        initViews(view);

        initRxChain();
    }

    @Override
    public void onRewardMoneyLoaded(HttpModel<RewardAmountModel> model) {
        // A missing response or missing data leaves the rows as they were, with no user amount
        // set.
        if (model == null || model.getData() == null) {
            return;
        }
        double userRewardMoney = model.getData().getAmount();
        // Every operation row in the list receives the amount, and initData adds exactly one such
        // row.
        for (Object obj : items) {
            if (obj instanceof RewardMoneyOperationModel) {
                ((RewardMoneyOperationModel) obj).setUserRewardMoney(userRewardMoney);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
