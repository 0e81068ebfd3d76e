/*
 * Fetches a message's details by id inside request, then stores the returned model in messageInfo.
 */
package com.lanvovo.dashi.home.composition.viewmodel

/**
 * 获取消息详情
 */
internal suspend fun CompositionMessageViewModel.loadMessageInfo(id: String) {
    val model = request {
        getMessageInfoData(id)
    }
    messageInfo.value = model
}
