package com.lanvovo.dashi.recommend.search.model;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;

/**
 * The users part of a search result.
 */
public class UserListModel extends HttpListModel<UserResultModel> {
}
