package com.lanvovo.dashi.service.mine;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.SuccessCallback;
import io.reactivex.Observable;
import java.util.List;

/**
 * "Mine" module service, an ARouter provider at "/mines/main".
 */
public interface MineService extends IProvider {

    void forceLogout(Context context, LifecycleOwner owner, String from);

    String getMineFragment();

    void requestFollow(FragmentActivity activity, String uid, List<String> current, SuccessCallback<HttpModel> success);

    Observable<HttpModel> requestFollowInObservable(Context context, String uid, List<String> current);

    void routerUserFollow(boolean change, String uid, String currentFollow);

    void routerUserFollow(boolean isLike, String name, String id, boolean onlyTeacher);

    /**
     * Opens the follow list of the user uid: its fans when fans is true, else whom it follows.
     */
    void openFollowFansActivity(String uid, boolean fans);

    /**
     * Follows (follow true) or unfollows (false) every user in uids; the callback gets the
     * server's answer, or null when the request failed.
     */
    void reqFollow(FragmentActivity activity, String tag, List<String> uids, boolean follow,
                   HttpCallback<HttpModel<List<FollowTeaRrequestModel>>> callback);
}
