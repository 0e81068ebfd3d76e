// Stand-in for the maker's BaseClickListener (not served): a click listener that ignores a second click on any view
// within 500 ms (as oms.mmc.util.SingleClickListener does) and passes the others to onClickView.
package oms.mmc.view;

import android.view.View;

public abstract class BaseClickListener extends oms.mmc.util.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onClickView(v);
    }

    protected abstract void onClickView(View v);
}
