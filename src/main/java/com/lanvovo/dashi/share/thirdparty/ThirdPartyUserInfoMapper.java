/*
 * Converts a third-party login user-info map into a ThirdPartyUserInfo. It chooses an open id,
 * turns gender text into a numeric sex code, copies the avatar and nickname, and joins province
 * and city into a location.
 */
package com.lanvovo.dashi.share.thirdparty;

import android.text.TextUtils;

import com.lanvovo.dashi.share.ShareConstants;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;

import java.util.Map;

public class ThirdPartyUserInfoMapper extends BaseMapper<Map<String, String>, ThirdPartyUserInfo> {

    @Override
    public ThirdPartyUserInfo map(Map<String, String> o) {
        ThirdPartyUserInfo user = new ThirdPartyUserInfo();
        // A null map returns null rather than the empty object created above.
        if (o == null) {
            return null;
        }

        try {
            // An empty or missing openid entry falls back to the uid entry, and the catch applies
            // the same fallback.
            if (TextUtils.isEmpty(o.get(ShareConstants.UserInfoKey.OPEN_ID))) {
                user.setOpenid(o.get(ShareConstants.UserInfoKey.UID));
            } else {
                user.setOpenid(o.get(ShareConstants.UserInfoKey.OPEN_ID));
            }
        } catch (Exception e) {
            user.setOpenid(o.get(ShareConstants.UserInfoKey.UID));
        }

        try {
            user.setUnionid(o.get(ShareConstants.UserInfoKey.UNION_ID));
        } catch (Exception e) {
            //void
        }

        String sex = o.get(ShareConstants.UserInfoKey.GENDER);
        // Gender text 男 maps to 1 and 女 maps to 2. Anything else, including null, gives 0.
        if ("男".equals(sex)) {
            user.setSex(1);
        } else if ("女".equals(sex)) {
            user.setSex(2);
        } else {
            user.setSex(0);
        }

        user.setAvatar(o.get(ShareConstants.UserInfoKey.ICON_URL));
        user.setNickname(o.get(ShareConstants.UserInfoKey.NAME));

        try {
            String province = o.get("province");
            String city = o.get("city");
            // With province "Guangdong" and city "Shenzhen" the location is "Guangdong-Shenzhen".
            // Without a province only the city is stored, which may be null.
            if (!TextUtils.isEmpty(province)) {
                user.setLocation(province + "-" + city);
            } else {
                user.setLocation(city);
            }
        } catch (Exception e) {
            //void
        }

        return user;
    }

}
