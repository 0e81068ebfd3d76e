package app.library.core.menu.callback;

import android.content.Context;

/**
 Container for menu callback interfaces.
 */
public class MenuCallbacks {

    /**
     Called when a menu item is clicked.
     */
    public interface OnMenuItemClick {
        /**
         * Receives the clicked item as a String, not a MenuItem.
         */
        void onClick(Context context, String item);
    }

}
