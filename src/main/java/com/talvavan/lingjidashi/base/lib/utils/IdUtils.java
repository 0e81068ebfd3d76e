package com.talvavan.lingjidashi.base.lib.utils;

import android.view.View;

/**
 * Ids for views made in code.
 */
public class IdUtils {

    private IdUtils() {
    }

    /** A view id no other view of the app uses. */
    public static int generateId() {
        return View.generateViewId();
    }
}
