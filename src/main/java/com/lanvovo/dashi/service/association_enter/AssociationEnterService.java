package com.lanvovo.dashi.service.association_enter;

import androidx.lifecycle.LifecycleOwner;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Fans-group entry service, an ARouter provider at "/associations_enter/main".
 */
public interface AssociationEnterService extends IProvider {

    void shareActionCommit(String tag, String id, LifecycleOwner lifecycleOwner);
}
