/*
 * Sends the installed version code and a platform value to the version endpoint, then compares the
 * returned version code with the installed one. A newer version with a url opens a dialog whose
 * confirm button hands the url to the system as a view intent; otherwise, unless silent, a toast
 * says the app is current. The request runs on an io thread, results arrive on the main thread,
 * and the subscription ends with the lifecycle owner.
 */
package com.lanvovo.dashi.home.update.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import oms.mmc.utils.AppUtils;

/**
 * Asks the version service whether a newer build exists and offers its download page.
 */
public class UpdateChecker {

    private static final String VERSION_URL = "https://generalapi.example/app/version";

    /**
     * @param silent true: say nothing when the app is up to date or the check fails
     */
    public static void check(Activity activity, LifecycleOwner owner, boolean silent) {
        HttpParams params = new HttpParams();
        params.put("version_code", AppUtils.getVersionCode(activity));
        params.put("platform", "1");
        HttpRequestUtils.<JsonObject>request(activity, "UpdateChecker", HttpMethod.GET, VERSION_URL,
                        JsonObject.class, params)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bind(owner))
                .subscribe(json -> onChecked(activity, json, silent), e -> {
                    if (!silent) {
                        Toast.makeText(activity, R.string.home_update_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private static void onChecked(Activity activity, JsonObject json, boolean silent) {
        JsonElement dataElement = json.get("data");
        // A missing or non-object data, or missing keys, fall back to version 0 and no url, which
        // takes the up-to-date branch; a response without data therefore shows the latest toast
        // when not silent.
        JsonObject data = dataElement != null && dataElement.isJsonObject() ? dataElement.getAsJsonObject() : null;
        int versionCode = data != null && data.has("version_code") ? data.get("version_code").getAsInt() : 0;
        String url = data != null && data.has("url") ? data.get("url").getAsString() : null;
        // An equal version counts as current too: server 12 against installed 12 shows no dialog.
        if (versionCode <= AppUtils.getVersionCode(activity) || TextUtils.isEmpty(url)) {
            if (!silent) {
                Toast.makeText(activity, R.string.home_update_latest, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The response can arrive after the activity began finishing, when a dialog can no longer
        // be shown on it.
        if (activity.isFinishing()) {
            return;
        }
        String content = data.has("content") ? data.get("content").getAsString() : "";
        new AlertDialog.Builder(activity)
                .setTitle(R.string.home_update_title)
                .setMessage(content)
                .setNegativeButton(R.string.home_update_later, null)
                .setPositiveButton(R.string.home_update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                .show();
    }
}
