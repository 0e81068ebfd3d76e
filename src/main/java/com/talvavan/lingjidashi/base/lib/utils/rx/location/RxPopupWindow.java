/*
 * Non-instantiable static factory that wraps an AddressPickerDialog in a PickerDialogObservable.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class RxPopupWindow {

    private RxPopupWindow() {
        throw new AssertionError("No instances.");
    }

    @CheckResult
    @NonNull
    public static PickerDialogObservable bindDataSetListener(AddressPickerDialog popupWindow) {
        return new PickerDialogObservable(popupWindow);
    }
}
