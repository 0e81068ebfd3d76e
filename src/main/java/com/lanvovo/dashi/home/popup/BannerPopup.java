/*
 * Asks the server for a popup banner and offers it to the caller's filter, or hands on to the next
 * handler in the chain. A banner is offered only when the response succeeds, carries data and has
 * a non-empty action. A filter result of true ends the chain here, while false, any other response
 * or an error passes on. The activity is checked again in each callback because it may have become
 * unusable while the request was in flight, and then nothing further runs.
 */
package com.lanvovo.dashi.home.popup;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.core.HomeRecommendApi;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import io.reactivex.functions.Consumer;

public class BannerPopup extends PopupHandler {

    @Override
    public void process(final FragmentActivity activity, final PopupFilter filter) {
        if (isUnavailable(activity)) {
            return;
        }
        HomeRecommendApi.getPopupBanner(activity, BannerPopup.class.getName())
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindToLifecycle(activity))
                .subscribe(new Consumer<HttpModel<BannerModel.Banner>>() {
                    @Override
                    public void accept(HttpModel<BannerModel.Banner> model) throws Exception {
                        if (isUnavailable(activity)) {
                            return;
                        }
                        // Example: a successful response whose banner has an empty action skips
                        // the filter and falls through to passToNext below.
                        if (model.success() && model.getData() != null && !TextUtils.isEmpty(model.getData().getAction())) {
                            if (!filter.checkBanner(model.getData())) {
                                passToNext(activity, filter);
                            }
                            return;
                        }
                        passToNext(activity, filter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isUnavailable(activity)) {
                            return;
                        }
                        passToNext(activity, filter);
                    }
                });
    }
}
