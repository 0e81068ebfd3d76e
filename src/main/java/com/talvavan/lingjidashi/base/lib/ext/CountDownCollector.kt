/*
 * Passes each value the flow emits straight to the holder's block, with the finished flag false.
 */
package com.talvavan.lingjidashi.base.lib.ext

import kotlinx.coroutines.flow.FlowCollector

class CountDownCollector(private val holder: CountDownCoroutine): FlowCollector<Int>{

    override suspend fun emit(value: Int) {
        val count = value
        holder.block(count, false)
    }

}
