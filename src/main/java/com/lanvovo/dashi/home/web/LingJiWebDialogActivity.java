/*
 * Shows a LingJiWebFragment in a dialog-style screen with a top bar and a surrounding "empty" view
 * that closes the screen when tapped. start() launches it with WebIntentParams in the extras, and
 * initFragment() passes those extras to the fragment in base_container. The empty view is made
 * opaque when the window gains focus and transparent in finish(). captureAndShare() renders the
 * container's current content to a bitmap and passes it to ShareBitmapHelper with the given
 * action.
 */
package com.lanvovo.dashi.home.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.share.ShareBitmapHelper;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import oms.mmc.util.IntentUtils;
import oms.mmc.web.WebIntentParams;

/**
 * <p> Description : LL内嵌页
 */
public class LingJiWebDialogActivity extends BaseLingJiActivity implements LoggingInterceptor {

    private TopBar topBar;
    private LingJiWebFragment webFragment;
    private View emptyView;

    /**
     * Null params or an empty URL start nothing. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, and a failed launch falls back to the external browser.
     */
    public static void start(Context context, WebIntentParams params) {
        if (params != null && !TextUtils.isEmpty(params.getUrl())) {
            Intent intent = new Intent(context, LingJiWebDialogActivity.class);

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("com_mmc_web_intent_params", params);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                IntentUtils.openBrowser(context, params.getUrl());
            }
        }
    }

    /**
     * The bitmap takes the container's current width and height, so only the visible area is
     * captured. The view must already be laid out, because Bitmap.createBitmap throws for a zero
     * width or height.
     */
    public void captureAndShare(ShareBitmapHelper.ShareActionEvent actionEvent) {
        View view = findViewById(R.id.base_container);
        //创建一个与容器宽高相同的bitmap
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(); //创建一个画布对象
        canvas.setBitmap(bmp); //将bitmap设置为画布的绘制目标
        view.draw(canvas); //将容器内容画在canvas上，相当于画在bitmap上
        ShareBitmapHelper.shareBitmap(bmp, actionEvent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_web_dialog_activity;
    }

    @Override
    public void setTitle(String title) {
        topBar.setTitleText(title);
    }

    @Override
    public void initFragment() {
        FragmentManager manager = getSupportFragmentManager();

        webFragment = LingJiWebFragment.newInstance(getIntent().getExtras());

        manager.beginTransaction()
                .replace(R.id.base_container, webFragment)
                .commit();
    }

    @Override
    public void finish() {
        // Makes the empty view transparent before the activity finishes. onWindowFocusChanged sets
        // it opaque again whenever focus is gained.
        emptyView.setAlpha(0.0f);
        super.finish();
    }

    @Override
    public void onBindView(View view) {
        topBar = view.findViewById(R.id.top_bar);
        emptyView = findViewById(R.id.empty);
        topBar.setTitleTextRes(R.string.app_name);

        // Tapping the empty area around the content closes the screen through finish().
        emptyView.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                finish();
            }
        });

        // The status bar is made transparent, and the top bar gets a white rounded-card
        // background.
        StatusBarUtils.transparentStatusBar(this);

        topBar.setBackgroundResource(R.drawable.base_card_top_right_bg_white);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key event first, and true from it consumes the event.
        if (getActivityInstance() != null && webFragment.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (webFragment != null) {
            webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The page reloads each time the activity returns from the stopped state.
        webFragment.reloadPage();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The broadcast is sent on every focus change, whether gained or lost, when login is
        // required.
        if (AppConfig.getInstance().isLoginRequired()) {//通知首页恢复上次选中的tab
            BroadcastHelper.sendBroadcast(new Intent("action_home_last_selected"));
        }

        // Only gaining focus restores the empty view to full opacity; losing focus leaves it
        // unchanged.
        if (hasFocus) {
            emptyView.setAlpha(1.0f);
        }
    }
}
