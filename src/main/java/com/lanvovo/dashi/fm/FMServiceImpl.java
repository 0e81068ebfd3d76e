/*
 * Implements the FM service registered at "/fms/main", giving other modules fragment class names,
 * player controls, navigation into FM screens and an FM playback notification. init stores the
 * context, looks up the home service and subscribes to removal events for the notification id;
 * removal through the close icon stops home live state, the player and play tracking, and clears
 * stored play records. updateFMLiveNotification minimises the live view, loads the cover bitmap
 * and posts a notification whose click intent carries a JSON jump model. changeAudio throttles
 * taps and schedules a delayed notification refresh, and methods reading mContext or mHomeService
 * see null until init has run.
 */
package com.lanvovo.dashi.fm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.favorite.FMFavoriteListFragment;
import com.lanvovo.dashi.fm.live.model.AlbumInfoModel;
import com.lanvovo.dashi.fm.live.model.FMLiveJumpNotificationModel;
import com.lanvovo.dashi.mediaplayer.PlayerController;
import com.lanvovo.dashi.fm.live.view.FMLiveNotification;
import com.lanvovo.dashi.fm.main.ContentMainFragment;
import com.lanvovo.dashi.fm.main.fm.BroadcastStationFragment;
import com.lanvovo.dashi.fm.main.recommend.RecommendRvFragment;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.mediaplayer.VoicePlayHelper;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.activity.LiveActivityManager;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationImportance;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import mmc.image.ImageLoadCallback;
import mmc.image.ImageLoader2;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * FM 主服务
 */

@Route(path = "/fms/main")
public class FMServiceImpl implements FMService {

    /**
     * Set only by init; getPlayManager, changeAudio and the notification builder read it.
     */
    private Context mContext;

    /**
     * Starts at -1 and only changes through setCurrentPosition, which stores any value without
     * checks.
     */
    private int position = -1;
    /**
     * Resolved once in init and may be null, so each use here checks it first.
     */
    private HomeService mHomeService;
    /**
     * Created lazily by the first playAudio call and reused afterwards; stopAudio does nothing
     * while it is still null.
     */
    private VoicePlayHelper mItemVoicePlayHelper;
    /**
     * 记录上一次点击上一首下一首的时间
     */
    private long lastClickTime = 0L;

    /**
     * Holds the pending notification refresh from changeAudio so that a later accepted tap can
     * cancel the earlier one.
     */
    private Disposable mDisposable;

    /**
     * Used in milliseconds both as the tap throttle window in changeAudio and as the delay before
     * its notification refresh.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    @Override
    public void init(Context context) {
        mContext = context;
        mHomeService = (HomeService) ServiceRouter.navigation("/homes/main");
        // The returned Disposable is not kept, so this subscription stays active for as long as
        // the removal stream emits.
        KeepLive.KeepLiveManager.getInstance()
                .observeRemoval(getFMLiveNotificationId())
                .subscribe(new Consumer<KeepLive.Removal.RemoveState>() {
                    @Override
                    public void accept(KeepLive.Removal.RemoveState state) throws Exception {
                        // States that are not removals are ignored.
                        if (state.isRemoved()) {
                            NotificationRemoveType type = state.getRemoveType();
                            // 点击关闭按钮直接关闭资源
                            if (NotificationRemoveType.CLICK_CLOSE_ICON == type) {
                                HomeService service = (HomeService) ServiceRouter.navigation("/homes/main");
                                if (service != null) {
                                    service.stopLive();
                                }
                                // 移除关闭音频播放
                                stopMediaPlayer(context);
                                // 移除FM播放的所有缓存
                                FmPlayTracker.getInstance().stopPlay(context);
                                FmPreferences.setDate("");
                                FmPlayRecordStore.getInstance().clearPlayRecord(context);
                                FmPlayRecordStore.getInstance().clearPlayCache(context);
                            }
                            // Runs for every removal type; updateFMLiveNotification calls
                            // callService with false after posting, and this restores it with
                            // true.
                            if (mHomeService != null
                                    && UserLoginStore.isCallQuickEnabled()) {
                                mHomeService.callService(true);
                            }
                        }
                    }
                }, RxViews.errorConsumer());
    }

    /**
     * These four getters return fully qualified class names rather than fragment instances.
     */
    @Override
    public String getBroadCastStationFragment() {
        return BroadcastStationFragment.class.getName();
    }

