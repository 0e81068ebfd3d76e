/*
 * Fills a card with the host's cover, title, avatar, popularity, peak watch count, duration and QR
 * code from an IMOverLiveModel, then shares a bitmap of that card to one of four platforms.
 * Callers must run initViews first: it looks up every view, wires the share buttons and subscribes
 * to close clicks, and bindOverLive, setVisible and share all depend on those fields. isShowing
 * follows the visibility set through setVisible, so a back press hides the card and is consumed
 * only while it is shown. The RoomComponentListener overrides after onBackPressed pass this
 * instance to matching static methods on RoomComponentListenerDefaults and add no behavior here.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListenerDefaults;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHelper;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentListener;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentManager;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.live.room.view.panel.BackPressListener;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.TextSpanUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBitmapUtils;
import com.lanvovo.dashi.share.ShareManager;
import com.lanvovo.dashi.share.callback.ShareCallback;

import io.reactivex.functions.Consumer;
import mmc.image.ImageLoader2;

import java.util.List;

/**
 * Share card shown when a live broadcast is over.
 */

public class OverLiveShareCard implements BackPressListener, RoomComponentListener {

    /**
     * Used as the context for string formatting, image loading and sharing.
     */
    private FragmentActivity activity;
    /**
     * Bound to the close-button click stream so that subscription is disposed with this owner's
     * lifecycle.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * Container whose visibility setVisible toggles; initViews looks up every field from cover
     * onward inside it, so those views must sit under share_root.
     */
    private ViewGroup shareRoot;
    /**
     * The view rendered into the shared image; it is found from the view passed to initViews, not
     * from shareRoot.
     */
    private ViewGroup shareCard;
    private ImageView cover;
    private ImageView closeButton;
    private TextView title;
    private ImageView avatar;
    private TextView hostName;
    private TextView popularity;
    /**
     * Switched to a software layer in refreshSeats; no other code touches it.
     */
    private View dashLine;
    private TextView watchCount;
    private TextView liveDuration;
    private ImageView qrCode;
    private TextView shareWechat;
    private TextView shareWechatCircle;
    private TextView shareQq;
    private TextView shareQzone;

    /**
     * Starts false and changes only through setVisible, so it can disagree with shareRoot if its
     * visibility is changed elsewhere.
     */
    private boolean isShowing;

    /**
     * Only stores the references; no view exists until initViews is called.
     */
    public OverLiveShareCard(FragmentActivity mActivity, LifecycleOwner mLifecycleOwner) {
        this.activity = mActivity;
        this.lifecycleOwner = mLifecycleOwner;
    }

    /**
     * Renders shareCard as it looks at click time, so text or images not yet loaded by
     * bindOverLive appear as placeholders or blanks in the shared picture.
     */
    private void share(Platform platform) {
        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(shareCard);
        // Every callback is empty, so start, success, cancel and error give the user no feedback
        // from this class.
        ShareManager.getInstance().shareImage(getActivity(), bitmap, platform, new ShareCallback() {
            @Override
            public void onStart(Platform platform) {
            }

            @Override
            public void onSuccess(Platform platform) {
            }

            @Override
            public void onCancel(Platform platform) {
            }

            @Override
            public void onError(Platform platform, Throwable throwable) {
            }
        });
    }

