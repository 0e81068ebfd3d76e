// Stand-in for the maker's chrome client (not served): BaseWebChromeClient, which serves a page's file
// chooser through an activity result, started through this client's own starter; the host passes its
// results to onActivityResult.
package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;

public class ActivityResultChromeClient extends BaseWebChromeClient {

    public interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    public ActivityResultChromeClient(Activity activity, ActivityStarter starter) {
        super(activity, starter == null ? null : starter::startActivityForResult);
    }
}
