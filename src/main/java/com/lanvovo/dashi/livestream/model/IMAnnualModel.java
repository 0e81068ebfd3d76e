package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "annual"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMAnnualModel extends IIMBaseModel implements Serializable {
}
