/*
 * Shows one banner popup per process. The singleton holds a shown flag, and showBanner asks the
 * banners endpoint for the "global" class. On the main thread, the first banner returned becomes a
 * fixed-size image in a Dialog. Tapping the image closes the dialog and hands the banner's action
 * to the home service found through the router.
 */
package com.lanvovo.dashi.dailyactivity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.home.HomeService;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.List;

/**
 * The app-wide banner popup on the home screen: once a run, the first banner of the "global" slot is shown
 * over the page; a tap runs its action and closes it.
 */
public final class GlobalBannerDialogManager {

    /**
     * Created eagerly as the single instance, so the shown flag lasts as long as the process.
     */
    private static final GlobalBannerDialogManager INSTANCE = new GlobalBannerDialogManager();

    /**
     * Set before the request is sent, so a failed request or an empty reply still counts as shown
     * and no second request is made in this process.
     */
    private boolean shown;

    public static GlobalBannerDialogManager getInstance() {
        return INSTANCE;
    }

    public void showBanner(final FragmentActivity activity) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        HttpParams params = new HttpParams();
        params.put("class", "global");
        HttpRequestUtils.<HttpModel<List<BannerModel.Banner>>>request(activity, "global_banner", HttpMethod.GET, ApiUrls.BANNERS,
                        new TypeToken<HttpModel<List<BannerModel.Banner>>>() {
                        }.getType(), params)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> {
                    // Shows nothing when HttpModel.dataSuccess rejects the reply, when the list is
                    // empty, or when the activity is finishing by the time the reply arrives.
                    if (HttpModel.dataSuccess(model) && !model.getData().isEmpty() && !activity.isFinishing()) {
                        show(activity, model.getData().get(0));
                    }
                }, RxViews.errorConsumer());
    }

    private void show(FragmentActivity activity, final BannerModel.Banner banner) {
        final Dialog dialog = new Dialog(activity);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(banner.getCover()).into(image);
        image.setOnClickListener(v -> {
            dialog.dismiss();
            // Looked up at tap time; if no home service is registered, the tap only closes the
            // dialog.
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            if (homeService != null) {
                homeService.msgHandle(banner.getAction(), banner.getActionContent());
            }
        });
        // a size of its own: Glide loads into a view only once it is laid out larger than 0x0
        dialog.setContentView(image, new ViewGroup.LayoutParams(DensityUtils.dp2px(activity, 280), DensityUtils.dp2px(activity, 373)));
        dialog.show();
    }
}
