/*
 * Handles a tap on the collection entry. It first logs a click event, then routes to the
 * collection page.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import android.view.View
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker

internal object CollectionClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackClick("dashi_my_collection", "我的tab-我的收藏")
        ServiceRouter.route<Any>("/topic/collect")
    }
}
