package app.library.core.menu;

import android.content.Context;

/**
 Base class for {@link MenuItem} implementations.
 <p>
 Provides a callback {@link #onSelected(Context, int)} called when the menu item is selected.
 */
public abstract class AbstractMenuItem implements MenuItem {

    /**
     Called when this item is selected.
     Default implementation is a no-op, override to react.

     @param context  Context where selection happens
     @param position position of the item
     */
    public void onSelected(Context context, int position) {
        // no-op by default
    }
}
