// Stand-in for the maker's web view client under its other name (not served): BaseWebViewClient, which
// loads http(s) pages in the view and hands other schemes to the system from the host activity.
package oms.mmc.web;

import android.app.Activity;

public class ActivityWebViewClient extends BaseWebViewClient {

    public ActivityWebViewClient(Activity activity) {
        super(activity);
    }
}
