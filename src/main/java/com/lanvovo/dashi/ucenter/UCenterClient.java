/*
 * Wraps UcenterApi requests for the user center. fetchTeaService and getTeacherServerPrice return
 * Observables that the caller subscribes to itself. submitTeaService subscribes inside the client
 * and reports through the TopicListCallback set with setCallback. The callback is stored here and
 * also registered with BaseClient, so it should be set before submitTeaService is called.
 */
package com.lanvovo.dashi.ucenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.model.TeaServiceModel;
import com.lanvovo.dashi.ucenter.model.TeacherServerPriceModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class UCenterClient extends BaseClient {

    public UCenterClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    private TopicListCallback callback;

    /**
     * The callback is kept in a typed field for onResult and also passed to the base class as a
     * BaseCallback.
     */
    public void setCallback(TopicListCallback callback) {
        this.callback = callback;
        setCallback((BaseCallback) callback);
    }
    public interface TopicListCallback extends BaseCallback {
        void onResult(HttpModel<HttpListModel<TopicAllItemModel>> topicList);
    }

    /**
     * 获得老师服务方案
     */
    public Observable<HttpModel<TeaServiceModel>> fetchTeaService(Context context, String tag, String userId) {
        return UcenterApi.fetchTeaService(context, tag, userId);
    }

    /**
     * 保存老师服务方案
     */
    public void submitTeaService(Context context, String tag, String userId, int paramsJson) {
        // The same tag is passed to cancel, to the API call and, through execute, to the new
        // subscription.
        cancel(tag);
        execute(UcenterApi.submitTeaService(context, tag, userId, paramsJson).
                compose(SchedulerUtils.ioToMain())
                .subscribe((Consumer<HttpModel>) model -> {
                            if (this.callback != null) {
                                this.callback.onResult(model);
                            }
                        }
                        , e -> {
                            if (this.callback != null) {
                                // Errors reach the callback as onResult(null), so implementations
                                // must treat a null model as a failure.
                                this.callback.onResult(null);
                            }
                        }));
    }

    /**
     * 获取老师服务价格
     */
    public Observable<HttpModel<TeacherServerPriceModel>> getTeacherServerPrice(String tag, String uid, String teaUid) {
        // Unlike fetchTeaService, this call takes its Context from the base client rather than
        // from a parameter.
        return UcenterApi.getTeacherServerPrice(getContext(), tag, uid, teaUid);
    }
}
