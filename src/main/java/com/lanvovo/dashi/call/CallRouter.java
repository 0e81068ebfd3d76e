/*
 * Builds argument bundles keyed by the target user id (plus an index for the set-meal page) and
 * hands them to ServiceRouter for two call-module pages.
 */
package com.lanvovo.dashi.call;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

public class CallRouter {
    public static void routeVocPkg(String tuid) {
        Bundle args = new Bundle();
        args.putString("extra_id", tuid);
        ServiceRouter.navigate("/call/voc_pkg", args);
    }

    public static void routeSetMeal(String tuid, int index) {
        Bundle args = new Bundle();
        args.putString("extra_id", tuid);
        args.putInt("extra_index", index);
        ServiceRouter.navigate("/call/set_meal", args);
    }
}
