// Stand-in for the maker's browser activity (not served): shows a WebBrowserFragment for an address;
// back steps through the page history first.
package oms.mmc.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import oms.mmc.app.fragment.WebBrowserFragment;
import oms.mmc.web.WebIntentParams;

public class WebBrowserActivity extends FragmentActivity {

    private static final String FRAGMENT_TAG = "web_browser";
    private WebBrowserFragment fragment;

    public static void openUrl(Context context, String url) {
        openUrl(context, url, null);
    }

    /** extras, when given, are copied into the starting intent. */
    public static void openUrl(Context context, String url, Intent extras) {
        WebIntentParams params = new WebIntentParams();
        params.setUrl(url);
        Intent intent = new Intent(context, WebBrowserActivity.class);
        if (extras != null && extras.getExtras() != null) {
            intent.putExtras(extras.getExtras());
        }
        intent.putExtra(WebBrowserFragment.KEY_PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            fragment = WebBrowserFragment.newInstance(
                    (WebIntentParams) getIntent().getParcelableExtra(WebBrowserFragment.KEY_PARAMS));
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment, FRAGMENT_TAG).commit();
        } else {
            fragment = (WebBrowserFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment != null && fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
