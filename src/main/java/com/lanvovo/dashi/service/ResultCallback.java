/*
 * Callback with two outcomes, success or error, neither passing any result data.
 */
package com.lanvovo.dashi.service;

public interface ResultCallback {
    void onSuccess();
    void onError();
}
