package com.talvavan.lingjidashi.base.lib.utils.notification.enums;

/**
 * Why a notification went away.
 */
public enum NotificationRemoveType {
    /** The user tapped the notification's close icon. */
    CLICK_CLOSE_ICON
}
