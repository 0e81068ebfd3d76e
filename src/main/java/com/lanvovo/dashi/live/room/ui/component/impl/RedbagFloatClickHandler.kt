/*
 * Handles a click on the red-packet float. It logs the click, builds the ticket notice dialog only
 * once per component and stores it there, then binds the current annual model and shows the
 * dialog.
 */
package com.lanvovo.dashi.live.room.ui.component.impl

import android.view.View
import com.lanvovo.dashi.live.room.ui.dialog.annual.AnnualTicketNoticeDialog
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker

/**
 * 红包悬浮点击：展示周年活动弹窗
 */
internal class RedbagFloatClickHandler(val component: AnnualComponent) :
    (View) -> Unit {
    override fun invoke(it: View) {
        EventTracker.trackModuleClick("live_room_activity_redbag", "直播间_周年活动_红包悬浮")
        // Reusing the stored dialog keeps repeated clicks from creating new dialogs.
        if (AnnualComponent.ticketDialog(component) == null) {
            val dialog = AnnualTicketNoticeDialog(component.getBaseActivity(), RedbagInviteAction(this))
            AnnualComponent.setTicketDialog(component, dialog)
        }
        // The annual model must be set by now, or !! throws.
        AnnualComponent.ticketDialog(component)?.bindAnnualModel(AnnualComponent.annualModel(component)!!)
        AnnualComponent.ticketDialog(component)?.show()
    }

}
