/*
 * Shows the user's coin balance, split into base, given and usable amounts, and links to the
 * recharge list and to the recharge, consumption and gift record pages. onBindView finds the
 * views, creates the PayClient and registers updateCoinInfo as its coin callback. Each
 * onSupportVisible then asks the client to load the balance under this fragment's tag, and the
 * result fills the text views. onSupportVisible relies on onBindView having run first, since it
 * uses payClient without a null check.
 */
package com.lanvovo.dashi.pay.internal.ingot;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.internal.PayClient;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import me.yokeyword.fragmentation.ISupportFragment;

import oms.mmc.listener.ViewClickListener;

public class IngotRechargeFragment extends BaseLingJiFragment {

    /**
     * Tag passed to both addTag and loadUserCoin, built from the class name.
     */
    private static final String TAG = IngotRechargeFragment.class.getName();
    /**
     * Null until onBindView creates it; onVisible checks this before use.
     */
    private PayClient payClient;
    private TextView ingotValue;
    private TextView givenValue;
    private TextView canUseValue;
    /**
     * Notice shown only while the model reports coins about to expire.
     */
    private TextView givenWillExpire;


    public static ISupportFragment newInstance() {
        return new IngotRechargeFragment();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // Only once the client has been created in onBindView
        if (payClient != null) {
            onLazyLoad();
        }
    }

    /**
     * The balance is read each time the page shows: opened, and shown again after the recharge list or a record page,
     * so a top-up made there shows.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // One load per show, so returning from the list after a top-up refreshes the numbers
        // without any extra call.
        payClient.loadUserCoin(TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_ingot_recharge_layout;
    }

    @Override
    public void onLazyLoad() {
        // Runs from onVisible each time the fragment becomes visible after binding, not only once.
        payClient.addTag(TAG);
    }

    @Override
    public void onBindView(View root) {
        // The activity made the status bar transparent, so this view is padded to keep the top bar
        // below it.
        StatusBarUtils.applyStatusBarPadding(getActivity(), root.findViewById(R.id.fake_status_bar));
        TopBar topbar = (TopBar) findView(R.id.top_bar);
        topbar.setLeftImageResource(R.drawable.base_topview_back_black_deep)
                .setOnClickListener(v -> onBackClick(v));
        topbar.setTitleTextColor(getResources().getColor(R.color.base_txt_color_normal));
        topbar.setTitle(getString(R.string.pay_my_wallet));

        ingotValue = root.findViewById(R.id.pay_ingot_value);
        canUseValue = root.findViewById(R.id.pay_can_use_value);
        givenValue = root.findViewById(R.id.pay_given_value);
        givenWillExpire = root.findViewById(R.id.given_will_expire);

        TextView rechargeList = root.findViewById(R.id.recharge_list);
        // Unlike the record entries below, which use plain click handlers, the recharge list opens
        // through onLoginClick.
        rechargeList.setOnClickListener(new LoginClickListener() {

            @Override
            public void onLoginClick(View view) {
                //我的-我的钱包-充值-埋点
                EventTracker.trackModuleClick(
                        "my_wallet_topup",
                        "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u5145\u503c");
                // Pushed within this activity; when it is popped, onSupportVisible runs again and
                // reloads the balance.
                start(IngotRechargeListFragment.newInstance());
            }

        });



        payClient = new PayClient(this);
        // Registered right after creation so it is in place before the first loadUserCoin from
        // onSupportVisible.
        payClient.setUserCoinCallback(model -> updateCoinInfo(model));

        TextView rechargeRecord = root.findViewById(R.id.recharge_record);
        TextView consumeRecord = root.findViewById(R.id.consume_record);
        LinearLayout givenRecord = root.findViewById(R.id.given_record);
        rechargeRecord.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                //我的-我的钱包-充值记录-埋点
                EventTracker.trackModuleClick(
                        "my_wallet_topup_record",
                        "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u5145\u503c\u8bb0\u5f55");

                Bundle bundle = new Bundle();
                // All three record entries open the same route with the same "ext_data" key; only
                // this CoinRecordEnum value differs between them.
                bundle.putSerializable("ext_data", CoinRecordEnum.RECHARGE);
                ServiceRouter.navigate("/pay/ingot_record", bundle);
            }
        });

        consumeRecord.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                //我的-我的钱包-消费记录-埋点
                EventTracker.trackModuleClick(
                        "my_wallet_topup_expense",
                        "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u6d88\u8d39\u8bb0\u5f55");

                Bundle bundle = new Bundle();
                bundle.putSerializable("ext_data", CoinRecordEnum.CONSUME);
                ServiceRouter.navigate("/pay/ingot_record", bundle);
            }
        });

        givenRecord.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClick(View v) {
                //我的-我的钱包-获赠记录-埋点
                EventTracker.trackModuleClick(
                        "my_wallet_topup_receive",
                        "\u6211\u7684_\u94b1\u5305\u5143\u5b9d_\u83b7\u8d60\u8bb0\u5f55");

                Bundle bundle = new Bundle();
                bundle.putSerializable("ext_data", CoinRecordEnum.GIVING);
                ServiceRouter.navigate("/pay/ingot_record", bundle);
            }
        });
    }

    private void updateCoinInfo(UserCoinModel model) {
        // A null model is treated as a failed load: a toast shows and the earlier values stay on
        // screen.
        if (model == null) {
            ToastUtils.showToast(getContext(), R.string.pay_ingot_count_fail);
            return;
        }

        // The usable count is stored in UserLoginStore as the ingot value and is the same number
        // shown in canUseValue.
        UserLoginStore.setIngot(model.getCoinNum());
        ingotValue.setText(model.getCoinBase());
        givenValue.setText(model.getCoinGiving());
        canUseValue.setText(model.getCoinNum());

        // GONE rather than INVISIBLE, so a hidden notice takes no space in the layout.
        int visibility = model.willExpired() ? View.VISIBLE : View.GONE;
        givenWillExpire.setVisibility(visibility);
    }


    private void onBackClick(View view) {
        // getActivity is null once the fragment is detached. When it is present, back closes the
        // whole activity, not just this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
