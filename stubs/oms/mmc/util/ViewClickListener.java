// Stand-in for the maker's ViewClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does) and passes the others to onViewClick.
package oms.mmc.util;

import android.view.View;

public abstract class ViewClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onViewClick(v);
    }

    protected abstract void onViewClick(View v);
}
