/*
 * Inherits the router helper's static navigation methods and adds two event-tracking calls that
 * forward to EventTracker, while ServiceRouter is an empty alias.
 */
package com.talvavan.lingjidashi.base.lib;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;

/**
 * 路由入口（同 router.RouterHelper），附带路由点击的埋点
 */
public class RouterHelper extends com.talvavan.lingjidashi.base.lib.router.RouterHelper {

    public static class ServiceRouter extends com.talvavan.lingjidashi.base.lib.router.ServiceRouter {
    }

    /**
     * Sends the event with no extra parameters.
     */
    public static void trackEvent(String eventId, String title) {
        EventTracker.trackModuleEventNoParams(eventId, title);
    }

    public static void trackWindowShow(String module, String title) {
        EventTracker.trackWindowShow(module, title);
    }
}
