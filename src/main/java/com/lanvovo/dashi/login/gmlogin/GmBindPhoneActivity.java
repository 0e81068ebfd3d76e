/*
 * Binds a phone number after a platform login: the user picks a country, requests a code and
 * confirms, and LoginClient logs in with that code and the saved platform data. Results come back
 * through the LoginCallback methods. On success the token is stored, the home page is opened when
 * a HomeService exists, and then a login broadcast is sent and this page and PhoneLoginActivity
 * are closed. readArguments supplies the platform model and service, onBindView creates the client
 * and wires the views, and initData then sets the default country with that client.
 */
package com.lanvovo.dashi.login.gmlogin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.LoginClient;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.LoginStatistics;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.LocaleUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import oms.mmc.util.SingleClickListener;
import oms.mmc.util.ActivityUtils;

/**
 * <p>描述：GM 登录后绑定手机号</p>
 */
@Route(path = "/login/gm/bind_phone")
public class GmBindPhoneActivity extends BaseLingJiActivity implements LoginClient.LoginCallback {

    private static final String TAG = GmBindPhoneActivity.class.getName();

    /**
     * Found by route and may be null, in which case login success skips the home navigation.
     */
    private HomeService homeService;

    @Override
    public int getLayoutId() {
        return R.layout.login_gm_bind_phone_layout;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        // Platform login data from "ext_data"; when it is absent, the confirm tap sends no
        // request.
        platformLoginModel = (PlatformLoginModel) getIntent().getSerializableExtra("ext_data");
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @Override
    public void onBindView(View sourceView) {
        // Created here rather than in initData because bindListeners hands it the code button and
        // every listener calls it.
        loginClient = new LoginClient(this);
        loginClient.setCallback(this);
        initViews(sourceView);
        bindListeners();
    }

    @Override
    public void initData() {
        // The default country comes from the device locale, and the area text then shows its
        // display name.
        loginClient.setCountryByName(LocaleUtils.getCountry());
        areaText.setText(loginClient.getCountryShowName());
    }

    @Override
    public void showArea(String s, int countryPosition) {
        areaText.setText(s);
    }

    @Override
    public void onSendCodeSuccess(HttpModel data) {
        loginClient.startCountDown();
        ToastUtils.show(getHostActivity(), R.string.login_send_code_suc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择国家后返回
        if (resultCode == 10002 && data != null) {
            // Only result code 10002 with data is handled; a missing position extra falls back to
            // 2.
            int index = data.getIntExtra("key_country_position", 2);
            loginClient.setCountryPosition(index);
        }
    }

    @Override
    public void onLoginSuccess(HttpModel<LoginModel> data) {
        LoginModel loginModel = data.getData();
        // The token is saved only when the response carries a model; the toast and navigation
        // happen either way.
        if (loginModel != null) {
            UserLoginStore.setToken(loginModel.getToken());
        }

        ToastUtils.show(getHostActivity(), R.string.login_bind_success_text);

        if (homeService != null) {
            // Arrival and interrupt both lead to navigateAfterLogin, so a blocked home route still
            // closes this screen.
            homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    navigateAfterLogin();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    super.onInterrupt(postcard);
                    navigateAfterLogin();
                }
            });
        } else {
            navigateAfterLogin();
        }
    }

    private void navigateAfterLogin() {
        // Returns when the host is already finishing, so a second call cannot repeat the broadcast
        // or the finish.
        if (ActivityUtils.isFinishing(getHostActivity())) {
            return;
        }

        // Sent before this page and PhoneLoginActivity are closed from the activity stack.
        BroadcastHelper.sendBroadcast("action_login_success");

        getHostActivity().finish();

        ActivityStackManager
                .getInstance()
                .finishActivity(PhoneLoginActivity.class);
    }

    private void initViews(final View rootView) {
        topBar = rootView.findViewById(R.id.top_bar);
        phoneEdit = rootView.findViewById(R.id.login_phone_number_et);
        areaText = (AppCompatTextView) rootView.findViewById(R.id.login_area_choose);
        codeEdit = rootView.findViewById(R.id.login_code_et_layout);
        codeButton = (AppCompatTextView) rootView.findViewById(R.id.login_code);
        confirmButton = rootView.findViewById(R.id.login_confirm);
    }

    private void bindListeners() {
        topBar.setTitleText(getString(R.string.login_account_phone));
        topBar.setTitleGravity(Gravity.CENTER);
        topBar.getBackView().setOnClickListener(v -> onBackClick(v));

        areaText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                hideKeyboard();
                loginClient.openCountrySelect();
            }
        });

        codeButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                hideKeyboard();
                // This screen requests a registration code, where the change-phone screen requests
                // a login code.
                loginClient.sendRegisterCode(TAG, getPhoneText());
            }
        });

        confirmButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The keyboard is hidden and the tap recorded before the platform model is
                // checked, so both happen even when no request is sent.
                hideKeyboard();
                String code = codeEdit.getText().toString().trim();
                LoginStatistics.onBindPhoneConfirm(getHostActivity());
                if (platformLoginModel != null) {
                    loginClient.loginGmByCode(getHostActivity(), TAG, getPhoneText(), code, platformLoginModel);
                }
            }
        });

        codeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // The confirm background looks disabled only for 1 to 5 characters: "123" gives
                // the unable background, while "" and "123456" give the normal one. Only the
                // background changes; the click listener stays active.
                if (!TextUtils.isEmpty(text) && text.length() < 6) {
                    confirmButton.setBackgroundResource(R.drawable.login_next_unable_bg);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.login_next_bg);
                }
            }
        });

        loginClient.setCodeButton(codeButton);
    }

    private void onBackClick(View v) {
        // A tap with no host does nothing.
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
    }

    private String getPhoneText() {
        return phoneEdit.getText().toString().trim();
    }

    private void hideKeyboard() {
        // The input method service is fetched once and cached; if it is unavailable the method
        // returns without hiding anything.
        if (inputMethodManager==null) {
            inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager == null) {
            return;
        }
        // Both fields are covered because focus may be on either.
        inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
    }

    private TopBar topBar;
    private EditText phoneEdit;
    private TextView areaText;
    private EditText codeEdit;
    private TextView codeButton;
    private TextView confirmButton;
    private InputMethodManager inputMethodManager;

    private LoginClient loginClient;

    private PlatformLoginModel platformLoginModel;
}
