// Part of the stand-in for the maker's web clients (not served): serves a page's file chooser by starting
// the chooser intent for a result and handing the picked files back to the page.
package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

final class FileChooserSupport {

    static final int REQUEST_CODE = 0x3e8;

    private ValueCallback<Uri[]> pending;

    interface Starter {
        void start(Intent intent, int requestCode);
    }

    boolean show(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params, Starter starter) {
        if (pending != null) {
            pending.onReceiveValue(null);
        }
        pending = callback;
        Intent intent = params != null ? params.createIntent() : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        try {
            starter.start(intent, REQUEST_CODE);
            return true;
        } catch (RuntimeException e) {
            pending = null;
            return false;
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                result = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < result.length; i++) {
                    result[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        pending.onReceiveValue(result);
        pending = null;
    }
}
