package com.lanvovo.dashi.fm.main.viewmodel

import com.lanvovo.dashi.fm.main.recommend.model.ArticleInfoModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Starts at once in the caller's scope; cancelling that scope cancels the request. Callers await
 * the Deferred.
 */
internal fun RecommendViewModel.getArticleData(scope: CoroutineScope): Deferred<HttpModel<HttpListModel<ArticleInfoModel>>> {
    return scope.async {
        fmService.getArticleInfo(1, 2)
    }
}
