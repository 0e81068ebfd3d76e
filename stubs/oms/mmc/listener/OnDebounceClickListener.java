// Stand-in for the maker's OnDebounceClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does) and passes the others to onDebounceClick.
package oms.mmc.listener;

import android.view.View;

public abstract class OnDebounceClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onDebounceClick(v);
    }

    protected abstract void onDebounceClick(View v);
}
