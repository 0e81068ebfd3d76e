package com.lanvovo.dashi.share.thirdparty;

/**
 * Turns one value into another (for example a platform's user map into ThirdPartyUserInfo).
 */
public abstract class BaseMapper<I, O> {
    public abstract O map(I o);
}
