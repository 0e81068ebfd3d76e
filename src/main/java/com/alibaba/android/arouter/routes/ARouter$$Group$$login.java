/*
 * Registers the "login" group's sixteen routes: eleven activities and five fragments, none with
 * typed extras. Every path uses the group "login", even deeply nested ones such as
 * "/login/gm/country/select". This is because the group is taken from the first path segment only.
 * All sixteen entries are loaded together the first time any one of them is resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.login.account.AccountActivity;
import com.lanvovo.dashi.login.bind_phone.BindPhoneActivity;
import com.lanvovo.dashi.login.change_phone.ChangePhoneActivity;
import com.lanvovo.dashi.login.gmlogin.GmBindPhoneActivity;
import com.lanvovo.dashi.login.gmlogin.GmCountrySelectActivity;
import com.lanvovo.dashi.login.gmlogin.GmLoginActivity;
import com.lanvovo.dashi.login.gmlogin.GmPhoneLoginActivity;
import com.lanvovo.dashi.login.info.activity.UserAvatarModifyActivity;
import com.lanvovo.dashi.login.info.activity.UserInformationEditActivity;
import com.lanvovo.dashi.login.info.fragment.UserAvatarModifyFragment;
import com.lanvovo.dashi.login.info.fragment.UserMaritalStatusModifyFragment;
import com.lanvovo.dashi.login.info.fragment.UserNicknameModifyFragment;
import com.lanvovo.dashi.login.info.fragment.UserSexModifyFragment;
import com.lanvovo.dashi.login.info.fragment.UserWorkingStatusModifyFragment;
import com.lanvovo.dashi.login.main.LoginHolderActivity;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other groups, the last two build arguments are priority -1 and extra
    // Integer.MIN_VALUE, and the null leaves every extra unconverted.
    atlas.put("/login/account", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/login/account", "login", null, -1, -2147483648));
    // The four "/login/gm/..." keys, all from the gmlogin package, sit in the same group as the
    // "/login/login/..." keys. Resolving any one of them loads the whole set.
    atlas.put("/login/gm/bind_phone", RouteMeta.build(RouteType.ACTIVITY, GmBindPhoneActivity.class, "/login/gm/bind_phone", "login", null, -1, -2147483648));
    atlas.put("/login/gm/country/select", RouteMeta.build(RouteType.ACTIVITY, GmCountrySelectActivity.class, "/login/gm/country/select", "login", null, -1, -2147483648));
    atlas.put("/login/gm/login", RouteMeta.build(RouteType.ACTIVITY, GmLoginActivity.class, "/login/gm/login", "login", null, -1, -2147483648));
    atlas.put("/login/gm/phone/login", RouteMeta.build(RouteType.ACTIVITY, GmPhoneLoginActivity.class, "/login/gm/phone/login", "login", null, -1, -2147483648));
    // "/login/login" and "/login/login/phone" are distinct keys. The map matches whole strings, so
    // a prefix never selects a longer path or the reverse.
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginHolderActivity.class, "/login/login", "login", null, -1, -2147483648));
    atlas.put("/login/login/bind_phone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/login/login/bind_phone", "login", null, -1, -2147483648));
    atlas.put("/login/login/change_phone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/login/login/change_phone", "login", null, -1, -2147483648));
    atlas.put("/login/login/phone", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/login/login/phone", "login", null, -1, -2147483648));
    // The avatar screen is registered twice: as a FRAGMENT under ".../avatar" and as an ACTIVITY
    // under ".../avatar_activity". Callers choose which form they get by the path they use.
    atlas.put("/login/user/information/avatar", RouteMeta.build(RouteType.FRAGMENT, UserAvatarModifyFragment.class, "/login/user/information/avatar", "login", null, -1, -2147483648));
    atlas.put("/login/user/information/avatar_activity", RouteMeta.build(RouteType.ACTIVITY, UserAvatarModifyActivity.class, "/login/user/information/avatar_activity", "login", null, -1, -2147483648));
    atlas.put("/login/user/information/edit", RouteMeta.build(RouteType.ACTIVITY, UserInformationEditActivity.class, "/login/user/information/edit", "login", null, -1, -2147483648));
    // Like the avatar fragment, the marital status, nickname, sex and working status routes return
    // fragment instances that the caller must add to its own layout.
    atlas.put("/login/user/information/marital_status", RouteMeta.build(RouteType.FRAGMENT, UserMaritalStatusModifyFragment.class, "/login/user/information/marital_status", "login", null, -1, -2147483648));
    atlas.put("/login/user/information/nickname", RouteMeta.build(RouteType.FRAGMENT, UserNicknameModifyFragment.class, "/login/user/information/nickname", "login", null, -1, -2147483648));
    atlas.put("/login/user/information/sex", RouteMeta.build(RouteType.FRAGMENT, UserSexModifyFragment.class, "/login/user/information/sex", "login", null, -1, -2147483648));
    atlas.put("/login/user/information/working_status", RouteMeta.build(RouteType.FRAGMENT, UserWorkingStatusModifyFragment.class, "/login/user/information/working_status", "login", null, -1, -2147483648));
  }
}
