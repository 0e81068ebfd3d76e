/*
 * Runs a per-second countdown inside the calling coroutine, reporting each remaining value and
 * finally a finished flag to the callback, with the delays moved to the IO dispatcher.
 */
package com.talvavan.lingjidashi.base.lib.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**上下文管理的倒计时
 *
 * @property time Int
 * @property block Function2<Int, Boolean, Unit>
 */
class CountDownCoroutine(internal val block: (Int, Boolean) -> Unit, private val time: Int) {

    /**运行
     *
     * @param scope CoroutineScope
     */
    suspend fun run(scope: CoroutineScope) {
        // Reports the starting value at once, then one value per second; for time 3 the calls are
        // (3,false), (2,false), (1,false), (0,false), then (0,true), which is skipped if
        // cancelled.
        block(time, false)
        (time - 1 downTo 0).asFlow().onEach { delay(1000) }.flowOn(Dispatchers.IO)
            .onCompletion { cause -> if (cause == null) block(0, true) }.collect { block(it, false) }
    }
}
