/*
 * A floating slot that stays hidden until setData gets a successful reply with a non-empty list.
 * It then loads the first banner's cover into a full-size image, logs a show event and opens the
 * banner on tap. The type set with setType decides which DailyActivityTracker events fire, and the
 * optional ActionEvent gets the banner id after each opening. Call setType before setData, because
 * the show event is logged inside setData.
 */
package com.lanvovo.dashi.dailyactivity.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.dailyactivity.DailyActivityTracker;
import com.lanvovo.dashi.dailyactivity.ad.model.AdModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import java.util.List;

import mmc.image.ImageLoader2;

/**
 * The floating resource slot of a page (FM player, live room, consult chat): shows the first
 * resource the server gives and opens its action on a click. Hidden while there is none.
 */
public class AdLayout extends FrameLayout {

    /**
     * Page kinds for setType; live room is the default, and any other number sends no tracking
     * events at all.
     */
    public static final int TYPE_LIVE_ROOM = 1;
    public static final int TYPE_FM = 2;
    public static final int TYPE_CHAT = 3;

    /** Told the id of a resource the user opened. */
    public interface ActionEvent {
        void onAction(String id);
    }

    private final ImageView imageView;
    private int type = TYPE_LIVE_ROOM;
    private ActionEvent actionEvent;

    public AdLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setActionEvent(ActionEvent actionEvent) {
        this.actionEvent = actionEvent;
    }

    public void setData(HttpModel<AdModel> httpModel) {
        // A null model, a failed reply or missing data all end as a null list, which hides the
        // slot.
        AdModel adModel = httpModel != null && httpModel.success() ? httpModel.getData() : null;
        List<BannerModel.Banner> list = adModel != null ? adModel.getList() : null;
        if (list == null || list.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        final BannerModel.Banner banner = list.get(0);
        setVisibility(View.VISIBLE);
        // The cover loads only when the view's context is an Activity; otherwise the slot is still
        // made visible, tracked and clickable, with an empty image.
        if (getContext() instanceof Activity) {
            ImageLoader2.getInstance().load((Activity) getContext(), banner.getCover(), imageView, 0);
        }
        trackShow(banner);
        // Replaced on every setData call, so a tap opens the latest banner.
        imageView.setOnClickListener(v -> openBanner(banner));
    }

    private void openBanner(BannerModel.Banner banner) {
        HomeService homeService = (HomeService) RouterHelper.getService("/homes/main");
        if (homeService != null) {
            homeService.msgHandle(banner.getAction(), String.valueOf(banner.getActionContent()));
        }
        // The chat type sends no click event here; its only tracking is the show event keyed by
        // banner id.
        if (type == TYPE_LIVE_ROOM) {
            DailyActivityTracker.trackLiveBannerClick(banner.getCover());
        } else if (type == TYPE_FM) {
            DailyActivityTracker.trackFmBannerJump(banner.getCover());
        }
        if (actionEvent != null) {
            actionEvent.onAction(banner.getId());
        }
    }

    private void trackShow(BannerModel.Banner banner) {
        if (type == TYPE_LIVE_ROOM) {
            DailyActivityTracker.trackLiveBannerShow(banner.getCover());
        } else if (type == TYPE_FM) {
            DailyActivityTracker.trackFmBannerShow(banner.getCover());
        } else if (type == TYPE_CHAT) {
            DailyActivityTracker.trackChatRoomResource(banner.getId());
        }
    }
}
