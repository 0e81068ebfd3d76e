// Stand-in for the maker's SafeClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does) and passes the others to onSafeClick.
package oms.mmc.tools;

import android.view.View;

public abstract class SafeClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
