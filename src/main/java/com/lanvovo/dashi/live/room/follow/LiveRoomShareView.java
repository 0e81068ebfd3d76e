/*
 * Builds a share card for a live room and shares it as an image. The caller must call setContainer
 * first, then show, then share, in that order, because each step relies on state the one before it
 * sets. show turns the room and host data into a ShareInfo, inflates the card layout into the
 * container and fills its views. share asks for storage permission, turns shareCardView into a
 * Bitmap and hands it to ShareClient. Once sharing succeeds or fails, the card is removed from the
 * container.
 */
package com.lanvovo.dashi.live.room.follow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.share.ShareClient;
import com.lanvovo.dashi.share.ShareHandler;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.utils.KtxKt;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.WxShareUtil;
import com.talvavan.lingjidashi.base.lib.utils.permission.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import mmc.image.ImageLoader;
import oms.mmc.permissionsutil.PermissionsUtil;

/**
 * 分享
 */
public class LiveRoomShareView {

    /**
     * Used both as the Context and as the source of the LayoutInflater, so the card is inflated
     * with this activity's theme.
     */
    private FragmentActivity activity;
    private LifecycleOwner owner;
    /**
     * Holds the card. It is null until setContainer is called, and addShareView and
     * removeShareView need it to be set.
     */
    private ViewGroup container;
    /**
     * The part of the card that becomes the shared image. findShareViews sets it, so share only
     * works after show has run.
     */
    private ViewGroup shareCardView;
    private ImageView coverView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView popularityView;
    private View dashLineView;
    private TextView watchCountView;
    private ImageView invitationAvatarView;
    private TextView invitationTitleView;
    private ImageView qrCodeView;

    /**
     * The root of the most recently inflated card. removeShareView takes only this view out of the
     * container.
     */
    private ViewGroup shareView;

    public LiveRoomShareView(FragmentActivity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    private void removeShareView() {
        container.removeView(shareView);
    }

    private Context getContext() {
        return activity;
    }

    private FragmentActivity getActivity() {
        return activity;
    }

    private void bindShareInfo(ShareInfo info, IMSendUserModel sendUserModel) {
        Activity activity = getActivity();
        // Gives the dashed divider its own software layer. Dash effects drawn with hardware
        // acceleration can render as a solid line on some devices.
        dashLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ImageLoader.getLoader().loadImage(activity, info.getCover(), coverView, R.drawable.base_def_img_rect);
        titleView.setText(info.getTitle());
        ImageLoader.getLoader().loadRoundImage(activity, info.getHostAvatar(), avatarView, R.drawable.base_avatar_round);
        nameView.setText(activity.getString(R.string.live_room_share_host_title, info.getHostNickname()));
        // This is a color resource id, not a resolved color value, and KtxKt.highlight receives it
        // as an id.
        int highlightColor = R.color.live_room_text_highlight2;
        String popularity = info.getPopularity();
        // The popularity text is formatted into the string resource and then passed again as the
        // part to color. For example, a popularity of 1200 gives the substring "1200", which is
        // highlighted inside the full sentence.
        KtxKt.highlight(activity, popularityView, getContext().getString(R.string.live_room_popularity_count2, popularity), popularity, highlightColor);
        String watchCount = info.getWatchCount();
        KtxKt.highlight(activity, watchCountView, getContext().getString(R.string.live_room_watch_count, watchCount), watchCount, highlightColor);
        // The inviting user comes from the separate sendUserModel, not from the room data.
        ImageLoader.getLoader().loadRoundImage(activity, sendUserModel.getAvatar(), invitationAvatarView, R.drawable.base_def_img_rect);
        invitationTitleView.setText(activity.getString(R.string.live_room_share_invitation_title, sendUserModel.getNickname()));
        ImageLoader.getLoader().loadImage(activity, info.getQrcode(), qrCodeView, R.drawable.base_def_img_rect);
    }

    /**
     * Clears any views already in the new container, so a card left over from an earlier use does
     * not stay stacked under the next one.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
        this.container.removeAllViews();
    }

    /**
     * Expects getRoomInfo() and its getHostInfo() to be non-null. Numeric fields are turned into
     * text with String.valueOf, so a popularity of 0 shows as "0". The watch count shown is
     * getOnlineNumMax, the peak online count.
     */
    public void show(RoomInformationModel roomInfoWrapper, IMSendUserModel sendUserModel) {
        IMRoomInfoModel roomInfoModel = roomInfoWrapper.getRoomInfo();
        IMSendUserModel hostInfo = roomInfoModel.getHostInfo();
        addShareView(new ShareInfo(roomInfoModel.getCover(),
                roomInfoModel.getTitle(), hostInfo.getAvatar(),
                hostInfo.getNickname(),String.valueOf(roomInfoModel.getPopularity()),
                String.valueOf(roomInfoModel.getOnlineNumMax()), roomInfoModel.getShareQrcode()),
                sendUserModel);
    }

    private void addShareView(ShareInfo info, IMSendUserModel sendUserModel) {
        // The layout is inflated unattached so shareView is the new layout itself, then added to
        // the container, and the view lookups below refer to that layout.
        shareView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.live_room_liveing_share_layout, container, false);
        container.addView(shareView);
        // The card root is passed in here, so the lookups search only the newly added card and not
        // other views in the container.
        findShareViews(this.shareView);
        bindShareInfo(info, sendUserModel);
    }

