package com.lanvovo.dashi.association.chat.info.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the owner returned by [ownerProducer].
 */
class ChatPracticeSceneViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner):
        () -> ViewModelStore {
    /**
     * Calls ownerProducer on every invoke, so the current owner's store is returned.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
