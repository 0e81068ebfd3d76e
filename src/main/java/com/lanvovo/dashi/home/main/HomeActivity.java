package com.lanvovo.dashi.home.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.HomeEventTracker;
import com.lanvovo.dashi.home.dashi.home.fragment.DaShiHomeFragment;
import com.lanvovo.dashi.home.dialog.NewUserDialog;
import com.lanvovo.dashi.home.router.ActionRouter;
import com.lanvovo.dashi.home.update.version.UpdateChecker;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.base.AppSession;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.PreferenceUtils;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.ConfirmDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import oms.mmc.util.ActionCodec;

/**
 * 首页
 */
@Route(path = "/home/home")
public class HomeActivity extends BaseLingJiActivity {

    public static final int EXIT_INTERVAL_MS = 2000;

    private long lastBackPressTime = 0;
    private long startTime;
    private DaShiHomeFragment homeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        super.initData();
        HomeEventTracker.trackServicePaySuccess(getActivity());
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            homeService.checkAppUpdate(this, this);
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > EXIT_INTERVAL_MS) {
            ToastUtils.show(getActivity(), R.string.home_exit_tip);
            lastBackPressTime = currentTime;
        } else {
            ActivityStack.getInstance().exitApp();
        }
    }

    @Override
    public void onInitView() {
        handleIntent(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            UpdateChecker.check(getActivity(), this, true);
        }
    }

    @Override
    public void onBindView(View view) {
        DaShiHomeFragment home = findFragment(DaShiHomeFragment.class);
        if (home == null) {
            homeFragment = DaShiHomeFragment.newInstance(getIntent().getExtras());
            loadRootFragment(R.id.base_container, homeFragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        long timeInterval = System.currentTimeMillis() - startTime;
        HomeEventTracker.trackScanTime(getActivity(), timeInterval);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (homeFragment != null) {
            homeFragment.onNewBundle(extras);
        }
        handleIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppSession.setNeedCheck(true);
        if (!AppConfig.getInstance().isLoginRequired()) {
            int pendingCount = PreferenceUtils.getPendingCount();
            if (pendingCount > 0) {
                ConfirmDialog activeDialog2 = new ConfirmDialog(getActivity(), this);
                activeDialog2.setTitleText(String.valueOf(pendingCount));
                activeDialog2.show();
                return;
            }
        }
        if (PreferenceUtils.isNeeded()) {
            new NewUserDialog(getActivity(), (LifecycleOwner) getActivity()).show();
        }
    }

    /**
     * Each time the home screen shows, the home tabs get the server's unread counts (ext_data all messages,
     * ext_data_1 the chat rooms') and the fragment checks for the dispatch-live reminder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DaShiHomeFragment home = findFragment(DaShiHomeFragment.class);
        if (home != null) {
            home.checkDispatchDialog();
        }
        MessageService messageService = (MessageService) ServiceRouter.getService("/messages/main");
        if (messageService != null) {
            messageService.getUnreadCountModel(this, "HomeActivity")
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bind(this))
                    .subscribe(model -> {
                        Intent intent = new Intent();
                        intent.putExtra("ext_data", model.getTotal());
                        intent.putExtra("ext_data_1", model.getChat());
                        BroadcastHelper.sendBroadcast("action_unread_msg_count", intent);
                    }, RxViews.ignoreErrors());
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String actionType = intent.getStringExtra("key_action");
        String actionContent = intent.getStringExtra("key_content");

        if (TextUtils.isEmpty(actionType)) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            actionType = uri.getQueryParameter("action");
            if (TextUtils.isEmpty(actionType)) {
                return;
            }
            String goal = uri.getQueryParameter("actioncontent");
            try {
                if (!TextUtils.isEmpty(goal)) {
                    actionContent = new String(ActionCodec.decode(goal.trim()), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final String finalActionType = actionType;
        final String finalActionContent = actionContent;
        RxViews.delay(380, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerUtils.mainThread())
                .compose(RxLifecycle.bind(this))
                .subscribe(l -> {
                    if (!TextUtils.isEmpty(finalActionType)) {
                        ActionRouter.dispatchRouterAction(getActivity(), finalActionType, finalActionContent);
                    }
                });
    }
}
