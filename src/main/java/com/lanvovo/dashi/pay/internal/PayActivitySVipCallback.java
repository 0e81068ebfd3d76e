/*
 * Adapts a call to a Kotlin no-argument function: invoking it hands the SVipUiHelper captured at
 * construction to the binder's bindSvipHelper and returns null as the function result.
 */
package com.lanvovo.dashi.pay.internal;

import com.talvavan.lingjidashi.base.lib.SVipUiHelper;

import kotlin.jvm.functions.Function0;

public final class PayActivitySVipCallback implements Function0 {
    public final PayActivity.SvipHelperBinder binder;
    public final SVipUiHelper svipHelper;

    public PayActivitySVipCallback(PayActivity.SvipHelperBinder helperBinder, SVipUiHelper sVipUiHelper) {
        this.binder = helperBinder;
        this.svipHelper = sVipUiHelper;
    }

    @Override
    public final Object invoke() {
        this.binder.bindSvipHelper(this.svipHelper);
        return null;
    }
}
