/*
 * Implements the mine module's MineService and registers it with ARouter at "/mines/main", so
 * other modules can reach it by path. The follow-request methods forward their arguments to
 * MineHttpApi and the navigation methods forward to UserFollowRouter. openFollowFansActivity is
 * the only method that changes its arguments on the way. init and forceLogout do nothing.
 */
package com.lanvovo.dashi.me_app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.me.api.MineHttpApi;
import com.lanvovo.dashi.me.UserFollowRouter;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.SuccessCallback;

import io.reactivex.Observable;

import java.util.List;

@Route(name = "我的模块服务", path = "/mines/main")
public class MineServiceImpl implements MineService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void forceLogout(Context context, LifecycleOwner owner, String from) {

    }

    @Override
    public String getMineFragment() {
        // Returns the fragment's class name as a string, not an instance.
        return MineFragment.class.getName();
    }


    @Override
    public void requestFollow(FragmentActivity activity, String uid, final List<String> current, final SuccessCallback<HttpModel> success) {
        // Results come back through the success callback rather than a return value.
        MineHttpApi.postUid(activity, uid, current, success);
    }

    @Override
    public Observable<HttpModel> requestFollowInObservable(Context context, String uid, List<String> current) {
        // Unlike requestFollow, this hands back the Observable for the caller to subscribe to.
        return MineHttpApi.getUidObservable(context, uid, current);
    }

    @Override
    public void routerUserFollow(boolean change, String uid, String currentFollow) {
        UserFollowRouter.routerUserFollow(change, uid, currentFollow);
    }

    @Override
    public void routerUserFollow(boolean isLike, String name, String id, boolean onlyTeacher) {
        UserFollowRouter.routerUserFollow(isLike, name, id, onlyTeacher);
    }

    @Override
    public void openFollowFansActivity(String uid, boolean fans) {
        // The fans flag is inverted into the router's like flag. For example,
        // openFollowFansActivity("42", true) calls routerUserFollow(false, null, "42", false).
        UserFollowRouter.routerUserFollow(!fans, null, uid, false);
    }

    @Override
    public void reqFollow(FragmentActivity activity, String tag, List<String> uids, boolean follow,
                          HttpCallback<HttpModel<List<FollowTeaRrequestModel>>> callback) {
        // The follow flag and the uid list go through unchanged. The callback receives a list of
        // FollowTeaRrequestModel entries.
        MineHttpApi.reqFollow(activity, tag, uids, follow, callback);
    }
}
