package com.lanvovo.dashi.home.recomm;

import androidx.fragment.app.Fragment;

import com.lanvovo.dashi.pay.internal.PayApi;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultTransformer;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Drives the live tab page from the home tab bar: it tells the page (through RxBus key
 * {@link #EVENT_KEY}) to load, reload, pause or resume, and reloads it on a timer while not paused.
 * It also keeps the logged-in user's ingot balance in UserLoginStore, where the pay sheet, the gift
 * drawer and the Me tab read it.
 */
public class LiveTabController {

    public static final String EVENT_KEY = "home_live_tab_event";
    public static final String EVENT_INIT = "init";
    public static final String EVENT_REFRESH = "refresh";
    public static final String EVENT_PAUSE = "pause";
    public static final String EVENT_RESUME = "resume";

    private static final long REFRESH_INTERVAL_SECONDS = 60;

    private final Fragment host;
    private boolean paused;
    private boolean timerStarted;

    public LiveTabController(Fragment host) {
        this.host = host;
    }

    public void initData() {
        RxBus.getInstance().post(EVENT_KEY, EVENT_INIT);
        refreshIngot();
    }

    public void refreshLive() {
        RxBus.getInstance().post(EVENT_KEY, EVENT_REFRESH);
    }

    /**
     * Loads the balance from the server into UserLoginStore (logged in only); a failed load keeps the stored one.
     */
    public void refreshIngot() {
        if (!UserLoginStore.isLogin()) {
            return;
        }
        PayApi.getUserCoin(host.getContext(), LiveTabController.class.getName(), UserLoginStore.getUid())
                .map(new HttpResultTransformer<>())
                .as(AutoDisposeUtils.bindLifecycle(host))
                .subscribe(model -> {
                    UserCoinModel coin = model.getData();
                    if (coin != null) {
                        UserLoginStore.setIngot(coin.getCoinNum());
                    }
                }, RxViews.ignore());
    }

    /**
     * Started once; the timer ends with the host fragment.
     */
    public void startTimer() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        Observable.interval(REFRESH_INTERVAL_SECONDS, REFRESH_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(host))
                .subscribe(tick -> {
                    if (!paused) {
                        refreshLive();
                    }
                }, RxViews.ignore());
    }

    public void pause() {
        if (paused) {
            return;
        }
        paused = true;
        RxBus.getInstance().post(EVENT_KEY, EVENT_PAUSE);
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        RxBus.getInstance().post(EVENT_KEY, EVENT_RESUME);
    }

    public boolean isPaused() {
        return paused;
    }
}
