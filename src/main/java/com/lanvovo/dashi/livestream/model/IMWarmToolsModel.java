package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "warm tools"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMWarmToolsModel extends IIMBaseModel implements Serializable {
}
