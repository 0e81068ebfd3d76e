/*
 * Wraps NotificationManager importance constants so that callers pass a typed value and read the
 * raw int through getValue; LOW is the only one.
 */
package com.talvavan.lingjidashi.base.lib.utils.notification.enums;

import android.app.NotificationManager;

/**
 * The importance of a notification channel.
 */
public enum NotificationImportance {
    LOW(NotificationManager.IMPORTANCE_LOW);

    private final int value;

    NotificationImportance(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
