package app.library.core.menu;

import android.content.Context;

/**
 Represents a single menu item (usually a list row).
 */
public interface MenuItem {

    /**
     Id of the menu item.

     @return the id of this menu item
     */
    int getId();

    /**
     Drawable resource id for the item's icon.

     @return a drawable resource id
     */
    int getIcon();

    /**
     String resource id for the item's display name.

     @return a string resource id
     */
    int getName();

    /**
     Called when the menu item becomes attached.

     @param context the Context used to attach
     */
    void onAttach(Context context);

    /**
     Called when the menu item is detached.

     @param context the Context used to detach
     */
    void onDetach(Context context);
}
