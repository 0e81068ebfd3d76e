package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "lottery"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMLotteryModel extends IIMBaseModel implements Serializable {
}
