/*
 * Bootstraps each app process: onCreate sets up shared utilities, routing and image loading, then
 * calls initCore, which starts analytics, crash reporting, HTTP, customer-service chat and UI
 * libraries only once PrivacyManager reports consent. Within initCore a ProcessUtils check keeps
 * some setup to the main process, and non-main processes get their own WebView data directory.
 * Empty protected hooks are called at fixed points in that sequence for subclasses to override.
 * The HTTP client sends request failures back into reportRequestError, which reports them through
 * ErrorReportInterceptor.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.text.EmojiCompat;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvavan.lingjidashi.base.lib.activity.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.utils.monitor.AppMonitor;
import com.talvavan.lingjidashi.base.lib.editor.JsRichEditor;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.emoji.BundledEmojiCompatConfig;
import com.talvavan.lingjidashi.base.lib.http.ErrorReportInterceptor;
import com.talvavan.lingjidashi.base.lib.http.HttpLoggingInterceptor;
import oms.mmc.channel.ChannelHelper;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshFooter;
import com.talvavan.lingjidashi.base.lib.list.refresh.LRefreshHeader;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;
import com.talvavan.richeditor.RichEditor;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.model.Response;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import github.leavesc.monitor.MonitorInterceptor;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import mmc.image.ImageLoader2;
import okhttp3.OkHttpClient;

import oms.mmc.util.AppUtils;
import oms.mmc.util.ProcessUtils;
import oms.mmc.util.MyExceptionHandler;
import oms.mmc.app.MMCApplication;
import oms.mmc.liba_young.manage.YoungModeManager;
import oms.mmc.widget.DatePickerView;

import org.json.JSONObject;

import stats.sdk.core.tracking.TrackConfig;
import stats.sdk.core.tracking.manager.TrackManager;

public class BaseLingJiApplication extends MMCApplication {

    /**
     * Builds a report from the failed response's URL, headers and exception message. It does
     * nothing when either argument is null, and any exception while building or sending is
     * swallowed so reporting cannot break the failing request's handling.
     */
    private void reportRequestError(Response<?> response, Throwable e) {
        if(response != null && e != null) {
            try {
                // Debug builds also show the URL and message as a toast.
                if (AppConfig.getInstance().isDebug()) {
                    ToastUtils.showToast(this, "接口解析异常：" + response.getRawResponse().request().url().toString() + "   ----   "
                            + e.getMessage());
                }
                String msg = "----接口异常信息：" + response.getRawResponse().request().url().toString() + "   ----   " + e.getMessage();
                JSONObject parcms = new JSONObject();
                parcms.put("id", "32");
                parcms.put("uin", "Android_听芝");
                parcms.put("target", response.getRawResponse().request().url().toString());
                parcms.put("msg", e.getMessage());
                parcms.put("from", AppUtils.getAppSource(this));
                parcms.put("meta", response.getRawResponse().request().headers().toString());
                // Messages exactly equal to "网络错误" or "timeout" are not sent, so common
                // connectivity failures are filtered out; any other message, including a null one,
                // is reported.
                if(!"网络错误".equals(e.getMessage()) && !"timeout".equals(e.getMessage())) {
                    ErrorReportInterceptor.report(parcms);
                }
            } catch (Exception ignored) {
            }
        }

    }

    private void initAppSdk() {
        YoungModeManager.Companion.init(this, AppConfig.getInstance().isTestEnv(), AppConfig.getInstance().getAppId(), 2);
    }

    private void initSvgaPlayer(){
        SVGAAnimationPlayer.Companion.init(this);
    }

    private void initRxErrorHandler() {
        // Installed only when logging is off (see onCreate). Without a handler, RxJava passes
        // undeliverable errors to the thread's uncaught-exception handler; here they are printed
        // instead.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                String errorMsg = "RxJava 全局onError() error: " + throwable.getMessage();
            }
        });
    }

    private void initRefreshLayouts() {
        // Every SmartRefreshLayout that sets no header or footer of its own gets LRefreshHeader
        // and LRefreshFooter from these global creators.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new LRefreshHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return new LRefreshFooter(context);
        });
    }

    private void initUnicorn() {

        Unicorn.init(this, AppConfig.getInstance().getUnicornAppKey(), new YSFOptions(), new UnicornImageLoader() {

            @Override
            public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
                // Glide treats Integer.MIN_VALUE as its original-size marker. So a request with
                // width 0 or height -1 loads the bitmap at full size rather than failing on an
                // invalid target size.
                if (width <= 0 || height <= 0) {
                    width = Integer.MIN_VALUE;
                    height = Integer.MIN_VALUE;
                }
                Glide.with(BaseLingJiApplication.this.getApplicationContext())
                        .asBitmap()
                        .load(uri)
                        .into(new SimpleTarget<Bitmap>(width, height) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // The error drawable is not forwarded; the listener always
                                // receives null on failure.
                                listener.onLoadFailed(null);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                listener.onLoadComplete(resource);
                            }
                        });
            }

            @Override
            @Nullable
            public Bitmap loadImageSync(String uri, int width, int height) {
                return null;
            }
        });
    }

    private void initUtils() {
        // Runs before onInitComplete and every other step in onCreate, so hooks and later setup
        // can rely on it.
        SpHelper.init(this);
        // Registers the lifecycle callbacks that fill ActivityStack and AppMonitor, before any activity starts.
        ActivityTracker.getInstance();
        AppMonitor.getInstance();
    }

    private void initModules() {
        // The log flag is passed as a supplier, so it is read each time the editor asks rather
        // than fixed at startup.
        RichEditor.getInstance().init(this, JsRichEditor::new, () -> AppConfig.getInstance().isLogEnabled());
    }

    private void initImageLoader() {
        ImageLoader2.getInstance().setImageLoader(new LingJiImageLoader());
    }

    private void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("[MMCHttp]");
        // Full request and response bodies are logged only when logging is enabled; otherwise the
        // interceptor prints nothing.
        loggingInterceptor.setPrintLevel(AppConfig.getInstance().isLogEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        if (AppConfig.getInstance().isDebug()) {
            // Network interceptors see each request as sent on the wire. The monitor is added only
            // in debug builds and the error reporter only outside the test environment.
            builder.addNetworkInterceptor(new MonitorInterceptor(this));
        }
        if (!AppConfig.getInstance().isTestEnv()) {
            builder.addNetworkInterceptor(new ErrorReportInterceptor());
        }
        // Timeouts are 10 s to connect, 15 s to read and 25 s to write.
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(25000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        // Cookies persist in SharedPreferences through SPCookieStore, so sessions survive app
        // restarts.
        builder.cookieJar(new CookieJarImpl(new com.lzy.okgo.cookie.store.SPCookieStore(this)));
        // No caching and zero retries: each call hits the network once and a failure goes straight
        // to the caller.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1L).setRetryCount(0);
        // Every OkRx2 request failure is forwarded to reportRequestError with its response and
        // throwable.
        com.lzy.okrx2.RequestErrorHandler.getInstance().setErrorListener((response, e) -> {
            reportRequestError(response, e);
        });
    }

    private void initEmojiCompat(){
        // If the bundled emoji config fails, the exception is dropped and startup continues
        // without EmojiCompat.
        try {
            BundledEmojiCompatConfig config = new BundledEmojiCompatConfig(this);
            EmojiCompat.init(config);
        }catch (Exception e){

        }
    }


    private void initAnalytics(){
        // Tracking starts with the app key and id. Its test mode follows the test-environment
        // flag, automatic tracking is on, and PrivacyManager is handed over as the consent source.
        TrackManager.getInstance().init(this, AppConfig.getInstance().getAppKey(), AppConfig.getInstance().getAppId());
        TrackConfig.getInstance().setTestMode(AppConfig.getInstance().isTestEnv());
        TrackConfig.getInstance().setAutoTrack(true);
        TrackManager.getInstance().setPrivacyManager(PrivacyManager.getInstance());
    }

    private void initBugly() {
        BuglyStrategy strategy = new CrashReport.UserStrategy(this);
        // Crash reports carry the same channel that initUmeng sends to Umeng.
        strategy.setAppChannel(ChannelHelper.getChannel(this));
        Bugly.init(getApplicationContext(), AppConfig.getInstance().getBuglyAppId(), AppConfig.getInstance().isLogEnabled(), strategy);
    }

    private void initArouter() {
        // ARouter's log and debug modes must be opened before ARouter.init to take effect, and
        // here both follow the log flag.
        if (AppConfig.getInstance().isLogEnabled()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    // 非主进程为 WebView 设置独立的数据目录后缀
    public void setWebViewProcessSuffix(Context context) {
        // Since Android P, processes may not share one WebView data directory, so each non-main
        // process uses its process name as suffix. This must run before that process creates any
        // WebView, which is why onCreate calls it early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !ProcessUtils.isMainProcess(context)) {
            String processName = Application.getProcessName();
            WebView.setDataDirectorySuffix(processName);
        }
    }

    public void initLibraries() {
        // Reruns the whole initCore sequence; if consent has been given since onCreate, this
        // performs the setup that was skipped then.
        initCore();
    }

    public boolean isTzBuild() {
        // These four build checks are substring tests on the package name, so a package with an
        // added suffix still matches.
        return getPackageName().contains("com.tardigrade.tz");
    }

    public boolean isTingzhiBuild() {
        return getPackageName().contains("com.hl.tingzhi");
    }

    public boolean isSxcmjBuild() {
       return getPackageName().contains("omc.tz.sxcmj");
    }

    public boolean isBdtfBuild() {
        return getPackageName().contains("sctz.bdtf.com");
    }

    protected void initCore() {
        // Without recorded consent nothing below runs, including Umeng's preInit.
        if (!PrivacyManager.isAgreed()) {
            return;
        }
        initAnalytics();
        onInitServices();
        initUmeng();
        initUnicorn();
        initHttpClient();
        onInitUi();
        initSvgaPlayer();
        // Bugly, refresh layouts, the rich editor and the network and start hooks run only in the
        // main process; the rest of this method runs in every process.
        if (ProcessUtils.isMainProcess(this)) {
            onInitNetwork();
            initBugly();
            onInitStart();
            initRefreshLayouts();
            initModules();
        }
        initAppSdk();
        initEmojiCompat();
        onInitLibraries();
    }

    @Override
    protected void initUmeng() {
        if (AppConfig.getInstance().isUmengDisabled()) {
            return;
        }
        // The test or release key is chosen first, then the package checks below override it in
        // order, so the last matching check wins. Example: the Tingzhi package gets key 3 with an
        // empty secret, while a package matching none of the four checks keeps the environment key
        // and the message secret.
        String umKey;
        if (AppConfig.getInstance().isTestEnv()) {
            umKey = "YOUR_UMENG_APP_KEY_1";
        } else {
            umKey = "YOUR_UMENG_APP_KEY_2";
        }
        String channel = ChannelHelper.getChannel(this);
        String appSecret = "";
        if (isTingzhiBuild()) {
            appSecret = "";
            umKey = "YOUR_UMENG_APP_KEY_3";
        } else {
            appSecret = "YOUR_UMENG_MESSAGE_SECRET";
        }
        if(isBdtfBuild()) {
            umKey = "YOUR_UMENG_APP_KEY_4";
            appSecret = "";
        }

        if(isTzBuild()) {
            umKey = "YOUR_UMENG_APP_KEY_5";
            appSecret = "";
        }
        if (isSxcmjBuild()) {
            umKey = "YOUR_UMENG_APP_KEY_6";
            appSecret = "";
        }

        // preInit runs before the consent check, and full init with the secret only after it.
        // Manual page mode means pages are counted only where code calls the MobclickAgent page
        // methods itself.
        UMConfigure.preInit(this, umKey, channel);
        if (!PrivacyManager.isAgreed()) return;
        UMConfigure.init(this, umKey, channel, UMConfigure.DEVICE_TYPE_PHONE, appSecret);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Startup timing begins before the base context is attached so it covers the whole launch;
        // MultiDex.install needs the attached context, so it follows super.
        oms.mmc.performance.startup.StartupMonitor.getInstance().onAttachBaseContext(base);
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        initUtils();

        onInitComplete();

        // The crash handler is told the log flag but left disabled.
        MyExceptionHandler.setDebug(AppConfig.getInstance().isLogEnabled());
        MyExceptionHandler.setEnabled(false);
        setWebViewProcessSuffix(this);
        // onInitData runs only with logging on and the Rx error handler only with logging off, so
        // exactly one of the two runs.
        if (AppConfig.getInstance().isLogEnabled()) {
            onInitData();
        }
        if (!AppConfig.getInstance().isLogEnabled()) {
            initRxErrorHandler();
        }

        initArouter();

        // Set outside initCore, so the image loader is in place even when missing consent makes
        // initCore return early.
        initImageLoader();

        initCore();

        //年份初始化
        DatePickerView.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Glide keeps its request on views under this tag id, which leaves the plain view tag free
        // for app code.
        ViewTarget.setTagId(com.talvavan.lingjidashi.base.R.id.tab_glide);
    }

    protected void onPreInit() {

    }

    /**
     * Called from initCore in the main process, after Bugly and before the refresh layouts are
     * set.
     */
    protected void onInitStart() {

    }

    /**
     * Called last in initCore, in every process, once consent is given.
     */
    protected void onInitLibraries() {

    }

    /**
     * Called right after analytics setup, before Umeng and the HTTP client are initialised.
     */
    protected void onInitServices() {

    }

    /**
     * Called in the main process after the HTTP client is built.
     */
    protected void onInitNetwork() {

    }

    /**
     * Called after the HTTP client and before the SVGA player.
     */
    protected void onInitUi() {

    }

    /**
     * Called from onCreate only when logging is enabled, before ARouter starts.
     */
    protected void onInitData() {

    }

    /**
     * Called right after initUtils, before any consent check or other setup.
     */
    protected void onInitComplete() {

    }
}
