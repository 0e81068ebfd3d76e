package com.lanvovo.dashi.home.composition.viewmodel

/**
 * 获取消息数据
 */
internal suspend fun CompositionMessageViewModel.getMessageInfoData(id: String) = service.getMessageInfo(id)
