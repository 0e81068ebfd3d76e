/*
 * Runs the audio live room screen, which shows a preview fragment for rooms still waiting to start
 * and the audio room fragment otherwise. initData marks the room type as 1000 and takes the shared
 * view model from RoomManager. It then either reuses room info restored from saved state, or uses
 * the injected liveInfo to request a publish stream id and, for waiting rooms, loads room info
 * behind a loading dialog. Lifecycle callbacks report create and resume to LiveStateManager. On
 * stop the activity tells the home service which live is in progress, and on restart it clears
 * that again.
 */
package com.lanvovo.dashi.live.room.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.fragment.AudioLiveRoomFragment;
import com.lanvovo.dashi.live.room.ui.fragment.LiveForeshowFragment;
import com.lanvovo.dashi.livestream.LiveStateManager;
import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.lanvovo.dashi.livestream.manager.LiveRoomTypeManager;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.talvavan.lingjidashi.base.lib.httpcallback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.lanvovo.dashi.call.model.ZegoStreamModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

import io.reactivex.functions.Consumer;
import oms.mmc.util.ActivityUtils;

@Route(path = "/live/audio_room")
public class AudioLiveRoomActivity extends BaseLingJiActivity {

    /**
     * The full class name, passed as the request tag on every API call here.
     */
    private static final String TAG = AudioLiveRoomActivity.class.getName();

    @Autowired(name = "/homes/main")
    HomeService homeService;

    @Autowired(name = "extra_live_info")
    LiveInfoModel liveInfo;

    /**
     * 房间信息
     */
    private IMRoomInfoModel roomInfo;
    /**
     * Created in onBindView; initData calls show() on it without a null check, so onBindView must
     * have run first.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set in initData; onStop reads its room information to build the home screen's current-live
     * entry.
     */
    private LiveRoomViewModel viewModel;

    /**
     * Builds the fragment bundle from the intent extras, or an empty bundle, and adds the room
     * info under "extra_room_info". It adds a fragment only when none of that class is attached,
     * so repeated calls, such as after recreation, do not stack fragments.
     */
    private void showRoomFragment(IMRoomInfoModel roomInfo) {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // A WAIT status selects LiveForeshowFragment; every other status, including an ended room,
        // selects AudioLiveRoomFragment.
        if (roomInfo.getStatus() == LiveStatusEnum.WAIT.getCode()) {
            if (findFragment(LiveForeshowFragment.class) == null) {
                bundle.putSerializable("extra_room_info", roomInfo);
                addFragment(R.id.base_container, LiveForeshowFragment.newInstance(bundle));
            }
        } else {
            if (findFragment(AudioLiveRoomFragment.class) == null) {
                bundle.putSerializable("extra_room_info", roomInfo);
                addFragment(R.id.base_container, AudioLiveRoomFragment.newInstance(bundle));
            }
        }
    }

    /**
     * Requests stream info for liveInfo's id with type "live" and, on a usable reply, sets that
     * stream id as ZegoEngineManager's publish stream id. Errors go to the shared RxViews error
     * consumer. The subscription is bound to the app context, not to this activity.
     */
    private void loadStreamId() {
        ApiTypes.requestStreamInfo(this, TAG, liveInfo.getId(), "live")
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                .subscribe(httpModel -> {
                    // A null, failed or data-less reply leaves the engine's previous publish
                    // stream id untouched.
                    if (httpModel != null && httpModel.success() && httpModel.getData() != null) {
                        ZegoEngineManager.getInstance().setPublishStreamId(((ZegoStreamModel) httpModel.getData()).getStreamId());
                    }
                }, RxViews.errorConsumer());
        // Applied as soon as the request is started; it does not wait for the reply.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_audioliveroom_layout;
    }

