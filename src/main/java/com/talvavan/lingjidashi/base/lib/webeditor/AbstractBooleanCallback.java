/*
 * Parses the editor's string result for onBoolean: null or empty gives false, otherwise
 * Boolean.valueOf, which is true only for "true" in any letter case.
 */
package com.talvavan.lingjidashi.base.lib.webeditor;

import android.text.TextUtils;

import com.talvavan.richeditor.RichEditor;

public abstract class AbstractBooleanCallback implements RichEditor.ValueCallback {

    @Override
    public void onValue(String value) {
        boolean res = false;
        try {
            if (!TextUtils.isEmpty(value)) {
                res = Boolean.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onBoolean(res);
    }

    protected abstract void onBoolean(boolean value);
}
