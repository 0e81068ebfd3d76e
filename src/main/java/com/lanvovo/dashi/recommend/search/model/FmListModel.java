package com.lanvovo.dashi.recommend.search.model;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;

/**
 * The FM part of a search result, also one page of the FM search.
 */
public class FmListModel extends HttpListModel<FmResultModel> {
}
