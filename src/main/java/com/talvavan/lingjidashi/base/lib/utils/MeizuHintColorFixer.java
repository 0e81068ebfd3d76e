/*
 * Only when the manufacturer name contains MEIZU, whatever its case, each given field gets hint
 * colour 0 and then its current hint set again; on other devices nothing is changed.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.os.Build;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

public class MeizuHintColorFixer {
    private MeizuHintColorFixer() {}

    // Re-applies the hint on Meizu devices after clearing the hint colour
    private void fixMeizuHintColor(TextInputEditText... editTexts) {
        String currentPhone = Build.MANUFACTURER;
        // Upper-casing with Locale.US keeps the match independent of the device's default locale.
        if (currentPhone.toUpperCase(Locale.US).contains("MEIZU")) {
            for (TextInputEditText editText : editTexts) {
                editText.setHintTextColor(0);
                editText.setHint(editText.getHint());
            }
        }
    }
}
