/*
 * Shows the result message handed in through the arguments, with two buttons. One opens the
 * my-live page and closes the host activity once navigation arrives. The other closes the host
 * activity straight away. initViews uses the views that onBindView finds, so it depends on
 * onBindView running first.
 */
package com.lanvovo.dashi.live.applyfor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * <pre>
 *     desc   : 申请成功
 * </pre>
 */
public class ApplySuccessFragment extends BaseLingJiFragment {
    private TextView seeView;
    private TextView backHomeView;
    private TextView applyResultView;


    public static ApplySuccessFragment newInstance(String applyResultTip, LiveInfoModel liveInfo) {
        ApplySuccessFragment fragment = new ApplySuccessFragment();
        Bundle bundle = new Bundle();
        // The record is stored in the arguments, but only the status message is read back in this
        // fragment.
        bundle.putSerializable("extra_live_info", liveInfo);
        bundle.putString("extra_live_status_msg", applyResultTip);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_apply_apply_success;
    }


    @Override
    public void initViews() {
        seeView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                RouterHelper.ServiceRouter.navigate("/live/my_live", new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // The activity closes only after the route arrives, so it stays open if
                        // navigation does not reach its target.
                        getHostActivity().finish();
                    }
                });

            }
        });
        backHomeView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onViewClick(View v) {
                getHostActivity().finish();
            }
        });
        // The key must match the one written in newInstance, or the result text is empty.
        String applyResultTip = getArguments().getString("extra_live_status_msg");
        applyResultView.setText(applyResultTip);

    }


    @Override
    public void onBindView(View rootView) {
        seeView = rootView.findViewById(R.id.see);
        backHomeView = rootView.findViewById(R.id.back_home);

        applyResultView = rootView.findViewById(R.id.apply_result);

    }


}
