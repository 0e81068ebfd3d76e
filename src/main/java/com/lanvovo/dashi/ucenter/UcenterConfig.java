/*
 * Holds shared constants for the user-center pages: a default tab type and the keys used to pass
 * page parameters.
 */
package com.lanvovo.dashi.ucenter;

public class UcenterConfig {

    /**
     * 默认的Tab类型.
     */
    public static final int DEFAULT_TAB_TYPE = 1;

    /**
     * 页面参数KEY.
     */
    public static class ParamKeys {
        /**
         * 默认选中的Tab类型.
         */
        public static final String TAB_TYPE_KEY = "key_tab_type";
        public static final String USER_KEY = "key_user";
        public static final String USER_ID_KEY = "key_user_id";
    }
}
