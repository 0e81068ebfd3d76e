package com.lanvovo.dashi.service.dialog;

import android.app.Activity;

import com.lanvovo.dashi.service.R;
import com.lanvovo.dashi.service.answer.model.NewPathModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the free-chat user to complete their profile (status 1 of the exit path): confirming runs
 * onConfirm (handles the path's protocol), leaving runs onExit (finish the chat).
 * The dialog is DispatchHelperDialog's under this title.
 */
public class PerfectInfoDialog {

    public static void show(Activity activity, String avatar, NewPathModel model, Function0<Unit> onConfirm, Function0<Unit> onExit) {
        DispatchHelperDialog.show(activity, R.string.service_perfect_info_title, avatar, model, onConfirm, onExit);
    }
}
