/*
 * Drives the top section of the recommend page: it fetches the logged-in user's profile, coin
 * balance and coin rate, uploads the push device token, reads the free-chat flag, and decides what
 * the red-packet view shows and where a tap on it leads. Each network call runs through
 * SchedulerUtils.io_main and is bound with RxLifecycle to the fragment, except the rate call,
 * which is bound to the activity. Results go to LoginPrefs, OfflinePushUtils or the red-packet
 * view. bindRedPacketView must run before loadUserInfo, which uses the view at once;
 * loadNewUserState fills activityUrl or banner, which the click listener later reads.
 */
package com.lanvovo.dashi.home_gm.recommserver;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.home.core.HomeRecommendApi;
import com.lanvovo.dashi.home.popup.PopupHandler;
import com.lanvovo.dashi.home.popup.PopupManager;
import com.lanvovo.dashi.home_gm.newuser.NewUserManager;
import com.lanvovo.dashi.livestream.AudioRoomEvent;
import com.lanvovo.dashi.livestream.thirdpush.OfflinePushUtils;
import com.lanvovo.dashi.newuseractivity.NewUserActivity;
import com.lanvovo.dashi.newuseractivity.RedPacketView;
import com.lanvovo.dashi.newuseractivity.model.NewUserStateModel;
import com.lanvovo.dashi.pay.gm.internal.GmPayApi;
import com.lanvovo.dashi.pay.gm.internal.ingot.model.IngotRate;
import com.lanvovo.dashi.pay.gm.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.mine.NotifyModel;
import com.talvavan.lingjidashi.base.lib.base.PreferenceUtils;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.http.rx.ResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.net.NetworkUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.DialogView;

import io.reactivex.functions.Consumer;

import mmc.image.ImageLoadListener;
import mmc.image.ImageLoader;

/**
 * 推荐页顶部布局逻辑类
 */

public class RecommendHeaderPresenter {
    /**
     * May be null if the router finds no service at the path; every use below checks for null
     * first.
     */
    private HomeService homeService;
    private Fragment fragment;
    private FragmentActivity activity;
    private RedPacketView redPacketView;
    /**
     * Its dispatch call in loadNewUserState is what invokes the checkNewUser and checkBanner
     * callbacks.
     */
    private PopupManager popupHandler;
    /**
     * Written by loadNewUserState and read by the click listener; when both this and banner are
     * set, this one takes precedence.
     */
    private String activityUrl;
    private BannerModel.Banner banner;
    private ImageLoader imageLoader;
    private NewUserManager newUserHelper;
    private LoginService loginService;
    private UserViewModel userViewModel;

