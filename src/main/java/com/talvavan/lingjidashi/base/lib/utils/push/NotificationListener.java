package com.talvavan.lingjidashi.base.lib.utils.push;

import android.content.Intent;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;

/**
 * Takes the tapped notifications whose operation it accepts.
 */
public interface NotificationListener {
    boolean isJumpOperation(NotificationOperation operation);

    /** The intent carries the action in "key_action" and its content in "key_content". */
    void handleJumpIntent(Intent intent);
}
