/*
 * Fills WelcomeActivity's homeService field by looking up whatever the router has registered at
 * "/homes/main" and casting it to HomeService.
 */
package com.lanvovo.dashi.home_gm.guide;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.home.HomeService;

public class WelcomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        WelcomeActivity substitute = (WelcomeActivity)target;
        // A null lookup leaves the field null; the welcome screen's routing checks for this before
        // using it.
        substitute.homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();

    }
}
