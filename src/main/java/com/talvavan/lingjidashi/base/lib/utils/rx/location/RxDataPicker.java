package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Static entry point only; the private constructor throws, even when invoked by reflection.
 */
public class RxDataPicker {

    private RxDataPicker() {
        throw new AssertionError("No instances.");
    }

    /**
     * @param view the dialog whose selections are observed.
     * @return An Observable of the selections made in the dialog.
     */
    @CheckResult
    @NonNull
    public static DataPickerObservable observe(DataPickerDialog view) {
        // Each call returns a new observable; the dialog listener is attached only on subscribe.
        return new DataPickerObservable(view);
    }
}
