/*
 * Extends RichEditor with activity-result forwarding and an asynchronous boolean query of the
 * upload state.
 */
package com.talvavan.lingjidashi.base.lib.webeditor;

import android.content.Intent;

import com.talvavan.richeditor.RichEditor;

public interface EditorCallbacks extends RichEditor {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void isUpload(AbstractBooleanCallback callback);
}
