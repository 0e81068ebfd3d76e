package com.lanvovo.dashi.home.composition.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvovo.dashi.home.CompositionService
import com.lanvovo.dashi.home.composition.model.CompositionCommentResult
import com.lanvovo.dashi.home.composition.model.CompositionUserStatus
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import kotlinx.coroutines.launch

class CompositionMessageViewModel : BaseViewModel() {

    private val service = CompositionService()

    /**
     * Each call replaces the previous result, so observers see only the latest reply.
     */
    val greetResult = MutableLiveData<HttpModel<CompositionCommentResult>>()
    val userStatus = MutableLiveData<HttpModel<CompositionUserStatus>>()

    fun addCompositionComment(msg: String) {
        viewModelScope.launch {
            val model = request {
                service.addComment(getContent(), msg, 1)
            }
            // viewModelScope runs on the main thread, so value can be set directly; if the
            // ViewModel is cleared first, the job is cancelled and nothing is posted.
            greetResult.value = model
        }
    }

    fun checkUserStatus() {
        viewModelScope.launch {
            val model = request {
                service.fetchUserStatus(getContent())
            }
            userStatus.value = model
        }
    }
}
