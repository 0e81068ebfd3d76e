/*
 * Lets the user edit their nickname and save it through an activity-scoped
 * UserInformationViewModel, so other fragments of the same activity share one nickname LiveData.
 * onBindView looks up the view model and views and wires the input handlers. onViewCreated builds
 * the top bar, and onObserveData keeps the edit box in step with the view model; it relies on
 * viewModel and nicknameEdit already being set by onBindView. Saving checks the trimmed text,
 * sends it with updateUserInfo, and on success writes it back to the view model and closes the
 * page. When LoginPrefs reports read-only mode, the field cannot take focus, the clear button
 * stays hidden and no save button is added.
 */
package com.lanvovo.dashi.login.gm.info.fragment;

import com.jakewharton.rxbinding2.widget.RxTextView;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.login.gm.UserInformationViewModel;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * <p>Description: 用户昵称修改.</p>
 */
@Route(path = "/login_gm/user/information/nickname")
public class UserNicknameModifyFragment extends BaseLingJiStackFragment {
    /**
     * Passed as the second argument of every updateUserInfo call made here.
     */
    private static final String TAG = UserNicknameModifyFragment.class.getName();

    // view
    private EditText nicknameEdit;
    private ImageView clearButton;

    // data
    private UserInformationViewModel viewModel;

    /**
     * Using getActivity() as the owner makes the view model shared with the host activity's other
     * fragments rather than private to this one.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(getActivity()).get(UserInformationViewModel.class);
    }

    /**
     * Null becomes "" so that setEditText can call length() without a NullPointerException.
     */
    private void loadNickname() {
        // 显示昵称
        String nickname = viewModel.getNickname().getValue();
        if (nickname == null) {
            nickname = "";
        }
        setEditText(nickname);
    }


    /**
     * Trimmed before validation and sending, so "  ab " counts as "ab" with length 2.
     */
    private String getNickname() {
        return nicknameEdit.getText().toString().trim();
    }

