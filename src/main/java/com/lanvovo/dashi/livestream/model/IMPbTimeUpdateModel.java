package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "pb time update"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMPbTimeUpdateModel extends IIMBaseModel implements Serializable {
}
