/*
 * Shows the guide page with an animated enter button and moves on to the phone login route when
 * the button is tapped or when a countdown ends. Both paths go through goToLogin and then
 * navigateToLogin. navigateToLogin opens the login route and finishes the host activity once
 * navigation arrives or is interrupted. The countdown subscription is kept in a field so that a
 * tap or onDestroy can cancel it.
 */
package com.lanvovo.dashi.home_gm.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.config.RouterManager;
import com.talvavan.lingjidashi.base.lib.image.LingJiImageLoader;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mmc.image.ImageLoader;

import oms.mmc.fileutil.AppShareHelper;
import oms.mmc.fileutil.SafeClickListener;

/**
 * desc: 引导页
 */
public class GuideFragment extends BaseLingJiFragment {

    /**
     * Set by GuideFragment$$ARouter$$Autowired.inject from the "/homes/main" path; navigateToLogin
     * needs it to be non-null.
     */
    @Autowired(name = "/homes/main")
    HomeService homeService;

    private boolean entered;

    private ImageView enterButton;

    private Disposable timerDisposable;

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_guide_page;
    }

    @Override
    public void onPostInit() {

    }

    @Override
    public void onBindView(View contentView) {
        enterButton = contentView.findViewById(R.id.enter);
        enterButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The timer is disposed before navigating, so a later countdown tick can't start a
                // second login navigation after the tap.
                entered = true;
                disposeTimer();
                goToLogin();
            }
        });
        ((LingJiImageLoader) ImageLoader.getInstance().getLoader())
                .loadGif(getActivity(), enterButton, R.drawable.home_guide_button);

        // Results are moved to the main thread before the consumer runs, because that consumer
        // navigates and finishes the activity.
        timerDisposable = RxViews.countdown(0L, 1L, 3, TimeUnit.SECONDS)
                .observeOn(SchedulerUtils.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Only a tick whose value is zero or below triggers navigation; earlier
                        // ticks are ignored.
                        if (integer <= 0) {
                            goToLogin();
                        }
                    }
                }, RxViews.errorConsumer());
    }

    private void goToLogin() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ext_flag", true);
        navigateToLogin(bundle);
    }

    /**
     * The null check covers calls made before onBindView sets the field, and isDisposed skips a
     * second dispose, for example a tap followed by onDestroy.
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it can't navigate or finish the activity after the fragment is
        // destroyed.
        disposeTimer();
    }

    /**
     * Returns at once while homeService is null. Otherwise it builds its own bundle with ext_flag
     * set to true and routes to the phone login path.
     */
    public void navigateToLogin(Bundle bundle) {
        if (homeService == null) {
            return;
        }
        Bundle param = new Bundle();
        param.putBoolean("ext_flag", true);
        RouterHelper.navigate(RouterManager.getInstance().build("/login/login/phone"),
                param,
                new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Closes the host activity so the guide isn't left under the login screen.
                        finishActivity();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        super.onInterrupt(postcard);
                        // An interrupted navigation also finishes the activity, so the guide
                        // closes whether or not login opened.
                        finishActivity();
                    }
                });
    }

    private void finishActivity() {
        // Finishes only when the helper reports the activity as usable, since navigation callbacks
        // can arrive after the activity has gone away.
        if (!AppShareHelper.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }
}
