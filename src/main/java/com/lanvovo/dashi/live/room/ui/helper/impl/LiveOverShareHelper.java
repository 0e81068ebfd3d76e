/*
 * Shows the end-of-live share panel and shares a picture of its card. After bindViews looks up the
 * views, init subscribes to the room's over-live LiveData, which fills the card with the cover,
 * title, host, popularity, peak viewer count, duration and QR code. It also wires four platform
 * buttons and a close button. A share click asks for storage permissions, captures the card view
 * as a bitmap and passes it to ShareManager for that platform. The visible flag mirrors the
 * panel's visibility so onBackPressed can close it first, and bindViews must run before setVisible
 * or onBackPressed because every field starts unset.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomViewModels;
import com.lanvovo.dashi.live.room.listener.action.RoomActivityCallback;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.share.callback.ShareCallback;
import com.lanvovo.dashi.share.ShareManager;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.utils.permission.PermissionRequester;
import com.talvavan.lingjidashi.base.lib.utils.ViewBitmapUtil;
import com.talvavan.lingjidashi.base.lib.utils.HighlightTextUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import mmc.image.ImageLoader;
import oms.mmc.permissionsutil.model.PermissionTip;

/**
 * Description：直播结束后分享框
 */
public class LiveOverShareHelper implements RoomActivityCallback {
    /**
     * Used for the view models, image loading, string formatting, permission requests and sharing.
     */
    private FragmentActivity activity;
    /**
     * Scopes the LiveData observer and every Rx subscription, so callbacks stop when this owner's
     * lifecycle ends.
     */
    private LifecycleOwner owner;

    private ViewGroup shareRoot;
    /**
     * Only this subtree is rendered into the shared bitmap, so only what lies inside share_card
     * appears in the image.
     */
    private ViewGroup shareCard;
    private ImageView shareClose;
    private TextView titleText;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView popularityText;
    private View dashLine;
    private TextView watchCountText;
    private TextView liveDurationText;
    private ImageView qrCode;

    private TextView shareWechat;
    private TextView shareWechatCircle;
    private TextView shareQq;
    private TextView shareQzone;

    private LiveRoomViewModels viewModels;
    /**
     * Set only by setVisible and read by onBackPressed to decide whether the back press belongs to
     * this panel.
     */
    private boolean visible;
    private ImageView coverImage;

