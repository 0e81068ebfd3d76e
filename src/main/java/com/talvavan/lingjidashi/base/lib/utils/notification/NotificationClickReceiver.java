package com.talvavan.lingjidashi.base.lib.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.KeepLive;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;

/**
 * Receives notification taps: the close icon removes the notification (observers of its removal
 * hear CLICK_CLOSE_ICON), a jump hands the action and content to the home screen.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String operation = intent.getStringExtra(NotificationIntentUtils.EXTRA_OPERATION);
        if (NotificationOperation.CLOSE.name().equals(operation)) {
            int id = intent.getIntExtra(NotificationIntentUtils.EXTRA_NOTIFICATION_ID, 0);
            KeepLive.KeepLiveManager.getInstance().removeNotification(id, NotificationRemoveType.CLICK_CLOSE_ICON);
        } else if (NotificationOperation.JUMP.name().equals(operation)) {
            Bundle bundle = new Bundle();
            bundle.putString(NotificationIntentUtils.KEY_ACTION, intent.getStringExtra(NotificationIntentUtils.KEY_ACTION));
            bundle.putString(NotificationIntentUtils.KEY_CONTENT, intent.getStringExtra(NotificationIntentUtils.KEY_CONTENT));
            RouterHelper.navigate("/home/home", bundle);
        }
    }
}
