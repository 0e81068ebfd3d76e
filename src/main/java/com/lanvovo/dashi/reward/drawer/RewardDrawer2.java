/*
 * Drives the reward area of a live room from views found under a parent view. Clicks on the
 * reward, pack gift and reward-number views go straight to an ActionCallBack, while the recharge
 * view checks login first. The coin balance is shown as orange bold text followed by a label. If
 * requested, a count is fetched from RewardApi and shown as a badge. A shared RewardLiveModel
 * feeds two observed flags that decide whether the pack input or the reward button is visible.
 */
package com.lanvovo.dashi.reward.drawer;

import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.reward.R;
import com.lanvovo.dashi.reward.RewardApi;
import com.lanvovo.dashi.reward.model.PbNumModel;
import com.lanvovo.dashi.reward.model.RewardLiveModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.HomeRouteStore;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;
import oms.mmc.listener.SingleClickListener;

/**
 * 直播间打赏区 View
 */
public class RewardDrawer2 {
    private String tag = getClass().getName();
    private TextView rewardView;
    private TextView ingotRechargeView;
    private TextView pbCountView;
    private TextView packGiftView;
    private FragmentActivity activity;
    private OnCoinUpdateListener callBack;
    private LinearLayout packInputLayout;
    private final RewardLiveModel model;
    private LinearLayout rewardNumLayout;

    RewardDrawer2(FragmentActivity activity, LifecycleOwner owner, View parent, boolean checkPb, ActionCallBack actionCallBack) {
        this.activity = activity;
        // The model is scoped to the activity, so other components that ask the same activity for
        // RewardLiveModel share these LiveData values.
        model = ViewModelProviders.of(activity).get(RewardLiveModel.class);
        rewardView = parent.findViewById(R.id.reward);
        ingotRechargeView = parent.findViewById(R.id.ingot_recharge);
        pbCountView = parent.findViewById(R.id.pb_count);
        packInputLayout = parent.findViewById(R.id.pack_input);
        packGiftView = parent.findViewById(R.id.reward_pack_gift);
        rewardNumLayout = parent.findViewById(R.id.reward_num_layout);

        rewardView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                actionCallBack.onRewardClick();

            }
        });
        packGiftView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                actionCallBack.onPackGiftClick();
            }
        });

        // Fills the balance from the stored ingot value at once, so the view has text before any
        // later updateCoinNum call.
        updateCoinNum(UserLoginStore.getIngot());
        ingotRechargeView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                // Logged-in users are routed to the home page, others go through the callback
                if (UserLoginStore.isLogin()) {
                    // The service is looked up by router path and cast to HomeService; logged-in
                    // users are sent to the URL held in HomeRouteStore.
                    HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                    homeService.routerUrl(HomeRouteStore.getHomeUrl());
                } else {
                    actionCallBack.onIngotRechargeClick();
                }
            }
        });
        rewardNumLayout.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                actionCallBack.onRewardNumClick();
            }
        });


        // The network request runs only when the caller passes checkPb; otherwise the badge keeps
        // its layout state.
        if (checkPb) {
            requestPbNum();
        }

        // Both flags are observed because either can change on its own; LiveData delivers values
        // only while the owner is active and replays the current value when it becomes active.
        model.getPackageEmpty().observe(owner, this::updateRewardVisibility);
        model.getSingleRewardButton().observe(owner, this::updatePackVisibility);

    }

    /**
     * When the single gift button is shown, both views are hidden. Otherwise it applies the same
     * package-empty rule as updateRewardVisibility, reading the other flag's current value.
     */
    private void updatePackVisibility(Boolean isShowSingleGiftButton) {
        if (isShowSingleGiftButton) {
            packInputLayout.setVisibility(View.GONE);
            rewardView.setVisibility(View.GONE);
        } else {
            Boolean packEmpty = model.getPackageEmpty().getValue();
            if (packEmpty) {
                packInputLayout.setVisibility(View.GONE);
                rewardView.setVisibility(View.VISIBLE);
            } else {
                packInputLayout.setVisibility(View.VISIBLE);
                rewardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Leaves both views hidden while the single gift button is shown.
     */
    private void updateRewardVisibility(Boolean packageEmpty) {
        // Boolean.TRUE.equals treats an unset single-button value as false, so the package rule
        // still applies before that flag has a value.
        if (Boolean.TRUE.equals(model.getSingleRewardButton().getValue())) {
            return;
        }
        if (packageEmpty) {
            packInputLayout.setVisibility(View.GONE);
            rewardView.setVisibility(View.VISIBLE);
        } else {
            packInputLayout.setVisibility(View.VISIBLE);
            rewardView.setVisibility(View.GONE);
        }
    }

    private void requestPbNum() {
        // The request runs on the io scheduler and delivers on the main thread, because setPbCount
        // touches views. AutoDispose ends the subscription with the activity's lifecycle.
        RewardApi.fetchPbNum(UserLoginStore.getUid(), activity, tag)
                .subscribeOn(SchedulerUtils.io()).observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.autoDispose(activity))
                .subscribe(new Consumer<HttpModel<PbNumModel>>() {
                    @Override
                    public void accept(HttpModel<PbNumModel> pbNumModelHttpModel) throws Exception {
                        if (HttpModel.dataSuccess(pbNumModelHttpModel)) {
                            setPbCount(pbNumModelHttpModel.getData().getNumber());
                        } else {
                            // A non-success response is handled like an error: the count becomes 0
                            // and the badge is hidden.
                            setPbCount(0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setPbCount(0);
                    }
                });
    }


    /**
     * The guard stops the method from failing if it is called before the view is bound. For
     * example, "120" becomes "120" in orange bold, then a space, then the reward_value string.
     */
    void updateCoinNum(String coin) {
        if (ingotRechargeView == null) {
            return;
        }
        SpanStringBuilder spanStringBuilder = new SpanStringBuilder();
        int orangeColor = activity.getResources().getColor(R.color.base_orange);
        spanStringBuilder.appendSpans(String.valueOf(coin), new ForegroundColorSpan(orangeColor), new StyleSpan(Typeface.BOLD));
        spanStringBuilder.append(" ");
        spanStringBuilder.append(activity.getString(R.string.reward_value));
        ingotRechargeView.setText(spanStringBuilder);
    }


    public void setCallBack(OnCoinUpdateListener callBack) {
        this.callBack = callBack;
    }


    /**
     * The count is saved to KeyValueStore before any view change, and this includes 0. Zero hides
     * the badge; for example, 3 shows it with reward_pb_count formatted with 3.
     */
    void setPbCount(int count) {
        KeyValueStore.setPbNum(count);
        if (count != 0) {
            pbCountView.setVisibility(View.VISIBLE);
            pbCountView.setText(activity.getString(R.string.reward_pb_count, count));
        } else {
            pbCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Listener type that carries a coin string; it is stored by setCallBack.
     */
    public interface OnCoinUpdateListener {
        void onCoinUpdated(String coin);
    }

    /**
     * Receiver for the four click actions. onIngotRechargeClick fires only for users who are not
     * logged in.
     */
    public interface ActionCallBack {
        void onRewardClick();

        void onPackGiftClick();

        void onIngotRechargeClick();

        void onRewardNumClick();
    }


}
