/*
 * Looks up the pay service through the service router on every call and casts it to PayService.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import com.lanvovo.dashi.service.pay.PayService
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter

internal object PayServiceProvider : () -> PayService {
    override fun invoke(): PayService = ServiceRouter.route("/pays/main") as PayService
}
