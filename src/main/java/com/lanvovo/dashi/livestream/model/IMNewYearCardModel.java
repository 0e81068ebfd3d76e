package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "new year card"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMNewYearCardModel extends IIMBaseModel implements Serializable {
}
