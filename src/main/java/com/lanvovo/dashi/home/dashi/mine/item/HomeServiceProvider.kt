/*
 * Looks up the home service through the service router on every call and casts it to HomeService.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import com.lanvovo.dashi.service.home.HomeService
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter

internal object HomeServiceProvider : () -> HomeService {
    override fun invoke(): HomeService = ServiceRouter.route("/homes/main") as HomeService
}
