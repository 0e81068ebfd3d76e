/*
 * Stores one page of comments for the given id, as returned by requestSuspend, into
 * getCommentList().
 */
package com.lanvovo.dashi.home.composition.viewmodel

suspend fun CompositionMessageViewModel.loadCompositionCommentList(id: String, page: Int) {
    getCommentList().value = requestSuspend { commentListRequest(id, page) }
}
