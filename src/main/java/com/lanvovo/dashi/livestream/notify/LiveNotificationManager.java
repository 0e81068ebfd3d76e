package com.lanvovo.dashi.livestream.notify;

import androidx.core.app.NotificationManagerCompat;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextHolder;

/**
 * The live notifications shown by the app, taken away by their notification id.
 */
public class LiveNotificationManager {

    private static final LiveNotificationManager INSTANCE = new LiveNotificationManager();

    public static LiveNotificationManager getInstance() {
        return INSTANCE;
    }

    public void cancel(int id) {
        NotificationManagerCompat.from(AppContextHolder.getInstance().getContext()).cancel(id);
    }
}
