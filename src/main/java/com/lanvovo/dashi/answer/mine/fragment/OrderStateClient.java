/*
 * Declares a BaseClient subclass for order-state requests. It defines no requests and only passes
 * the lifecycle owner to BaseClient.
 */
package com.lanvovo.dashi.answer.mine.fragment;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.AskTeacherClient;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;

/**
 * 订单状态相关的接口
 */
public class OrderStateClient extends BaseClient {
    public OrderStateClient(LifecycleOwner lifecycleOwner, AskTeacherClient askTeacherClient) {
        super(lifecycleOwner);
    }


}
