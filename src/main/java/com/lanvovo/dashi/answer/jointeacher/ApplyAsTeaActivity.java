/*
 * Loads the user's teacher-application status from the server, then fills the container with
 * either the native voice questionnaire or a web page obtained from the home service. Loading,
 * error and empty states go through the status view, and its retry button repeats the same
 * request. The top bar's left button and the system back key both open a confirmation dialog, and
 * only confirming it finishes the activity.
 */
package com.lanvovo.dashi.answer.jointeacher;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.jointeacher.model.JoinModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

import io.reactivex.functions.Consumer;

/**
 * ApplyAsTeaFragment navigates back to this same route after the last question is submitted, so a
 * fresh instance reloads the status.
 */
@Route(path = "/answer/apply_teacher_ansques")
public class ApplyAsTeaActivity extends BaseLingJiActivity {
    private static final String TAG = "ApplyAsTeaActivity";

    private TopBar topBar;
    private StatusView statusView;
    private FrameLayout container;

    /**
     * loadJoinInfo uses statusView and the retry listener set here, and handleJoinData later needs
     * topBar and container.
     */
    @Override
    public void onBindView(View rootView) {
        topBar = findViewById(R.id.top_bar);
        topBar.getLeftView().setOnClickListener(v -> onTopBarClick(v));
        container = findViewById(R.id.base_container);
        statusView = findViewById(R.id.base_state);
        statusView.setOnRetryClickListener(v -> onRetry(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_status_container_with_topbar;
    }

    @Override
    public void initData() {
        loadJoinInfo();
    }

    /**
     * Back never closes the screen directly; it always goes through the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void onRetry(View view) {
        loadJoinInfo();
    }

    private void onTopBarClick(View v) {
        showExitDialog();
    }

    /**
     * The cancel listener is empty, so only the confirm button leads to finishActivity.
     */
    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getLifecycleOwner());
        dialog.setTitle(getString(R.string.answer_apply_exit_tip));
        dialog.setCancelListener(() -> {
        });
        dialog.setOnConfirmListener(() -> finishActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Guards against getCurrentActivity returning null before finishing.
     */
    private void finishActivity() {
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }


    /**
     * The request runs on an io thread and delivers on the main thread, and it is bound to this
     * activity's lifecycle. A reply the server marks unsuccessful opens a blocking dialog with its
     * message, while a thrown error shows the error state with retry.
     */
    private void loadJoinInfo() {
        statusView.showLoading();
        AnswerHttpApi.getJoinModel(getCurrentActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel<JoinModel>>() {
                    @Override
                    public void accept(HttpModel<JoinModel> model) throws Exception {

                        if (model.success()) {
                            handleJoinData(model.getData());
                        } else {
                            showErrorDialog(model.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showError();
                    }
                });

    }

    /**
     * Leaves the status view empty behind a dialog that cannot be cancelled. Confirming calls
     * onBackPressed, which opens the exit confirmation, so leaving takes a second confirmation.
     */
    private void showErrorDialog(String text) {
        statusView.showEmpty();
        ConfirmSingleDialog dialog = new ConfirmSingleDialog(getCurrentActivity(), this);
        dialog.setTitle(text);
        dialog.setCancelable(false);
        dialog.setOnConfirmListener(new ConfirmSingleDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                onBackPressed();
            }
        });
        dialog.show();
    }


    /**
     * If needGoAnswerQuestion is true, the container is cleared and the native questionnaire is
     * loaded for the apply record's id. Otherwise the home service is looked up by route and its
     * web fragment shows applyUrl. If that lookup returns null, the empty state is shown instead.
     */
    private void handleJoinData(JoinModel model) {
        statusView.showContent();
        if (model.needGoAnswerQuestion()) {
            topBar.setTitleText(R.string.answer_tea_apply_title);
            container.removeAllViews();
            loadRootFragment(R.id.base_container, ApplyAsTeaFragment.newInstance(model.getApply().getId()), ApplyAsTeaFragment.class.getName());
        } else {
            topBar.setTitleText(R.string.answer_tea_apply_title2);
            HomeService homeService = (HomeService) ServiceRouter.navigate("/homes/main");
            if (homeService != null) {
                Fragment fragment = homeService.getWebFragment(model.getApplyUrl());
                loadRootFragment(R.id.base_container, fragment, fragment.getClass().getName());
            } else {
                statusView.showEmpty();
            }
        }
    }

}
