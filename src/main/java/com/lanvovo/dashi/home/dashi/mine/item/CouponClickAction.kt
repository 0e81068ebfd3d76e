/*
 * Handles a tap on the coupon entry. It first logs a click event, then routes to the user prize
 * page.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import android.view.View
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker

internal object CouponClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackClick("dashi_my_coupon", "我的tab-优惠券")
        ServiceRouter.route<Any>("/pay/user_prize")
    }
}
