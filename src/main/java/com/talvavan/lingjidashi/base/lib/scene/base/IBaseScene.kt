/*
 * The contract for a Scene base class. Only onBindView takes an argument, and getLayoutId is the
 * only member that returns a value.
 */
package com.talvavan.lingjidashi.base.lib.scene.base

import android.view.View

/**
 * Scene 的布局与绑定步骤：BaseScene 依次调用 onPreBind、onBindView、onPostBind、onLazyLoad
 */
interface IBaseScene {

    fun applySlideTransition()

    fun getLayoutId(): Int

    fun onBindView(view: View)

    fun onPreBind()

    fun onPostBind()

    fun onLazyLoad()
}