    @Override
    public void initData() {
        // 1000 marks the audio live room as the current room type
        LiveRoomTypeManager.getInstance().setRoomType(1000);
        // Fetched before any branch, so onStop has the view model even when the restored roomInfo
        // path returns early.
        viewModel = RoomManager.getInstance().getRoomViewModel();
        // Room info restored from saved state skips both network requests and goes straight to the
        // matching fragment.
        if (roomInfo != null) {
            showRoomFragment(roomInfo);
            return;
        }
        // Without live info there is nothing to load: toast and finish, unless the activity is
        // already finishing.
        if (liveInfo == null) {
            if (!ActivityUtils.isActivityFinishing(getActivity())) {
                ToastUtils.show(getActivity(), R.string.livestream_fail);
                getActivity().finish();
            }
            return;
        }
        // Started for waiting and running rooms alike, in parallel with the room info request
        // below.
        loadStreamId();
        // Waiting rooms need full room info before the preview fragment can be shown; running
        // rooms are handed the raw intent extras instead.
        if (LiveStatusEnum.WAIT.getCode() == liveInfo.getStatus()) {
            loadingDialog.show();
            EventTracker.trackPageShow("tingzhi_preview_live_page", "预告直播页");
            viewModel.getLiveRoomInfo(getActivity(), TAG, liveInfo.getId())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    })
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(new Consumer<HttpModel<IMRoomInfoModel>>() {
                        @Override
                        public void accept(HttpModel<IMRoomInfoModel> roomInfoModelHttpModel) throws Exception {
                            if (loadingDialog != null) {
                                // Only hides the dialog here; dismissDialog dismisses it for good
                                // 300 ms later.
                                loadingDialog.hide();
                            }
                            IMRoomInfoModel infoModel = roomInfoModelHttpModel.getData();
                            // Copies the resume and camera flags from the launching liveInfo into
                            // the room info handed to the fragment.
                            infoModel.setResumeLive(liveInfo.isResumeLive());
                            infoModel.setEnableCamera(liveInfo.isEnableCamera());
                            // Kept in the field so onSaveInstanceState stores it and recreation
                            // skips this request.
                            roomInfo = infoModel;
                            showRoomFragment(roomInfo);
                            if (!ActivityUtils.isActivityFinishing(getActivity())) {
                                dismissDialog();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error while loading room info closes the screen.
                            if (!ActivityUtils.isActivityFinishing(getActivity())) {
                                getActivity().finish();
                            }
                        }
                    });
        } else {
            // Running rooms get AudioLiveRoomFragment with the intent extras as they are, with no
            // "extra_room_info" entry.
            if (findFragment(AudioLiveRoomFragment.class) == null) {
                Bundle bundle = getIntent().getExtras();
                EventTracker.trackPageShow("tingzhi_live", "直播间");
                addFragment(R.id.base_container, AudioLiveRoomFragment.newInstance(bundle));
            }
        }
    }

    /**
     * Posts the dismissal on the container view 300 ms later, after the fragment has been added.
     */
    public void dismissDialog() {
        findViewById(R.id.base_container).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, 300);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBindView(View view) {
        // A transparent status bar is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.transparentStatusBar(getActivity());
        }
        loadingDialog = new LoadingDialog(getActivity());
        // The user can cancel the loading dialog with back or an outside tap; the request still
        // runs on.
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so setup run from the base onCreate already sees the
        // restored room info.
        if (savedInstanceState != null) {
            roomInfo = (IMRoomInfoModel) savedInstanceState.getSerializable("extra_room_info");
        }
        super.onCreate(savedInstanceState);
        // STATE_CREATE on creation; onResume later moves the state to STATE_RESUME.
        LiveStateManager.getInstance().setState(LiveStateManager.STATE_CREATE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Pairs with onStop: coming back to a running audio room clears the home screen's
        // current-live entry by passing null.
        Object fragment = getCurrentFragment();
        if (fragment instanceof AudioLiveRoomFragment) {
            if (homeService != null) {
                // Room type 1000 is the value initData sets; another screen may have changed it
                // meanwhile, and then nothing is cleared.
                if (LiveRoomTypeManager.getInstance().getRoomType() == 1000) {
                    homeService.currentLive(null);
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the same key onCreate already read; it may be null if nothing was loaded before
        // saving.
        roomInfo = (IMRoomInfoModel) savedInstanceState.getSerializable("extra_room_info");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LiveStateManager.getInstance().setState(LiveStateManager.STATE_RESUME);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the room info under the key that onCreate and onRestoreInstanceState read back;
        // the value is null when no room info was loaded.
        outState.putSerializable("extra_room_info", roomInfo);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a running audio room fragment reports a current live; the preview fragment never
        // does.
        Object fragment = getCurrentFragment();
        if (fragment instanceof AudioLiveRoomFragment) {
            if (homeService != null) {

                //返回首页显示正在直播
                if (LiveRoomTypeManager.getInstance().getRoomType() == 1000) {
                    // Returns with nothing reported when the view model holds no room information
                    // yet.
                    RoomInformationModel infoModel = viewModel.getRoomInformationLiveData();
                    if (infoModel == null) {
                        return;
                    }
                    IMRoomInfoModel roomInfo = infoModel.getRoomInfo();
                    if (roomInfo != null) {
                        // Host info is required because the uid, nickname and avatar come from it;
                        // without it nothing is reported.
                        if (roomInfo.getHostInfo() != null) {
                            LiveCurrentModel currentModel = new LiveCurrentModel();
                            currentModel.setId(roomInfo.getId());
                            currentModel.setTitle(roomInfo.getTitle());
                            currentModel.setLiveId(roomInfo.getLiveId());
                            currentModel.setImGroupId(roomInfo.getImGroupId());
                            currentModel.setUid(roomInfo.getHostInfo().getUid());
                            currentModel.setUsername(roomInfo.getHostInfo().getNickname());
                            currentModel.setAvatar(roomInfo.getHostInfo().getAvatar());
                            currentModel.setCover(roomInfo.getCover());
                            homeService.currentLive(currentModel);

                        }
                    }
                }
            }
        }

    }

}
