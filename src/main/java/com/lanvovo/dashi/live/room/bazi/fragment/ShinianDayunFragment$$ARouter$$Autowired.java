/*
 * Copies the fragment arguments into ShinianDayunFragment's fields: inject reads the int under
 * "extra_gender" into gender and the long under "extra_birthday" into birthday, and fetches a
 * SerializationService through ARouter.
 */
package com.lanvovo.dashi.live.room.bazi.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShinianDayunFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShinianDayunFragment substitute = (ShinianDayunFragment)target;
        // Bundle.getInt and getLong return 0 for an absent key, so a missing extra leaves gender
        // or birthday at 0.
        substitute.gender = substitute.getArguments().getInt("extra_gender");
        substitute.birthday = substitute.getArguments().getLong("extra_birthday");
    }
}
