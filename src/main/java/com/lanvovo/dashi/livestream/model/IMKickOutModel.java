package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "kick out"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMKickOutModel extends IIMBaseModel implements Serializable {
}
