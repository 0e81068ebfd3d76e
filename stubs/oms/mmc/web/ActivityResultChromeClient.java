// Stand-in for the maker's chrome client (not served): serves a page's file chooser through an activity
// result; the host passes its results to onActivityResult.
package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ActivityResultChromeClient extends WebChromeClient {

    public interface ActivityStarter {
        void startActivityForResult(Intent intent, int requestCode);
    }

    protected final Activity activity;
    private final ActivityStarter starter;
    private final FileChooserSupport chooser = new FileChooserSupport();

    public ActivityResultChromeClient(Activity activity, ActivityStarter starter) {
        this.activity = activity;
        this.starter = starter;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return chooser.show(filePathCallback, fileChooserParams, starter::startActivityForResult);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        chooser.onActivityResult(requestCode, resultCode, data);
    }
}
