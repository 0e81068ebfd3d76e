/*
 * Asks a service found by route to follow a room's host, and maps the HTTP reply to an observable
 * Boolean. On success it inverts the host's cached follow flag and reports the follow source. It
 * also forwards statistics reports for the host's uid to the room's activity callback.
 */
package com.lanvovo.dashi.live.room.follow;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.live.room.listener.action.RoomActivityCallback;
import com.lanvovo.dashi.live.room.model.StatisticsourceModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.service.login.UserFollowSourceEnum;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.Collections;

public class HostFollowHelper {
    private static final String className = "com.lanvovo.dashi.live.room.follow.HostFollowHelper";
    /**
     * Looked up once per instance; when the route yields null, followHost skips the request and
     * emits false.
     */
    private MineService mineService = (MineService) ARouter.getInstance().build("/mines/main").navigation();

    /**
     * 关注Host
     *
     * @return observable
     */
    public Observable<Boolean> followHost(Context context, IMRoomInfoModel hostInfo) {
        if (mineService != null) {
            // Both values are read before the request, so the later update inverts the state seen
            // at call time; hostInfo and its host info must be non-null here.
            String uid = hostInfo.getHostInfo().getUid();
            boolean isFollow = hostInfo.getHostInfo().isFollow();
            return mineService
                    .requestFollowInObservable(context, className, Collections.singletonList(uid))
                    .map(new Function<HttpModel, Boolean>() {
                        @Override
                        public Boolean apply(HttpModel httpModel) throws Exception {
                            // A null or failed reply emits false and leaves the flag and the
                            // statistics untouched.
                            if (httpModel != null && httpModel.success()) {
                                // For example, a host not followed (false) becomes followed
                                // (true).
                                hostInfo.getHostInfo().setFollow(!isFollow);
                                // 上报关注事件
                                LoginStatistics.reportFollowSource(UserFollowSourceEnum.LIVE_OVER, uid);
                                return true;
                            }
                            return false;
                        }
                    });
        } else {
            return Observable.just(false);
        }
    }

    public void reportStatistics(RoomActivityCallback roomActivityCallback, StatisticsourceModel StatisticsourceModel, IMRoomInfoModel hostInfo) {
        // The public form sends no extra message, so the callback receives null.
        reportStatistics(roomActivityCallback, StatisticsourceModel, null, hostInfo);
    }

    private void reportStatistics(RoomActivityCallback roomActivityCallback, StatisticsourceModel StatisticsourceModel, String extra, IMRoomInfoModel hostInfo) {
        roomActivityCallback
                .reportStatistics(StatisticsourceModel, hostInfo.getHostInfo().getUid(), extra);
    }
}
