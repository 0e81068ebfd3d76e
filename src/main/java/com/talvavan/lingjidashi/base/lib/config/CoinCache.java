/*
 * Forwards the coin count, whatever its type, to LoginPrefs without keeping a copy.
 */
package com.talvavan.lingjidashi.base.lib.config;

/**
 * 金币数（存于 LoginPrefs）
 */
public class CoinCache {
    public static void setCoinNum(Object coinNum) {
        LoginPrefs.setCoinNum(coinNum);
    }
}
