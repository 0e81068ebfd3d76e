// Stand-in for the maker's browser chrome client (not served): passes page titles and progress to a
// ChromeCallback and serves file choosers through it.
package oms.mmc.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BaseChromeClient extends WebChromeClient {

    /** What the browser screen does with the page's title, progress and file choosers. */
    public interface ChromeCallback {
        void onTitle(String title);

        void onProgress(int progress);

        void startActivityForResult(Intent intent, int requestCode);
    }

    protected final Activity activity;
    protected final ChromeCallback callback;
    private final FileChooserSupport chooser = new FileChooserSupport();

    public BaseChromeClient(Activity activity, ChromeCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (callback != null) {
            callback.onTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (callback != null) {
            callback.onProgress(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (callback == null) {
            return false;
        }
        return chooser.show(filePathCallback, fileChooserParams, callback::startActivityForResult);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        chooser.onActivityResult(requestCode, resultCode, data);
    }
}
