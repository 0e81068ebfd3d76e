/*
 * Implements the home module's service, registered with ARouter under "/homes/main". It turns
 * calls from other modules into router navigations to "/home/home", web page launches,
 * SchemeDispatcher jumps and network requests. init must run first: it stores the Context that
 * most other methods use, and it registers a listener that forwards push jump intents. Network
 * methods build an Rx request through HomeRequestFactory, switch from the IO thread to the main
 * thread, and tie the subscription to the given activity or owner's lifecycle through
 * AutoDisposeUtils. Live-stream state is held in the LiveStateManager singleton, and changes to it
 * are announced by broadcast.
 */
package com.lanvovo.dashi.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.home.core.HomeRequestFactory;
import com.lanvovo.dashi.home.dialog.model.DispatchModel;
import com.lanvovo.dashi.home.kefu.KefuRouter;
import com.lanvovo.dashi.home.live.LiveStateManager;
import com.lanvovo.dashi.home.main.services.LocalService;
import com.lanvovo.dashi.home.main.services.RemoteService;
import com.lanvovo.dashi.home.recomm.HomeRecommFragment;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lanvovo.dashi.home.update.version.UpdateChecker;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.home.web.LingJiWebDialogActivity;
import com.lanvovo.dashi.home.web.LingJiWebFragment;
import com.lanvovo.dashi.service.ResultCallback;
import com.lanvovo.dashi.service.home.DispatchLiveSource;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.login.User;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.monitor.AppMonitor;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;
import com.lanvovo.dashi.home.HomeInitializer;
import com.talvavan.lingjidashi.base.lib.utils.push.NotificationListener;
import com.talvavan.lingjidashi.base.lib.view.banner.model.ActionModel;

import io.reactivex.functions.Consumer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import oms.mmc.web.WebIntentParams;

@Route(path = "/homes/main")
public class HomeServiceImpl implements HomeService {

    /**
     * Set only by init. Web launches, service start and stop, resource lookups and scheme jumps
     * all use it, so init has to be called before them; callService does nothing while it is still
     * null.
     */
    private Context mContext;

    /**
     * Only written by setInMessagePage and read by inMessagePage; nothing else in this class uses
     * it.
     */
    private boolean inMessagePage;

    @Override
    public void init(Context context) {
        mContext = context;
        // The handler lets push notifications with a jump operation reach this service through
        // HomeInitializer.
        HomeInitializer.getInstance().addHandler(new NotificationHandler());
    }

    /**
     * Treats only JUMP operations as jumps, and forwards the intent extras "key_action" and
     * "key_content" unchanged.
     */
    private class NotificationHandler implements NotificationListener {

        @Override
        public boolean isJumpOperation(NotificationOperation operation) {
            return NotificationOperation.JUMP == operation;
        }

        @Override
        public void handleJumpIntent(Intent intent) {
            String action = intent.getStringExtra("key_action");
            String contentJson = intent.getStringExtra("key_content");
            // With AppMonitor enabled, the message is dispatched directly through
            // SchemeDispatcher. Otherwise the home page is opened with the action and content in
            // its bundle.
            if (AppMonitor.getInstance().isEnabled()) {
                HomeServiceImpl.this.msgHandle(action, contentJson);
            } else {
                HomeServiceImpl.this.routerHomeHandle(action, contentJson);
            }
        }
    }

    @Override
    public void msgHandle(String action, String contentJson) {
        SchemeDispatcher.handleMessage(mContext, action, contentJson);
    }

    @Override
    public void routerHomeRecommend(HomeSubTypeEnum type, NavigationCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_home_type", HomeTypeEnum.RECOMMEND.getCode());
        bundle.putInt("key_home_sub_type", type.getCode());
        RouterHelper.navigate("/home/home", bundle, callback);
    }

    @Override
    public void routerHome(HomeTypeEnum type, NavigationCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_home_type", type.getCode());
        RouterHelper.navigate("/home/home", R.anim.base_enter_alpha, R.anim.base_exit_alpha
                , bundle, callback);
    }

    @Override
    public void routerHomeDiscovery(Bundle params, NavigationCallback callback) {
        RouterHelper.navigate("/home/home", params, callback);
    }

    @Override
    public void routerDaySign(HomeSubTypeEnum type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_home_type", HomeTypeEnum.RECOMMEND.getCode());
        bundle.putInt("key_home_sub_type", type.getCode());
        bundle.putInt("key_home_day_sign", HomeSubTypeEnum.DAY_SIGN.getCode());
        RouterHelper.navigate("/home/home", bundle, null);
    }

    @Override
    public void routerUrl(String url) {
        WebIntentParams params = getDefaultParams();
        params.setUrl(url);
        LingJiWebActivity.start(mContext, params);
    }

    @Override
    public void routerUrlDialogActivity(String url) {
        WebIntentParams params = getDefaultParams();
        params.setUrl(url);
        LingJiWebDialogActivity.start(mContext, params);
    }

    @Override
    public void routerHomeHandle(String action, String contentJson) {
        Bundle bundle = new Bundle();
        bundle.putString("key_action", action);
        bundle.putString("key_content", contentJson);
        RouterHelper.navigate("/home/home", bundle);
    }