    private void findShareViews(View container) {
        // share_card is looked up from the card root, while the detail views are looked up inside
        // share_root.
        ViewGroup shareRootView = container.findViewById(R.id.share_root);
        shareCardView = container.findViewById(R.id.share_card);
        coverView = shareRootView.findViewById(R.id.cover);
        titleView = shareRootView.findViewById(R.id.title);
        avatarView = shareRootView.findViewById(R.id.avatar);
        nameView = shareRootView.findViewById(R.id.name);
        popularityView = shareRootView.findViewById(R.id.popularity);
        dashLineView = shareRootView.findViewById(R.id.dash_line);
        watchCountView = shareRootView.findViewById(R.id.watch_count);
        invitationAvatarView = shareRootView.findViewById(R.id.invitation_avatar);
        invitationTitleView = shareRootView.findViewById(R.id.invitation_title);
        qrCodeView = shareRootView.findViewById(R.id.qr_code);
    }

    /**
     * Observable.create defers the work until subscription, so the bitmap is taken from
     * shareCardView when share subscribes, not when this method is called.
     */
    private Observable<Bitmap> createShareBitmap() {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(WxShareUtil.createViewBitmap(shareCardView));
            }
        });
    }

    public void share(final Platform platform) {
        PermissionsUtil.PermissionItem[] items = {new PermissionsUtil.PermissionItem(getContext(), R.string.base_permission_record_storage_tip, R.string.base_permission_record_storage_denied_tip)};
        // Both storage permissions are requested together, and the PermissionItem supplies the tip
        // and denied-tip strings shown to the user.
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        new PermissionUtils()
                .request(getActivity(), permissions, items)
                .flatMap(new Function<PermissionUtils.PermissionResult, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(PermissionUtils.PermissionResult permissionResult) throws Exception {
                        // If permission is denied, the stream is empty. Neither the share nor the
                        // error consumer runs, so the card stays in the container.
                        if (permissionResult.isGranted()) {
                            return createShareBitmap().compose(SchedulerUtils.applySchedulers());
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .as(RxLifecycle.bindLifecycle(getOwner()))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Uses the platform passed to share. The card is removed only in these
                        // callbacks, so it stays visible while the share is in progress.
                        ShareClient.getInstance().shareImage(getActivity(), bitmap, platform, new ShareHandler.ShareCallback() {
                            @Override
                            public void onSuccess(Platform platform) {
                                removeShareView();
                            }

                            @Override
                            public void onError(Platform platform, Throwable e) {
                                e.printStackTrace();
                                removeShareView();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    // Reached when the permission request or bitmap creation throws. The card is
                    // removed so it is not left on screen.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                        removeShareView();
                    }
                });
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    /**
     * Holds the display strings for one card. They are set once in the constructor and only read
     * afterwards.
     */
    private static class ShareInfo {
        private String cover;
        private String title;
        private String hostAvatar;
        private String hostNickname;
        private String popularity;
        private String watchCount;
        private String qrcode;

        ShareInfo(String cover, String title, String hostAvatar, String hostNickname, String popularity, String watchCount, String qrcode) {
            this.cover = cover;
            this.title = title;
            this.hostAvatar = hostAvatar;
            this.hostNickname = hostNickname;
            this.popularity = popularity;
            this.watchCount = watchCount;
            this.qrcode = qrcode;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getHostAvatar() {
            return hostAvatar;
        }

        public String getHostNickname() {
            return hostNickname;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getWatchCount() {
            return watchCount;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
