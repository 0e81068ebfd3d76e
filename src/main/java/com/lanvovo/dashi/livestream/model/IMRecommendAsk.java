package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "recommend ask"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMRecommendAsk extends IIMBaseModel implements Serializable {
}
