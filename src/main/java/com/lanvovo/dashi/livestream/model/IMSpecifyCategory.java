package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "specify category"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMSpecifyCategory extends IIMBaseModel implements Serializable {
}
