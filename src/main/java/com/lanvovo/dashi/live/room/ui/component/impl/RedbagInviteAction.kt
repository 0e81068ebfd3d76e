/*
 * Handles the invite button in the ticket dialog. It logs the click, sets an image and a text
 * naming the host, asks the red-packet controller to open the invite dialog, then resets both.
 */
package com.lanvovo.dashi.live.room.ui.component.impl

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker

/**
 * 周年活动弹窗中的邀请操作
 */
internal class RedbagInviteAction(private val handler: RedbagFloatClickHandler) : () -> Unit {
    override fun invoke() {
        EventTracker.trackModuleClick("live_room_activity_redbag_windows_invite", "直播间_周年活动_弹窗_邀请")
        with(handler.component) {
            showImage("https://cdn.example/image/yqw/b24f5f18cbfafe-600x480.png")
            showText(String.format("快来抢呀！%s老师直播间发大额红包和上千元实物礼品~", roomInfo.hostInfo.nickname))
            AnnualComponent.componentProvider(this).redbagController.showInviteDialog()
            // Both are cleared right after showInviteDialog, so they are set only around that
            // call.
            showImage("")
            showText("")
        }
    }

}
