package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "live sit down tip"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMLiveSitDownTipModel extends IIMBaseModel implements Serializable {
}
