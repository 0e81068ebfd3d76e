/*
 * Hosts a LingJiWebFragment under a top bar. start() launches the screen with WebIntentParams in
 * the extras, initFragment() hands those extras to the fragment, and onBindView() wires the back,
 * close and more buttons. Back actions first ask the fragment to step back through its page
 * history and finish the activity only when it cannot. share() maps a channel name to a Platform
 * and picks system share intents or ShareHelper depending on login state. captureScreenshot()
 * renders the whole web view to a bitmap for the share dialog. The webFragment field is set in
 * initFragment() and used by most other methods.
 */
package com.lanvovo.dashi.home.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.listener.ShareCallback;
import com.lanvovo.dashi.share.listener.SimpleShareCallback;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;

import mmc.image.BitmapLoadListener;
import mmc.image.ImageLoader2;
import oms.mmc.util.SafeClickListener;
import oms.mmc.util.IntentUtils;
import oms.mmc.web.WebIntentParams;

/**
 * <p> Description : LL二级页面
 */
public class LingJiWebActivity extends BaseLingJiActivity implements LoggingInterceptor {

    private TopBar topBar;
    private ClipboardManager clipboardManager;
    public LingJiWebFragment webFragment;
    private ImageView backImage;
    private ImageButton moreButton;

    /**
     * Debug builds inflate a different menu resource than release builds. Each handled item
     * returns true to consume the click, and any other id returns false. All three actions work on
     * the fragment's current URL or page.
     */
    private void showMoreMenu() {
        PopupMenu popupmenu = new PopupMenu(getActivityInstance(), moreButton);
        if (AppConfig.getInstance().isDebugBuild()) {
            popupmenu.inflate(R.menu.home_web_more_menu);
        } else {
            popupmenu.inflate(R.menu.home_web_more_menu_release);
        }
        popupmenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.home_web_menu_external_browser) {//外跳
                    IntentUtils.openBrowser(getActivityInstance(), webFragment.getUrl());
                    return true;
                } else if (item.getItemId() == R.id.home_web_menu_copy_link) {//复制链接
                    copyLink(webFragment.getUrl());
                    return true;
                } else if (item.getItemId() == R.id.home_web_menu_refresh) {//刷新
                    webFragment.reloadPage();
                    return true;
                }
                return false;
            }
        });
        popupmenu.show();
    }

    /**
     * The ClipboardManager is looked up on the first copy and cached in the field for later calls.
     * The clip carries the URL as plain text under the label "Label".
     */
    private void copyLink(String share_url) {
        if (clipboardManager == null)
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", share_url);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * goBackIfPossible() returning false means the fragment had no history to go back to. So
     * repeated back presses walk the web history first and close the screen last.
     */
    private void onBackClick(View v) {
        if (getActivityInstance() == null) {
            return;
        }
        if (!webFragment.goBackIfPossible()) {
            getActivityInstance().finish();
        }
    }

    /**
     * Nothing happens when the URL is empty. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK
     * to start an activity. If the launch throws, the URL is opened in an external browser
     * instead.
     */
    public static void start(Context context, WebIntentParams params) {
        if (!TextUtils.isEmpty(params.getUrl())) {
            Intent intent = new Intent(context, LingJiWebActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The whole extras bundle holding this entry is passed unchanged to
            // LingJiWebFragment.newInstance in initFragment().
            intent.putExtra("com_mmc_web_intent_params", params);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                IntentUtils.openBrowser(context, params.getUrl());
            }
        }
    }

    /**
     * 分享
     *
     * @param from 渠道
     */
    public void share(String title, String avatar, String description, String redirectUrl, String from) {
        // Any channel other than these four leaves platform null. That only matters on the
        // logged-in path below.
        Platform platform = null;
        if ("wechat".equals(from)) {//微信好友
            platform = Platform.WE_CHAT;
        } else if ("moment".equals(from)) {//微信朋友圈
            platform = Platform.WE_CHAT_CIRCLE;
        } else if ("qq".equals(from)) {//QQ好友
            platform = Platform.QQ;
        } else if ("qzone".equals(from)) {//QQ空间
            platform = Platform.QZONE;
        }

        // When not logged in, the system share intents are used and the channel is ignored. An
        // empty title shares only the avatar image, loaded as a bitmap and compressed as JPEG at
        // quality 90, and a failed load shares nothing. Otherwise the text is title, description
        // and redirectUrl concatenated with no separators. The return keeps this path from also
        // reaching ShareHelper.
        if (!AppConfig.getInstance().isLoggedIn()) {
            if (TextUtils.isEmpty(title)) {//直接分享图片
                ImageLoader2.getInstance().loadBitmap(this, avatar, new BitmapLoadListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        IntentUtils.shareImage(LingJiWebActivity.this, bitmap, Bitmap.CompressFormat.JPEG, 90, title, "", "");
                    }

                    @Override
                    public void onBitmapFailed() {
                    }
                });
            } else {//title+description+url
                IntentUtils.shareText(this, title, description, title + description + redirectUrl);
            }
            return;
        }

        // When logged in with an unknown channel (platform null), nothing is shared. An empty
        // title shares the avatar as an image; otherwise a web card built from redirectUrl, title,
        // avatar and description is shared, and success is reported through shareCallback.
        if (platform != null) {
            if (TextUtils.isEmpty(title)) {//直接分享图片
                ShareHelper.shareImage(this, avatar, platform, shareCallback);
            } else {
                ShareHelper.shareWeb(this, redirectUrl, title, avatar, description, platform, shareCallback);
            }
        }
    }

    /**
     * Only success is overridden, to show a toast; the other share events keep
     * SimpleShareCallback's behaviour.
     */
    private ShareCallback shareCallback = new SimpleShareCallback() {
        @Override
        public void onShareSuccess(Platform platform) {
            ToastUtils.show(LingJiWebActivity.this, R.string.base_share_success);
        }
    };

    /**
     * Swaps the top bar for the floating back image over a transparent status bar. The image's
     * click uses the same back-then-finish rule as onBackClick.
     */
    public void showCloseMode() {
        topBar.setVisibility(View.GONE);
        backImage.setVisibility(View.VISIBLE);
        StatusBarUtils.transparentStatusBar(this);

        backImage.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (!webFragment.goBackIfPossible())
                    getActivityInstance().finish();
            }
        });
    }

    /**
     * 设置状态栏亮色/暗色
     */
    public void setStatusBarLight(boolean isLight) {
        if (isLight) {
            StatusBarUtils.setLightMode(this);
        } else {
            StatusBarUtils.isDarkStatusBarSupported(this);
        }
    }

    /**
     * On API 21+ WebView.enableSlowWholeDocumentDraw makes WebViews render the entire document
     * instead of only the visible part, which captureScreenshot() depends on to capture the full
     * page.
     */
    @Override
    public void resetCallService() {
        super.resetCallService();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    /**
     * Reverses showCloseMode(): the top bar is shown, the back image hidden and the status bar
     * given base_bg_color. The listener is still attached to the now-hidden back image.
     */
    public void showNormalMode() {
        topBar.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
        StatusBarUtils.setStatusBarColor(this, R.color.base_bg_color);
        StatusBarUtils.isDarkStatusBarSupported(this);

        backImage.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (!webFragment.goBackIfPossible())
                    getActivityInstance().finish();
            }
        });
    }

    /**
     * Measuring with UNSPECIFIED specs lets the web view report its full content size, and
     * layout() applies that size so draw() covers the whole page rather than the viewport. RGB_565
     * uses 2 bytes per pixel, so a 1080x5000 page takes about 10.8 MB instead of 21.6 MB in
     * ARGB_8888. The page is reloaded after the share dialog is shown, once the view has been
     * forced to full-content layout.
     */
    public void captureScreenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            WebView.enableSlowWholeDocumentDraw();

        webFragment.getWebView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        webFragment.getWebView().layout(0, 0, webFragment.getWebView().getMeasuredWidth(), webFragment.getWebView().getMeasuredHeight());
        webFragment.getWebView().setDrawingCacheEnabled(true);
        webFragment.getWebView().buildDrawingCache();
        //创建一个与webview测量宽高相同的bitmap
        Bitmap bmp = Bitmap.createBitmap(webFragment.getWebView().getMeasuredWidth(), webFragment.getWebView().getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(); //创建一个画布对象
        canvas.setBitmap(bmp); //将bitmap设置为画布的绘制目标
        webFragment.getWebView().draw(canvas); //用webview去执行绘制操作，将内容画在canvas上，相当于画在bitmap上
        ShareHelper.showShareDialog(getActivityInstance(), bmp, "");

        webFragment.reloadPage();
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_webactivity;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    @Override
    public void setTitle(String title) {
        // When the config says the title is the app name and the page title equals the app_name
        // string, the update is skipped. This keeps the initial title set in onBindView().
        if (AppConfig.getInstance().isTitleAppName()
                && getString(R.string.app_name).equals(title)) {//标题为应用名时不处理
            return;
        }
        topBar.setTitleText(title);
    }

    @Override
    public void initFragment() {
        FragmentManager manager = getSupportFragmentManager();

        // The extras put there by start() become the fragment's arguments source, and replace()
        // puts it in base_container.
        webFragment = LingJiWebFragment.newInstance(getIntent().getExtras());

        manager.beginTransaction()
                .replace(R.id.base_container, webFragment)
                .commit();
    }

    @Override
    public void onBindView(View view) {
        backImage = (ImageView) view.findViewById(R.id.iv_back);
        topBar = view.findViewById(R.id.top_bar);
        // When isTitleAppName() is true, the initial title is base_text_dashi; otherwise it is
        // app_name.
        topBar.setTitleTextRes(AppConfig.getInstance().isTitleAppName() ? R.string.base_text_dashi : R.string.app_name);//设置初始标题逻辑
        topBar.getLeftBackView().setOnClickListener(v -> onBackClick(v));
        // Unlike the left back view, this added close button finishes at once without walking the
        // page history.
        topBar.addLeftImageButton(R.drawable.base_topview_close, R.id.topbar_item_left_close).setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                getActivityInstance().finish();
            }
        });

        moreButton = topBar.addRightImageButton(R.drawable.base_topview_more_black, R.id.topbar_item_right_more);
        moreButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onMoreClick(View v) {
                showMoreMenu();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key event first, and true from it consumes the event. Otherwise
        // normal activity handling applies.
        if (getActivityInstance() != null && webFragment.onKeyDown(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded so requests started from the fragment's web content can
        // complete.
        if (webFragment != null) {
            webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The page reloads each time the activity comes back from the stopped state, for example
        // after the external browser or a share screen.
        webFragment.reloadPage();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The broadcast is sent on every focus change, whether gained or lost, as long as login is
        // required.
        if (AppConfig.getInstance().isLoginRequired()) {//通知首页恢复上次选中的tab
            BroadcastHelper.sendBroadcast(new Intent("action_home_last_selected"));
        }
    }
}
