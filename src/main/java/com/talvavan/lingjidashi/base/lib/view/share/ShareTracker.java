package com.talvavan.lingjidashi.base.lib.view.share;

import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.view.share.model.ShareOptions;

import java.util.HashMap;

/**
 * Reports a finished share (e.g. a relax record sent to a fans group) to the event tracker.
 */
public final class ShareTracker {

    private ShareTracker() {
    }

    public static void onShareSuccess(ShareOptions options) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", options.getShareType());
        params.put("ident", options.getIdent());
        EventTracker.trackEventWithMap("share_success", "分享成功", params);
    }
}
