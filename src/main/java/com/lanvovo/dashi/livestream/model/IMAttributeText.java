package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "attribute text"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMAttributeText extends IIMBaseModel implements Serializable {
}
