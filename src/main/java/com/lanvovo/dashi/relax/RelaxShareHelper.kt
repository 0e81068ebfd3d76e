package com.lanvovo.dashi.relax

import android.app.Activity
import com.lanvovo.dashi.share.api.Platform
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker
import com.talvavan.lingjidashi.base.lib.view.share.model.ShareOptions

/**
 * Shares a relax result's web page (by share type, tool ident and report) to a platform; a share
 * that goes through is tracked.
 */
class RelaxShareHelper {
    companion object {
        private val SHARE_PAGE_URL = ApiUrls.hostUrl + "/relax/share"

        fun share(activity: Activity, platform: Platform, options: ShareOptions) {
            val url = SHARE_PAGE_URL + "?share_type=" + (options.shareType ?: "") +
                    "&ident=" + (options.ident ?: "") + "&report_id=" + (options.reportId ?: "")
            ShareHelper.shareWeb(activity, url, activity.getString(R.string.relax_share_title), "", "", platform) {
                EventTracker.trackShareAction(it, "share_type", options.shareType)
            }
        }
    }
}
