/*
 * Offers a share sheet for the app through the singleton INSTANCE: showShareDialog builds a
 * ShareDialog with platform entries, waits for the user's pick, sends a tracking event and then
 * opens the system chooser with the download link. The subscription is bound to the given
 * lifecycle owner, so it ends with that owner.
 */
package com.lanvovo.dashi.home.share;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;

/**
 * Shares the app (its download page) from an action: the platform sheet, then the system share
 * sheet with the link.
 */
public final class ShareDialogHelper {

    public static final ShareDialogHelper INSTANCE = new ShareDialogHelper();

    private static final String APP_DOWNLOAD_URL = "https://m.vendor-site.example/live/download";

    private ShareDialogHelper() {
    }

    /**
     * @param withQzone whether the QQ zone entry is offered as well
     */
    public void showShareDialog(FragmentActivity activity, LifecycleOwner owner, boolean withQzone) {
        // A missing or finishing activity cannot host the dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ShareDialog dialog = new ShareDialog(activity, owner);
        ShareDialog.ShareConfig config = new ShareDialog.ShareConfig();
        config.setWechat(true);
        config.setWechatCircle(true);
        config.setQq(true);
        // Three entries are always offered; only this fourth one follows withQzone.
        config.setQzone(withQzone);
        dialog.share(config)
                .as(AutoDisposeUtils.bind(owner))
                .subscribe(item -> {
                    EventTracker.trackShare(item.getPlatform());
                    // Every pick leads to the same plain-text system chooser; the chosen platform
                    // only feeds the tracking event.
                    shareLink(activity);
                }, RxViews.ignore());
    }

    private void shareLink(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, APP_DOWNLOAD_URL);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.base_share_title)));
    }
}
