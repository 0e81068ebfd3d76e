package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "activity"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMActivityModel extends IIMBaseModel implements Serializable {
}
