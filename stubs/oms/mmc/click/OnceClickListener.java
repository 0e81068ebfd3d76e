// Stand-in for the maker's OnceClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does) and passes the others to onOnceClick.
package oms.mmc.click;

import android.view.View;

public abstract class OnceClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onOnceClick(v);
    }

    protected abstract void onOnceClick(View v);
}
