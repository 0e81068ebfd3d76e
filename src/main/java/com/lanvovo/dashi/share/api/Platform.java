package com.lanvovo.dashi.share.api;

/**
 * The third-party platforms the app signs in with and shares to.
 */
public enum Platform {
    QQ,
    QZONE,
    WE_CHAT,
    WE_CHAT_CIRCLE
}
