/*
 * Keeps a calling Service in the foreground with an ongoing notification during a call, and tells
 * the home module when that changes. The constructor prepares the notification channel.
 * startNotification builds the notification and promotes the service, and stopNotification removes
 * it and demotes the service.
 */
package com.lanvovo.dashi.call.main.page.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;

public class CallNotificationManager {
    private static final String CHANNEL_ID = "10012";
    private Service service;
    /**
     * Looked up through the router and may be null, so both notification methods check it before
     * use.
     */
    private HomeService homeService;
    private NotificationManager notificationManager;
    private Notification notification;

    public CallNotificationManager(Service service) {
        this.service = service;
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, and on those versions a notification needs
        // a registered channel to be shown, so the channel is created here before any notification
        // is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通话中通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Only builds and stores the notification; startForeground is what shows it.
     */
    private void updateNotification(String tips) {
        notification =
                createBuilder(tips).build();
    }

    private PendingIntent createPendingIntent(final String action) {
        Intent intent = new Intent(action);
        // Tapping the notification sends a broadcast with this action instead of launching an
        // activity.
        return PendingIntent.getBroadcast(service, 0, intent, 0);
    }

    private NotificationCompat.Builder createBuilder(String tips) {
        return new NotificationCompat.Builder(service, CHANNEL_ID)
                .setOngoing(true)
                .setSmallIcon(R.drawable.base_common_logo)
                .setContentTitle(tips)
                .setContentText(service.getString(R.string.call_listener_service_ing))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(createPendingIntent("call.page.calling"));
    }

    public void startNotification(String tips) {
        updateNotification(tips);
        // Notification id 10012 must match the id that stopNotification cancels.
        service.startForeground(10012, notification);
        if (homeService != null) {
            homeService.callService(false);
        }

    }

    public void stopNotification() {
        notificationManager.cancel(10012);
        // Passing true also removes the foreground notification.
        service.stopForeground(true);
        // The home module is told the call ended only while a user is logged in, but
        // startNotification tells it of the start unconditionally.
        if (homeService != null && UserLoginStore.isLogin()) {
            homeService.callService(true);
        }
    }
}
