/*
 * Converts a role string to a UserRoleEnum by exact, case-sensitive comparison against fixed
 * keywords.
 */
package com.lanvovo.dashi.live.anim;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.livestream.base.mapper.Mapper;

public class RoleMapper extends Mapper<String, UserRoleEnum> {

    @Override
    public UserRoleEnum map(String role) {
        if ("host".equals(role)) {
            return UserRoleEnum.TEACHER;
        } else if ("admin".equals(role)) {
            return UserRoleEnum.MANAGER;
        } else if ("speaker".equals(role)) {
            return UserRoleEnum.SEAT_UP_USER;
        } else if ("visitor".equals(role)) {
            return UserRoleEnum.VISITOR;
        } else if ("forbid".equals(role)) {
            return UserRoleEnum.FORBID_SPEAK;
        } else {
            // Null, unknown or differently cased strings all fall back to NORMAL_USER.
            return UserRoleEnum.NORMAL_USER;
        }
    }

}
