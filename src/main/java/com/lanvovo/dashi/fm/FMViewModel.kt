/*
 * Exposes a FmService built once, on first access, by BaseViewModel.createService; getService
 * returns that same instance.
 */
package com.lanvovo.dashi.fm

import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel

/**
 * FM / 发现页的 ViewModel：接口为 FmService。
 */
open class FMViewModel : BaseViewModel() {

    val repository: FmService by lazy { createService(FmService::class.java) }

    fun getService(): FmService = repository
}
