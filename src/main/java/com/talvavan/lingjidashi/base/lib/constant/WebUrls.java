package com.talvavan.lingjidashi.base.lib.constant;

import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

/**
 * Addresses of the web pages the app shows.
 */
public final class WebUrls {

    /** The rich editor's page. */
    public static final String EDITOR_PAGE_URL = ApiUrls.editorUrl;

    private WebUrls() {
    }
}
