/*
 * Lets the user file a complaint about one question. submit checks that a reason was typed, then
 * posts the question id, reason and description over HTTP. On success it tells other screens to
 * refresh question data, opens the progress page with the question id and the returned complaint
 * id, and closes itself. The request is bound to this screen's lifecycle, so a reply that arrives
 * after the screen ends is not handled.
 */
package com.lanvovo.dashi.answer.complain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.complain.model.CommitComplainModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

/**
 * 投诉. Registered as "/answer/complain"; the question complained about comes in "ext_data". The
 * user gives a reason and a description; once the server takes the complaint its progress page
 * ("/answer/complain_process") opens with the question id and the new complaint id.
 */
public class ComplainActivity extends BaseLingJiActivity {

    /**
     * Passed as the request tag to commitComplain.
     */
    private static final String TAG = "ComplainActivity";

    private String askId;
    private EditText reasonEdit;
    private EditText describeEdit;

    @Override
    public int getLayoutId() {
        return R.layout.answer_complain_activity;
    }

    @Override
    public void onBindView(View view) {
        Bundle extras = getIntent().getExtras();
        // With no extras, askId is null, and both the request and the progress page then get null
        // as the question id.
        askId = extras == null ? null : extras.getString("ext_data");
        ((TopBar) view.findViewById(R.id.top_bar)).setTitle(R.string.answer_ask_complain_common_role);
        reasonEdit = view.findViewById(R.id.complain_reason);
        describeEdit = view.findViewById(R.id.complain_describe);
        view.findViewById(R.id.complain_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String reason = reasonEdit.getText().toString().trim();
        // The reason is trimmed first, so a reason of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast(this, R.string.answer_complain_reason_empty_tip);
            return;
        }
        // The description is also trimmed but may be empty; only the reason is required.
        String describe = describeEdit.getText().toString().trim();
        AnswerHttpApi.commitComplain(this, TAG, askId, reason, describe)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new HttpObserver<HttpModel<CommitComplainModel>>() {
                    @Override
                    public void onNext(HttpModel<CommitComplainModel> httpModel) {
                        // When the server marks the reply as failed, its message is shown and the
                        // user stays on this form to try again.
                        if (!BaseClient.checkSuccess(httpModel)) {
                            ToastUtils.showToast(ComplainActivity.this, httpModel.getMsg());
                            return;
                        }
                        // Sent before navigating, so screens that listen for this action can
                        // reload the question's state.
                        BroadcastHelper.sendBroadcast("action_refresh_question_data");
                        CommitComplainModel model = httpModel.getData();
                        Bundle bundle = new Bundle();
                        bundle.putString("ext_data", askId);
                        // A success without data still opens the progress page, with a null
                        // complaint id.
                        bundle.putString("ext_data_1", model == null ? null : model.getId());
                        RouterHelper.navigation("/answer/complain_process", bundle);
                        // Closing here keeps the back button from returning to a form that has
                        // already been submitted.
                        finish();
                    }
                });
    }
}
