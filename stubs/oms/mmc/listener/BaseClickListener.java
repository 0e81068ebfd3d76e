// Stand-in for the maker's BaseClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does); the callers name its click step in several ways,
// so each does nothing unless overridden and a click runs them all.
package oms.mmc.listener;

import android.view.View;

public abstract class BaseClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onViewClick(v);
        onClicked(v);
    }

    protected void onViewClick(View v) {
    }

    protected void onClicked(View v) {
    }
}