    public LiveOverShareHelper(FragmentActivity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public String getClassName() {
        return LiveOverShareHelper.class.getSimpleName();
    }

    /**
     * share_root and share_card are looked up in the given view, but all other views are looked up
     * under shareRoot, so they must be descendants of share_root. init runs last because it uses
     * these fields.
     */
    public void bindViews(View view) {
        shareRoot = (ViewGroup) view.findViewById(R.id.share_root);
        shareCard = (ViewGroup) view.findViewById(R.id.share_card);
        coverImage = shareRoot.findViewById(R.id.cover);
        shareClose = shareRoot.findViewById(R.id.share_close);
        titleText = shareRoot.findViewById(R.id.title);
        avatarImage = shareRoot.findViewById(R.id.avatar);
        nameText = shareRoot.findViewById(R.id.name);
        popularityText = shareRoot.findViewById(R.id.popularity);
        dashLine = shareRoot.findViewById(R.id.dash_line);
        watchCountText = shareRoot.findViewById(R.id.watch_count);
        liveDurationText = shareRoot.findViewById(R.id.live_duration);
        qrCode = shareRoot.findViewById(R.id.qr_code);
        shareWechat = shareRoot.findViewById(R.id.share_wechat);
        shareWechatCircle = shareRoot.findViewById(R.id.share_wechat_circle);
        shareQq = shareRoot.findViewById(R.id.share_qq);
        shareQzone = shareRoot.findViewById(R.id.share_qzone);
        init();
    }

    /**
     * The close button's click stream is bound to the owner's lifecycle, and each click hides the
     * panel without clearing its content.
     */
    protected void init() {
        // the dashed line is only drawn with a software layer
        dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        observeOverLive();
        bindShareClicks();
        RxViews.clicks(shareClose)
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        setVisible(false);
                    }
                });
    }

    private LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    /**
     * Created on first use and then cached, so every caller shares the same LiveRoomViewModels
     * instance.
     */
    private LiveRoomViewModels getViewModels() {
        if (viewModels == null) {
            viewModels = new LiveRoomViewModels(getActivity());
        }
        return viewModels;
    }

    private FragmentActivity getActivity() {
        return activity;
    }

    /**
     * 填充内容
     */
    private void fillContent(IMOverLiveModel model) {
        // Images are loaded with placeholders, and each statistic is first inserted into its
        // string resource. The same raw value is then given to HighlightTextUtil as the part to
        // colour. For example, a popularity of "1200" is formatted into the popularity line, and
        // "1200" is the text marked with textColor.
        FragmentActivity activity = getActivity();
        IMOverLiveModel.InfoModel info = model.getInfo();

        ImageLoader.getInstance().load(activity, info.getCover(), coverImage, R.drawable.base_def_img_rect);
        titleText.setText(info.getTitle());
        ImageLoader.getInstance().loadCircle(activity, info.getAvatar(), avatarImage, R.drawable.base_avatar_round);
        nameText.setText(getFormattedString(R.string.live_room_over_live_share_host_title, info.getNickname()));

        // This is a colour resource id, not a resolved colour, and the same id is used for all
        // three highlighted lines.
        int textColor = R.color.live_room_text_highlight2;

        String popularity = info.getPopularity();
        HighlightTextUtil.setHighlightText(activity, popularityText,
                getFormattedString(R.string.live_room_popularity_count2, popularity),
                popularity,
                textColor);

        // The watch count shown is the peak online number from the model.
        String watchCount = info.getOnlineNumMax();
        HighlightTextUtil.setHighlightText(activity, watchCountText,
                getFormattedString(R.string.live_room_watch_count, watchCount),
                watchCount,
                textColor);

        String duration = info.getLiveDuration();
        HighlightTextUtil.setHighlightText(activity, liveDurationText,
                getFormattedString(R.string.live_room_live_duration, duration),
                duration,
                textColor);

        ImageLoader.getInstance().load(activity, info.getShareQrcode(), qrCode, R.drawable.base_def_img_rect);
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE, rather than INVISIBLE, means the hidden panel takes no layout space. The content
        // filled earlier stays in place for the next time it is shown.
        if (visible) {
            this.visible = true;
            shareRoot.setVisibility(View.VISIBLE);
        } else {
            this.visible = false;
            shareRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定分享按钮点击事件
     */
    private void bindShareClicks() {
        // Each button maps to one fixed Platform, and all four buttons follow the same permission,
        // capture and share path in shareToPlatform.
        shareWechat.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                shareToPlatform(Platform.WE_CHAT);
            }
        });

        shareWechatCircle.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                shareToPlatform(Platform.WE_CHAT_CIRCLE);
            }
        });

        shareQq.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                shareToPlatform(Platform.QQ);
            }
        });

        shareQzone.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                shareToPlatform(Platform.QZONE);
            }
        });
    }

    /**
     * 分享到平台
     */
    private void shareToPlatform(final Platform platform) {

        // One tip covers both storage permissions, giving the text for the request and for the
        // denied case.
        PermissionTip[] permissionTips = {new PermissionTip(getActivity(),
                R.string.base_permission_record_storage_tip, R.string.base_permission_record_storage_denied_tip)};
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If permission is denied, the flatMap returns an empty Observable, so nothing reaches the
        // share consumer. If it is granted, the card is captured only at that point, so the image
        // shows whatever content was filled most recently.
        new PermissionRequester()
                .requestPermissions(getActivity(), permissions, permissionTips)
                .flatMap(new Function<PermissionRequester.PermissionResult, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(PermissionRequester.PermissionResult permissionResult) throws Exception {
                        if (permissionResult.isGranted()) {
                            return createBitmapObservable().compose(SchedulerUtils.applySchedulers());
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Success is ignored, and a failure reported by ShareManager is only
                        // printed. No retry or message is shown.
                        ShareManager.getInstance().shareImage(getActivity(), bitmap, platform, new ShareCallback() {
                            @Override
                            public void onSuccess(Platform platform) {

                            }

                            @Override
                            public void onFailure(Platform platform, Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    // Handles errors from the permission request or the bitmap capture by printing
                    // them, and no share is attempted.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private String getFormattedString(int stringId, String arg) {
        // Formats a resource with one argument, for example inserting the nickname into the host
        // title string.
        return getActivity().getString(stringId, arg);
    }

    private Observable<Bitmap> createBitmapObservable() {
        // Captures shareCard each time the Observable is subscribed and emits that one bitmap.
        // Because the capture runs inside subscribe, the scheduler chosen by
        // SchedulerUtils.applySchedulers decides which thread performs it.
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(ViewBitmapUtil.getViewBitmap(shareCard));
            }
        });
    }

    /**
     * 监听直播结束
     */
    private void observeOverLive() {
        // Only fills the card and never changes visibility, so showing the panel is left to
        // callers of setVisible. Null values are skipped, and the card keeps its earlier content.
        getViewModels().getLiveRoomViewModel().getOverLiveLiveData()
                .observe(getLifecycleOwner(), new Observer<IMOverLiveModel>() {
                    @Override
                    public void onChanged(@Nullable IMOverLiveModel model) {
                        if (model == null) {
                            return;
                        }
                        fillContent(model);
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        // When the panel is showing, the back press hides it and returns true to consume the
        // event. Otherwise it returns false so other handlers can act.
        if (visible) {
            setVisible(false);
            return true;
        }
        return false;
    }
}
