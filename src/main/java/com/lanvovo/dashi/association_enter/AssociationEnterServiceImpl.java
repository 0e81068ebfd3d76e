/*
 * Router-registered implementation of AssociationEnterService whose only working call sends a
 * join-group request on the IO scheduler and delivers it on the main thread. The subscription is
 * tied to the caller's lifecycle and the response is discarded. init does no setup.
 */
package com.lanvovo.dashi.association_enter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.association_enter.AssociationEnterService;
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextHolder;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

@Route(path = "/associations_enter/main")
public class AssociationEnterServiceImpl implements AssociationEnterService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void shareActionCommit(String tag, String id, LifecycleOwner lifecycleOwner) {
        // Uses the process-wide context from ContextHolder rather than one passed in, so the
        // request does not depend on a particular screen's context.
        AssociationEnterApi.joinGroup(ContextHolder.getInstance().getContext(), tag, id)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(RxViews.ignoreResult());

    }
}
