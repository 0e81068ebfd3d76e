package com.lanvovo.dashi.service.ucenter;

/**
 * <tab type (动态、服务方)>
 *
 */
public enum UCenterTabTypeEnum {
    /**
     * 动态
     */
    DYNAMIC,

    /**
     * 服务方
     */
    PROVIDER_SERVER
}
