package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "pb state update"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMPbStateUpdateModel extends IIMBaseModel implements Serializable {
}
