package com.lanvovo.dashi.message;

/**
 * Hands a tapped row of a message list, with its adapter position, back to the page.
 */
public interface MessageCallback<T> {
    void onItem(int position, T model);
}