    @Override
    public void getDispatcherData(FragmentActivity activity, String businessCode, ResultCallback callBack) {
        HomeRequestFactory.createWithTag(mContext, "TAG", businessCode)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(new Consumer<HttpModel<DispatchModel>>() {
                    @Override
                    public void accept(HttpModel<DispatchModel> typeHttpModel) throws Exception {
                        callBack.onSuccess();
                        if (HttpModel.dataSuccess(typeHttpModel)) {
                            DispatchModel dispatchModel = typeHttpModel.getData();
                            if (dispatchModel.getType().equals("xifen")) {
                                String path = dispatchModel.getData().toString();
                                DispatchRouter.openXifen(path);
                            } else {
                                String json = GsonUtils.toJson(typeHttpModel);
                                DispatchRouter.openDispatch(json);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors also report onSuccess, so the caller gets exactly one completion
                        // call either way.
                        callBack.onSuccess();
                    }
                });
    }

    @Override
    public void routerTeacherHome() {
        SchemeDispatcher.launchApp(mContext);
    }

    @Override
    public void routerTeacherFastQues(String questionId) {
        SchemeDispatcher.launchQuickQuestion(mContext, questionId);
    }

    @Override
    public void routerTeacherNormalQues(String questionId) {
        SchemeDispatcher.launchNormalQuestion(mContext, questionId);
    }

    @Override
    public void routerTeacherPayChatRoom(String fromUid, String id) {
        SchemeDispatcher.launchPayChatRoom(mContext, fromUid, id);
    }

    @Override
    public void pickConsultCard(FragmentActivity activity, String orderId) {
        HomeRequestFactory.createConsult(activity, "", orderId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(activity))
                .subscribe(stringHttpModel -> {
                    DispatchRouter.refresh();
                    DispatchRouter.showCard();
                }, RxViews.ignoreErrors());
    }

    @Override
    public void routerKefu(Context mContext, User user) {
        KefuRouter.open(mContext, user);
    }

    @Override
    public void openClientService(String uid, String phoneCat, String track, String source) {
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = UserLoginStore.getUid();
        JSONArray data = new JSONArray();
        try {
            data.put(new JSONObject().put("key", "uid").put("value", uid));
            data.put(new JSONObject().put("key", "phone_cat").put("value", phoneCat));
            data.put(new JSONObject().put("key", "track").put("value", track));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo.data = data.toString();
        Unicorn.setUserInfo(userInfo);
        String title = mContext.getString(R.string.home_client_service_title);
        // The same resource title serves both as the activity title and as the consult source
        // title, with source passed as the last ConsultSource argument.
        Unicorn.openServiceActivity(mContext, title, new ConsultSource(null, title, source));
    }

    @Override
    public void checkAppUpdate(Activity activity, LifecycleOwner owner) {
        UpdateChecker.check(activity, owner, true);
    }

    @Override
    public Fragment getWebFragment(String url) {
        WebIntentParams params = getDefaultParams();
        params.setUrl(url);
        Bundle args = new Bundle();
        args.putParcelable("com_mmc_web_intent_params", params);
        Fragment lingJiWebFragment = new LingJiWebFragment();
        lingJiWebFragment.setArguments(args);
        return lingJiWebFragment;
    }

    /**
     * 加载默认的参数
     */
    private WebIntentParams getDefaultParams() {
        WebIntentParams params = new WebIntentParams();
        // The app name depends only on the isYdk flag: "ydk" when it is set, otherwise "ljds".
        if (AppConfig.getInstance().isYdk()) {
            params.setAppName("ydk");
        } else {
            params.setAppName("ljds");
        }
        params.setChannel(AppConfig.getInstance().getChannel());
        params.setAppId("200");
        params.setVersionCode("100");
        params.setHeaders(HttpHelper.getHeaders(mContext));
        params.setToken(AppConfig.getInstance().getToken());
        return params;
    }

    @Override
    public void dispatchLive(Activity activity, String tag, LifecycleOwner owner, DispatchLiveSource source) {
        HomeRequestFactory.create(activity, tag)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(owner))
                .subscribe(new Consumer<HttpModel<ActionModel>>() {
                    @Override
                    public void accept(HttpModel<ActionModel> model) throws Exception {
                        if (HttpModel.dataSuccess(model)) {
                            KeepLiveManager.markSource(source.getSource());
                            ActionModel actionModel = model.getData();
                            String action = actionModel.getAction();
                            if (!TextUtils.isEmpty(action)) {
                                SchemeDispatcher.handleMessage(activity, actionModel.getAction(), actionModel.getActionContent().toString());
                            }
                        }
                    }
                }, RxViews.ignoreErrors());
    }

    @Override
    public void callService(boolean enable) {
        if (mContext == null) {
            return;
        }
        if (enable) {
            // 启动
            mContext.startService(new Intent(mContext, LocalService.class));
            mContext.startService(new Intent(mContext, RemoteService.class));
        } else {
            mContext.stopService(new Intent(mContext, LocalService.class));
            mContext.stopService(new Intent(mContext, RemoteService.class));
        }
    }

    @Override
    public void currentLive(LiveCurrentModel live) {
        LiveStateManager.getInstance().setCurrentLive(live);
    }

    @Override
    public LiveCurrentModel getCurrentLive() {
        return LiveStateManager.getInstance().getCurrentLive();
    }

    @Override
    public void minimizeLive(LiveCurrentModel live) {
        LiveStateManager.getInstance().setCurrentLive(live);
        Intent intent = new Intent();
        intent.putExtra("key_minimize_live", true);
        BroadcastHelper.send("action_live_status", intent);
    }

    @Override
    public void stopLive() {
        LiveStateManager.getInstance().setCurrentLive(null);
        Intent intent = new Intent();
        intent.putExtra("key_minimize_live", false);
        BroadcastHelper.send("action_live_status", intent);
    }

    @Override
    public void setInMessagePage(boolean inMessagePage) {
        this.inMessagePage = inMessagePage;
    }

    @Override
    public boolean inMessagePage() {
        return inMessagePage;
    }

    @Override
    public String getLiveFragment() {
        return HomeRecommFragment.class.getName();
    }
}
