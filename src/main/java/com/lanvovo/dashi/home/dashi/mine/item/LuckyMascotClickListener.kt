/*
 * Holds the mascot link together with the binder, user, activity and view holder given when it is
 * built. A click logs the tracking event and hands the link to the binder's router.
 */
package com.lanvovo.dashi.home.dashi.mine.item

import android.app.Activity
import android.view.View
import com.lanvovo.dashi.service.login.User
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker

/**
 * Records the mascot click on the user card and opens the mascot link.
 */
internal class LuckyMascotClickListener(private val url: String?,
                               private val binder: DaShiUserViewBinder,
                               private val user: User,
                               private val activity: Activity,
                               private val holder: DaShiUserViewBinder.ViewHolder) : View.OnClickListener {
    /**
     * Only url and binder are read here; user, activity and holder are not used on click.
     */
    override fun onClick(view: View) {
        EventTracker.trackClick("dashi_my_mascot", "我的tab_吉祥物")
        // The link may be null and is passed on unchecked, so routerUrl decides how a null link is
        // handled.
        binder.router.routerUrl(url)
    }

}
