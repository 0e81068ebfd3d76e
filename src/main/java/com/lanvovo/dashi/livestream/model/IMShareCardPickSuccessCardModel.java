package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "share card pick success card"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMShareCardPickSuccessCardModel extends IIMBaseModel implements Serializable {
}