    /**
     * Needs initViews to have run first, since both streams use clearButton and nicknameEdit; each
     * subscription is disposed with the fragment through RxLifecycle.bindLifecycle.
     */
    private void bindInputEvents() {
        // clear
        RxViews.clicks(clearButton)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return nicknameEdit != null;
                    }
                })
                .compose(RxLifecycle.bindLifecycle(UserNicknameModifyFragment.this))
                .subscribe(new Consumer<Object>() {
                    // Clearing goes through setEditText, which also fires the text-change stream
                    // below and so hides the clear button.
                    @Override
                    public void accept(Object o) throws Exception {
                        // reset
                        setEditText("");
                    }
                });

        // edit change
        RxTextView.textChanges(nicknameEdit)
                .compose(RxLifecycle.bindLifecycle(UserNicknameModifyFragment.this))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // In read-only mode the clear button stays hidden whatever the text is;
                        // because textChanges emits the current text on subscribe, visibility is
                        // set right away.
                        if(LoginPrefs.isReadOnly()) {
                            clearButton.setVisibility(View.INVISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the button's layout space, so the
                            // field does not shift as it appears and disappears.
                            if (TextUtils.isEmpty(charSequence)) {
                                clearButton.setVisibility(View.INVISIBLE);
                            } else {
                                clearButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Setting the LiveData triggers the observer registered in onObserveData, which rewrites the
     * edit box with the same value.
     */
    private void setNicknameValue(String nickname) {
        viewModel.getNickname().setValue(nickname);
    }

    /**
     * Moves the cursor to the end, e.g. "abc" gives selection 3.
     */
    private void setEditText(String nickname) {
        nicknameEdit.setText(nickname);
        nicknameEdit.setSelection(nickname.length());
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_user_nickname_modify;
    }

    @Override
    public void onBindView(View view) {
        initViewModel();
        initViews(view);
        bindInputEvents();
        // Removing focusability stops the keyboard from opening, so a read-only user cannot type.
        if (LoginPrefs.isReadOnly()) {
            nicknameEdit.setFocusable(false);
            nicknameEdit.setFocusableInTouchMode(false);
        }

    }

    private void initViews(View view) {
        nicknameEdit = view.findViewById(R.id.edit);
        clearButton = view.findViewById(R.id.clear);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
         // top bar
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.login_user_edit_information_nickname);
        RxViews.clicksWithActivity(topBar.getBackView(), getActivity())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        closePage();
                    }
                });

        // Read-only mode stops here, so no save button or save handling is ever set up.
        if (LoginPrefs.isReadOnly()) {
            return;
        }

        Button rightButton = topBar.addRightButton(R.string.login_user_edit_information_save, R.id.login_topbar_right_save);
        rightButton.setTextColor(getContext().getResources().getColor(R.color.oms_mmc_white));
        // save nickname
        RxViews.clicksWithActivity(rightButton, getActivity())
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        // Two independent checks each toast their own message; e.g. "a" fails the
                        // length check with length 1, "abcdefg" fails it with 7, and "abc" passes
                        // both.
                        String name = getNickname();
                        boolean tipFlag = false;
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_nickname_tip);
                        } else {
                            tipFlag = true;
                        }

                        boolean lengthFlag = false;
                        int nameLen = name.length();
                        if (nameLen < 2) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_nickname_length_less_tip);
                        } else if (nameLen > 6) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_nickname_length_beyond_tip);
                        } else {
                            lengthFlag = true;
                        }

                        // Only a click that passes both checks reaches the request below.
                        return tipFlag && lengthFlag;
                    }
                })
                .flatMap(new Function<Activity, Observable<HttpModel>>() {
                    @Override
                    public Observable<HttpModel> apply(Activity activity) throws Exception {
                        // The loading indicator is dismissed either in the error fallback or in
                        // the success subscriber.
                        showLoading();
                        final String nickname = getNickname();
                        // Only the nickname argument is non-null, so only that field is sent for
                        // update.
                        return viewModel
                                .updateUserInfo(getContext(), TAG, null, nickname, null, null, null, null)
                                .compose(SchedulerUtils.<HttpModel>ioToMain())
                                .onErrorResumeNext(new Function<Throwable, Observable<HttpModel>>() {
                                    // Turning a request error into an empty Observable keeps the
                                    // error out of the outer click stream, so flatMap does not end
                                    // it and later save clicks still work.
                                    @Override
                                    public Observable<HttpModel> apply(Throwable throwable) throws Exception {
                                        dismissLoading();
                                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                                        return Observable.empty();
                                    }
                                });
                    }
                })
                .compose(RxLifecycle.bindLifecycle(UserNicknameModifyFragment.this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel response) throws Exception {
                        dismissLoading();
                        // A null response is treated the same as a failed update.
                        if (response == null) {
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }
                        if (response.success()) {
                            // On success the trimmed text is stored in the shared view model so
                            // its observers see the new nickname before the page closes.
                            String nickname = getNickname();
                            setNicknameValue(nickname);
                            ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_success);
                            closePage();
                        } else {
                            // The server's message is shown when present, otherwise a generic
                            // failure text; the page stays open for another try.
                            if (response.isMsgNull()) {
                                ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);
                            } else {
                                ToastUtils.show(getContext(), response.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached only for errors outside the per-request fallback, for example
                        // ones thrown inside the filter or subscriber code.
                        ToastUtils.show(getContext(), R.string.login_user_edit_information_modify_fail);

                        String error = "修改失败: " + throwable.getMessage();
                    }
                });
    }

    @Override
    public void onObserveData() {
        // The observer is bound to this fragment's lifecycle, and every change, including the one
        // made by setNicknameValue, rewrites the edit box and moves the cursor.
        viewModel.getNickname().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String nickname) {
                if (nickname == null) {
                    nickname = "";
                }
                setEditText(nickname);
            }
        });
        // Fills the edit box from the current value at once, even before the observer delivers
        // anything.
        loadNickname();
    }
}
