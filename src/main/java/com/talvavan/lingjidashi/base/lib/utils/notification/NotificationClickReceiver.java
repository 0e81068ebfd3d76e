package com.talvavan.lingjidashi.base.lib.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvovo.dashi.home.HomeInitializer;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;

/**
 * Receives notification taps: the close icon removes the notification (observers of its removal
 * hear CLICK_CLOSE_ICON), a jump hands the tap's intent (its action and content) to the home's notification handlers.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String operation = intent.getStringExtra(NotificationIntentUtils.EXTRA_OPERATION);
        if (NotificationOperation.CLOSE.name().equals(operation)) {
            int id = intent.getIntExtra(NotificationIntentUtils.EXTRA_NOTIFICATION_ID, 0);
            KeepLive.KeepLiveManager.getInstance().removeNotification(id, NotificationRemoveType.CLICK_CLOSE_ICON);
        } else if (NotificationOperation.JUMP.name().equals(operation)) {
            HomeInitializer.getInstance().handleNotification(NotificationOperation.JUMP, intent);
        }
    }
}
