package com.lanvovo.dashi.answer.dialog;

import android.app.Activity;

import com.lanvovo.dashi.live.room.ui.dialog.SVipInfoDialog;
import com.lxj.xpopup.XPopup;

/**
 * The free room's SVIP welfare notice: the server's free-chat notice in the SVIP rights popup.
 */
public final class FreeChatSVIPWelfareDialog {

    private FreeChatSVIPWelfareDialog() {
    }

    public static void show(Activity activity, String notice) {
        new XPopup.Builder(activity).asCustom(new SVipInfoDialog(activity).setContent(notice, false)).show();
    }
}
