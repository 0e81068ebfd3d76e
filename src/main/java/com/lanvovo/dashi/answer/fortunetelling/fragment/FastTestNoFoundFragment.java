/*
 * Shows a free-text form, reached when a quick test was wanted but not found, and posts the typed
 * text through the FastTestViewModel shared with the host activity. onBindView sets up the top
 * bar, the input field and a lifecycle-bound click stream on the commit button. Each click runs
 * submitAnswer, which checks the text, submits it and closes the host activity on success.
 */
package com.lanvovo.dashi.answer.fortunetelling.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.fortunetelling.FastTestViewModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import oms.mmc.util.ActivityUtils;

/**
 * 当需要快测，却未找到
 */
public class FastTestNoFoundFragment extends BaseLingJiFragment {
    /**
     * Fully qualified name of this class, passed as the first argument of every
     * submitFastTestContent call made here.
     */
    private static final String FRAGMENT_TAG = FastTestNoFoundFragment.class.getName();

    /**
     * Taken from the host activity's ViewModelProvider in onBindView, so other fragments of that
     * activity get the same instance; it is null until onBindView has run.
     */
    private FastTestViewModel viewModel;
    private EditText contentEditText;

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_fast_test_no_found_commit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBindView(View view) {
        TopBar topbar = findView(R.id.top_bar);
        topbar.setTitle(getString(R.string.answer_ask_mine_fast_test));
        topbar.getLeftView().setOnClickListener(this::onBackClicked);
        contentEditText = findView(R.id.et_content);
        View v = findView(R.id.tv_commit);
        // Clicks become a stream that AutoDispose disposes with this fragment's lifecycle, so
        // submitAnswer stops being triggered once the fragment is torn down.
        RxViews.clicks(v)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitAnswer();
                    }
                });
        viewModel = ViewModelProviders.of(getHostActivity()).get(FastTestViewModel.class);
    }


    private void submitAnswer() {
        String content = contentEditText.getText().toString();
        // Null or zero-length text only shows the prompt toast and sends nothing; whitespace-only
        // text such as three spaces is not empty and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getContext(), getString(R.string.answer_ask_write));
            return;
        }

        viewModel.submitFastTestContent(FRAGMENT_TAG, content)
                .observeOn(SchedulerUtils.mainThread())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel httpModel) throws Exception {
                        ToastUtils.showToast(getContext(), R.string.answer_ask_commit_success);
                        // Skips finish when the host activity is already finishing, for example
                        // when it was closed while the request was pending.
                        if (!ActivityUtils.isActivityFinishing(getHostActivity())) {
                            getHostActivity().finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error shows only the generic tip; the form and its text
                        // stay, so the user can press commit again.
                        ToastUtils.showToast(getContext(), R.string.base_request_error_tip_msg);
                    }
                });
    }

    private void onBackClicked(View v) {
        // Guarded because the host activity lookup can return null, in which case the back click
        // does nothing.
        if (getHostActivity() != null) getHostActivity().finish();
    }

    public static FastTestNoFoundFragment newInstance() {
        return new FastTestNoFoundFragment();
    }
}
