package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "star refresh"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMStarRefreshModel extends IIMBaseModel implements Serializable {
}
