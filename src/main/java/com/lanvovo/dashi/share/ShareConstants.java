/*
 * Groups string constants: the keys read from a third-party login's user-info map, and identifiers
 * for the three login platforms.
 */
package com.lanvovo.dashi.share;

public class ShareConstants  {

    /**
     * The mapper reads these keys, falling back to UID when OPEN_ID is empty or missing.
     */
    public static class UserInfoKey{
        public final static String UID = "uid";
        public final static String OPEN_ID = "openid";
        public final static String UNION_ID = "unionid";
        public final static String NAME = "name";
        public final static String GENDER = "gender";
        public final static String ICON_URL = "iconurl";
    }

    // 第三方登錄標識
    public static class Platform2{
        public final static String WECHAT = "wechat";
        public final static String QQ = "qq";
        public final static String WEIBO = "weibo";
    }

}
