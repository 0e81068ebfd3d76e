package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "user level up"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMUserLevelUpModel extends IIMBaseModel implements Serializable {
}