    /**
     * The activity is read once from the fragment here, so the fragment must already be attached.
     * The UserViewModel is scoped to the fragment through the shared factory.
     */
    public RecommendHeaderPresenter(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.imageLoader = ImageLoader.getInstance();
        this.homeService = (HomeService) RouterHelper.getService("/homes/main");
        this.loginService = (LoginService) RouterHelper.getService(AppConfig.getInstance()
                .getRoutePath("/logins/main"));
        this.userViewModel = ViewModelProviders.of(fragment, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        newUserHelper = new NewUserManager();
        popupHandler = new PopupManager();
    }

    private LifecycleOwner getLifecycleOwner() {
        return this.fragment;
    }

    /**
     * Returns without any request when no device token is stored; it is only called after a
     * successful user fetch in loadUserInfo.
     */
    private void uploadDeviceToken() {
        String deviceToken = AppConfig.getInstance().getDeviceToken();
        String message = "当前设备，友盟DeviceToken -> " + deviceToken;
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        HomeRecommendApi
                .registerDeviceToken(getActivity(), RecommendHeaderPresenter.class.getName(), deviceToken)
                .compose(SchedulerUtils.io_main())
                .compose(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel data) throws Exception {
                        // A null response is ignored, and errors go to the shared error consumer
                        // rather than reaching this callback.
                        if (data != null) {
                            data.success();
                        }
                    }
                }, RxViews.errorConsumer());

    }

    /**
     * Hides the red-packet view first, so it stays hidden until an image loads in
     * loadNewUserState; a null redPacketView here throws. When loginService is null nothing else
     * happens.
     */
    void loadUserInfo() {
        redPacketView.updateVisibility(true, View.GONE);
        if (loginService != null) {
            if (loginService.login()) {
                // Logged-in path passes false as the extra argument, and only this path triggers
                // the follow-up loads.
                userViewModel.getUserInfo(RecommendHeaderPresenter.class.getSimpleName(), false)
                        .compose(SchedulerUtils.io_main())
                        .compose(RxLifecycle.bind(getLifecycleOwner()))
                        .subscribe(user -> {
                            // Cloud login, token upload, coin and rate loads start in this order,
                            // but each later call starts its own request and does not wait for the
                            // one before it.
                            loginCloud(user);
                            uploadDeviceToken();
                            loadUserCoin();
                            loadIngotRate();
                        }, RxViews.errorConsumer());
            } else {
                // Logged-out path fetches user info and discards the result; only errors are
                // handled.
                userViewModel.getUserInfo(RecommendHeaderPresenter.class.getSimpleName())
                        .compose(SchedulerUtils.io_main()).compose(RxLifecycle.bind(getLifecycleOwner()))
                        .subscribe(user -> {
                        }, RxViews.errorConsumer());
            }
        }
    }


    /**
     * Passes six profile fields of the fetched user to the AudioRoomEvent singleton.
     */
    private void loginCloud(User data) {
        AudioRoomEvent.getInstance()
                .login(data.getCloudId(), data.getCloudSign(), data.getNickname(),
                        data.getAvatar(), data.getSex(), data.getBirthday());
    }

    /**
     * ResultTransformer turns the response into an IngotRate; this chain is bound to the activity,
     * not the fragment.
     */
    void loadIngotRate() {
        //获取银币充值比例.
        GmPayApi.getIngotRate(getActivity(), RecommendHeaderPresenter.class.getName())
                .adapt(new ResultTransformer())
                .compose(SchedulerUtils.io_main())
                .compose(RxLifecycle.bind(getActivity()))
                .subscribe(new Consumer<IngotRate>() {
                    @Override
                    public void accept(IngotRate rate) throws Exception {
                        // A null rate leaves the previously stored values in LoginPrefs unchanged.
                        if (rate != null) {
                            LoginPrefs.setCoinFxrate(rate.getCoinFxrate());
                            LoginPrefs.setFirstOrderReturn(rate.getFirstOrderReturn());
                        }
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * Depends on a user id already saved in LoginPrefs; an empty or null id skips the request.
     */
    void loadUserCoin() {
        String userId = LoginPrefs.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        GmPayApi.getUserCoin(getActivity(), RecommendHeaderPresenter.class.getName(), userId)
                .adapt(new ResultTransformer())
                .compose(SchedulerUtils.io_main())
                .compose(RxLifecycle.bind(getLifecycleOwner()))
                .subscribe(new Consumer<UserCoinModel>() {
                    @Override
                    public void accept(UserCoinModel user) throws Exception {
                        if (user != null) {
                            LoginPrefs.setCoinNum(user.getCoinNum());
                        }
                    }
                }, RxViews.errorConsumer());
    }

    void showDialog() {
        // Runs on every call, before the network check.
        PreferenceUtils.loadNewUser(1);
        // Returns when a network is connected, so the dialog below is only reached while offline.
        if (NetworkUtils.getInstance().isNetworkConnected()) {
            return;
        }
        // A count of 3 shows a dialog set to 3; zero or a negative count shows nothing.
        int count = PreferenceUtils.getCount();
        if (count > 0) {
            DialogView dialogView = new DialogView(getActivity(), getLifecycleOwner());
            dialogView.setCount(count);
            dialogView.show();
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Each call replaces the stored view and sets a new click listener on it.
     */
    public void bindRedPacketView(RedPacketView view) {
        this.redPacketView = view;
        redPacketView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                if (homeService != null) {
                    // With activityUrl set, NewUserActivity starts and then the URL is routed;
                    // otherwise the stored banner's action is handled; with neither set the tap
                    // does nothing.
                    if (!TextUtils.isEmpty(activityUrl)) {
                        NewUserActivity.start(getActivity());
                        homeService.routerUrl(activityUrl);
                    } else if (banner != null) {
                        homeService.msgHandle(banner.getAction(), banner.getActionContent().toString());
                    }
                }
            }
        });
    }

    /**
     * A null model or null data leaves the stored free-chat flag as it was.
     */
    public void loadFreeChatState() {
        HomeRecommendApi.getNotify(getActivity(), RecommendHeaderPresenter.class.getName())
                .compose(SchedulerUtils.<HttpModel<NotifyModel>>io_main())
                .compose(RxLifecycle.<HttpModel<NotifyModel>>bind(getLifecycleOwner()))
                .subscribe(model -> {
                    if (model != null && model.getData() != null) {
                        OfflinePushUtils.setFreeChat(model.getData().isFreeChat());
                    }
                }, RxViews.errorConsumer());
    }

    public void loadNewUserState() {
        // Clearing both targets first keeps a tap from using a result left over from an earlier
        // dispatch.
        activityUrl = null;
        banner = null;
        popupHandler.dispatch(getActivity(), new PopupHandler.PopupFilter() {
            @Override
            public boolean checkNewUser(NewUserStateModel data) {
                newUserHelper.process(getActivity(), data);
                if (redPacketView == null) {
                    return true;
                }
                if (data == null || !data.isPermission() || !data.shouldShowHomePageGift()
                        || data.getImages() == null) {
                    return false;
                }
                activityUrl = data.getActivityUrl();
                String giftBbutton = data.getImages().getGiftBbutton();
                imageLoader.loadImage(getActivity(), giftBbutton, new ImageLoadListener() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        // A null bitmap leaves the view hidden, and onFailed does nothing, so a
                        // failed load also keeps it hidden.
                        if (bitmap != null) {
                            redPacketView.setImageBitmap(bitmap);
                            redPacketView.updateVisibility(true, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
                return true;
            }

            @Override
            public boolean checkBanner(BannerModel.Banner data) {

                if (redPacketView == null) {
                    return true;
                }
                if (data == null) {
                    return false;
                }
                // The banner is stored before its cover loads, so it is set even if the image
                // never arrives.
                banner = data;
                String image = data.getCover();
                imageLoader.loadImage(getActivity(), image, new ImageLoadListener() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            redPacketView.setImageBitmap(bitmap);
                            // Passes false as the first argument, where the new-user path passes
                            // true.
                            redPacketView.updateVisibility(false, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
                return true;
            }
        });
    }

}
