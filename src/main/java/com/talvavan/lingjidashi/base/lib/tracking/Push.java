package com.talvavan.lingjidashi.base.lib.tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an event, with or without parameters (hands on to EventTracker).
 */
public final class Push {

    public static void trackEvent(String eventId, String eventTitle) {
        EventTracker.trackEvent(eventId, eventTitle);
    }

    public static void trackMapEvent(String eventId, String eventTitle, Map<String, String> params) {
        EventTracker.trackEventWithMap(eventId, eventTitle, new HashMap<>(params));
    }
}
