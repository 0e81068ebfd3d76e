// Stand-in for the maker's statistics EventReporter (not served): event calls that record nothing.
package oms.mmc.tools;

public final class EventReporter {

    private EventReporter() {
    }

    public static void onEvent(Object... args) {
    }
}
