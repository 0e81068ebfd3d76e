package com.lanvovo.dashi.live.room.ui.dialog

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Offers the free consult card a while after a viewer enters a paid-call room: [SeatUpDelayTask]
 * waits, then asks whether to go on the seat with the card.
 *
 * @property activity the room's activity
 * @property seats the room's seats
 * @property paidCall whether the room is a paid call
 */
class SeatUpDialogHandler(val activity: Activity, private val seats: SeatUpSeats, private val paidCall: Boolean) {

    private var job: Job? = null

    fun start() {
        if (job != null) {
            return
        }
        val owner = activity as? LifecycleOwner ?: return
        job = owner.lifecycleScope.launch {
            SeatUpDelayTask(DELAY_MILLIS, this@SeatUpDialogHandler).run()
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * The card can be used while the viewer of a paid-call room is neither queued nor seated.
     */
    fun addConsultCard(): Boolean = paidCall && !seats.isQueuedOrSeated

    fun onSeatUp() {
        seats.seatUp()
    }

    fun onSeatDown() {
        seats.seatDown()
    }

    companion object {
        private const val DELAY_MILLIS = 30_000L
    }
}
