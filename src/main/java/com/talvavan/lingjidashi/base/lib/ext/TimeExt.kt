/*
 * Runs callbacks on the main thread after a delay, or once per second as a countdown; only the
 * LifecycleOwner countdown is cancelled with its owner's lifecycle.
 */
package com.talvavan.lingjidashi.base.lib.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 延迟执行 当前使用协程
 */
inline fun delay(time:Long,crossinline block: () -> Unit){
    MainScope().launch{
        delay(time)
        block.invoke()
    }
}








/**
 * 倒计时，每秒回调一次剩余时间，结束时 isScuess 为 true
 */
inline fun LifecycleOwner.countDown(time: Int, crossinline block: (i: Int, isScuess: Boolean) -> Unit) {
    // With time 3 it emits 3, 2, 1, 0, each after a one-second wait, so the final call (0, true)
    // comes after four seconds; a negative time emits nothing.
    this.lifecycleScope.launch {
        (time downTo 0).asFlow()
            .onEach { delay(1000) }
            .collect { block(it, it == 0) }
    }
}

/**
 * Counts the same way, but in a new MainScope tied to no lifecycle.
 */
inline fun countDown( time: Int, crossinline block: (i: Int, isScuess: Boolean) -> Unit) {
    MainScope().launch {
        (time downTo 0).asFlow()
            .onEach { delay(1000) }
            .collect { block(it, it == 0) }
    }
}