    /**
     * Called from refreshSeats; setOnClickListener replaces any earlier listener, so a repeat call
     * does not stack handlers.
     */
    private void initClickListeners() {
        // All four buttons share the same card image, and differ only in the target
        // platform.
        shareWechat.setOnClickListener(
                new ViewClickUtil.LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        share(Platform.WE_CHAT);
                    }
                });
        shareWechatCircle.setOnClickListener(
                new ViewClickUtil.LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        share(Platform.WE_CHAT_CIRCLE);
                    }
                });
        shareQq.setOnClickListener(
                new ViewClickUtil.LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        share(Platform.QQ);
                    }
                });
        shareQzone.setOnClickListener(
                new ViewClickUtil.LoginClickListener() {
                    @Override
                    public void onLoginClick(View v) {
                        share(Platform.QZONE);
                    }
                });
    }


    /**
     * formatArg is the single format argument put into the string resource, not the template itself.
     */
    private String getString(@StringRes int id, String formatArg) {
        // Fills the resource's format placeholder with formatArg; the nickname, popularity, watch
        // count and duration strings each go through here.
        return getActivity().getString(id, formatArg);
    }

    private LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    private FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Fills the card but leaves its visibility alone, so a caller still needs setVisible(true);
     * initViews must have run, and overLiveModel.getInfo() is dereferenced without a null check.
     */
    public void bindOverLive(IMOverLiveModel overLiveModel) {
        IMOverLiveModel.InfoModel info = overLiveModel.getInfo();
        ImageLoader2.getInstance().loadImage(getActivity(), info.getCover(), cover, R.drawable.base_def_img_rect);
        title.setText(info.getTitle());
        ImageLoader2.getInstance().loadCircleImage(getActivity(), info.getAvatar(), avatar, R.drawable.base_avatar_round);
        hostName.setText(getString(R.string.live_room_over_live_share_host_title, info.getNickname()));
        // The whole sentence is formatted first, then only the raw value inside it is tinted; for
        // a popularity of "1200" the resource text is built around "1200" and just that substring
        // gets the highlight color.
        final String popularityString = info.getPopularity();
        TextSpanUtils.setHighlightText(getActivity(), popularity,
                getString(R.string.live_room_popularity_count2, popularityString), popularityString, R.color.live_room_text_highlight2);
        // Peak online number from the model is what the watch-count line shows.
        final String watchCountString = info.getOnlineNumMax();
        TextSpanUtils.setHighlightText(getActivity(), watchCount,
                getString(R.string.live_room_watch_count, watchCountString), watchCountString, R.color.live_room_text_highlight2);
        // Duration is taken as the server's ready-made string and not reformatted here.
        final String durationString = info.getLiveDuration();
        TextSpanUtils.setHighlightText(getActivity(), liveDuration,
                getString(R.string.live_room_live_duration, durationString), durationString, R.color.live_room_text_highlight2);
        // Uses the same rectangular placeholder as the cover while the QR image loads or if it
        // fails.
        ImageLoader2.getInstance().loadImage(getActivity(), info.getShareQrcode(), qrCode, R.drawable.base_def_img_rect);
    }

    /**
     * Returns "OverLiveShareCard" for this class, or a subclass's simple name.
     */
    public String getViewName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Must run before bindOverLive, share or setVisible; it ends by calling refreshSeats, which
     * attaches all click handling.
     */
    public void initViews(View view) {
        shareRoot = view.findViewById(R.id.share_root);
        shareCard = view.findViewById(R.id.share_card);
        cover = shareRoot.findViewById(R.id.cover);
        closeButton = shareRoot.findViewById(R.id.share_close);
        title = shareRoot.findViewById(R.id.title);
        avatar = shareRoot.findViewById(R.id.avatar);
        hostName = shareRoot.findViewById(R.id.name);
        popularity = shareRoot.findViewById(R.id.popularity);
        dashLine = shareRoot.findViewById(R.id.dash_line);
        watchCount = shareRoot.findViewById(R.id.watch_count);
        liveDuration = shareRoot.findViewById(R.id.live_duration);
        qrCode = shareRoot.findViewById(R.id.qr_code);
        shareWechat = shareRoot.findViewById(R.id.share_wechat);
        shareWechatCircle = shareRoot.findViewById(R.id.share_wechat_circle);
        shareQq = shareRoot.findViewById(R.id.share_qq);
        shareQzone = shareRoot.findViewById(R.id.share_qzone);
        refreshSeats();
    }

    /**
     * Sets the dash line's layer, installs the four share listeners and subscribes to close
     * clicks; each call adds another close subscription, while the share listeners are replaced.
     */
    protected void refreshSeats() {
        dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initClickListeners();
        // The subscription is disposed automatically according to the lifecycle owner given in the
        // constructor, so no manual unsubscribe exists.
        RxViews.clicks(closeButton).as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner())).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        setVisible(false);
                    }
                }
        );
    }

    /**
     * Hiding uses GONE, so the hidden card takes no layout space.
     */
    @Override
    public void setVisible(boolean isShow) {
        if (isShow) {
            isShowing = true;
            shareRoot.setVisibility(View.VISIBLE);
        } else {
            isShowing = false;
            shareRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true tells the caller the back press was used to close the card; when hidden it
     * returns false and the press goes on to other handlers.
     */
    @Override
    public boolean onBackPressed() {
        if (isShowing) {
            setVisible(false);
            return true;
        }
        return false;
    }

    /**
     * From here on each override only forwards to the same-named static on
     * RoomComponentListenerDefaults, passing this.
     */
    @Override
    public RoomManager getRoomConfig() {
        return RoomComponentListenerDefaults.getRoomConfig(this);
    }

    @Override
    public IMRoomInfoModel getRoomInfo() {
        // Forwards to getRoomInfo2, whereas getRoomInformation below forwards to getRoomInfo, so
        // the two names are crossed relative to the helper.
        return RoomComponentListenerDefaults.getRoomInfo2(this);
    }

    @Override
    public RoomModeEnum getRoomMode() {
        return RoomComponentListenerDefaults.getRoomMode(this);
    }

    @Override
    public void onLoginStateChanged(LoginStateModel loginStateModel) {
        RoomComponentListenerDefaults.onLoginStateChanged(this, loginStateModel);
    }

    @Override
    public void refreshData() {
        RoomComponentListenerDefaults.refreshData(this);
    }

    @Override
    public void setComponentManager(RoomComponentManager mr) {
        RoomComponentListenerDefaults.setComponentManager(this, mr);
    }

    @Override
    public void setLiveStatus(LiveStatusEnum status) {
        RoomComponentListenerDefaults.setLiveStatus(this, status);
    }

    @Override
    public void setRewardCoinList(List list) {
        RoomComponentListenerDefaults.setRewardCoinList(this, list);
    }

    @Override
    public void setOnMic(Boolean aBoolean) {
        RoomComponentListenerDefaults.setOnMic(this, aBoolean);
    }

    @Override
    public void setControlMic(IMControlmicModel controlmicModel) {
        RoomComponentListenerDefaults.setControlMic(this, controlmicModel);
    }

    @Override
    public void setMicEnabled(Boolean isPlaying) {
        RoomComponentListenerDefaults.setMicEnabled(this, isPlaying);
    }

    @Override
    public void setRewardList(IMRewardListModel rewardListModel) {
        RoomComponentListenerDefaults.setRewardList(this, rewardListModel);
    }

    @Override
    public void setRoomId(String s) {
        RoomComponentListenerDefaults.setRoomId(this, s);
    }

    @Override
    public IMSendUserModel getCurrentUser() {
        return RoomComponentListenerDefaults.getCurrentUser(this);
    }

    @Override
    public LiveRoomViewModel getRoomViewModel() {
        return RoomComponentListenerDefaults.getRoomViewModel(this);
    }

    @Override
    public RoomUserViewModel getRoomUserViewModel() {
        return RoomComponentListenerDefaults.getRoomUserViewModel(this);
    }

    @Override
    public LiveRoleType getRoomRole() {
        return RoomComponentListenerDefaults.getRoomRole(this);
    }

    @Override
    public IMRoomPopularityModel getPopularity2() {
        return RoomComponentListenerDefaults.getPopularity2(this);
    }

    @Override
    public Boolean isOnMic() {
        return RoomComponentListenerDefaults.isOnMic(this);
    }

    @Override
    public void setRoomMode(RoomModeEnum mode) {
        RoomComponentListenerDefaults.setRoomMode(this, mode);
    }

    @Override
    public void setStartTime(Long aLong) {
        RoomComponentListenerDefaults.setStartTime(this, aLong);
    }

    @Override
    public void setLoginState(LoginStateModel loginStateModel) {
        RoomComponentListenerDefaults.setLoginState(this, loginStateModel);
    }

    @Override
    public void setApplyCallCursor(ApplyCallCursorModel applyCallCursorModel) {
        RoomComponentListenerDefaults.setApplyCallCursor(this, applyCallCursorModel);
    }

    @Override
    public void setOnlineCount(Integer integer) {
        RoomComponentListenerDefaults.setOnlineCount(this, integer);
    }

    @Override
    public void setServerTime(Long aLong) {
        RoomComponentListenerDefaults.setServerTime(this, aLong);
    }

    /**
     * Only forwards to the defaults and does not call bindOverLive, so receiving an over-live
     * model here does not fill the card.
     */
    @Override
    public void setOverLive(IMOverLiveModel overLiveModel) {
        RoomComponentListenerDefaults.setOverLive(this, overLiveModel);
    }

    @Override
    public void setRoomOpen(boolean b) {
        RoomComponentListenerDefaults.setRoomOpen(this, b);
    }

    @Override
    public void setPopularity(IMRoomPopularityModel popularityModel) {
        RoomComponentListenerDefaults.setPopularity(this, popularityModel);
    }

    @Override
    public void setPbTimeUpdate(IMPbTimeUpdateModel pbTimeUpdateModel) {
        RoomComponentListenerDefaults.setPbTimeUpdate(this, pbTimeUpdateModel);
    }

    @Override
    public void setMicCount(Integer integer) {
        RoomComponentListenerDefaults.setMicCount(this, integer);
    }

    @Override
    public void setPbStateUpdate(IMPbStateUpdateModel pbStatusModel) {
        RoomComponentListenerDefaults.setPbStateUpdate(this, pbStatusModel);
    }

    @Override
    public void setRoomInfo(RoomInformationModel roomInfoModel) {
        RoomComponentListenerDefaults.setRoomInfo(this, roomInfoModel);
    }

    @Override
    public void setRoomRole(LiveRoleType state) {
        RoomComponentListenerDefaults.setRoomRole(this, state);
    }

    @Override
    public void notifyDataChanged() {
        RoomComponentListenerDefaults.notifyDataChanged(this);
    }

    /**
     * Forwarded like the rest; it does not clear the card's views or hide it.
     */
    @Override
    public void clearData() {
        RoomComponentListenerDefaults.clearData(this);
    }

    @Override
    public void setCurrentUser(IMSendUserModel sendUserModel) {
        RoomComponentListenerDefaults.setCurrentUser(this, sendUserModel);
    }

    @Override
    public boolean isRoomOpen() {
        return RoomComponentListenerDefaults.isRoomOpen(this);
    }

    @Override
    public UserViewModel getUserViewModel() {
        return RoomComponentListenerDefaults.getUserViewModel(this);
    }

    @Override
    public UserRoleEnum getUserRole() {
        return RoomComponentListenerDefaults.getUserRole(this);
    }

    @Override
    public RoomInformationModel getRoomInformation() {
        // Returns the RoomInformationModel form, unlike getRoomInfo above, which returns
        // IMRoomInfoModel.
        return RoomComponentListenerDefaults.getRoomInfo(this);
    }
}
