/*
 * Registers the answers group: three activity paths and one provider path, /answers/main, backed
 * by AnswerServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.answer.AnswerServiceImpl;
import com.lanvovo.dashi.answer.fortunetelling.activity.FastTestActivity;
import com.lanvovo.dashi.answer.fortunetelling.activity.FastTestNoFoundActivity;
import com.lanvovo.dashi.answer.order.success.PayResultActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$answers implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The anonymous HashMap records one typed parameter, extra_fast_test_id, with type code 3,
    // which the router uses when filling that extra for FastTestActivity; it is the only entry in
    // these groups with non-null parameter types.
    atlas.put("/answers/fast_test", RouteMeta.build(RouteType.ACTIVITY, FastTestActivity.class, "/answers/fast_test", "answers", new HashMap<String, Integer>(){{put("extra_fast_test_id", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/answers/fast_test_nofound", RouteMeta.build(RouteType.ACTIVITY, FastTestNoFoundActivity.class, "/answers/fast_test_nofound", "answers", null, -1, Integer.MIN_VALUE));
    atlas.put("/answers/fast_test_payresult", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/answers/fast_test_payresult", "answers", null, -1, Integer.MIN_VALUE));
    // As a PROVIDER, /answers/main yields the service object rather than a screen.
    atlas.put("/answers/main", RouteMeta.build(RouteType.PROVIDER, AnswerServiceImpl.class, "/answers/main", "answers", null, -1, Integer.MIN_VALUE));
  }
}
