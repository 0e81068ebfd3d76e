package com.lanvovo.dashi.fm.main.viewmodel

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun RecommendViewModel.clearAlloyPlateNotification() = launch {
    // Assigned only after the service call finishes; the returned Job completes then.
    _alloyPlateNotification.value = async { fmService.getEmptyNotification() }.await()
}
