/*
 * Fills the fragment's topicId field from its arguments bundle, reading the string stored under
 * "extra_topic_id". It also looks up a SerializationService through ARouter.
 */
package com.lanvovo.dashi.topic.inviteteacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteTeacherFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        InviteTeacherFragment substitute = (InviteTeacherFragment)target;
        // The fragment must already have arguments set, as newInstance does, before this runs.
        substitute.topicId = substitute.getArguments().getString("extra_topic_id");
    }
}
