/*
 * Registers the "pay" group's seven activity routes, none with typed extras. Five classes come
 * from pay.internal and two from pay.gm.internal. Even so, every route is keyed under "/pay/..."
 * with group "pay", so callers see a single group whichever package a screen lives in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.pay.internal.call.RechargeCallActivity;
import com.lanvovo.dashi.pay.internal.ingot.IngotRechargeActivity;
import com.lanvovo.dashi.pay.gm.internal.ingot.IngotRecordActivity;
import com.lanvovo.dashi.pay.internal.live.RechargeLiveActivity;
import com.lanvovo.dashi.pay.internal.live.star.RechargeStarActivity;
import com.lanvovo.dashi.pay.gm.internal.prize.PrizeActivity;

import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/ingot_recharge", RouteMeta.build(RouteType.ACTIVITY, IngotRechargeActivity.class, "/pay/ingot_recharge", "pay", null, -1, -2147483648));
    // The record screens exist only in the pay.gm copy; the wallet opens them on this path.
    atlas.put("/pay/ingot_record", RouteMeta.build(RouteType.ACTIVITY, IngotRecordActivity.class, "/pay/ingot_record", "pay", null, -1, -2147483648));
    atlas.put("/pay/pay_info_window", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/pay/pay_info_window", "pay", null, -1, -2147483648));
    atlas.put("/pay/recharge_call", RouteMeta.build(RouteType.ACTIVITY, RechargeCallActivity.class, "/pay/recharge_call", "pay", null, -1, -2147483648));
    atlas.put("/pay/recharge_live", RouteMeta.build(RouteType.ACTIVITY, RechargeLiveActivity.class, "/pay/recharge_live", "pay", null, -1, -2147483648));
    atlas.put("/pay/recharge_live_star", RouteMeta.build(RouteType.ACTIVITY, RechargeStarActivity.class, "/pay/recharge_live_star", "pay", null, -1, -2147483648));
    // "/pay/user_prize" is the second route whose class comes from the pay.gm.internal package.
    // Moving that class means updating this import and entry together.
    atlas.put("/pay/user_prize", RouteMeta.build(RouteType.ACTIVITY, PrizeActivity.class, "/pay/user_prize", "pay", null, -1, -2147483648));
  }
}
