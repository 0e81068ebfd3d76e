package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "channal broadcast"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMChannalBroadcastModel extends IIMBaseModel implements Serializable {
}
