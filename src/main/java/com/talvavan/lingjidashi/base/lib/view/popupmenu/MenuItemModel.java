package com.talvavan.lingjidashi.base.lib.view.popupmenu;

/**
 * One entry of the popup menu: its icon and its label.
 */
public class MenuItemModel {
    private final int menuIconId;
    private final String menuName;

    public MenuItemModel(int menuIconId, String menuName) {
        this.menuIconId = menuIconId;
        this.menuName = menuName;
    }

    public int getMenuIconId() {
        return menuIconId;
    }

    public String getMenuName() {
        return menuName;
    }
}
