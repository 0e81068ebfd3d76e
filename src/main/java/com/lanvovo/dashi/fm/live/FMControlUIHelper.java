/*
 * Runs the FM audio player screen. It binds the screen's views, wires its buttons, and keeps the
 * shown audio, its album, the audio list, the list index and the play mode in fields. Click
 * handlers, player callbacks, broadcast receivers and network callbacks all read and change these
 * shared fields. The host calls onViewCreated first so the views exist, then bindPlayData, which
 * installs the listeners and calls showAudio. showAudio renders one audio and passes it to
 * setupPlayer, which creates the player controller on first use and starts playback. Previous,
 * next and auto-advance pick an index through resolveIndex and then call showAudio again. Leaving
 * goes through handleBack, which either minimizes the live session or releases the player and
 * finishes the activity.
 */
package com.lanvovo.dashi.fm.live;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanvovo.dashi.dailyactivity.ad.AdLayout;
import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FmEventStat;
import com.lanvovo.dashi.fm.FmPlayTracker;
import com.lanvovo.dashi.fm.FmPreferences;
import com.lanvovo.dashi.fm.FmSessionManager;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.model.AlbumModel;
import com.lanvovo.dashi.fm.live.model.AudioLyricModel;
import com.lanvovo.dashi.mediaplayer.MediaOptionEvent;
import com.lanvovo.dashi.mediaplayer.MediaPlayHelper;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.FMTypeEnum;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.lanvovo.dashi.service.fm.model.TeacherModel;
import com.lanvovo.dashi.service.home.DispatchLiveSource;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.listener.ShareCallback;
import com.talvavan.lingjidashi.base.lib.base.GuideConfig;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.common.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.listener.NoDoubleClickListener;
import com.talvavan.lingjidashi.base.lib.listener.SingleClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.tracking.ChannelUtils;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ListStringUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.GuideDialog;
import com.talvavan.lingjidashi.base.lib.view.share.ShareExtra;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;

import java.util.HashMap;
import java.util.List;

import mmc.image.ImageManager;
import oms.mmc.listener.SafeClickListener;
import oms.mmc.stat.StatAgent;

/**
 * The constructor registers the helper with the given lifecycle, so the ON_PAUSE, ON_RESUME and
 * ON_DESTROY methods at the end run with that owner's lifecycle.
 */
public class FMControlUIHelper implements LifecycleObserver {
    /**
     * Passed as the request tag to each FmApi call and to dispatchLive.
     */
    private static final String FRAGMENT_TAG = "FMLiveFragment";
    /**
     * The favorite button's tag is set to one of these two constants. Its click listener compares
     * the tag to NO_FAVORITE_TAG by reference, so the tag must always be assigned from these
     * constants and never from an equal string built elsewhere.
     */
    private static final String FAVORITE_TAG = "favorite";
    private static final String NO_FAVORITE_TAG = "no_favorite";
    /**
     * The mode values double as indices into playModeIcons. switchPlayMode cycles them with a
     * modulo of the array length, so these constants and the icon order must stay aligned.
     */
    private static final int MODE_ORDERLY = 0;
    private static final int MODE_RANDOM = 1;
    private static final int MODE_LOOP = 2;
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    private FMService fmService;
    private HomeService homeService;
    private UCenterService uCenterService;
    private TextView title, listTitle, audioListButton, currentTimeText, totalTimeText, rateText,
            authorForegroundText,
            albumNameText, albumNameForegroundText, describeText, explainText, authorText, rewardCountText,
            favoriteCountText, commentCountText, subscribeButton, consultButton;
    private ImageView backButton, shareButton, pauseButton, nextButton, previousButton, favoriteButton, coverImage,
            rewardButton, commentButton, playTypeButton;
    private AppCompatSeekBar progressSeekBar, voiceSeekBar;
    private ProgressBar progressBar;
    private ConstraintLayout playPage, detailPage;
    private Group group;
    private View touchForward, touchBackward;
    /**
     * True while the play page is the visible one. It is flipped only in the switch animator's end
     * callback, never at the start of the fade.
     */
    private boolean playPageShown = true;
    /**
     * One icon per play mode, indexed by playMode: orderly, random, loop.
     */
    private int[] playModeIcons = {R.drawable.fm_live_orderly_icon, R.drawable.fm_live_random_icon,
            R.drawable.fm_live_loop_con};
    private FmLivePlayerController playerController;
    private TeacherModel teacher;
    private AlbumModel album;
    /**
     * Position of the shown audio in audioList.getList(). It is set by bindPlayData,
     * setCurrentIndex, the previous button, playNext and auto-advance.
     */
    private int currentIndex;
    private AudioListItemModel currentAudio;
    private int playMode;
    private String sourceId, sourceType;
    /**
     * Last position reported by the player. The comment button divides it by 1000, so 95400 is
     * sent as 95.
     */
    private long currentPosition;
    private AdLayout adLayout;
    private ValueAnimator switchAnimator;
    private HttpListModel<AudioListItemModel> audioList;
    /**
     * Audio id given at construction. minimizeLive falls back to it when no audio has been shown
     * yet, and it is sent unchanged to the play list screen.
     */
    private String initialAudioId;
    /**
     * When false, finished media no longer auto-advances, and an unlock event tears the live
     * session down instead of reporting completion.
     */
    private boolean autoPlayNext;
    /**
     * Handed to the player controller's setupViews only once, when the controller is first
     * created.
     */
    private String progress;
    /**
     * Decides what back does: true minimizes the session, false exits. setupPlayer sets it to
     * true, and media info events overwrite it.
     */
    private boolean playing = false;
    /**
     * Set when the owner pauses while the player is playing. onLifecycleResume reads it and then
     * clears it.
     */
    private boolean pausedByLifecycle;

