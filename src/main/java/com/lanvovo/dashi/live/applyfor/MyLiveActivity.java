/*
 * Serves the my-live route with an empty container layout and no views of its own, then asks the
 * server for the user's live status during the data step. The answer decides which fragment is
 * loaded into base_container. A response that fails the success check, or a request error, closes
 * the activity instead of loading a fragment. The subscription is bound to the activity's
 * lifecycle through AutoDispose.
 */
package com.lanvovo.dashi.live.applyfor;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

/**
 * <pre>
 *     desc   : 我的直播：没有开播申请时进入申请表单，已有申请时进入申请状态页
 * </pre>
 */
@Route(path = "/live/my_live")
public class MyLiveActivity extends BaseLingJiActivity {

    private static final String TAG = "MyLiveActivity";

    @Override
    public int getLayoutId() {
        // The layout only supplies base_container, the slot the chosen fragment is loaded into.
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
    }

    @Override
    public void initData() {
        // The user's current application decides the page: none gives the application form, one
        // in review, refused or passed gives the status page.
        LiveRoomApi.fetchLiveStatus(this, TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<HttpModel<LiveInfoModel>>() {
                    @Override
                    public void onNext(HttpModel<LiveInfoModel> model) {
                        // A response the base client does not accept closes the page instead of
                        // falling through to the application form.
                        if (!BaseClient.checkSuccess(model)) {
                            finish();
                            return;
                        }
                        LiveInfoModel liveInfo = model.getData();
                        // A missing model and an empty live id both count as no application, so
                        // either case loads the form.
                        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getLiveId())) {
                            loadRootFragment(R.id.base_container, ApplyStatusFragment.newInstance(liveInfo));
                        } else {
                            loadRootFragment(R.id.base_container, ApplyLiveFragment.newInstance());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so HttpObserver's own error handling still
                        // happens before the page closes.
                        super.onError(e);
                        finish();
                    }
                });
    }
}
