/*
 * Stores per-user flags and a cached dynamic-data string in one MMKV store opened in multi-process
 * mode. Each key is a fixed prefix with a user id appended, so values from different accounts
 * never collide. The SVIP and dynamic-data methods take the id from UserLoginStore.getUid(), while
 * the advanced-tip pair takes it as an argument. Reads fall back to false or an empty string when
 * nothing was saved for that id.
 */
package com.lanvovo.dashi.ucenter;

import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.utils.SpHelper;
import com.tencent.mmkv.MMKV;

public class UCenterCache {

    public static final String buySvipKey = "ucenter_buy_svip";
    private static final String showAdvancedServerTipKey = "ucenter_show_advanced_server_tip";

    public static final String dynamicDataKey = "ucenter_dynamic_data";

    /**
     * 设置是否购买过svip
     */
    public static void setBuySvip(boolean isOpen) {
        String key = buySvipKey + UserLoginStore.getUid();
        SpHelper.putBoolean(getMmkv(), key, isOpen);
    }

    /**
     * 设置显示高级功能弹框
     */
    public static void setShowAdvancedServerTip(String uid, boolean isOpen) {
        // String.concat throws NullPointerException on a null uid, unlike the + used for the other
        // keys, which appends "null" instead.
        String key = showAdvancedServerTipKey.concat(uid);
        SpHelper.putBoolean(getMmkv(), key, isOpen);
    }

    /**
     * 保存用户动态缓存数据
     */
    public static void setDynamicData(String data) {
        String key = dynamicDataKey + UserLoginStore.getUid();
        SpHelper.putString(getMmkv(), key, data);
    }

    /**
     * 是否购买过SVIP
     **/
    public static boolean isBuySvip() {
        String key = buySvipKey + UserLoginStore.getUid();
        return SpHelper.getBoolean(getMmkv(), key, false);
    }

    /**
     * 是否显示过高级服务tip
     **/
    public static boolean isAdvancedServerTip(String uid) {
        String key = showAdvancedServerTipKey.concat(uid);
        return SpHelper.getBoolean(getMmkv(), key, false);
    }

    public static MMKV getMmkv() {
        // Looked up on every call under a fixed ID; multi-process mode lets other processes of the
        // app read the same values.
        return MMKV.mmkvWithID("dashi_ucenter", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * 用户动态缓存数据
     **/
    public static String getDynamicData(){
        String key = dynamicDataKey + UserLoginStore.getUid();
        // Returns "" when nothing was saved for the current uid, for example right after switching
        // accounts.
        return SpHelper.getString(getMmkv() , key , "");
    }
}
