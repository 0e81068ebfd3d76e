package com.lanvovo.dashi.service.message;

import java.io.Serializable;

/**
 * The unread message counts of the message centre.
 */
public class UnreadMessageModel implements Serializable {
}
