package com.lanvovo.dashi.home.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dashi.home.fragment.DaShiHomeFragment;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.message.MessageService;
import com.talvavan.lingjidashi.base.lib.base.AppSession;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * 首页: hosts DaShiHomeFragment (the five bottom tabs). Extras of /home/home (key_home_type,
 * key_home_sub_type, key_home_day_sign) go to the fragment; key_action/key_content from a push or
 * routerHomeHandle are dispatched once the home screen is up. On start it checks for an app update; each time it
 * shows it feeds the Messages tab's unread badge (action_unread_msg_count) and lets the fragment check for the
 * dispatch-live reminder, which a return to the home screen asks for again.
 */
@Route(path = "/home/home")
public class HomeActivity extends BaseLingJiActivity {

    public static final int EXIT_INTERVAL_MS = 2000;

    private static final String TAG = "HomeActivity";

    private long lastBackPressTime = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.home_main_activity;
    }

    @Override
    public void onBindView(View rootView) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_main_container);
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_main_container, DaShiHomeFragment.newInstance(getIntent().getExtras()))
                    .commitNow();
        }
        handleIntent(getIntent());
    }

    @Override
    public void initData() {
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            homeService.checkAppUpdate(this, this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppSession.setNeedCheck(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_main_container);
        if (fragment instanceof DaShiHomeFragment) {
            ((DaShiHomeFragment) fragment).checkDispatchDialog();
        }
        loadUnreadCount();
    }

    /**
     * Sends the server's unread counts to the home tabs: ext_data all messages, ext_data_1 the chat rooms'.
     */
    private void loadUnreadCount() {
        MessageService messageService = (MessageService) ServiceRouter.getService("/messages/main");
        if (messageService == null) {
            return;
        }
        messageService.getUnreadCountModel(this, TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    Intent intent = new Intent();
                    intent.putExtra("ext_data", model.getTotal());
                    intent.putExtra("ext_data_1", model.getChat());
                    BroadcastHelper.sendBroadcast("action_unread_msg_count", intent);
                }, RxViews.ignoreErrors());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.home_main_container);
        if (fragment instanceof DaShiHomeFragment) {
            ((DaShiHomeFragment) fragment).onNewBundle(intent.getExtras());
        }
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > EXIT_INTERVAL_MS) {
            Toast.makeText(this, R.string.home_exit_tip, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The action is dispatched a little after the screen shows, so the target opens on top of it.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getStringExtra("key_action");
        final String content = intent.getStringExtra("key_content");
        if (TextUtils.isEmpty(action)) {
            return;
        }
        intent.removeExtra("key_action");
        intent.removeExtra("key_content");
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                SchemeDispatcher.handleMessage(HomeActivity.this, action, content);
            }
        }, 380);
    }
}
