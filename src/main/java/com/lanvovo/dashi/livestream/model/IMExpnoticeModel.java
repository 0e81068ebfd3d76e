package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "expnotice"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMExpnoticeModel extends IIMBaseModel implements Serializable {
}
