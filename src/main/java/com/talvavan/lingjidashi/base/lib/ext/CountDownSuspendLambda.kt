// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.talvavan.lingjidashi.base.lib.ext

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.flow.FlowCollector

// Completion handler of the countdown flow: reports 0 with the finished flag set.
class CountDownSuspendLambda(
    private val holder: CountDownCoroutine,
    continuation: Continuation<Any?>?
) : SuspendLambda(3, continuation),
    Function3<FlowCollector<in Int>, Throwable?, Continuation<Unit>, Any?> {

    /**
     * State of the coroutine state machine; only state 0 is handled, and invokeSuspend throws for
     * any other value.
     */
    private var label = 0

    /**
     * Holds the throwable handed to invoke, stored by create on the new instance.
     */
    private var error: Throwable? = null

    private lateinit var collector: FlowCollector<in Int>

    /**
     * Rethrows a failed result, then calls block with 0 and true and returns Unit at once, so it
     * never suspends.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val count = 0
                val terminate = true
                holder.block(count, terminate)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /**
     * Makes the same report as invokeSuspend, 0 with true, without the label check or result
     * unwrapping.
     */
    fun invokeSuspendForInline(result: Any?): Any? {
        val terminate = true
        holder.block(0, terminate)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun create(
        collector: FlowCollector<in Int>,
        e: Throwable?,
        continuation: Continuation<Unit>
    ): Continuation<Unit> {
        // Each call builds a new instance that shares the holder and takes the caller's
        // continuation as its completion, so this object's own fields are left unchanged.
        val instance = CountDownSuspendLambda(this.holder, continuation as Continuation<Any?>)
        instance.collector = collector
        instance.error = e
        return instance
    }

    /**
     * Runs the new instance right away with a successful Unit result; its label starts at 0, so it
     * reports 0 with true.
     */
    override fun invoke(p1: FlowCollector<in Int>, p2: Throwable?, p3: Continuation<Unit>): Any? {
        return (create(p1, p2, p3) as CountDownSuspendLambda).invokeSuspend(Result.success(Unit))
    }

}
