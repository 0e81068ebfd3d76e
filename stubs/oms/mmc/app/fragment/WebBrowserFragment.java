// Stand-in for the maker's browser fragment (not served): a WebView screen that loads the page named by the
// WebIntentParams in its arguments ("com_mmc_web_intent_params"), with JavaScript on, a chrome client
// that reports titles and serves file choosers, and hooks for subclasses to add their JS bridge.
// The field names are the ones the app's subclass reads: rootView and TAB_COUNT are the same WebView,
// scrollToTopButton the page parameters.
package oms.mmc.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import oms.mmc.web.BaseChromeClient;
import oms.mmc.web.BaseWebViewClient;
import oms.mmc.web.WebIntentParams;

public class WebBrowserFragment extends BaseFragment {

    public static final String KEY_PARAMS = "com_mmc_web_intent_params";

    protected WebView rootView;
    protected WebView TAB_COUNT;
    protected WebIntentParams scrollToTopButton;
    private BrowserChromeClient chromeClient;

    public static WebBrowserFragment newInstance(WebIntentParams params) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        scrollToTopButton = args == null ? null : (WebIntentParams) args.getParcelable(KEY_PARAMS);
        rootView = new WebView(requireContext());
        TAB_COUNT = rootView;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        initEvents();
        initLoadUrl();
    }

    /** Sets up the view, its clients and the JS bridge. */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings settings = rootView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (scrollToTopButton != null && scrollToTopButton.getUserAgent() != null) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + scrollToTopButton.getUserAgent());
        }
        rootView.setWebViewClient(new BaseWebViewClient(getHostActivity()));
        setupChromeClient();
        initJsBridge();
    }

    protected void setupChromeClient() {
        chromeClient = new BrowserChromeClient(getHostActivity(), new DefaultChromeCallback());
        rootView.setWebChromeClient(chromeClient);
    }

    protected void initJsBridge() {
    }

    protected void initEvents() {
    }

    protected void initLoadUrl() {
        if (scrollToTopButton != null && scrollToTopButton.getUrl() != null) {
            rootView.loadUrl(scrollToTopButton.getUrl());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null) {
            rootView.onResume();
        }
        onPageResume();
    }

    @Override
    public void onPause() {
        if (rootView != null) {
            rootView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            rootView.destroy();
        }
        super.onDestroyView();
    }

    /** Called each time the page comes back to the front. */
    public void onPageResume() {
    }

    /** Back goes back in the page's history first; true when it was used. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && rootView != null && rootView.canGoBack()) {
            rootView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Shows the page title as the host activity's title and starts choosers from this fragment. */
    public class DefaultChromeCallback implements BaseChromeClient.ChromeCallback {

        @Override
        public void onTitle(String title) {
            Activity activity = getActivity();
            if (activity != null && title != null) {
                activity.setTitle(title);
            }
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            WebBrowserFragment.this.startActivityForResult(intent, requestCode);
        }
    }

    public static class BrowserChromeClient extends BaseChromeClient {
        public BrowserChromeClient(Activity activity, ChromeCallback callback) {
            super(activity, callback);
        }
    }
}
