package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "voc buy success"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMVocBuySuccess extends IIMBaseModel implements Serializable {
}
