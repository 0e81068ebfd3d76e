package com.talvavan.lingjidashi.base.lib.router;

import android.os.Bundle;

/**
 * Opens a page by its route with the bundle as extras (hands on to ServiceRouter).
 */
public final class LRouter {

    public static void route(String path, Bundle bundle) {
        ServiceRouter.navigate(path, bundle);
    }
}
