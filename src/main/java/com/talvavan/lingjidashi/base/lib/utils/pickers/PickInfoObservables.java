/*
 * Static factory that hands out a new DismissPickInfoObservable for a given dialog; the class
 * itself cannot be instantiated.
 */
package com.talvavan.lingjidashi.base.lib.utils.pickers;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class PickInfoObservables {

    private PickInfoObservables() {
        // Throwing here also blocks instances created through reflection.
        throw new AssertionError("No instances.");
    }

    /**
     * The returned observable does nothing until it is subscribed.
     */
    @CheckResult
    @NonNull
    public static DismissPickInfoObservable create(LunarDateTimePickerDialog dialog) {
        return new DismissPickInfoObservable(dialog);
    }
}
