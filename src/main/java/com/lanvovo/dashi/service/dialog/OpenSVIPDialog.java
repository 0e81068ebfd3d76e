package com.lanvovo.dashi.service.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.lanvovo.dashi.service.R;
import com.lanvovo.dashi.service.ucenter.SVIPInfoModel;
import com.talvavan.lingjidashi.base.lib.base.SvipPreferences;

/**
 * Tells a user who holds SVIP today that the SVIP privileges can be opened. Shown once: showing it
 * clears the "show open SVIP dialog" flag.
 */
public class OpenSVIPDialog {

    public static void showDialog(Activity activity, SVIPInfoModel svipInfo) {
        if (activity == null || activity.isFinishing() || svipInfo == null) {
            return;
        }
        SvipPreferences.setShowOpenSvipDialog(false);
        SVIPInfoModel.Privileges privileges = svipInfo.getPrivileges();
        String message = privileges != null && privileges.getDescribe() != null ? privileges.getDescribe().getLivePaid() : null;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.service_open_svip_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
