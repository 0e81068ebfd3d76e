/*
 * Small View helpers made of click listeners that forward the clicked view, visibility setters,
 * null checks and a dp-to-pixel conversion.
 */
package com.talvavan.base.ext

import android.view.View
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils

/**
 * 点击事件
 */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

/**
 * Does the same as onClick, replacing any listener set before and applying no debounce.
 */
fun View.click(block: (View) -> Unit) {
    setOnClickListener { block(it) }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Any?.isNotNull(): Boolean = this != null

/**
 * JvmName stops this function from clashing on the JVM with the isNotNull extension, because both
 * would otherwise compile to the same static signature.
 */
@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean = value != null

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun dp2px(dp: Int): Int = DensityUtils.dp2px(dp.toFloat())
