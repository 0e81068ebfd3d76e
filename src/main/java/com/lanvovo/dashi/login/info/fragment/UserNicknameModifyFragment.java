/*
 * Lets the user edit a nickname in a text field and save it through
 * UserInformationViewModel.updateUserInfo. onBindView obtains the activity-scoped view model,
 * binds the field and clear icon, and wires clearing; initData keeps the field in step with the
 * nickname LiveData; onViewReady sets up the top bar with a back action and, outside visitor mode,
 * a save button. A save click is validated on the trimmed text, shows a loading indicator and
 * sends the request, and success writes the text into the LiveData before closing. In visitor mode
 * the field cannot take focus, the clear icon stays hidden and no save button is added.
 */
package com.lanvovo.dashi.login.info.fragment;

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
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.UserInformationViewModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;

@Route(path = "/login/user/information/nickname")
public class UserNicknameModifyFragment extends BaseLingJiStackFragment {
    /**
     * Passed as the second argument of updateUserInfo when saving.
     */
    private static final String CLASS_NAME = UserNicknameModifyFragment.class.getName();

    /**
     * Both views are null until bindViews runs, and every method that touches them assumes it
     * already has.
     */
    private EditText editText;
    private ImageView clearButton;

    /**
     * Scoped to the host activity, so the nickname LiveData is shared with the other information
     * screens of that activity.
     */
    private UserInformationViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.login_user_nickname_modify;
    }

    @Override
    public void onBindView(View rootView) {
        // The ViewModel comes first because initData (the observers) and saving read it. bindViews must
        // run before setupClearButton, which subscribes to editText.
        initViewModel();
        bindViews(rootView);

        // Needs editText bound, because it subscribes to text changes of that field.
        setupClearButton();

        //游客模式下无法输入
        if (UserLoginStore.isVisitorMode()) {
            // Clearing both focus flags blocks keyboard input for visitors, while setNickname can
            // still fill the field from code.
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void initData() {
        // Bound to this fragment's lifecycle, so updates arrive only while it is started; null
        // becomes an empty string because setNickname needs a non-null value for the cursor
        // position.
        viewModel.getNicknameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s == null) {
                    s = "";
                }
                setNickname(s);
            }
        });

        // Fills the field right away from the current value instead of waiting for the observer,
        // which LiveData calls only once the fragment is started.
        loadNickname();
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState, View rootView) {
        super.onViewReady(savedInstanceState,rootView);
        TopBar topBar = rootView.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.login_user_edit_information_nickname);

        RxViews.clicks(topBar.getBackButton(), getHostActivity()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity o) throws Exception {
                closePage();
            }
        });
        // Visitors leave before a save button is added, so no save pipeline exists in that mode.
        if (UserLoginStore.isVisitorMode()) {
            //游客模式下无保存按钮
            return;
        }
        Button saveButton = topBar.addRightTextButton(R.string.login_user_edit_information_save, R.id.login_topbar_right_save);
        saveButton.setTextColor(getContext().getResources().getColor(R.color.base_txt_color_normal));
        // Save clicks go through validation, then the request, then the response handling below.
        RxViews.clicks(saveButton, getHostActivity())
                .filter(new Predicate<Activity>() {
                    @Override
                    public boolean test(Activity activity) throws Exception {
                        // 昵称不能为空，长度须在2到6之间
                        String nickname = getNicknameInput();

                        // Both checks run before deciding, so empty input shows two toasts: the
                        // empty tip, then the too-short tip, since its length 0 is also below 2.
                        boolean isNickNameEmptyPassed = true;
                        if (TextUtils.isEmpty(nickname)) {
                            isNickNameEmptyPassed = false;
                            ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_nickname_tip);
                        }

                        boolean isValidNickNamePassed = true;
                        // The length counts UTF-16 chars of the trimmed text, so "  abc " counts
                        // as 3 and passes, while a seven-char name shows the too-long tip.
                        int nicknameLength = nickname.length();
                        if (nicknameLength < 2) {
                            isValidNickNamePassed = false;
                            ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_nickname_length_less_tip);
                        } else if (nicknameLength > 6) {
                            isValidNickNamePassed = false;
                            ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_nickname_length_beyond_tip);
                        }

                        // Returning false drops the click, so no request is sent and no loading
                        // indicator appears.
                        if (!isNickNameEmptyPassed || !isValidNickNamePassed) {
                            return false;
                        }

                        return true;
                    }
                })
                .flatMap(new Function<Activity, ObservableSource<HttpModel>>() {
                    @Override
                    public ObservableSource<HttpModel> apply(Activity o) throws Exception {
                        // The loading indicator is dismissed in the error fallback below and in
                        // the subscriber for each response.
                        showLoading();

                        String nickname = getNicknameInput();

                        // Only the fourth argument is set, so this request changes only the
                        // nickname.
                        return viewModel
                                .updateUserInfo(getContext(), CLASS_NAME, null, nickname, null, null, null, null)
                                .compose(SchedulerUtils.io())
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<HttpModel>>() {
                                    @Override
                                    public ObservableSource<HttpModel> apply(Throwable throwable) throws Exception {
                                        dismissLoading();
                                        ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                                        return Observable.empty();
                                    }
                                });
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel model) throws Exception {
                        // Dismissed first so the indicator closes whatever the response holds.
                        dismissLoading();
                        if (model == null) {
                            ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                            return;
                        }

                        if (model.success()) {
                            // Reads the field again rather than keeping the sent value; it matches
                            // as long as the text did not change while the request ran.
                            String newNickname = getNicknameInput();
                            // Updating the LiveData also fires this fragment's observer, which
                            // rewrites the field with the same text before the page closes.
                            saveNickname(newNickname);

                            ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_success);

                            closePage();
                        } else {
                            if (model.isMsgNull()) {
                                ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                            } else {
                                ToastUtils.showToast(getContext(), model.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors are absorbed by the fallback above, so this runs only for
                        // errors raised elsewhere in the chain, such as in the validation or
                        // flatMap code.
                        ToastUtils.showToast(getContext(), R.string.login_user_edit_information_modify_fail);
                        String message = "修改失败: " + throwable.getMessage();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the page pauses so it is not left open for the next screen.
        com.lxj.xpopup.util.KeyboardUtils.hideSoftInput(editText);
    }

    private void setupClearButton() {
        // This clicks variant takes only the view and emits plain objects, unlike the back and
        // save buttons.
        RxViews.clicks(clearButton)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        return editText != null;
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Emptying the field also triggers the text-change subscription below,
                        // which then hides the clear icon.
                        setNickname("");
                    }
                });

        // RxBinding's textChanges emits the current text on subscribe, so the clear icon gets the
        // right visibility as soon as the view is bound.
        RxTextView.textChanges(editText)
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        //游客模式下不显示清除
                        if (UserLoginStore.isVisitorMode()) {
                            clearButton.setVisibility(View.INVISIBLE);
                            return;
                        }
                        
                        if (TextUtils.isEmpty(charSequence)) {
                            clearButton.setVisibility(View.INVISIBLE);
                        } else {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void bindViews(View rootView) {
        editText = rootView.findViewById(R.id.edit);
        clearButton = rootView.findViewById(R.id.clear);
    }

    private String getNicknameInput() {
        // Trimmed, so validation, the request and the saved LiveData value all ignore leading and
        // trailing spaces.
        return editText.getText().toString().trim();
    }

    private void loadNickname() {
        // Read directly from the LiveData; null is mapped to an empty string for setNickname.
        String nickname = viewModel.getNicknameLiveData().getValue();
        if (nickname == null) {
            nickname = "";
        }
        setNickname(nickname);
    }

    private void setNickname(String nickname) {
        editText.setText(nickname);
        // Puts the cursor after the last char; a null nickname would throw here, which is why
        // callers map null to "".
        editText.setSelection(nickname.length());
    }

    private void initViewModel() {
        // Keyed to the host activity rather than the fragment, so the instance outlives this page.
        viewModel = ViewModelProviders
                .of(getHostActivity())
                .get(UserInformationViewModel.class);
    }

    private void saveNickname(String newNickname) {
        // LiveData.setValue must be called on the main thread, so this relies on the save
        // subscriber being called there.
        viewModel.getNicknameLiveData().setValue(newNickname);
    }

}
