/*
 * Fetches a popup banner and either shows it in a RecommendDialog or hands control to the next
 * step in the chain. The request runs through the default scheduler transformer and is bound to
 * the activity's lifecycle. Each callback checks the activity again, because it may have become
 * unusable while the request was in flight. A failed request or a banner with no action falls
 * through to handleNext, while showing the dialog ends the chain at this step.
 */
package com.lanvovo.dashi.home.newuser.popup;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.router.ActionRouter;
import com.lanvovo.dashi.home.core.HomeRecommendApi;
import com.lanvovo.dashi.home.dialog.RecommendDialog;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import io.reactivex.functions.Consumer;

public class NewUserBannerStep extends NewUserStep {

    @Override
    public void process(final FragmentActivity activity, @Nullable NewUserStateModel res) {
        // Returns before any request is made if the activity is null or already unusable, so
        // nothing is scheduled against a dead screen.
        if (isUnusable(activity)) {
            return;
        }
        // 请求广告 banner
        HomeRecommendApi
                .getPopupBanner(activity, NewUserBannerStep.class.getName())
                .compose(SchedulerUtils.defaultTransformer())
                .compose(RxLifecycle.bindLifecycle(activity))
                .subscribe(
                        new Consumer<HttpModel<BannerModel.Banner>>() {
                            @Override
                            public void accept(HttpModel<BannerModel.Banner> model) throws Exception {
                                if (isUnusable(activity)) {
                                    return;
                                }
                                // A banner is shown only when the response succeeded, carries data
                                // and has a non-empty action, since a click needs an action to
                                // route.
                                if (model.success() && model.getData() != null
                                        && !TextUtils.isEmpty(model.getData().getAction())) {
                                    new RecommendDialog(activity, model.getData(), new RecommendDialog.BannerClickListener() {
                                        @Override
                                        public void onBannerClick(BannerModel.Banner banner) {
                                            // A click is routed by the banner's action, with its
                                            // action content passed as a string.
                                            ActionRouter
                                                    .dispatchRouterAction(activity, banner.getAction(), banner
                                                            .getActionContent().toString());
                                        }
                                    }).show();
                                } else {
                                    handleNext(activity);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                if (isUnusable(activity)) {
                                    return;
                                }
                                // An error is treated like an empty banner, so the chain moves on
                                // to the next step.
                                handleNext(activity);
                            }
                        });
    }
}
