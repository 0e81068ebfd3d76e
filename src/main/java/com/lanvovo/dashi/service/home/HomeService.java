/*
 * Declares what other modules may ask of the home module: routing to home tabs, sub pages, URLs
 * and teacher pages, and handling of pushed actions given as an action name plus JSON. It also
 * covers the customer-service chat, app update checks, and the state of the live that is
 * minimised.
 */
package com.lanvovo.dashi.service.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.ResultCallback;
import com.lanvovo.dashi.service.login.User;

/**
 * Home module service, an ARouter provider at "/homes/main".
 */
public interface HomeService extends IProvider {

    /**
     * The message content arrives as a JSON string that the implementation has to parse.
     */
    void msgHandle(String action, String contentJson);

    void routerHomeRecommend(HomeSubTypeEnum type, NavigationCallback callback);

    void routerHome(HomeTypeEnum type, NavigationCallback callback);

    void routerHomeDiscovery(Bundle params, NavigationCallback callback);

    void routerDaySign(HomeSubTypeEnum type);

    void routerUrl(String url);

    void routerUrlDialogActivity(String url);

    void routerHomeHandle(String action, String contentJson);

    /**
     * The result comes back through ResultCallback rather than as a return value.
     */
    void getDispatcherData(FragmentActivity activity, String businessCode, ResultCallback callBack);

    void routerTeacherHome();

    void routerTeacherFastQues(String questionId);

    void routerTeacherNormalQues(String questionId);

    void routerTeacherPayChatRoom(String fromUid, String id);

    void pickConsultCard(FragmentActivity activity, String orderId);

    void routerKefu(Context mContext, User user);

    /**
     * Opens the customer-service chat about the user uid (phone category and track as the server
     * gives them for that user); source names the page it was opened from.
     */
    void openClientService(String uid, String phoneCat, String track, String source);

    void checkAppUpdate(Activity activity, LifecycleOwner owner);

    /**
     * Returns the Fragment instance itself, whereas getLiveFragment and FMService's fragment
     * getters return only a name as a String.
     */
    Fragment getWebFragment(String url);

    /**
     * The DispatchLiveSource tells whether the dispatch comes from leaving an activity or from
     * leaving FM.
     */
    void dispatchLive(Activity activity, String tag, LifecycleOwner owner, DispatchLiveSource source);

    void callService(boolean enable);

    void currentLive(LiveCurrentModel live);

    LiveCurrentModel getCurrentLive();

    void minimizeLive(LiveCurrentModel live);

    void stopLive();

    void setInMessagePage(boolean inMessagePage);

    boolean inMessagePage();

    String getLiveFragment();
}
