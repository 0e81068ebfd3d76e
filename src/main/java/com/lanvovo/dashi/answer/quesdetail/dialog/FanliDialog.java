package com.lanvovo.dashi.answer.quesdetail.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;

/**
 * 返利弹窗: tells a user whose order earns a rebate (extra_question_fanli) about it; the button
 * closes it.
 */
public class FanliDialog extends ConfirmSingleDialog {

    public FanliDialog(FragmentActivity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        setTitle(getContext().getString(R.string.answer_fanli_title));
        setContent(getContext().getString(R.string.answer_fanli_content));
        setOnConfirmListener(this::dismiss);
    }
}
