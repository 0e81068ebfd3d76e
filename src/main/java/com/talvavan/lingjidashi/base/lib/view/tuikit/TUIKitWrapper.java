package com.talvavan.lingjidashi.base.lib.view.tuikit;

import android.content.Intent;

/**
 * Entry point of the IM chat UI kit for screens that receive activity results it started. The IM
 * service is a plain stand-in in this build and its UI kit starts no activity, so there is no
 * result for it to read.
 */
public final class TUIKitWrapper {

    private TUIKitWrapper() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
