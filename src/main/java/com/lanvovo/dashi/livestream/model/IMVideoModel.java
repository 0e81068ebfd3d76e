package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "video"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMVideoModel extends IIMBaseModel implements Serializable {
}
