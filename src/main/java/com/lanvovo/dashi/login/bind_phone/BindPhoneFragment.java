/*
 * Lets a user who signed in through a third-party platform link a phone number. It reads the
 * platform, the third-party user info and a home-routing flag from its arguments. It then passes
 * country choice, code sending and the code-based login to a LoginClient, which reports back
 * through the LoginCallback methods here. On success it stores the token, records QQ or WeChat
 * logins, and routes home first when the flag is set. It then closes this screen and the
 * phone-login activity. The streams set up in initViews use the views found in onBindView, so
 * binding has to happen first.
 */
package com.lanvovo.dashi.login.bind_phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.LoginClient;
import com.lanvovo.dashi.login.LoginStatistics;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.GmCountrySelectFragment;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import oms.mmc.util.ActivityUtils;

/**
 * 描述：绑定手机
 */
public class BindPhoneFragment extends BaseLingJiFragment implements LoginClient.LoginCallback {

    private static final String TAG = BindPhoneFragment.class.getName();

    private TextView areaTextView;
    private EditText phoneEditText;
    private ImageView clearPhoneButton;
    private EditText codeEditText;
    private TextView getCodeButton;
    private TextView confirmButton;

    private LoginClient loginClient;

    /**
     * Platform, user info and flag stay null or false when no arguments were given, and they are
     * sent unchanged with the login request.
     */
    private Platform platform;
    private ThirdPartyUserInfo thirdPartyUserInfo;
    /**
     * When true, a successful bind opens the home recommend tab before this screen closes.
     */
    private boolean extFlag;
    private HomeService homeService;

    public static BindPhoneFragment newInstance(Bundle bundle) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        final Bundle bundle = getArguments();
        if (bundle != null) {
            platform = (Platform) bundle.getSerializable("appsource");
            extFlag = bundle.getBoolean("ext_flag", false);
            thirdPartyUserInfo = (ThirdPartyUserInfo) bundle.getSerializable("ext_data");
        }

        // This lookup may yield null, and onLoginSuccess then skips home routing.
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_bind_phone_layout;
    }

    @Override
    public void onBindView(View rootView) {
        areaTextView = rootView.findViewById(R.id.login_area);
        phoneEditText = rootView.findViewById(R.id.login_phone);
        clearPhoneButton = rootView.findViewById(R.id.login_phone_clear);
        codeEditText = rootView.findViewById(R.id.login_code);
        getCodeButton = rootView.findViewById(R.id.login_code_get);
        confirmButton = rootView.findViewById(R.id.confirm);
    }

    @Override
    public void initViews() {
        // The client is built with this fragment and reports to it as the callback, so it must
        // exist before any click stream below can use it.
        this.loginClient = new LoginClient(this);
        loginClient.setCallback(this);
        // The area label starts with the client's current country, and showArea updates it after a
        // new selection.
        areaTextView.setText(loginClient.getCountryShowName());
        loginClient.setCodeButton(getCodeButton);

        RxViews.clicks(areaTextView, getActivity())
                .as(AutoDisposeUtils.from(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity o) throws Exception {
                        // The keyboard is hidden before the country picker opens, whose result
                        // comes back through onActivityResult.
                        clearInputs();
                        loginClient.openCountrySelect();
                    }
                });

        // 手机号编辑
        RxViews.textChanges(phoneEditText)
                .as(AutoDisposeUtils.from(this))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence s) throws Exception {
                        // The clear button is visible only while the phone field has at least one
                        // character, including spaces.
                        if (s.toString().length() > 0) {
                            clearPhoneButton.setVisibility(View.VISIBLE);
                        } else {
                            clearPhoneButton.setVisibility(View.GONE);
                        }
                    }
                });

        // 清空手机号
        RxViews.clicks(clearPhoneButton, getActivity())
                .as(AutoDisposeUtils.from(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity o) throws Exception {
                        phoneEditText.setText("");
                    }
                });

        // 获取验证码
        RxViews.clicks(getCodeButton, getActivity())
                .as(AutoDisposeUtils.from(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity o) throws Exception {
                        // Sends the trimmed phone number, tagged with this class name, and
                        // onSendCodeSuccess runs if the request succeeds.
                        loginClient.sendLoginCode(TAG, getPhone());
                    }
                });

        // 绑定手机
        RxViews.clicks(confirmButton, getActivity())
                .as(AutoDisposeUtils.from(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity o) throws Exception {
                        String code = codeEditText.getText().toString().trim();
                        // Keyboards are hidden only when the client accepts the input and returns
                        // true. The typed text stays in place either way.
                        if (loginClient.thirdPartyLoginByCode(TAG, getPhone(), code, platform, thirdPartyUserInfo)) {
                            clearInputs();
                        }
                    }
                });
    }

    @Override
    public void showArea(String showName, int position) {
        // Only the display name is used, and the position is ignored here.
        areaTextView.setText(showName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The country picker's result (RESULT_COUNTRY) carries the chosen country index. A missing
        // extra falls back to index 0.
        if (resultCode == GmCountrySelectFragment.RESULT_COUNTRY && data != null) {
            final int position = data.getIntExtra("key_country_position", 0);
            loginClient.setCountryPosition(position);
        }
    }

    @Override
    public void onSendCodeSuccess(HttpModel httpModel) {
        // The countdown on the code button starts only after the server confirms that it sent the
        // code.
        loginClient.startCountDown();
        ToastUtils.showToast(getActivity(), R.string.login_send_code_suc);
    }

    /**
     * 登录成功
     *
     * @param httpModel 接口返回
     */
    @Override
    public void onLoginSuccess(HttpModel<LoginModel> httpModel) {
        LoginModel data = httpModel.getData();
        // A missing data body stores no token, but the success toast and navigation still happen.
        if (data != null) {
            UserLoginStore.setToken(data.getToken());
        }
        ToastUtils.showToast(getActivity(), R.string.login_bind_success_text);

        // Only QQ and WeChat are recorded, so any other platform, or a null one, records nothing.
        if (platform == Platform.QQ) {
            LoginStatistics.recordLogin("QQ");
        } else if (platform == Platform.WE_CHAT) {
            LoginStatistics.recordLogin("Wechat");
        }

        if (extFlag && homeService != null) {
            // Arrival and interruption both end in navigateAfterBind, so this screen closes
            // whether or not the home route goes through.
            homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    navigateAfterBind();
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    super.onInterrupt(postcard);
                    navigateAfterBind();
                }
            });
        } else {
            navigateAfterBind();
        }
    }

    private void navigateAfterBind() {
        // This may run from the route callback, so it does nothing if the host activity is already
        // destroyed.
        if (ActivityUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        // The login-success broadcast goes out before the screens close. Afterwards both this
        // activity and any PhoneLoginActivity on the stack are finished.
        BroadcastHelper.sendBroadcast("action_login_success");
        getActivity().finish();
        ActivityStack.getInstance().finishActivity(PhoneLoginActivity.class);
    }

    private void clearInputs() {
        // Only the keyboards are hidden, and the field contents are left as they are.
        KeyboardUtils.hideKeyboard(phoneEditText);
        KeyboardUtils.hideKeyboard(codeEditText);
    }

    private String getPhone() {
        // Spaces at either end are trimmed, so " 12345 " becomes "12345".
        return phoneEditText.getText().toString().trim();
    }
}
