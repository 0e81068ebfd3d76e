/*
 * Registers the two activity routes of the "recom" group, "/recom/search" and
 * "/recom/search/user". Only the second declares typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.recommend.search.SearchActivity;
import com.lanvovo.dashi.recommend.search.SearchUserActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$recom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/recom/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/recom/search", "recom", null, -1, -2147483648));
    // Two extras with different codes: "search_keyword" uses 8 and "search_type" uses 3. Query
    // parameters with these names are converted by their codes before delivery.
    atlas.put("/recom/search/user", RouteMeta.build(RouteType.ACTIVITY, SearchUserActivity.class, "/recom/search/user", "recom", new HashMap<String, Integer>() {{put("search_keyword", 8); put("search_type", 3); }}, -1, -2147483648));
  }
}
