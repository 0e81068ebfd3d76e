package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "warm rank"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMWarmRankModel extends IIMBaseModel implements Serializable {
}
