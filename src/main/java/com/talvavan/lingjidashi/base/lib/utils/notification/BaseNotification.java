package com.talvavan.lingjidashi.base.lib.utils.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

/**
 * The custom views of a notification: a subclass makes the collapsed and expanded views, and
 * initNotification builds them once its fields are set. Before 7.0 the system does not style
 * custom views, so the "titled" variants, which colour the title themselves, are used there.
 */
public abstract class BaseNotification {
    private final Context context;
    private RemoteViews contentView;
    private RemoteViews bigContentView;

    public BaseNotification(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected void initNotification() {
        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            contentView = createTitledView(packageName);
            bigContentView = createTitledBigContentView(packageName);
        } else {
            contentView = createBigView(packageName);
            bigContentView = createBigContentView(packageName);
        }
    }

    /** The collapsed view. */
    public RemoteViews getContentView() {
        return contentView;
    }

    /** The expanded view. */
    public RemoteViews getBigContentView() {
        return bigContentView;
    }

    public abstract RemoteViews createBigContentView(String packageName);

    public abstract RemoteViews createTitledBigContentView(String packageName);

    public abstract RemoteViews createTitledView(String packageName);

    public abstract RemoteViews createBigView(String packageName);

    protected void setTextViewText(RemoteViews remoteViews, int viewId, CharSequence text) {
        remoteViews.setTextViewText(viewId, text);
    }

    protected void setTextColor(RemoteViews remoteViews, int viewId, int colorRes) {
        remoteViews.setTextColor(viewId, ContextCompat.getColor(context, colorRes));
    }

    protected void setImageViewBitmap(RemoteViews remoteViews, int viewId, Bitmap bitmap) {
        remoteViews.setImageViewBitmap(viewId, bitmap);
    }

    protected void setImageViewResource(RemoteViews remoteViews, int viewId, int resId) {
        remoteViews.setImageViewResource(viewId, resId);
    }

    protected void setOnClickPendingIntent(RemoteViews remoteViews, int viewId, PendingIntent pendingIntent) {
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }
}
