/*
 * Callback contract reporting either a boolean result or a failure message.
 */
package com.lanvovo.dashi.ucenter.tea;

public interface TopicResultCallback {

    void onResult(boolean value);

    void onFailure(String message);
}
