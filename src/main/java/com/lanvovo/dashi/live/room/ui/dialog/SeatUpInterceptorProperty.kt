/*
 * Wraps the handler's mInterceptor in untyped get/set; set casts to List<SeatUpInterceptor>,
 * throwing on non-lists.
 */
package com.lanvovo.dashi.live.room.ui.dialog

/**
 * 绑定到 [SeatUpDialogHandler] 的 mInterceptor 属性引用
 */
internal class SeatUpInterceptorProperty(private val handler: SeatUpDialogHandler) {

    fun get(): Any? = handler.mInterceptor

    fun set(value: Any?) {
        handler.mInterceptor = value as List<SeatUpInterceptor>
    }
}
