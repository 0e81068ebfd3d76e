// Stand-in for the maker's OnNoDoubleClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does) and passes the others to onNoDoubleClick.
package oms.mmc.listener;

import android.view.View;

public abstract class OnNoDoubleClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onNoDoubleClick(v);
    }

    protected abstract void onNoDoubleClick(View v);
}
