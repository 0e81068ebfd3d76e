package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "class"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMClassModel extends IIMBaseModel implements Serializable {
}
