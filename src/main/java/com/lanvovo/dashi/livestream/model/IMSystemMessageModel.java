package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "system message"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMSystemMessageModel extends IIMBaseModel implements Serializable {
}
