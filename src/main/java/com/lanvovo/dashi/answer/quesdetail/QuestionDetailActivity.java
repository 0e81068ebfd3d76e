/*
 * Hosts the question detail fragment and answers its callbacks. onBindView adds the fragment once
 * and passes the intent extras through. onRetry reloads the existing fragment. onDelete asks for
 * confirmation, posts the question id and, on a successful response, shows the server message and
 * closes. onQuesInfoReady and onVoiceUrlReady are empty, so those callbacks have no effect here.
 */
package com.lanvovo.dashi.answer.quesdetail;

import android.view.View;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.quesdetail.model.QuesInfoModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

/**
 * 问题详情. Registered as "/answer/mine/detail/detail"; the extras (extra_question_id,
 * extra_question_fanli, extra_ask_type) go to QuestionDetailFragment unchanged. The fragment
 * reports to this activity (QuestionDetailCallback): a refresh request reloads it, a delete is
 * confirmed and sent, then the page closes.
 */
public class QuestionDetailActivity extends BaseLingJiActivity implements QuestionDetailCallback {

    /**
     * Request tag for the delete call.
     */
    private static final String TAG = "QuestionDetailActivity";

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void onBindView(View view) {
        // Skipped when the fragment already exists, as after recreation, so no second copy is
        // added.
        if (findFragment(QuestionDetailFragment.class) == null) {
            loadRootFragment(R.id.base_container, QuestionDetailFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    public void onQuesInfoReady(QuesInfoModel info) {
    }

    @Override
    public void onRetry() {
        // If the fragment is not found, the retry does nothing.
        QuestionDetailFragment fragment = findFragment(QuestionDetailFragment.class);
        if (fragment != null) {
            fragment.loadData();
        }
    }

    @Override
    public void onVoiceUrlReady(String url) {
    }

    @Override
    public void onDelete(String questionId) {
        // A new dialog is built on every delete request, and nothing is sent until the user
        // confirms.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, this);
        confirmDialog.setTitle(getString(R.string.answer_mine_order_delete_tip));
        // The request starts only inside the confirm callback; its response is handled in onNext.
        confirmDialog.setOnConfirmListener(() -> AnswerHttpApi.postOrderId(this, TAG, questionId)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new BaseObserver<HttpModel>() {
                    @Override
                    public void onNext(HttpModel httpModel) {
                        // A response that fails checkSuccess leaves the page open, and this
                        // handler shows nothing.
                        if (BaseClient.checkSuccess(httpModel)) {
                            // The toast shows the server's message, and then the page closes.
                            ToastUtils.show(QuestionDetailActivity.this, httpModel.getMsg());
                            finish();
                        }
                    }
                }));
        confirmDialog.show();
    }
}
