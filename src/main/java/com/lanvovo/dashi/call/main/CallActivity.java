/*
 * Hosts the call screen, routed at "/call/call", by placing one CallFragment in the base container
 * built from the launch extras. Later intents hand their extras to that same fragment, and a
 * return from the recharge flow asks the fragment's CallController to refresh. Each handler looks
 * the fragment up by its class name and does nothing if it is absent.
 */
package com.lanvovo.dashi.call.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.main.page.service.CallController;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.pay.PayServiceImpl;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.PermissionUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialogHelper;

@Route(path = "/call/call")
public class CallActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.call_container;
    }

    @Override
    public void resetCallService() {
        PermissionUtils.cancelNotification(getApplicationContext(), 10010);
        CallService service = (CallService) ServiceRouter.getService("/calls/main");
        if (service != null) {
            service.setBundle(null);
        }
    }

    @Override
    public void initData() {
        super.initData();
        PermissionDialogHelper.showOnPreviousActivity();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recharge request with result code 0 triggers a refresh; any other request or
        // result is ignored here.
        if (requestCode == PayServiceImpl.ACTION_CALL_RECHARGE && resultCode == 0) {
            Fragment fragment = findFragment(CallFragment.class.getName());
            if (fragment != null) {
                CallController callController = ((CallFragment) fragment).callController;
                if (callController != null) {
                    callController.refresh();
                    CallStateEnum callStateEnum = CallStateEnum.ING;
                }
            }
        }
    }

    @Override
    public void onBindView(View view) {
        StatusBarUtils.transparentStatusBar(getActivity());
        Fragment fragment = findFragment(CallFragment.class.getName());
        // Adding only when no CallFragment is found keeps a second copy from being stacked over
        // one that already exists.
        if (fragment == null) {
            addFragment(R.id.base_container, CallFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras are ignored, so the fragment's current arguments stay as they
        // are.
        if (intent != null && intent.getExtras() != null) {
            dispatchBundle(intent.getExtras());
        }
    }

    private void dispatchBundle(Bundle bundle) {
        Fragment fragment = findFragment(CallFragment.class.getName());
        // With no CallFragment found, the bundle is dropped.
        if (fragment != null) {
            ((CallFragment) fragment).handleArguments(bundle);
        }
    }
}
