// Stand-in for the maker's SafeClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms; the callers name its click step in several ways, so each does nothing unless overridden
// and a click runs them all.
package oms.mmc.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
        onViewClick(v);
    }

    protected void onSafeClick(View v) {
    }

    protected void onViewClick(View v) {
    }
}