    FMControlUIHelper(FragmentActivity activity, String sourceType, String sourceId, String audioId,
            FMService fmService,
            HomeService homeService, UCenterService uCenterService, LifecycleOwner lifecycleOwner, String progress) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.initialAudioId = audioId;
        this.fmService = fmService;
        this.homeService = homeService;
        this.uCenterService = uCenterService;
        this.lifecycleOwner = lifecycleOwner;
        this.progress = progress;
        // From this point the owner's lifecycle events reach this helper, even before the views
        // are bound.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Refreshes the home screen's current live entry only when that entry is an FM live model. The
     * entry is mutated in place, handed back to homeService, and pushed to the FM notification.
     * The cover comes from currentAudio, falling back to the teacher field's avatar. Nickname and
     * uid come from the item's own teacher. Auto-advance calls showAudio(audio) before this
     * method, so the fields and the item describe the same audio.
     */
    private void updateLiveCurrent(AudioListItemModel item) {
        if (homeService == null) {
            return;
        }
        LiveCurrentModel liveCurrentModel = homeService.getCurrentLive();
        // The instanceof test alone already rejects null.
        if (liveCurrentModel != null && liveCurrentModel instanceof FMLiveCurrentModel) {
            FMLiveCurrentModel fmLiveCurrentModel = (FMLiveCurrentModel) liveCurrentModel;
            fmLiveCurrentModel.setAudioId(item.getId());
            fmLiveCurrentModel.setTitle(item.getName());
            fmLiveCurrentModel.setAlbumName(album.getName());
            TeacherModel teacherModel = item.getTeacher();
            if (teacherModel != null) {
                String cover = currentAudio.getCover();
                if (TextUtils.isEmpty(cover)) {
                    cover = teacher.getAvatar();
                }
                fmLiveCurrentModel.setCover(cover);
                fmLiveCurrentModel.setAvatar(cover);
                fmLiveCurrentModel.setUsername(teacherModel.getNickname());
                fmLiveCurrentModel.setUid(teacherModel.getUid());
            }
            homeService.currentLive(fmLiveCurrentModel);
            if (fmService != null) {
                fmService.updateFMLiveNotification(fmLiveCurrentModel);
            }
        }
    }

    /**
     * Shares only when both the album and the current audio are set. The share click stat is sent
     * before the teacher check, so a click on an audio without a teacher is counted but shares
     * nothing. The description puts the audio name inside doubled angle brackets, and the
     * teacher's avatar is used as the share image. A toast appears only on success.
     */
    private void shareAudio() {
        if (this.album == null || currentAudio == null) {
            return;
        }
        FmEventStat.onShareClick(activity);
        TeacherModel teacher = currentAudio.getTeacher();
        if (teacher == null) {
            return;
        }
        String desc = String.format("<<%s>>,邀你一起听~", currentAudio.getName());
        ShareExtra.Params shareParams = new ShareExtra.Params();
        shareParams.setModule("fm");
        shareParams.setContentType("audio");
        shareParams.setContentId(currentAudio.getId());
        ShareHelper.share(activity,
                this.currentAudio.getShareUrl(),
                "这个电台节目太棒了！",
                desc,
                teacher.getAvatar(), shareParams, new ShareCallback() {
                    @Override
                    public void onShareSuccess(Platform name) {
                        ToastUtils.showRes(activity, R.string.base_share_success);
                    }
                });
    }

    private void setListTitle(String title) {
        listTitle.setText(title);
    }

