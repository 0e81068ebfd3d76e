package com.lanvovo.dashi.home.composition.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvovo.dashi.home.CompositionService
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import kotlinx.coroutines.launch

class CompositionMessageViewModel : BaseViewModel() {
    /**
     * Created on the first request, not at construction.
     */
    private val service: CompositionService by lazy {
        CompositionService()
    }

    val userStatus = MutableLiveData<Any?>()
    val greetResult = MutableLiveData<Any?>()
    val follow = MutableLiveData<HttpModel<*>>()


    /**
     * 检测用户信息
     */
    fun checkUserStatus() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared and
        // nothing is posted afterwards.
        viewModelScope.launch {
            userStatus.value = request {
                service.checkUserStatusRequest()
            }
        }
    }

    /**
     * 关注用户 打招呼
     */
    fun follow(uid: String) {
        viewModelScope.launch {
            // Assigning value directly is allowed because viewModelScope runs on the main thread.
            follow.value = request {
                service.followUser(uid)
            }
        }
    }

}
