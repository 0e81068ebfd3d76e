/*
 * Handles a tap on the edit data entry. It first logs a click event, then routes to the user
 * information edit page.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import android.view.View
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker

internal object EditDataClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackClick("dashi_my_edit_data", "我的tab-编辑资料")
        ServiceRouter.route<Any>("/login/user/information/edit")
    }
}