    /**
     * Requests the opposite of the album's stored subscribe flag. A subscribed album sends "0" to
     * cancel, otherwise "1" is sent to subscribe. The same string reaches onSubscribeResult, so
     * the result handler knows which direction was requested. The request is disposed together
     * with the owner's lifecycle.
     */
    private void toggleAlbumSubscribe() {
        if (currentAudio.getAlbum() == null) {
            return;
        }
        String fovorite = currentAudio.getAlbum().isIsFavorite() ? "0" : "1";
        FmEventStat.onSubscribeClick(activity, fovorite);
        FmApi.updateStatus(activity, FRAGMENT_TAG, currentAudio.getAlbum().getId(), fovorite)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils
                        .bindLifecycle(lifecycleOwner))
                .subscribe(subscribe -> onSubscribeResult(fovorite, subscribe),
                        RxViews.logError());
    }

    /**
     * Sets the favorite flag on every item whose album is the current audio's album.
     */
    private void setListFavorite(boolean subscribe) {
        // Items are matched by album id, so every list entry of that album flips together. Entries
        // with no album are skipped.
        String albumId = currentAudio.getAlbum().getId();
        for (AudioListItemModel audio : audioList.getList()) {
            if (audio.getAlbum() != null && TextUtils.equals(albumId, audio.getAlbum().getId())) {
                audio.getAlbum().setIsFavorite(subscribe);
            }
        }
    }

    /**
     * Registered through the activity, while the play-type receiver uses the lifecycle owner. Each
     * broadcast adds one to the matching count on currentAudio and shows the raw number. For
     * example, a stored like total of "12" becomes 13 and is displayed as "13", not run through
     * formatCount as showAudio does. The like total is stored as a string, so a non-numeric value
     * makes parseInt throw NumberFormatException.
     */
    private void registerCountReceiver() {
        new BroadcastRegistry(activity).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                // Two separate checks, not else-if. Each action is tested on its own, so a single
                // intent carries only one of them.
                if (intent.getAction().equals("key_refresh_zantotal")) {
                    int zan = Integer.parseInt(currentAudio.getZanTotal()) + 1;
                    currentAudio.setZanTotal(String.valueOf(zan));
                    rewardCountText.setText(String.valueOf(zan));
                }
                if (intent.getAction().equals("key_refresh_commend")) {
                    int commentCount = currentAudio.getCommentTotal() + 1;
                    currentAudio.setCommentTotal(commentCount);
                    commentCountText.setText(String.valueOf(commentCount));
                }
            }
        }, "key_refresh_zantotal", "key_refresh_commend");
    }

    /**
     * An external play-type change broadcast advances the mode exactly as a tap on the mode button
     * does: the mode moves one step, a toast shows, the mode is persisted and tracked, and the
     * icon updates.
     */
    private void registerPlayTypeReceiver() {
        new BroadcastRegistry(lifecycleOwner).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null && intent.getAction()
                        .equals("action_play_type_change")) {
                    playTypeButton.setImageResource(switchPlayMode());
                }
            }
        }, "action_play_type_change");
    }

    /**
     * Also writes the flag into the current audio's album, so the next toggleAlbumSubscribe
     * computes its direction from it. Callers must ensure the album is non-null. The RxBus
     * "key_subscribe" stream calls this method as well.
     */
    private void updateSubscribeButton(boolean subscribe) {
        currentAudio.getAlbum().setIsFavorite(subscribe);
        subscribeButton.setSelected(subscribe);
        if (subscribe) {
            subscribeButton.setText(activity.getResources().getString(R.string.fm_live_subscribied));
            subscribeButton.setTextColor(Color.WHITE);
        } else {
            subscribeButton.setText(activity.getResources().getString(R.string.fm_live_subscribe));
            subscribeButton.setTextColor(activity.getResources().getColor(R.color.base_text_color_33));
        }
    }

    /**
     * In orderly mode the index wraps at both ends. With 5 items, next from 4 gives 0 and previous
     * from 0 gives 4. Random mode picks uniformly in the range 0 to size minus one and can return
     * the current index. Loop mode matches neither branch, so it returns the current index
     * unchanged and the same audio is shown again.
     */
    private int resolveIndex(boolean next) {
        int index = this.currentIndex;
        List<AudioListItemModel> audioList = this.audioList.getList();
        if (playMode == MODE_ORDERLY) {
            if (next) {
                ++index;
                if (index >= audioList.size()) {
                    index = 0;
                }
            } else {
                --index;
                if (index < 0) {
                    index = audioList.size() - 1;
                }
            }
        } else if (playMode == MODE_RANDOM) {
            index = (int) (Math.random() * audioList.size());
        }
        return index;
    }

    /**
     * Needs the current audio's album. Without one it only toasts. The album type string is parsed
     * as an int for the program list screen, and continued play is turned off in the bundle.
     */
    private void openProgramList() {
        if (this.currentAudio.getAlbum() == null) {
            ToastUtils.showText(activity,
                    activity.getResources().getString(R.string.fm_program_no_album_collect));
            return;
        }
        Bundle bundle = new Bundle();
        int albumType = Integer.parseInt(currentAudio.getAlbum().getType());
        String albumId = currentAudio.getAlbum().getId();
        bundle.putBoolean("key_continue_play", false);
        bundle.putInt("key_type", albumType);
        bundle.putString("key_album_id", albumId);
        ServiceRouter.navigate("/fm/live_list_program", bundle);
    }

    /**
     * Picks the next index through resolveIndex. If that item is locked and the skip-locked
     * preference is on, it scans forward to the end of the list for an unlocked item. For example,
     * with 5 items, a locked index 3 and an unlocked index 4, playback moves to 4. The scan does
     * not wrap, so if nothing after the index is unlocked, the locked item is kept.
     */
    private void playNext() {
        if (audioList == null || audioList.getList() == null) {
            return;
        }
        List<AudioListItemModel> audioList = this.audioList.getList();
        this.currentIndex = resolveIndex(true);
        AudioListItemModel audioListItemModel = audioList.get(currentIndex);
        if (audioListItemModel.isLock() && FmPreferences.isSkipLockedAudio()) {
            for (int i = this.currentIndex + 1; i < audioList.size(); i++) {
                AudioListItemModel audioListItemModel2 = audioList.get(i);
                if (!audioListItemModel2.isLock()) {
                    ToastUtils.showRes(activity,
                            R.string.fm_find_next_unlock_audio);
                    this.currentIndex = i;
                    audioListItemModel = audioListItemModel2;
                    break;
                }
            }
        }
        // The old playback is stopped before showAudio hands the new item to the same controller.
        stopPlayer();
        showAudio(audioListItemModel);
    }

    /**
     * Builds a fresh live model from the source type and id and the shown audio, hands it to the
     * home service looked up through the router, and updates the notification. Playback continues
     * through the controller's minimize step while the activity finishes. showAudio sets teacher
     * together with currentAudio, so when teacher is non-null, currentAudio is non-null too.
     */
    private void minimizeLive() {
        HomeService homeService = (HomeService) ServiceRouter
                .getService("/homes/main");
        FMLiveCurrentModel live = new FMLiveCurrentModel();
        live.setType(sourceType);
        live.setId(sourceId);
        live.setAudioId(currentAudio != null ? currentAudio.getId() : initialAudioId);
        if (teacher != null) {
            String cover = currentAudio.getCover();
            if (TextUtils.isEmpty(cover)) {
                cover = teacher.getAvatar();
            }
            live.setCover(cover);
            live.setAvatar(cover);
            live.setUsername(teacher.getNickname());
            live.setUid(teacher.getUid());
        }
        if (currentAudio != null) {
            live.setTitle(currentAudio.getName());
        }
        if (album != null) {
            live.setAlbumName(album.getName());
        }
        if (homeService != null) {
            homeService.minimizeLive(live);
        }
        if (fmService != null) {
            fmService.updateFMLiveNotification(live);
        }
        playerController.onMinimize();
        finishActivity();
    }

    /**
     * The refresh broadcasts go out whether or not the request succeeded. Button, list and toast
     * changes happen only on success. result is the status string that was sent, "1" for subscribe
     * and anything else for cancel.
     */
    private void onSubscribeResult(final String result, HttpModel model) throws Exception {
        BroadcastHelper.sendAction("refresh_action");
        BroadcastHelper.sendAction("action_refresh_subscribe_state");
        if (model.success()) {
            if (Integer.parseInt(result) == 1) {
                // For customized and teacher albums, list items of the same album are updated too.
                // Items from the same album then show the same subscription state.
                if (isCustomizeAlbum()) {
                    setListFavorite(true);
                }
                ToastUtils.showText(activity,
                        activity.getResources().getString(R.string.fm_live_subscribe_cuccess));
                updateSubscribeButton(true);
            } else {
                if (isCustomizeAlbum()) {
                    setListFavorite(false);
                }
                updateSubscribeButton(false);
                ToastUtils.showText(activity,
                        activity.getResources().getString(R.string.fm_live_cancel_subscribe_cuccess));
            }
        }
    }

    /**
     * The animated value is a boxed Float from the 1.0 to 1.3 to 1.0 pulse in
     * animateFavoriteButton.
     */
    private void updateFavoriteScale(ValueAnimator animator) {
        Float scale = (Float) animator.getAnimatedValue();
        favoriteButton.setScaleX(scale);
        favoriteButton.setScaleY(scale);
    }

    /**
     * Changes nothing unless the request succeeded with data. The title line uses whichever audio
     * is current when the response arrives. An empty lyric is replaced by a centered placeholder
     * string, and a real lyric is aligned to the start.
     */
    private void onLyricLoaded(HttpModel result) throws Exception {
        if (result.success() && result.getData() != null) {
            describeText.setText(currentAudio.getName());
            explainText.setText(((AudioLyricModel) result.getData()).getLyric());
            if (TextUtils.isEmpty(((AudioLyricModel) result.getData()).getLyric())) {
                explainText.setGravity(Gravity.CENTER);
                explainText.setText(activity.getResources().getString(R.string.fm_empty_zimu));
            } else {
                explainText.setGravity(Gravity.START);
            }
        }
    }

    /**
     * The whole HTTP response is handed to the ad layout, which decides what to show.
     */
    private void onAdLoaded(HttpModel adModelHttpModel) throws Exception {
        adLayout.setData(adModelHttpModel);
    }

    /**
     * The exit happens after asking the home service to dispatch a live with the EXIT_FM source,
     * even when that service is missing.
     */
    private void dispatchLiveAndExit() {
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        if (homeService != null) {
            homeService.dispatchLive(activity, FRAGMENT_TAG, this.lifecycleOwner, DispatchLiveSource.EXIT_FM);
        }
        exitPlayer();
    }

    /**
     * The shared animator runs from 1 to 0 and sets the outgoing page's alpha to that value and
     * the incoming page's alpha to one minus it. At 0.25 the outgoing page is at 0.25 and the
     * incoming page at 0.75. The incoming page is made visible on each frame. The outgoing page is
     * hidden only in the end callback.
     */
    private void updatePlayPageAlpha(ValueAnimator animator) {
        float alpha = (Float) animator.getAnimatedValue();
        if (playPageShown) {
            detailPage.setVisibility(View.VISIBLE);
            detailPage.setAlpha(1 - alpha);
            playPage.setAlpha(alpha);
        } else {
            audioListButton.setText(activity.getResources().getString(R.string.fm_live_play_lsit));
            playPage.setVisibility(View.VISIBLE);
            playPage.setAlpha(1 - alpha);
            detailPage.setAlpha(alpha);
        }
    }

    /**
     * The tracking event and the refresh broadcasts are sent before the success check, so they
     * also fire on failure. On success the icon and tag switch. The favorite count is hidden while
     * the audio is favorited and shown when it is not, matching showAudio.
     */
    private void onFavoriteResult(final String result, HttpModel model) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", result);
        EventTracker.onEventWithParams("fm_play_collect",
                "电台播放页_收藏", map);
        BroadcastHelper.send(new Intent("action_refresh_collect_fm_list"));
        BroadcastHelper.sendAction("refresh_action");
        if (model.success()) {
            if ("1".equals(result)) {
                if (currentAudio != null) {
                    currentAudio.setFavorite(true);
                }
                ToastUtils.showRes(activity, R.string.fm_favorite_success);
                favoriteButton.setTag(FAVORITE_TAG);
                favoriteButton.setImageResource(R.drawable.fm_favorite_icon);
                favoriteCountText.setText("");
                animateFavoriteButton();
            } else {
                if (currentAudio != null) {
                    currentAudio.setFavorite(false);
                }
                ToastUtils.showRes(activity, R.string.fm_no_favorite_success);
                favoriteButton.setTag(NO_FAVORITE_TAG);
                favoriteButton.setImageResource(R.drawable.fm_no_favorite_icon);
                favoriteCountText.setText(String.valueOf(currentAudio.getFavoriteTotal()));
                // With source type "2", the source is rebound to the current audio's album type
                // and id after removing a favorite. An audio without an album keeps the source.
                if ("2".equals(sourceType) && currentAudio.getAlbum() != null) {
                    sourceType = currentAudio.getAlbum().getType();
                    sourceId = currentAudio.getAlbum().getId();
                }
            }
        }
    }

    /**
     * Reads the album field set by bindPlayData, not the current audio's album, and treats both
     * customized and teacher types as matching.
     */
    private boolean isCustomizeAlbum() {
        return album.getType().equals(FMTypeEnum.CUSTOMIZE.getType()) || album
                .getType()
                .equals(FMTypeEnum.TEACHER.getType());
    }

    /**
     * The scale is reset to 1 first, so a repeated tap starts a fresh 1.0 to 1.3 to 1.0 pulse over
     * 500 ms with deceleration. A new animator is built on each call.
     */
    private void animateFavoriteButton() {
        if (favoriteButton == null) {
            return;
        }
        favoriteButton.setScaleX(1.0f);
        favoriteButton.setScaleY(1.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.3f, 1.0f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> updateFavoriteScale(animation));
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Opens the user center of the teacher stored by the last showAudio.
     */
    private void openTeacherCenter() {
        if (uCenterService != null) {
            uCenterService.goUCenter(teacher.getUid());
        }
    }

    private String getStringById(int id) {
        return activity.getResources().getString(id);
    }

    /**
     * Advances the mode with a pre-increment and a modulo of the icon count. Loop mode 2 becomes 3
     * % 3, which is 0, so it goes back to orderly. The toast text joins three resource strings
     * with no separator. The new mode is persisted, so the next bindPlayData restores it. The
     * return value is the icon resource the caller puts on the button.
     */
    private int switchPlayMode() {
        HashMap<String, String> map = new HashMap<>();
        playMode = ++playMode % playModeIcons.length;
        String msg;
        if (playMode == MODE_ORDERLY) {
            map.put("status", "顺序");
            msg = String.format("%s%s%s", getStringById(R.string.fm_live_change_to),
                    getStringById(R.string.fm_live_play_orderly), getStringById(R.string.fm_live_model));
        } else if (playMode == MODE_RANDOM) {
            msg = String.format("%s%s%s", getStringById(R.string.fm_live_change_to),
                    getStringById(R.string.fm_live_play_random), getStringById(R.string.fm_live_model));
            map.put("status", "随机");
        } else {
            msg = String.format("%s%s%s", getStringById(R.string.fm_live_change_to),
                    getStringById(R.string.fm_live_play_loop), getStringById(R.string.fm_live_model));
            map.put("status", "单曲循环");
        }
        FmPreferences.setPlayTypeIndex(playMode);
        ToastUtils.showText(activity, msg);
        EventTracker.onEventWithParams("fm_play_play_model",
                "电台播放页_播放模式", map);
        return playModeIcons[playMode];
    }

    /**
     * Fetches the lyric for the current audio's id. Unlike most requests here, failures go to
     * handleError rather than logError.
     */
    private void loadLyric() {
        FmApi.getAudioLyric(activity, FRAGMENT_TAG, String.valueOf(currentAudio.getId()))
                .compose(SchedulerUtils.ioToMain())
                .as(
                        AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(result -> onLyricLoaded(result),
                        RxViews.handleError());
    }

    /**
     * Loads the ad once per bindPlayData. Failures are only logged.
     */
    private void loadAd() {
        FmApi.getAd(activity, FRAGMENT_TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(
                        AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(adModelHttpModel -> onAdLoaded(adModelHttpModel),
                        RxViews.logError());
    }

    /**
     * The isFinishing check prevents a second finish when exit paths overlap, such as a destroy
     * that follows an exit.
     */
    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Must run before bindPlayData, which sets listeners on these views without null checks. The
     * ad layout type is set as soon as that view is found.
     */
    private void bindViews(View root) {
        adLayout = root.findViewById(R.id.ad_layout);
        backButton = root.findViewById(R.id.fm_back);
        title = root.findViewById(R.id.fm_title);
        listTitle = root.findViewById(R.id.fm_list_title);
        shareButton = root.findViewById(R.id.fm_share);
        audioListButton = root.findViewById(R.id.fm_audio_list);
        progressSeekBar = root.findViewById(R.id.fm_seek_bar);
        currentTimeText = root.findViewById(R.id.fm_seek_bar_current);
        totalTimeText = root.findViewById(R.id.fm_seek_bar_total);
        rateText = root.findViewById(R.id.fm_rate);
        previousButton = root.findViewById(R.id.fm_previous);
        pauseButton = root.findViewById(R.id.fm_pause);
        progressBar = root.findViewById(R.id.fm_progress_bar);
        nextButton = root.findViewById(R.id.fm_next);
        favoriteButton = root.findViewById(R.id.fm_favorite);
        adLayout.setType(AdLayout.TYPE_FM);

        coverImage = root.findViewById(R.id.fm_img);
        playPage = root.findViewById(R.id.fm_play_page);
        detailPage = root.findViewById(R.id.fm_detail_page);
        voiceSeekBar = root.findViewById(R.id.fm_voice);
        touchForward = root.findViewById(R.id.fm_touch_forward);
        touchBackward = root.findViewById(R.id.fm_touch_backward);

        albumNameText = root.findViewById(R.id.fm_album_name);
        albumNameForegroundText = root.findViewById(R.id.fm_album_name_forgroud);
        group = root.findViewById(R.id.fm_group);
        authorForegroundText = root.findViewById(R.id.fm_author_forgroud);
        describeText = root.findViewById(R.id.fm_describe);
        explainText = root.findViewById(R.id.fm_explain);
        authorText = root.findViewById(R.id.fm_author);
        subscribeButton = root.findViewById(R.id.fm_subscribe);
        rewardCountText = root.findViewById(R.id.fm_reward_count);
        favoriteCountText = root.findViewById(R.id.fm_favorite_count);
        commentCountText = root.findViewById(R.id.fm_commend_count);
        rewardButton = root.findViewById(R.id.fm_reward);
        commentButton = root.findViewById(R.id.fm_commend);
        playTypeButton = root.findViewById(R.id.fm_play_type);
        consultButton = root.findViewById(R.id.consult);
    }

    /**
     * While playing, back minimizes and playback continues. Otherwise a one-time recommendation
     * dialog may appear: its flag is cleared before the dialog is shown, so it appears at most
     * once. Confirm dispatches a live and then exits, and cancel only exits. Without the flag,
     * back exits at once.
     */
    private void handleBack() {
        if (playing) {
            minimizeLive();
        } else {
            if (GuideConfig.shouldShowLiveRecommend()) {
                GuideConfig.setShowLiveRecommend(false);
                ConfirmDialog dialog = new ConfirmDialog(
                        activity, lifecycleOwner);
                dialog.setContent(activity.getString(R.string.fm_new_recommend_live));
                dialog.setCancelText(activity.getString(R.string.base_quit));
                dialog.setOnConfirmListener(() -> dispatchLiveAndExit());
                dialog.setCancelListener(() -> exitPlayer());
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            } else {
                exitPlayer();
            }
        }

    }

    /**
     * Clearing the stored audio id lets onMediaStateChanged treat the next audio played as new and
     * report it again. The controller is released before the session is detached and released, and
     * the activity is finished last.
     */
    private void exitPlayer() {
        FmPlayTracker.getInstance().stopPlay(activity);
        FmPreferences.setAudioId("");
        if (playerController != null) {
            playerController.release();
        }
        FmSessionManager.getInstance().detach(
                activity);
        FmSessionManager.getInstance()
                .release(activity);
        finishActivity();
    }

    /**
     * The animator is built once and reused. A tap while it runs is ignored, so the page state
     * cannot flip twice in one fade. The end callback hides the page that faded out and flips
     * playPageShown.
     */
    private void togglePlayPage() {
        FmEventStat.onLyricPageToggle();
        if (switchAnimator == null) {
            switchAnimator = ValueAnimator.ofFloat(1.0f, 0);
            switchAnimator.addUpdateListener(animation -> updatePlayPageAlpha(animation));
            switchAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (playPageShown) {
                        playPage.setVisibility(View.GONE);
                        audioListButton.setText("");
                        title.setVisibility(View.VISIBLE);
                    } else {
                        detailPage.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                    }
                    playPageShown = !playPageShown;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            switchAnimator.setDuration(300);
            switchAnimator.setInterpolator(new LinearInterpolator());
        }
        if (switchAnimator.isRunning()) {
            return;
        }
        switchAnimator.start();
    }

    /**
     * Sends "1" to favorite and "0" to remove. The status string is passed on so onFavoriteResult
     * knows which was requested. The favorite click listener passes the current audio's id here.
     */
    private void requestFavorite(String alumnId, String status) {
        FmApi.updateAudioStatus(activity, FRAGMENT_TAG, alumnId, status)
                .compose(SchedulerUtils.ioToMain())
                .as(
                        AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(result -> onFavoriteResult(status, result),
                        RxViews.logError());
    }

    /**
     * A fire-and-forget play report. The result is ignored, the request is bound to the activity's
     * lifecycle, and the album type comes from the album field.
     */
    private void reportAudioPlay(AudioListItemModel audioListItem, String albumId) {
        if (audioListItem == null) {
            return;
        }
        FmApi.collectAudio(activity,
                FRAGMENT_TAG,
                audioListItem.getId(),
                albumId,
                album.getType())
                .compose(SchedulerUtils.ioToMain())
                .as(
                        AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(RxViews.noop());
    }

    void stopPlayer() {
        if (playerController != null) {
            playerController.stop();
        }
    }

    /**
     * The controller is created only on the first call, with the source type and id current at
     * that moment. A later change to those fields, such as in onFavoriteResult, does not reach the
     * existing controller. Its listener is also installed only once. Each call then plays the
     * given audio and marks the screen as playing.
     */
    protected void setupPlayer(AudioListItemModel audioListItem) {
        if (playerController == null) {
            playerController = new FmLivePlayerController(activity, sourceType, sourceId);
            playerController
                    .setupViews(progressSeekBar, currentTimeText, totalTimeText, rateText, pauseButton,
                            coverImage,
                            progressBar, voiceSeekBar, progress);
            playerController.setAudioProgressListener(new FmLivePlayerController.AudioProgressListener() {
                @Override
                public void onProgressUpdate(long curr, long total) {
                    currentPosition = curr;
                }

                @Override
                public void onSeekProgress(int currentPosition) {
                }

                @Override
                public void onAudioChanged(AudioListItemModel audio) {
                    // The list entry with the same id is replaced at the same position, so list
                    // order and currentIndex stay valid.
                    currentAudio = audio;//播放过程中，audio 发生变化是，同步更新本地currentAudio对象
                    List<AudioListItemModel> audios = audioList.getList();
                    for (int i = 0; i < audios.size(); i++) {
                        AudioListItemModel oldAudio = audios.get(i);
                        if (oldAudio.getId().equals(audio.getId())) {
                            audios.remove(oldAudio);
                            audios.add(i, audio);
                            break;
                        }
                    }
                    audioList.setList(audios);
                }

                @Override
                public void onPlayReset() {
                    currentPosition = 0;
                }

                @Override
                public void onMediaStateChanged(MediaPlayHelper playHelper,
                        AudioListItemModel audio) {
                    // The stored audio id acts as a dedupe key. The play report and start stat
                    // fire only the first time a state change arrives for a new audio id.
                    if (!FmPreferences.getAudioId()
                            .equals(audio.getId())) {
                        FmPreferences.setAudioId(audio.getId());
                        reportAudioPlay(audio, sourceId);
                        String currentId =
                                currentAudio.getAlbum() == null ? sourceId : currentAudio.getAlbum().getId();
                        FmEventStat.onAudioStart(activity,
                                currentId, audio.getId(), audio.getName(), audio.getTeacherUid(), audio.getName());
                    }
                }

                @Override
                public void onMediaInfoChanged(MediaOptionEvent infoModel) {
                    // Advances automatically only when the event is an auto-play, an album is
                    // bound and the list is non-empty. The choice of item matches playNext:
                    // resolveIndex, then a forward-only scan for an unlocked item. Unlike
                    // playNext, it does not stop the player first, and it also refreshes the home
                    // live entry.
                    if (autoPlayNext || infoModel.isStop()) {
                        if (infoModel != null) {
                            playing = infoModel.isPlaying();
                            if (infoModel.isAutoPlay() && album != null) {
                                if (audioList == null || audioList.getList() == null) {
                                    return;
                                }
                                List<AudioListItemModel> audios = audioList.getList();
                                if (ListStringUtils.isListEmpty(audios)) {
                                    return;
                                }
                                currentIndex = resolveIndex(true);
                                AudioListItemModel audio = audios.get(currentIndex);
                                if (audio.isLock() && FmPreferences.isSkipLockedAudio()) {
                                    for (int i = currentIndex + 1; i < audios.size(); i++) {
                                        AudioListItemModel audioListItemModel = audios.get(i);
                                        if (!audioListItemModel.isLock()) {
                                            ToastUtils.showRes(activity,
                                                    R.string.fm_find_next_unlock_audio);
                                            currentIndex = i;
                                            audio = audioListItemModel;
                                            break;
                                        }
                                    }
                                }
                                showAudio(audio);
                                updateLiveCurrent(audio);
                            }
                        }
                    } else {
                        // Otherwise a running page-switch fade is forced to its end.
                        // ValueAnimator.end still runs the end callback, so the page state flips
                        // as it would after a full fade.
                        if (switchAnimator != null && switchAnimator.isRunning()) {
                            switchAnimator.end();
                        }
                    }
                }

                @Override
                public void onAudioUnlocked(AudioListItemModel audio) {
                    // With auto-advance on, a completion stat is sent, and a subscribe request
                    // goes out when both source fields are set. With it off, the notification is
                    // cancelled, the home live is stopped, the FM live is exited and a play-status
                    // event is posted on RxBus.
                    if (autoPlayNext) {
                        String currentId =
                                currentAudio.getAlbum() == null ? sourceId : currentAudio.getAlbum().getId();
                        FmEventStat.onAudioComplete(activity, currentId, audio.getId(),
                                audio.getName(), audio.getTeacherUid(), audio.getName());
                        if (!TextUtils.isEmpty(sourceType) && !TextUtils.isEmpty(sourceId)) {
                            FmApi.subscribeAlbum(activity,
                                    FRAGMENT_TAG,
                                    audio.getId(),
                                    sourceId,
                                    album.getType())
                                    .compose(
                                            SchedulerUtils.ioToMain())
                                    .as(AutoDisposeUtils
                                            .bindLifecycle(lifecycleOwner))
                                    .subscribe(RxViews.noop());
                        }
                    } else {
                        fmService.cancelFMLiveNotification();
                        if (homeService != null) {
                            homeService.stopLive();
                        }
                        fmService.exitFMLive(activity);
                        RxBus.getInstance()
                                .post("CHANGE_AUDIO_PLAY_STATUS", "");
                    }
                }
            });
        }
        playerController.play(audioListItem);
        playing = true;
    }

    /**
     * Must be called after onViewCreated. It stores the album, list and index, initializes the
     * session and sends open stats. Any home live and its notification are stopped because this
     * screen takes over playback. It then wires the click listeners, restores the saved play mode,
     * subscribes to subscribe-state events and shows the given audio. Ads, receivers and the
     * continue-play broadcast follow last.
     */
    void bindPlayData(AlbumModel album, HttpListModel<AudioListItemModel> audioList, int currentIndex,
            final AudioListItemModel audioListItem) {
        this.album = album;
        this.audioList = audioList;
        this.currentIndex = currentIndex;
        FmSessionManager.getInstance()
                .init();
        FmEventStat.onPlayerOpen(activity,
                audioListItem.getId(),
                audioListItem.getName(),
                audioListItem.getTeacherUid(),
                audioListItem.getName());
        if (audioListItem.getAlbum() != null) {
            FmEventStat
                    .onAlbumAudioOpen(activity, audioListItem.getId(), audioListItem.getAlbum().getId(),
                            audioListItem.getTeacherUid());
        }

        if (homeService != null) {
            homeService.stopLive();
        }

        if (fmService != null) {
            fmService.cancelFMLiveNotification();
        }

        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                handleBack();
            }
        });
        // The share button is hidden for hidden channels or when sharing is disabled in the app
        // config. Either check alone is enough.
        if (ChannelUtils.isHiddenChannel(activity)) {
            shareButton.setVisibility(View.GONE);
        }
        if (!AppConfig.getInstance().isShareEnabled()) {
            shareButton.setVisibility(View.GONE);
        }
        shareButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                shareAudio();
            }
        });
        audioListButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                StatAgent.onEvent("fm_play_playlist", "电台播放页_播放列表");
                Bundle bundle = new Bundle();
                // The play list screen receives the current mode under this key, together with the
                // source, the album, the whole list and the current audio.
                bundle.putInt("action_play_type_change", playMode);
                bundle.putString("key_type", sourceType);
                bundle.putString("key_type_id", sourceId);
                bundle.putString("key_audio_id", initialAudioId);
                bundle.putSerializable("key_album", FMControlUIHelper.this.album);
                bundle.putSerializable("key_audio", FMControlUIHelper.this.audioList);
                bundle.putSerializable("key_audio_list_model", currentAudio);
                ServiceRouter.navigate("/fm/list", bundle);
            }
        });
        previousButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                StatAgent.onEvent("fm_play_previous", "电台播放页_上一首");
                if (FMControlUIHelper.this.audioList == null || FMControlUIHelper.this.audioList.getList() == null) {
                    return;
                }
                List<AudioListItemModel> audioList = FMControlUIHelper.this.audioList.getList();
                // Previous uses resolveIndex(false). Its locked-item scan runs backward toward
                // index 0 only and does not wrap. If nothing before the index is unlocked, the
                // locked item is kept.
                FMControlUIHelper.this.currentIndex = resolveIndex(false);
                AudioListItemModel audioListItemModel = audioList.get(FMControlUIHelper.this.currentIndex);
                if (audioListItemModel.isLock() && FmPreferences.isSkipLockedAudio()) {
                    for (int i = FMControlUIHelper.this.currentIndex - 1; i >= 0; i--) {
                        AudioListItemModel audioListItemModel1 = audioList.get(i);
                        if (!audioListItemModel1.isLock()) {
                            ToastUtils.showRes(activity,
                                    R.string.fm_find_pre_unlock_audio);
                            FMControlUIHelper.this.currentIndex = i;
                            audioListItemModel = audioListItemModel1;
                            break;
                        }
                    }
                }
                stopPlayer();
                showAudio(audioListItemModel);
            }
        });
        nextButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                StatAgent.onEvent("fm_play_next", "电台播放页_下一首");
                playNext();
            }
        });
        explainText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                togglePlayPage();
            }
        });

        touchForward.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                togglePlayPage();
            }
        });

        touchBackward.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                togglePlayPage();
            }
        });

        commentButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StatAgent.onEvent("fm_play_comment", "电台播放页_评论");
                Bundle bundle = new Bundle();
                // Falls back to the source id when the audio has no album, the same rule the
                // player callbacks use.
                String albumId =
                        currentAudio.getAlbum() == null ? sourceId : currentAudio.getAlbum().getId();
                bundle.putString("key_album_id", albumId);
                bundle.putString("key_teacher_id", currentAudio.getTeacherUid());
                bundle.putString("key_audio_id", currentAudio.getId());
                bundle.putString("key_popuptime",
                        String.valueOf(currentPosition / 1000));
                ServiceRouter.navigate("/fm/commend",
                        bundle);
            }
        });

        favoriteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (currentAudio != null) {
                    // A tag equal to NO_FAVORITE_TAG means the audio is not a favorite yet, so "1"
                    // asks to add it. Any other tag sends "0".
                    requestFavorite(currentAudio.getId(),
                            favoriteButton.getTag() == NO_FAVORITE_TAG ? "1" : "0");
                }
            }
        });
        subscribeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toggleAlbumSubscribe();
            }
        });
        // The saved mode indexes playModeIcons directly, so it must lie from 0 to 2.
        // switchPlayMode only ever saves values in that range.
        playMode = FmPreferences.getPlayTypeIndex();
        playTypeButton.setImageResource(playModeIcons[playMode]);
        playTypeButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                playTypeButton.setImageResource(switchPlayMode());
            }
        });
        authorText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StatAgent.onEvent("fm_play_subtitles_anchorname", "电台播放页_字幕页_主播名称");
                openTeacherCenter();
            }
        });
        authorForegroundText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                FmEventStat.onAuthorClick();
                openTeacherCenter();
            }
        });

        albumNameText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StatAgent.onEvent("fm_play_subtitles_albumname", "电台播放页_字幕页_专辑名称");
                openProgramList();
            }
        });

        albumNameForegroundText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StatAgent.onEvent("fm_play_album_name", "电台播放页_专辑名称");
                openProgramList();
            }
        });

        consultButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens a free consulting room with the current audio's teacher. The stat is sent
                // even when the answer service cannot be found.
                FmEventStat.onConsultClick(currentAudio.getTeacherUid(),
                        currentAudio.getId());
                AnswerService answerService = (AnswerService) ServiceRouter
                        .getService("/answers/main");
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, currentAudio.getTeacherUid(),
                            null);
                }
            }
        });

        rewardButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StatAgent.onEvent("fm_play_reward", "电台播放页_打赏");
                Bundle bundle = new Bundle();
                bundle.putString("key_audio_id", currentAudio.getId());
                bundle.putString("key_teacher_id", currentAudio.getTeacherUid());
                ServiceRouter.navigate("/fm/reward", bundle);
            }
        });
        // Subscribe-state changes posted elsewhere update this screen's button and the stored
        // album flag. The subscription is bound to the activity's lifecycle.
        RxBus.getInstance()
                .toObservable("key_subscribe", Boolean.class).as(
                        AutoDisposeUtils.bindLifecycle(activity))
                .subscribe(z -> updateSubscribeButton((boolean) z),
                        RxViews.logError());
        FmPreferences.checkDate();
        showAudio(audioListItem);
        loadAd();
        registerPlayTypeReceiver();
        registerCountReceiver();
        // Broadcasts that playback continues here once the first audio has been shown and the
        // receivers are registered.
        BroadcastHelper.send(new Intent("action_continue_play"));
    }

    void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setAutoPlayNext(boolean autoPlayNext) {
        this.autoPlayNext = autoPlayNext;
    }

    /**
     * Sets currentAudio and teacher first because everything below, and the player callbacks, read
     * them. The cover falls back to the teacher's avatar. An album makes the album group visible
     * and syncs the tracker and subscribe button. The consult button's final visibility is set by
     * the teacher's free-chat flag further down. Counts go through formatCount, and the like total
     * is parsed from its string. The method ends by starting playback and loading the lyric.
     */
    void showAudio(final AudioListItemModel audioListItemModel) {
        this.currentAudio = audioListItemModel;
        this.teacher = audioListItemModel.getTeacher();
        ImageManager imageManager = ImageManager
                .getInstance();
        if (!TextUtils.isEmpty(currentAudio.getCover())) {
            imageManager.loadImage(activity, currentAudio.getCover(), coverImage, -1);
        } else {
            imageManager.loadImage(activity, teacher.getAvatar(), coverImage, -1);
        }
        setListTitle(audioListItemModel.getName());
        AudioListItemModel.Album album = currentAudio.getAlbum();
        if (album != null) {
            group.setVisibility(View.VISIBLE);
            consultButton.setVisibility(View.VISIBLE);
            FmPlayTracker.getInstance()
                    .setType(currentAudio.getAlbum().getType(),
                            currentAudio.getAlbum().getId());
            albumNameText.setText(currentAudio.getAlbum().getName());
            albumNameForegroundText.setText(currentAudio.getAlbum().getName());
            updateSubscribeButton(currentAudio.getAlbum().isIsFavorite());
        } else {
            albumNameText.setText("");
            albumNameForegroundText.setText("");
            group.setVisibility(View.GONE);
            consultButton.setVisibility(View.INVISIBLE);
        }
        if (currentAudio.getTeacher() != null && currentAudio.getTeacher().isFreeChat()) {
            consultButton.setVisibility(View.VISIBLE);
        } else {
            consultButton.setVisibility(View.INVISIBLE);
        }
        title.setText(audioListItemModel.getName());
        // The title stays hidden while the play page shows. togglePlayPage makes it visible on the
        // detail page.
        title.setVisibility(View.GONE);
        commentCountText.setText(
                TimeFormatUtils.formatCount(currentAudio.getCommentTotal()));
        authorText.setText(teacher.getNickname());
        authorForegroundText.setText(teacher.getNickname());
        progressSeekBar.setProgress(0);
        rewardCountText.setText(TimeFormatUtils.formatCount(
                Integer.parseInt(currentAudio.getZanTotal())));
        favoriteButton.setTag(currentAudio.isFavorite() ? FAVORITE_TAG : NO_FAVORITE_TAG);
        favoriteButton
                .setImageResource(currentAudio.isFavorite() ? R.drawable.fm_favorite_icon : R.drawable.fm_no_favorite_icon);
        // The favorite count is shown only while the audio is not favorited, the same rule
        // onFavoriteResult applies.
        favoriteCountText.setText(!currentAudio.isFavorite() ? TimeFormatUtils
                .formatCount(currentAudio.getFavoriteTotal()) : "");
        setupPlayer(currentAudio);
        loadLyric();
    }

    void onBackPressed() {
        this.handleBack();
    }

    /**
     * Reports the controller's active state, and false before any audio has been shown.
     */
    boolean isPlayerPlaying() {
        if (this.playerController != null) {
            return this.playerController.isActive();
        }
        return false;
    }

    void onViewCreated(View view) {
        this.bindViews(view);
        if (GuideConfig.shouldShowGuide()) {
            new GuideDialog(activity, activity).show();
        }

        // Marks the live recommendation as checked when the screen opens. The flag stays set until
        // handleBack shows the recommendation.
        if (GuideConfig.shouldShowLiveRecommend()) {
            GuideConfig.onLiveRecommendChecked();
        }
    }

    /**
     * Destroy reuses back handling. If media is still playing, the session is minimized; otherwise
     * the player is released. The cover's animation is cleared first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onLifecycleDestroy() {
        coverImage.clearAnimation();
        handleBack();
    }

    /**
     * Only records that the player was playing at pause time. The helper does not pause it itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onLifecyclePause() {
        if (playerController != null && playerController.isPlaying()) {
            pausedByLifecycle = true;
        }
    }

    /**
     * On resume, the current audio is played again only when it was playing at pause and has
     * stopped since. The flag is then cleared in every case.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onLifecycleResume() {
        if (pausedByLifecycle) {
            if (!playerController.isPlaying()) {
                playerController.play(currentAudio);
            }
        }
        pausedByLifecycle = false;
    }
}
