/*
 * Builds the remote views for a live room notification from a LiveCurrentModel and a preloaded
 * avatar bitmap. The fields are assigned before initNotification runs, so anything it triggers
 * already sees them when bindContent reads them. The big content view uses the big layout and
 * createBigView uses the small one. The titled variants reuse these two and then recolor the
 * title. Every variant wires the close button to a pending intent built with the same request
 * code.
 */
package com.lanvovo.dashi.live.room.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.utils.notification.BaseNotification;
import com.talvavan.lingjidashi.base.lib.utils.notification.NotificationIntentUtils;

public class LiveRoomNotification extends BaseNotification {
    private LiveCurrentModel liveModel;

    private int requestCode;

    private Bitmap avatarBitmap;

    public LiveRoomNotification(Context context, int requestCode, LiveCurrentModel liveModel, Bitmap avatar) {
        super(context);
        this.requestCode = requestCode;
        this.liveModel = liveModel;
        this.avatarBitmap = avatar;
        initNotification();
    }

    @Override
    public RemoteViews createBigContentView(String packageName) {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.live_room_notification_big_view);
        bindContent(remoteViews);
        return remoteViews;
    }

    @Override
    public RemoteViews createTitledView(String packageName) {
        // Builds on createBigView, which inflates the small layout, then tints its title.
        RemoteViews remoteViews = createBigView(packageName);
        tintTitle(remoteViews);
        return remoteViews;
    }

    @Override
    public RemoteViews createBigView(String packageName) {
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.live_room_notification_small_view);
        bindContent(remoteViews);
        return remoteViews;
    }

    @Override
    public RemoteViews createTitledBigContentView(String packageName) {
        RemoteViews remoteViews = createBigContentView(packageName);
        tintTitle(remoteViews);
        return remoteViews;
    }

    private void bindContent(RemoteViews r) {
        setTextViewText(r, R.id.title, liveModel.getTitle());
        setTextViewText(r, R.id.name, liveModel.getUsername());
        setImageViewBitmap(r, R.id.icon, avatarBitmap);
        // The request code given to the constructor is passed to the close intent helper.
        setOnClickPendingIntent(r, R.id.close, NotificationIntentUtils.getClosePendingIntent(getContext(), requestCode));
    }

    private void tintTitle(RemoteViews r) {
        setTextColor(r, R.id.title, R.color.base_text_color_primary);
    }
}
