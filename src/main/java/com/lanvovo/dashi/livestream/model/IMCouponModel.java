package com.lanvovo.dashi.livestream.model;

import java.io.Serializable;

/**
 * The room IM message "coupon"; it carries only what IIMBaseModel holds (the sender).
 */
public class IMCouponModel extends IIMBaseModel implements Serializable {
}
