/*
 * Fills HomeTabFragment's homeService with the service ARouter returns for the route
 * "/homes/main", after first looking up the SerializationService.
 */
package com.lanvovo.dashi.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;

/**
 * Plugs into ARouter's injection through ISyringe, so inject receives the fragment as an Object
 * and casts it.
 */
public class HomeTabFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HomeTabFragment substitute = (HomeTabFragment)target;
        substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
    }
}
