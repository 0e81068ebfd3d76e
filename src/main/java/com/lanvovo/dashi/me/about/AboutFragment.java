/*
 * Shows the installed version and, on request, asks the server for the latest one. onBindView
 * reads the version and wires the check button; checkVersion fetches off the main thread and hands
 * the answer to showVersion. showVersion either toasts that the app is current or opens a dialog
 * whose positive button passes the download URL to any app that can view it.
 */
package com.lanvovo.dashi.me.about;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.me.api.MineHttpApi;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import oms.mmc.fileutil.AppInfoHelper;

/**
 * 关于：显示当前版本，可检查新版本；有新版本时说明内容并可去下载。
 */
public class AboutFragment extends BaseLingJiFragment {

    private static final String TAG = "AboutFragment";

    private String currentVersion;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_about_fragment;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.me_about_title);
        topBar.getLeftButton().setOnClickListener(v -> getHostActivity().finish());
        // Kept in a field because showVersion compares the server's answer against it.
        currentVersion = AppInfoHelper.getVersionName(getHostActivity());
        TextView versionView = view.findViewById(R.id.me_about_version);
        versionView.setText(getString(R.string.me_about_version, currentVersion));
        view.findViewById(R.id.me_about_check_update).setOnClickListener(v -> checkVersion());
    }

    private void checkVersion() {
        // The subscription is bound to the fragment's lifecycle owner, and any request error shows
        // the network error view instead of a result.
        MineHttpApi.getNewVersion(getHostActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getLifecycleOwner()))
                .subscribe(this::showVersion, throwable -> showNetError());
    }

    private void showVersion(NewVersionModel model) {
        // Versions are compared as plain strings: current "1.2.0" against a server "1.2.0" gives
        // the toast, while "1.3.0" with a URL opens the dialog. A missing model, version or URL
        // also counts as up to date, so the dialog never opens without a link.
        if (model == null || TextUtils.isEmpty(model.getVersion()) || model.getVersion().equals(currentVersion)
                || TextUtils.isEmpty(model.getUrl())) {
            showToast(R.string.me_about_latest);
            return;
        }
        new AlertDialog.Builder(getHostActivity())
                .setTitle(getString(R.string.me_about_new_version, model.getVersion()))
                .setMessage(model.getContent())
                .setPositiveButton(R.string.me_about_update, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getUrl()))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
