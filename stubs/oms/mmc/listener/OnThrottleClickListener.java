// Stand-in for the maker's OnThrottleClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does) and passes the others to onThrottleClick.
package oms.mmc.listener;

import android.view.View;

public abstract class OnThrottleClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onThrottleClick(v);
    }

    protected abstract void onThrottleClick(View v);
}