    @Override
    public String getRecommendFragment() {
        return RecommendRvFragment.class.getName();
    }

    @Override
    public String getContentFragment() {
        return ContentMainFragment.class.getName();
    }

    @Override
    public String getFmFavFragment() {
        return FMFavoriteListFragment.class.getName();
    }

    @Override
    public Observable<Integer> getFmAudioCount(Context context, String tag, String type, String id) {
        // Maps the album response to a track count: a successful response whose audio list holds
        // 12 items emits 12, while a failed response, null data or null list emits 0. Errors
        // raised by the request itself reach the subscriber unchanged.
        return FmApi.getAlbumInfo(context, tag, type, id).flatMap(new Function<HttpModel<AlbumInfoModel>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(HttpModel<AlbumInfoModel> httpModel) throws Exception {
                if (httpModel.success()) {
                    AlbumInfoModel model = httpModel.getData();
                    if (model != null) {
                        List<AudioListItemModel> list = model.getAudio().getList();
                        if (list != null) {
                            return Observable.just(list.size());
                        } else {
                            return Observable.just(0);
                        }
                    } else {
                        return Observable.just(0);
                    }
                } else {
                    return Observable.just(0);
                }
            }
        });
    }

    @Override
    public Object getPlayManager() {
        // Returns the helper for the context stored by init, typed as Object.
        return PlayerController.getHelper(mContext);
    }

    @Override
    public void pauseMediaPlayer(Context context) {
        MediaPlayHelper player = PlayerController.getHelper(context);
        // Pauses only while playing; the pause result is observed on the main thread and ignored.
        if (player != null && player.isPlaying()) {
            player.pause()
                    .observeOn(SchedulerUtils.mainThread())
                    .subscribe(RxViews.emptyObserver());
        }
    }

    @Override
    public void stopAudio() {
        // Any exception from the helper is caught and printed, so callers never receive it.
        try {
            if (mItemVoicePlayHelper != null && mItemVoicePlayHelper.isPlaying()) {
                mItemVoicePlayHelper.stop().subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playAudio(FragmentActivity activity, String audioUrl) {
        try {
            MediaPlayHelper mediaPlayHelper = PlayerController.getHelper(activity);
            // Created once around the helper from the first call's activity; later calls reuse it
            // and play through its getMediaPlayHelper().
            if (mItemVoicePlayHelper == null) {
                mItemVoicePlayHelper = new VoicePlayHelper(mediaPlayHelper);
            }
            mItemVoicePlayHelper.getMediaPlayHelper()
                    .play(activity, audioUrl)
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCurrentPosition(int position) {
        this.position = position;
    }

    @Override
    public void goFMLive(String type, String typeId, String audioId) {
        // Passes an empty progress, which the four-argument overload leaves out of the bundle.
        goFMLive(type, typeId, audioId, "");
    }

    @Override
    public void updateFMLiveNotification(final FMLiveCurrentModel currentModel) {
        if (mHomeService != null) {
            // Runs before the enabled check, so the live view is minimised even when notifications
            // are disabled.
            mHomeService.minimizeLive(currentModel);
        }
        KeepLive.KeepLiveManager manager = KeepLive.KeepLiveManager.getInstance();
        // The enabled flag is read once, when this method is called; if disabled, the stream
        // completes empty, nothing is posted and callService is not called.
        Observable.just(manager.isNotificationEnabled()).flatMap(new Function<Boolean, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(Boolean isEnable) throws Exception {
                if (isEnable) {
                    // If the cover fails to load, the stream errors and no notification is posted.
                    // The error handler below only logs the error.
                    return loadImageToObservable(currentModel.getCover());
                }
                return Observable.empty();
            }
        }).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                int fmLiveNotificationId = getFMLiveNotificationId();
                FMLiveNotification notification = new FMLiveNotification(mContext, fmLiveNotificationId, currentModel, bitmap);
                // The same small icon is given to the constructor and set again through setIcon.
                KeepLive.Notice.Content mContent = new KeepLive.Notice.Content(currentModel.getTitle(), currentModel.getUsername(), new KeepLive.SmallIcon(R.drawable.base_common_logo), notification);
                mContent.setIcon(new KeepLive.SmallIcon(R.drawable.base_common_logo));
                // Click payload is the JSON jump model: globalType "fm", funcType "fm_play", plus
                // the current type, id and audio id.
                String data = GsonUtils.toJson(buildFMLiveJumpNotificationModel(currentModel.getType(), currentModel.getId(), currentModel.getAudioId()));
                manager.postNotification(KeepLive.KeepLiveNotifier
                        .builder()
                        .setId(fmLiveNotificationId)
                        .setChannelId("10087")
                        .setTitle("电台播放器通知")
                        .setImportance(NotificationImportance.LOW)
                        .setContent(mContent)
                        .setClickIntent(KeepLive.ClickIntent.create(mContext, "110", data))
                        .setOngoing(false)
                        .setAutoCancel(false)
                        .setSilent(false)
                        .setOnlyAlertOnce(false)
                        .build()
                );
                // Reached only after a bitmap arrived and the notification was posted.
                if (mHomeService != null) {
                    mHomeService.callService(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                String message = "请求弹出FM播放器通知异常：" + throwable.getMessage();
                Log.e("FMServiceImpl", message, throwable);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    @Override
    public int getFMLiveNotificationId() {
        // One constant id used for posting, removal observation, removal and cancellation; the
        // builder also uses the same digits as the channel id string.
        return 10087;
    }

    /**
     * Wraps type, id and audio id in the "fm"/"fm_play" jump model that becomes the notification
     * click payload.
     */
    private FMLiveJumpNotificationModel buildFMLiveJumpNotificationModel(String type, String id, String audio_id) {
        FMLiveJumpNotificationModel mNotificationModel = new FMLiveJumpNotificationModel();
        mNotificationModel.setGlobalType("fm");
        mNotificationModel.setFuncType("fm_play");
        FMLiveJumpNotificationModel.DataModel mData = new FMLiveJumpNotificationModel.DataModel();
        mData.setType(type);
        mData.setId(id);
        mData.setAudioId(audio_id);
        mNotificationModel.setData(mData);
        return mNotificationModel;
    }

    @Override
    public int currentPosition() {
        // Returns the last value given to setCurrentPosition, or -1 if none was set.
        return position;
    }

    @Override
    public void enterAlbum(String albumId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_album_id", albumId);
        ServiceRouter.navigate("/fm/live_list_program", bundle);
    }

    @Override
    public void enterCategoryDetail(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_type_id", categoryId);
        ServiceRouter.navigate("/fm/recommend_list", bundle);
    }

    @Override
    public void enterMyBroadCastStation() {
        ServiceRouter.navigation("/fm/my_broadcast_station");
    }

    @Override
    public void exitFMLive(final Context context) {
        // Removal is tagged CLICK_CLOSE_ICON, the type the init observer acts on, so when the
        // manager reports it the observer also clears tracking and records.
        closeFMLiveNotification();
        stopMediaPlayer(context);
    }

    @Override
    public void resumeMediaPlayer(final Context context) {
        MediaPlayHelper player = PlayerController.getHelper(context);
        // Resumes only a paused player; a stopped or playing one is left as it is.
        if (player != null && player.isPaused()) {
            player.resume()
                    .observeOn(SchedulerUtils.mainThread())
                    .subscribe(RxViews.emptyObserver());
        }
    }

    @Override
    public void goFMLive(String type, String typeId, String audioId, String progress) {
        // A current live that is not an FM live has its notification closed before navigating; an
        // FM live or no live keeps its notification.
        HomeService service = (HomeService) ServiceRouter.navigation("/homes/main");
        if (service != null) {
            LiveCurrentModel liveCurrentModel = service.getCurrentLive();
            if (liveCurrentModel != null && !(liveCurrentModel instanceof FMLiveCurrentModel)) {
                LiveService liveService = (LiveService) ServiceRouter.navigation("/lives/main");
                if (liveService != null) {
                    liveService.closelLiveNotification();
                }
            }
        }
        Bundle bundle = new Bundle();
        // Progress is added only when non-empty; null or "" leaves the key absent.
        if (!TextUtils.isEmpty(progress)) {
            bundle.putSerializable("key_audio_progress", progress);
        }
        bundle.putSerializable("key_type", type);
        bundle.putSerializable("key_type_id", typeId);
        bundle.putSerializable("key_audio_id", audioId);
        ServiceRouter.navigate("/fm/live", bundle);
    }

    @Override
    public void changeAudio(String type, String audioId) {
        // Throttle example: lastClickTime 1000, tap at 1400 gives 400, which is at most 500, so it
        // is ignored and lastClickTime stays 1000; a tap at 1501 gives 501, is accepted and sets
        // lastClickTime to 1501.
        long currTime = Calendar.getInstance().getTimeInMillis();

        if (currTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currTime;

        final MediaPlayHelper mPlayHelper = PlayerController.getHelper(mContext);
        // "audio_next" ends the current track through complete(); every other type toggles between
        // pause and resume.
        if ("audio_next".equals(type)) {
            mPlayHelper
                    .complete()
                    .observeOn(SchedulerUtils.mainThread())
                    .subscribe(RxViews.emptyObserver());
        } else {
            // The playing state read here decides the direction of the toggle.
            if (mPlayHelper.isPlaying()) {
                mPlayHelper.pause()
                        .observeOn(SchedulerUtils.mainThread())
                        .subscribe(RxViews.emptyObserver());
            } else {
                mPlayHelper.resume()
                        .observeOn(SchedulerUtils.mainThread())
                        .subscribe(RxViews.emptyObserver());
            }

            // Only the toggle path refreshes the notification, and only when the current live is
            // an FM live.
            if (mHomeService != null) {
                LiveCurrentModel liveCurrentModel = mHomeService.getCurrentLive();
                if (liveCurrentModel != null) {
                    if (liveCurrentModel instanceof FMLiveCurrentModel) {
                        final FMLiveCurrentModel finalModel = (FMLiveCurrentModel) liveCurrentModel;

                        // Cancelling the older timer means rapid accepted toggles produce a single
                        // refresh, 500 ms after the last of them.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }

                        mDisposable = RxViews.timer(MIN_CLICK_DELAY_TIME, TimeUnit.MILLISECONDS)
                                .observeOn(SchedulerUtils.mainThread())
                                .subscribe(aLong -> updateFMLiveNotification(finalModel), RxViews.errorConsumer());
                    }
                }
            }
        }
    }

    private void closeFMLiveNotification() {
        // Unlike cancelFMLiveNotification, this passes a removal type, which the init observer
        // reads.
        KeepLive.KeepLiveManager.getInstance().removeNotification(getFMLiveNotificationId(), NotificationRemoveType.CLICK_CLOSE_ICON);
    }

    private void stopMediaPlayer(Context context) {
        // Stops only a playing player; a paused one is not stopped.
        MediaPlayHelper helper = PlayerController.getHelper(context);
        if (helper != null && helper.isPlaying()) {
            helper.stop().observeOn(SchedulerUtils.mainThread()).subscribe(RxViews.emptyObserver());
        }
    }

    @Override
    public void cancelFMLiveNotification() {
        // Cancels by id without a removal type, so it does not take the close-icon branch in init.
        KeepLive.KeepLiveManager.getInstance().cancelNotification(getFMLiveNotificationId());
    }

    /**
     * 加载图片bitmap
     */
    private Observable<Bitmap> loadImageToObservable(String url) {
        // The activity is captured when this method is called, not when the Observable is
        // subscribed.
        Activity activity = LiveActivityManager.getInstance().getCurrentActivity();
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                ImageLoader2.getInstance().load(activity, url, new ImageLoadCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        emitter.onNext(bitmap);
                    }

                    @Override
                    public void onFailure() {
                        // A load failure becomes a NullPointerException error carrying this
                        // message, which ends the stream.
                        emitter.onError(new NullPointerException("加载图片Bitmap失败"));
                    }
                });
            }
        });
    }
}
