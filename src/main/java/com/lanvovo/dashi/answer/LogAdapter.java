/*
 * Adapts the websocket Logger.Printer to the app's logging: debug and warn messages go to LogUtil,
 * errors print only the throwable's stack trace, and verbose and info messages are dropped.
 */
package com.lanvovo.dashi.answer;

import com.lanvovo.dashi.websocket.Logger;

public class LogAdapter implements Logger.Printer {
    @Override
    public void logVerbose(String s, String s1, Object... objects) {

    }

    @Override
    public void logInfo(String s, String s1, Object... objects) {

    }

    @Override
    public void logDebug(String s, String s1, Object... objects) {
        oms.mmc.util.LogUtil.debug(s, s1, objects);
    }

    @Override
    public void logWarn(String s, String s1, Object... objects) {
        oms.mmc.util.LogUtil.warn(s, s1, objects);

    }

    @Override
    public void logError(String s, Throwable throwable, String s1, Object... objects) {
        // The tag and message arguments are not printed, and a null throwable would throw
        // NullPointerException here.
        throwable.printStackTrace();
    }
}
