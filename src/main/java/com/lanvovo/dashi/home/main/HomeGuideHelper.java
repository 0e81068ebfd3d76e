package com.lanvovo.dashi.home.main;

/**
 * Keeps whether the first-run guide of the home tabs has been shown in this process.
 */
public class HomeGuideHelper {

    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    public void markShown() {
        shown = true;
    }
}
