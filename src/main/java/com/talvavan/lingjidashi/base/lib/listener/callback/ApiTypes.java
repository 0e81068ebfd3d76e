/*
 * Has one abstract method: onFollow takes nothing and returns nothing, so a lambda fits.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 关注回调
 */
public interface ApiTypes {
    void onFollow();
}
