package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "s vip notification"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMSVipNotificationModel extends IIMBaseModel implements Serializable {
}
