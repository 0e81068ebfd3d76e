/*
 * Holds the rows below the 我的 tab's user card as immutable ListBean values built by
 * DaShiMineFragment, whose onRowClick acts on each row's type.
 */
package com.lanvovo.dashi.home.dashi.mine.model;

import java.io.Serializable;

/**
 * 我的 tab 的数据：用户卡片下方的功能行（DaShiVerticalItemViewBinder 的一行）。
 */
public class DaShiMineDataModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 一行：图标、名称，以及点击时做什么（type）。
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String icon;
        private final String name;
        /**
         * Compared by onRowClick against ROW_ORDERS, "home_page" and "set"; any other value is
         * only tracked.
         */
        private final String type;

        /**
         * All values are stored as given; DaShiMineFragment passes null for icon.
         */
        public ListBean(String icon, String name, String type) {
            this.icon = icon;
            this.name = name;
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
