package com.lanvovo.dashi.relax.dialog.tools;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.service.relax.RelaxToolsEnum;
import com.talvavan.lingjidashi.base.lib.http.callback.HttpCallBack;

/**
 * Picks one of the relax tools (concentration, sleep help, decompression) to send in a consult
 * room: the tool's type goes to the callback and the dialog closes.
 */
public class RelaxToolsDialog extends Dialog {

    public RelaxToolsDialog(@NonNull Context context, @NonNull LifecycleOwner owner, @NonNull HttpCallBack<String> callBack) {
        super(context);
        setContentView(R.layout.relax_tools_dialog);
        findViewById(R.id.relax_tools_concentration).setOnClickListener(v -> pick(callBack, RelaxToolsEnum.CONCENTRATION));
        findViewById(R.id.relax_tools_sleep_help).setOnClickListener(v -> pick(callBack, RelaxToolsEnum.SLEEP_HELP));
        findViewById(R.id.relax_tools_decompression).setOnClickListener(v -> pick(callBack, RelaxToolsEnum.DECOMPRESSION));
        findViewById(R.id.relax_tools_cancel).setOnClickListener(v -> dismiss());
    }

    private void pick(HttpCallBack<String> callBack, RelaxToolsEnum tool) {
        dismiss();
        callBack.onReceive(tool.getType());
    }
}
