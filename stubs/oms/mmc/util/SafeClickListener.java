// Stand-in for the maker's SafeClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does); the callers name its click step in several ways,
// so each does nothing unless overridden and a click runs them all.
package oms.mmc.util;

import android.view.View;

public abstract class SafeClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onSafeClick(v);
        onMoreClick(v);
    }

    protected void onSafeClick(View v) {
    }

    protected void onMoreClick(View v) {
    }
}
