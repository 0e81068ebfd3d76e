/*
 * Registers the associations_enter group: one activity, FansGroupListActivity, and one provider,
 * AssociationEnterServiceImpl, both keyed by full path with group "associations_enter".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanvovo.dashi.association_enter.AssociationEnterServiceImpl;
import com.lanvovo.dashi.association_enter.FansGroupListActivity;

import java.util.Map;

public class ARouter$$Group$$associations_enter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/associations_enter/fans_group", RouteMeta.build(RouteType.ACTIVITY, FansGroupListActivity.class, "/associations_enter/fans_group", "associations_enter", null, -1, Integer.MIN_VALUE));
    // The provider shares this group with the activity, so a single load of the group makes both
    // paths resolvable.
    atlas.put("/associations_enter/main", RouteMeta.build(RouteType.PROVIDER, AssociationEnterServiceImpl.class, "/associations_enter/main", "associations_enter", null, -1, Integer.MIN_VALUE));
  }
}
