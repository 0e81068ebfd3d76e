/*
 * Static helpers that open the search screens through ServiceRouter paths, passing the keyword in
 * a Bundle.
 */
package com.lanvovo.dashi.recommend;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

public class SearchRouter {
    private SearchRouter() {
        // no instance
    }

    public static void openUserSearch(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search_keyword", keyword);
        ServiceRouter.navigate("/recom/search/user", bundle);
    }

    public static void openUserSearchWithType(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search_keyword", keyword);
        // Same route and keyword as openUserSearch, plus search_type set to 2.
        bundle.putInt("search_type", 2);
        ServiceRouter.navigate("/recom/search/user", bundle);
    }

    public static void openSearch() {
        // Opens the general search page with no arguments.
        ServiceRouter.navigate("/recom/search");
    }
}
