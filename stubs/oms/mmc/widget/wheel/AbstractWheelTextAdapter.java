// Stand-in for the maker's text wheel adapter (not served): a wheel adapter whose items are texts.
package oms.mmc.widget.wheel;

import android.content.Context;

public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    protected AbstractWheelTextAdapter(Context context) {
        super(context);
    }
}
