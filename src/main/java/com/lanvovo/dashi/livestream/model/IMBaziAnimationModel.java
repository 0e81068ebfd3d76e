package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "bazi animation"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMBaziAnimationModel extends IIMBaseModel implements Serializable {
}
