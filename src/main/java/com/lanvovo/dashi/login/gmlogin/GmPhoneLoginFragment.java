/*
 * Runs a two-step phone login: the user picks a country area and types a number, requests a
 * verification code, then enters that code to sign in. A LoginClient is created in onBindView with
 * this fragment as its callback, so the results of its requests come back through showArea,
 * onSendCodeSuccess and onLoginSuccess. onBindView has to run before initViews, because initViews
 * uses both loginClient and the bound views. On success the token is stored, a route to the home
 * page is attempted, and then the host activity and any open PhoneLoginActivity are closed.
 */
package com.lanvovo.dashi.login.gmlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.LoginClient;
import com.lanvovo.dashi.login.LoginStatistics;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.view.VerCodeInputView;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.LocaleUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import oms.mmc.util.ActivityUtils;
import oms.mmc.util.BaseClickListener;

public class GmPhoneLoginFragment extends BaseLingJiStackFragment implements LoginClient.LoginCallback {

    private ImageView closeView;
    private Group getCodeGroup;
    private EditText phoneNumberEt;
    private TextView areaChoose;
    private TextView getCodeConfirm;
    private InputMethodManager inputMethodManager;

    private Group confirmGroup;
    private TextView phoneTipsText;
    private TextView getCodeButton;
    private VerCodeInputView codeInputView;
    private TextView confirmButton;
    private ProgressBar loadingBar;

    private LoginClient loginClient;

    /**
     * Every code request and login request passes this same class name, the GmBindPhoneActivity
     * name, to the client.
     */
    private static final String activityClassName = GmBindPhoneActivity.class.getName();

    private HomeService homeService;

