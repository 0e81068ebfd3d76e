/*
 * Declares no fields, so by default Gson skips every key of the pushed JSON when it builds an
 * instance.
 */
package com.lanvovo.dashi.websocket.model.response;

import java.io.Serializable;

/**
 * 聊天室 - 用户可用优惠券推送（userUsableCoupon）；页面目前不处理它的内容
 */
public class UserUsableCouponInfoModel implements Serializable {

    private static final long serialVersionUID = -7674918311415852851L;
}
