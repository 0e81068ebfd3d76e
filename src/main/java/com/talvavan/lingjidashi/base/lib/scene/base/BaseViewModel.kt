/*
 * A ViewModel base that looks up strings and drawables through the Application's resources instead
 * of an Activity's, and that can be added as a lifecycle observer, though it overrides none of the
 * callbacks.
 */
package com.talvavan.lingjidashi.base.lib.scene.base

import android.app.Application
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 通用ViewModel
 * @property mApplication Application
 * Application就是全局的Conttext
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application),
    DefaultLifecycleObserver {
    private val mApplication = application

    fun getString(@StringRes resId: Int): String {
        return mApplication.resources.getString(resId)
    }

    fun getDrawable(@DrawableRes resId: Int): Drawable {
        // The theme-less getDrawable overload is used, so no theme is applied when the drawable is
        // loaded.
        return mApplication.resources.getDrawable(resId)
    }
}