    /**
     * Dereferences every view field and loginClient, so bindViews must have run and the client
     * must exist; onBindView calls it last for that reason.
     */
    private void bindListeners() {
        closeView.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                closePage();
            }
        });
        areaChoose.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                hideKeyboard();
                LoginStatistics.trackAreaChoose(getContext());
                loginClient.openCountrySelect();
            }
        });
        phoneNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number is re-validated on every keystroke. Only the background switches
                // here; clickability is left as it is.
                boolean valid = loginClient.validatePhone(s.toString(), false);
                if (valid) {
                    getCodeConfirm.setBackgroundResource(R.drawable.login_next_bg);
                } else {
                    getCodeConfirm.setBackgroundResource(R.drawable.login_next_unable_bg);
                }
            }
        });
        getCodeConfirm.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                hideKeyboard();
                LoginStatistics.trackCodeConfirm(getContext());
                // This sends the first code request from the number step; getCodeButton below
                // makes the same call from the code step.
                loginClient.sendLoginCode(activityClassName, getPhoneNumber());
            }
        });

        getCodeButton.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                hideKeyboard();
                LoginStatistics.trackGetCode(getContext());
                loginClient.sendLoginCode(activityClassName, getPhoneNumber());
            }
        });

        codeInputView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button turns on once the code length reaches getInputNumber. For
                // example, with 4 the input "123" keeps it disabled and "1234" enables it.
                int minNumber = codeInputView.getInputNumber();
                if (s.toString().length() < minNumber) {
                    confirmButton.setBackgroundResource(R.drawable.login_next_unable_bg);
                    confirmButton.setClickable(false);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.login_next_bg);
                    confirmButton.setClickable(true);
                }
            }
        });
        // A complete code logs in at once through loginWithCode, so the confirm button is a second
        // path to the same request.
        codeInputView.setOnCompleteListener(
                (String result) -> loginWithCode(result)
        );

        confirmButton.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                hideKeyboard();
                // The loading bar is shown and passed into loginByPhoneCode; onLoginSuccess hides
                // it again.
                loadingBar.setVisibility(View.VISIBLE);
                loginClient.loginByPhoneCode(getContext(), activityClassName, loadingBar, getPhoneNumber(), codeInputView.getCode());
            }
        });

        // The tag is set before the button is handed to loginClient, so the client receives the
        // button already tagged.
        getCodeButton.setTag("tag_gm_get_code");
        loginClient.setCodeButton(getCodeButton);
    }

    /**
     * The input manager is fetched lazily from the host activity; with no host it returns without
     * hiding anything. The keyboard is dismissed for both fields because either one may hold
     * focus.
     */
    public void hideKeyboard() {
        if (inputMethodManager == null) {
            Activity activity = getHostActivity();
            if (activity != null) {
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }

        }
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(phoneNumberEt.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(codeInputView.getEditText().getWindowToken(), 0);
    }

    private void bindViews(View view) {
        closeView = view.findViewById(R.id.login_phone_number_close);
        getCodeGroup = view.findViewById(R.id.login_get_code_group);
        areaChoose = view.findViewById(R.id.login_area_choose);
        phoneNumberEt = view.findViewById(R.id.login_phone_number_et);
        getCodeConfirm = view.findViewById(R.id.login_get_code_confirm);
        confirmGroup = view.findViewById(R.id.login_confirm_group);
        phoneTipsText = view.findViewById(R.id.login_phone_tips);
        getCodeButton = view.findViewById(R.id.login_get_code);
        codeInputView = view.findViewById(R.id.login_code_et);
        confirmButton = view.findViewById(R.id.login_confirm);
        loadingBar = view.findViewById(R.id.login_loading);
    }

    /**
     * Trimmed, so spaces at either end never reach the send or login requests or the tips text.
     */
    private String getPhoneNumber() {
        return phoneNumberEt.getText().toString().trim();
    }

    private void loginWithCode(String code) {
        hideKeyboard();
        loadingBar.setVisibility(View.VISIBLE);
        loginClient.loginByPhoneCode(getContext(), activityClassName, loadingBar, getPhoneNumber(), code);
    }

    /**
     * Does nothing when the host is already finishing, so the broadcast and the finish calls are
     * skipped.
     */
    private void onLoginFinished() {
        if (!ActivityUtils.isFinishing(getHostActivity())) {
            // The broadcast goes out before the host finishes, then an open PhoneLoginActivity is
            // closed too.
            BroadcastHelper.sendBroadcast("action_login_success");
            getHostActivity().finish();
            ActivityStack.getInstance().finishActivity(PhoneLoginActivity.class);
        }
    }

    @Override
    public void initServices() {
        super.initServices();
        // The lookup result may be null; onLoginSuccess then finishes directly without routing
        // home.
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    public static GmPhoneLoginFragment newInstance(Bundle args) {
        GmPhoneLoginFragment fragment = new GmPhoneLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showArea(String showStr, int code) {
        areaChoose.setText(showStr);
    }

    @Override
    public void onLoginSuccess(HttpModel<LoginModel> loginModel) {
        // The bar is hidden before the null check, so a null response still clears the spinner.
        loadingBar.setVisibility(View.GONE);
        if (loginModel == null) {
            return;
        }
        LoginModel data = loginModel.getData();

        // The token is saved only when data is present, but the toast and the navigation below run
        // either way.
        if (null != data) {
            UserLoginStore.setToken(data.getToken());
        }
        ToastUtils.showToastResId(getHostActivity(), R.string.login_success_text);
        if (homeService != null) {
            // Both onArrival and onInterrupt call onLoginFinished, so the page closes whether the
            // home route arrives or is blocked.
            homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    onLoginFinished();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    super.onInterrupt(postcard);
                    onLoginFinished();
                }
            });

        } else {
            onLoginFinished();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_gm_phone_login_layout;
    }

    @Override
    public void onSendCodeSuccess(HttpModel loginModel) {
        // Switches from the number step to the code step by hiding getCodeGroup and showing
        // confirmGroup. The tips line is filled in with the number as currently typed.
        loginClient.startCountDown();
        ToastUtils.showToastResId(getHostActivity(), R.string.login_send_code_suc);
        phoneTipsText.setText(getString(R.string.login_code_send_phone, getPhoneNumber()));
        getCodeGroup.setVisibility(View.GONE);
        confirmGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindView(View view) {
        // The client is created and given this fragment as its callback before bindListeners,
        // which uses it.
        loginClient = new LoginClient(this);
        loginClient.setCallback(this);
        bindViews(view);
        bindListeners();
    }

    @Override
    public void initViews() {
        // The default country comes from the device locale, and the area label then shows the
        // client's name for it.
        loginClient.setCountryByName(LocaleUtils.getCountry());
        areaChoose.setText(loginClient.getCountryShowName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result code of 10002 that carries data is handled. If the extra is missing, the
        // position falls back to 2.
        if (resultCode == 10002 && data != null) {
            int position = data.getIntExtra("key_country_position", 2);
            loginClient.setCountryPosition(position);
        }
    }
}
