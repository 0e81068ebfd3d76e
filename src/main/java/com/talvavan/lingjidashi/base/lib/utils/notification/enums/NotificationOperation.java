package com.talvavan.lingjidashi.base.lib.utils.notification.enums;

/**
 * What a tap on a notification (or one of its buttons) asks for.
 */
public enum NotificationOperation {
    /** Open the page or run the action the notification carries. */
    JUMP,
    /** Close the notification. */
    CLOSE
}
