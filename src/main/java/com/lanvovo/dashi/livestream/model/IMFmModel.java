package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "fm"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMFmModel extends IIMBaseModel implements Serializable {
}
