/*
 * Waits the given milliseconds, then, if the stored free-card flag is set, the handler allows a
 * consult card and the user is logged in, clears the flag and shows a consult-card popup that
 * outside touches and back presses cannot dismiss.
 */
package com.lanvovo.dashi.live.room.ui.dialog

import com.lanvovo.dashi.live.R
import com.talvavan.lingjidashi.base.lib.login.AppConfig
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay

/**
 * 延迟后显示咨询卡确认弹框的任务
 *
 * @property time 延迟的时间，单位：毫秒
 * @property handler [SeatUpDialogHandler]
 */
internal class SeatUpDelayTask(private val time: Long, private val handler: SeatUpDialogHandler) {

    suspend fun run() {
        delay(time)
        if (UserLoginStore.isDaShiFreeConsultCard() && handler.addConsultCard()) {
            if (AppConfig.getInstance().isLogin()) {
                // Cleared before the popup shows, so later runs skip it until the flag is set
                // again.
                UserLoginStore.setDaShiFreeConsultCard(false)
                val confirmContent = if (handler.addConsultCard()) {
                    handler.activity.getString(R.string.live_room_free_consult_text)
                } else {
                    handler.activity.getString(R.string.live_room_connect_consult)
                }
                XPopup.Builder(handler.activity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(DaShiConsultCardDialog(handler.activity, {
                        // Checked again on confirm, so the action follows the handler's state at
                        // click time.
                        if (handler.addConsultCard()) {
                            handler.onSeatUp()
                        } else {
                            handler.onSeatDown()
                        }
                    }, confirmContent))
                    .show()
            }
        }
    }

}
