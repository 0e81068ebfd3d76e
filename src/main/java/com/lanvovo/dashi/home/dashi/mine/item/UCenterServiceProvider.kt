/*
 * Looks up the user center service through the service router on every call and casts it to
 * UCenterService.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import com.lanvovo.dashi.service.ucenter.UCenterService
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter

internal object UCenterServiceProvider : () -> UCenterService {
    override fun invoke(): UCenterService = ServiceRouter.route("/ucenters/main") as UCenterService
}
