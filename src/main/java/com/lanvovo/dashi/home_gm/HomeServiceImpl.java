/*
 * Exposes the home module to other modules as a router-registered service. It keeps the context
 * passed to init and uses it to dispatch actions, open web pages and start question or chat-room
 * flows, so init must run before those methods. init also registers a notification handler that
 * turns jump notifications into either direct action dispatch or navigation to the home screen.
 * Live-stream state is held in the shared LiveStateManager singleton. Minimizing or stopping a
 * live stream updates that state first and then broadcasts the new minimized flag. The web
 * fragment and the web activity both start from the same default parameters, built fresh on every
 * call.
 */
package com.lanvovo.dashi.home_gm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.home.dispatch.ActionDispatcher;
import com.lanvovo.dashi.home.kefu.KefuLauncher;
import com.lanvovo.dashi.home.live.LiveStateManager;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.home.web.LingJiWebFragment;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.user.UserCenter;
import com.talvavan.lingjidashi.base.lib.utils.notifier.NotificationHandler;
import com.talvavan.lingjidashi.base.lib.utils.notifier.NotificationCenter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.monitor.AppMonitor;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import oms.mmc.util.UserAgentUtil;
import oms.mmc.web.WebIntentParams;

/**
 * home module 对外提供的服务
 */
@Route(path = "/homes/main")
public class HomeServiceImpl implements HomeService {
    /**
     * Set only by init and null until then; every method that passes it on depends on init having
     * run.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
        // A new handler object is created on each call to init.
        NotificationCenter.getInstance().register(new NotificationJumpHandler());

    }

    @Override
    public void msgHandle(String key, String action) {
        ActionDispatcher.dispatchRouterAction(mContext, key, action);
    }

    @Override
    public void currentLive(LiveCurrentModel model) {

        LiveStateManager.getInstance().setCurrentLive(model);
    }

    @Override
    public LiveCurrentModel getCurrentLive() {
        return LiveStateManager.getInstance().getCurrentLive();
    }

    @Override
    public void minimizeLive(LiveCurrentModel model) {
        // The model is stored before the broadcast, so anything reacting to it can already read
        // the new live through getCurrentLive.
        LiveStateManager.getInstance().setCurrentLive(model);
        Intent intent = new Intent();
        intent.putExtra("key_minimize_live", true);
        BroadcastHelper.send("action_live_status", intent);

    }

    @Override
    public void stopLive() {
        // Passing null clears the shared live state, and the broadcast that follows carries false
        // for the minimized flag.
        LiveStateManager.getInstance().setCurrentLive(null);
        Intent intent = new Intent();
        intent.putExtra("key_minimize_live", false);
        BroadcastHelper.send("action_live_status", intent);
    }

    @Override
    public Fragment getWebFragment(String url) {
        // The parameters are built per call, so each fragment gets its own object holding only the
        // caller's url.
        WebIntentParams params = getDefaultParams();
        params.setUrl(url);
        Bundle bundle = new Bundle();
        // The parameters travel as a Parcelable in the fragment's arguments rather than through
        // its constructor.
        bundle.putParcelable("com_mmc_web_intent_params", params);
        Fragment webFragment = new LingJiWebFragment();
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Sets a fixed source, a visible title, bar heights, the URL-encoded user agent and the user's
     * common parameters; the caller is left to set the url.
     */
    private WebIntentParams getDefaultParams() {
        WebIntentParams params = new WebIntentParams();
        params.setSource("ljds");
        params.setShowTitle(true);
        params.setTopBarHeight("200");
        params.setBottomBarHeight("100");
        try {
            // If encoding fails, the exception is swallowed and the user agent stays unset. UTF-8
            // is a charset that every Java platform must support.
            params.setUserAgent(URLEncoder.encode(UserAgentUtil.getUserAgent(mContext), "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }
        params.setCommonParams(UserCenter.getInstance().getCommonParams());
        return params;
    }

    @Override
    public void routerUrl(String url) {
        WebIntentParams params = getDefaultParams();
        params.setUrl(url);
        LingJiWebActivity.start(mContext, params);

    }

    @Override
    public void routerHome(HomeTypeEnum showType, NavigationCallback naviCallback) {
        Bundle extras = new Bundle();
        extras.putInt("key_home_type", showType.getCode());
        RouterHelper.navigate("/home/home", extras, naviCallback);
    }

    @Override
    public void routerHomeRecommend(HomeSubTypeEnum subTypeEnum, NavigationCallback naviCallback) {
        Bundle extras = new Bundle();
        // Always selects the recommend tab and adds the sub-tab code under its own key.
        extras.putInt("key_home_type", HomeTypeEnum.RECOMMEND.getCode());
        extras.putInt("key_home_sub_type", subTypeEnum.getCode());
        RouterHelper.navigate("/home/home", extras, naviCallback);
    }

    @Override
    public void routerHomeHandle(String key, String action) {
        Bundle extras = new Bundle();
        // Uses the same two extra keys that the notification handler reads. The pair is forwarded
        // to the home screen without a navigation callback.
        extras.putString("key_action", key);
        extras.putString("key_content", action);
        RouterHelper.navigate("/home/home", extras);
    }

    @Override
    public void routerKefu(Context context, User user) {
        KefuLauncher.launchKefu(context, user);
    }

    @Override
    public void routerTeacherFastQues(String teacherId) {
        ActionDispatcher.startFastQuestion(mContext, teacherId);
    }

    @Override
    public void routerTeacherNormalQues(String teacherId) {
        ActionDispatcher.startNormalQuestion(mContext, teacherId);
    }

    @Override
    public void routerTeacherPayChatRoom(String teacherId, String source) {
        ActionDispatcher.startPayChatRoom(mContext, teacherId, source);
    }

    /**
     * Inner class, so it can call msgHandle and routerHomeHandle on the enclosing service and
     * share its context.
     */
    private class NotificationJumpHandler implements NotificationHandler {

        @Override
        public boolean isJumpOperation(NotificationOperation operation) {
            // Only JUMP operations are claimed. Putting the constant on the left makes a null
            // operation return false.
            return NotificationOperation.JUMP == operation;
        }

        @Override
        public void handleIntent(Intent intent) {
            String action = intent.getStringExtra("key_action");
            String content = intent.getStringExtra("key_content");
            // When message handling is enabled, the action runs at once through the stored
            // context; otherwise it is routed to the home screen. Either extra is null if the
            // intent lacks it.
            if (AppMonitor.getInstance().isMsgEnabled()) {
                msgHandle(action, content);
            } else {
                routerHomeHandle(action, content);
            }
        }
    }
}
