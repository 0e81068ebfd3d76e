package com.lanvovo.dashi.relax

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Binds the relax sounds player to the screen on top: a screen that appears takes the player
 * (checkPlayer), one that goes away lets it go (checkUnBond) unless another screen took it since.
 */
class UPlayerManager {
    companion object {
        private var host: WeakReference<FragmentActivity>? = null

        fun checkPlayer(activity: FragmentActivity) {
            host = WeakReference(activity)
        }

        fun checkUnBond(activity: FragmentActivity) {
            if (host?.get() === activity) {
                host = null
            }
        }
    }
}
