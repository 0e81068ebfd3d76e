/*
 * Runs the phone-number login screen. It reads its launch arguments, builds a LoginClient with
 * itself as the callback, looks up the views, and passes user actions to that client: country
 * picking, code requests, code login, and QQ or WeChat authorization. Results come back through
 * the LoginCallback methods. A sent code starts the countdown. A successful login stores the
 * token, loads dispatcher data through HomeService, and may route to the home page before closing
 * the login activities and broadcasting action_login_success. The confirm button pulses without
 * end until onDestroy cancels the animator.
 */
package com.lanvovo.dashi.login.phone_login;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.LoginClient;
import com.lanvovo.dashi.login.LoginStatistics;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.GmCountrySelectFragment;
import com.lanvovo.dashi.service.ResultCallback;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.app.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.tracking.ChannelUtils;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import io.reactivex.functions.Consumer;

import oms.mmc.util.ActivityUtils;

//普通登录页面
public class PhoneLoginFragment extends BaseLingJiStackFragment implements LoginClient.LoginCallback {
    /**
     * Sent as the request tag on every sendLoginCode, loginByCode and authorizePlatform call made
     * here.
     */
    private static final String TAG = PhoneLoginFragment.class.getName();
    private TextView confirmButton;
    private TextView getCodeButton;
    private TextView areaText;
    private TextView privacyText;
    private EditText phoneInput;
    private EditText codeInput;
    private ImageView phoneClearButton;
    private ImageView qqLoginButton;
    private ImageView wechatLoginButton;
    private ImageView backButton;
    private CheckBox agreementCheckBox;
    /**
     * Created in initViews and cancelled in onDestroy, so the infinite repeat does not outlive the
     * fragment.
     */
    private ValueAnimator pulseAnimator;
    /**
     * Platform and thirdPartyUserInfo are only forwarded to loginByCode; without launch arguments
     * both stay null.
     */
    private Platform platform;
    private ThirdPartyUserInfo thirdPartyUserInfo;
    /**
     * Defaults to false. It is forwarded to authorizePlatform and decides in navigateAfterLogin
     * whether to route home before finishing.
     */
    private boolean extFlag;
    /**
     * May be null. Every use checks for null first, so without it the agreement links do nothing
     * and login finishes without dispatcher loading or home routing.
     */
    private HomeService homeService;
    private LoginClient loginClient;

    @Override
    public void initData() {
        super.initData();
        // Looked up by route path and cast; a missing service gives the null case that every later
        // use guards against.
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_login_layout;
    }

    @Override
    public void onBindView(View view) {
        EventTracker.onEvent("login_phonenumber_uv", "登录_手机号登录");

        // With no arguments, extFlag stays false and platform and thirdPartyUserInfo stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            extFlag = bundle.getBoolean("ext_flag");
            platform = (Platform) bundle.getSerializable("appsource");
            thirdPartyUserInfo = (ThirdPartyUserInfo) bundle.getSerializable("ext_data");
        }
        // The client must exist before bindClickListeners runs, because the listeners and
        // setCodeButton dereference loginClient.
        loginClient = new LoginClient(getFragmentActivity());
        loginClient.setCallback(this);
        initViews(view);
        bindClickListeners();
    }

    @Override
    protected void onFragmentViewCreated(Bundle savedInstanceState, View view) {
        super.onFragmentViewCreated(savedInstanceState, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    /**
     * A null bundle sets no arguments, so onBindView sees getArguments() return null and keeps the
     * field defaults.
     */
    public static PhoneLoginFragment newInstance(Bundle bundle) {
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private void initViews(View view) {
        areaText = view.findViewById(R.id.login_area);
        phoneInput = view.findViewById(R.id.login_phone);
        phoneClearButton = view.findViewById(R.id.login_phone_clear);
        codeInput = view.findViewById(R.id.login_code);
        getCodeButton = view.findViewById(R.id.login_code_get);
        confirmButton = view.findViewById(R.id.confirm);
        privacyText = view.findViewById(R.id.user_privacy);
        View thirdLoginArea = view.findViewById(R.id.third_login_container);
        qqLoginButton = view.findViewById(R.id.login_qq);
        wechatLoginButton = view.findViewById(R.id.login_wechat);
        backButton = view.findViewById(R.id.back);
        agreementCheckBox = view.findViewById(R.id.checkbox);

        // The QQ and WeChat buttons are looked up either way; only their container is hidden when
        // third-party login is off.
        if (AppConfig.getInstance().isThirdLoginEnabled()) {
            thirdLoginArea.setVisibility(View.VISIBLE);
        } else {
            thirdLoginArea.setVisibility(View.GONE);
        }
        ImageView logoImageView = view.findViewById(R.id.login_lay_logo);
        // Baidu takes priority over the Dashi logo. The Huawei check below runs afterwards and
        // overrides either one. For example, the Dashi app on the Huawei channel ends up showing
        // the Huawei icon.
        if (AppConfig.getInstance().isBaiduChannel()) {
            logoImageView.setImageResource(R.drawable.base_common_logo_baidu);
        } else if (AppConfig.getInstance().isDashiApp()) {
            logoImageView.setImageResource(R.drawable.base_launcher_dashi);
        }
        startPulseAnimation();

        if(ChannelUtils.isHuaweiChannel(getHostActivity())){
            logoImageView.setImageResource(R.drawable.base_dashi_huawei_icon);
        }

        // The checkbox is shown only where the channel needs agreement; the same check gates every
        // login action below, so a hidden checkbox never blocks login.
        agreementCheckBox.setVisibility(ChannelUtils.needsPrivacyAgreement(getHostActivity())?View.VISIBLE:View.GONE);
    }

    private void bindClickListeners() {

        // Hides the keyboard before opening country selection; onActivityResult later passes a
        // RESULT_COUNTRY position back to loginClient.
        RxViews.clicks(areaText,getHostActivity()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {
                hideKeyboard();
                loginClient.openCountrySelect();
            }
        });

        // Like the other subscriptions, this one is bound to the fragment lifecycle. The
        // tracking event fires on every text change, and the clear button shows only while the
        // text is non-empty.
        RxViews.textChanges(phoneInput).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {

                EventTracker.onEvent("login_phonenumber_type", "登录_手机号登录_输入手机号");

                // Checks the untrimmed text, so input of only spaces still shows the clear button.
                if (charSequence.toString().length() > 0) {
                    phoneClearButton.setVisibility(View.VISIBLE);
                } else {
                    phoneClearButton.setVisibility(View.GONE);
                }
            }
        });
        // Clearing the text emits an empty textChanges value, which hides this same button through
        // the subscription above.
        RxViews.clicks(phoneClearButton,getHostActivity()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {
                phoneInput.setText("");
            }
        });
        // Only records a tracking event; code entry itself needs no handling here.
        RxViews.clicks(codeInput,getHostActivity()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {

                EventTracker.onEvent("login_phonenumber_code_type", "登录_手机号登录_输入验证码");
            }
        });
        RxViews.clicks(getCodeButton,getHostActivity()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {
                EventTracker.onEvent("login_phonenumber_getcode", "登录_手机号登录_获取验证码");
                // The trimmed number is passed without local validation; any checking of it is
                // left to loginClient.
                String phone = getPhoneNumber();
                loginClient.sendLoginCode(TAG, phone);
            }
        });
        RxViews.clicks(confirmButton,getHostActivity()).as(AutoDisposeUtils.bindLifecycle(this)).subscribe(new Consumer<Activity>() {
            @Override
            public void accept(Activity activity) throws Exception {
                // Agreement gate: when the channel needs consent and the box is unchecked, a toast
                // is shown and no login request is made.
                if(ChannelUtils.needsPrivacyAgreement(getHostActivity()) && !agreementCheckBox.isChecked()){
                    ToastUtils.show(getHostActivity(), R.string.login_user_privacy_agreement_no_check_tip);
                    return;
                }
                String verifyCode = codeInput.getText().toString().trim();

                EventTracker.onEvent("login_phonenumber_button", "登录_手机号登录_登录按钮");

                // The keyboard is hidden only on a true result, so on false it stays open for the
                // user to correct the input.
                boolean success = loginClient.loginByCode(TAG, getPhoneNumber(), verifyCode, platform, thirdPartyUserInfo);
                if (success) {
                    hideKeyboard();
                }
            }
        });

        // Uses the same consent gate as confirm. The statistics event is recorded only after
        // authorization has been requested.
        qqLoginButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(ChannelUtils.needsPrivacyAgreement(getHostActivity()) && !agreementCheckBox.isChecked()){
                    ToastUtils.show(getHostActivity(), R.string.login_user_privacy_agreement_no_check_tip);
                    return;
                }
                loginClient.authorizePlatform(Platform.QQ, TAG, extFlag);
                LoginStatistics.onThirdLoginClick("QQ");
            }
        });

        wechatLoginButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onSingleClick(View view) {
                if(ChannelUtils.needsPrivacyAgreement(getHostActivity()) && !agreementCheckBox.isChecked()){
                    ToastUtils.show(getHostActivity(), R.string.login_user_privacy_agreement_no_check_tip);
                    return;
                }
                loginClient.authorizePlatform(Platform.WE_CHAT, TAG, extFlag);
                LoginStatistics.onThirdLoginClick("Wechat");
            }
        });

        // Builds the tip text, then a clickable agreement link, "和", and a clickable privacy link.
        // Each link opens its URL through homeService.
        SpanStringBuilder spannableStringBuilder = new SpanStringBuilder();
        spannableStringBuilder.append(getString(R.string.login_user_privacy_agreement_tip));
        spannableStringBuilder.appendClickable(getString(R.string.login_user_privacy_agreement_tip2), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (homeService != null) {
                    homeService.routerUrl(AppConfig.getInstance().getUserAgreementUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline and applies the button color to the span
                // text.
                ds.setUnderlineText(false);
                ds.setColor(getColorCompat(R.color.base_common_btn_color));
            }
        });
        spannableStringBuilder.append("和");
        spannableStringBuilder.appendClickable(getString(R.string.login_user_privacy_agreement_tip3), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (homeService != null) {
                    homeService.routerUrl(AppConfig.getInstance().getPrivacyPolicyUrl());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getColorCompat(R.color.base_common_btn_color));
            }
        });
        privacyText.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the ClickableSpan onClick handlers would not receive taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        // onSendCodeSuccess later calls startCountDown on the client that holds this button.
        loginClient.setCodeButton(getCodeButton);

        // The back button is shown only in visitor mode. Its top padding becomes the status bar
        // height, so the icon sits below the status bar.
        if (UserLoginStore.isVisitorMode()) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setPadding(backButton.getPaddingLeft(), DensityUtils.getStatusBarHeight(getContext()), backButton.getPaddingRight(), backButton.getPaddingBottom());
            backButton.setOnClickListener(new LoginClickListener() {
                @Override
                public void onSingleClick(View view) {
                    closePage();
                }
            });
        }
    }

    /**
     * Trimmed, so surrounding spaces never reach the login calls.
     */
    private String getPhoneNumber() {
        return phoneInput.getText().toString().trim();
    }

    /**
     * Both fields are handled because either one may hold focus.
     */
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(phoneInput);
        KeyboardUtils.hideSoftInput(codeInput);
    }

    /**
     * Fills the area label from the client's current country; showArea instead takes a name
     * supplied by the callback.
     */
    public void refreshAreaText() {
        areaText.setText(loginClient.getCountryShowName());
    }

    @Override
    public void showArea(String showShortName, int areaCode) {
        areaText.setText(showShortName);
    }

    @Override
    public void onSendCodeSuccess(HttpModel data) {
        loginClient.startCountDown();
        ToastUtils.show(getHostActivity(), R.string.login_send_code_suc);
    }

    @Override
    public void onLoginSuccess(final HttpModel<LoginModel> data) {
        LoginModel model = data.getData();
        if (model != null) {
            UserLoginStore.setToken(model.getToken());
        }
        ToastUtils.show(getHostActivity(), R.string.login_success_text);
        loadDispatcherData();
    }

    private void loadDispatcherData() {
        if (homeService != null) {
            // Both outcomes continue to navigateAfterLogin, so a failed dispatcher load never
            // leaves the user stuck on the login page.
            homeService.getDispatcherData(getHostActivity(), "", new ResultCallback() {
                @Override
                public void onError() {
                    navigateAfterLogin();
                }

                @Override
                public void onSuccess() {
                    navigateAfterLogin();
                }
            });
        } else {
            navigateAfterLogin();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!UserLoginStore.isVisitorMode()) {
            ActivityStackManager.getInstance().finishAll();
        } else {
            getHostActivity().finish();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // result of the country code picker
        if (resultCode == GmCountrySelectFragment.RESULT_COUNTRY && data != null) {
            // Defaults to position 0 when the extra is missing.
            int position = data.getIntExtra("key_country_position", 0);
            loginClient.setCountryPosition(position);
        }
    }

    private void navigateAfterLogin() {
        // Routes home only when extFlag is set and the service exists: the LIVE tab for the Dashi
        // app, otherwise RECOMMEND. Arrival and interruption both finish the flow, so a blocked
        // route still closes the login page.
        if (extFlag && homeService != null) {
            EventTracker.onEvent("login_phonenumber_succ", "登录_手机号登录_登录成功");
            homeService.routerHome(AppConfig.getInstance().isDashiApp() ? HomeTypeEnum.LIVE : HomeTypeEnum.RECOMMEND,
                    new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finishLoginFlow();
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            super.onInterrupt(postcard);
                            finishLoginFlow();
                        }
                    });
        } else {
            finishLoginFlow();
        }
    }

    private void finishLoginFlow() {
        // The host can become invalid while the asynchronous dispatcher or routing callbacks are
        // pending. In that case nothing is broadcast or finished.
        if (!ActivityUtils.isActivityInvalid(getHostActivity())) {
            BroadcastHelper.sendAction("action_login_success");
            getHostActivity().finish();
            // After the host finishes, any PhoneLoginActivity left on the stack is also closed.
            ActivityStackManager.getInstance().finishActivity(PhoneLoginActivity.class);
        }
    }

    private void startPulseAnimation() {
        // Scale goes from 1.0 up to 1.1 and back to 1.0 over 1500 ms. With REVERSE and INFINITE,
        // each reversed pass is the same symmetric curve, so the pulse repeats smoothly.
        pulseAnimator = ValueAnimator.ofFloat(1.0F, 1.1F, 1.0F);
        pulseAnimator.addUpdateListener(animation -> applyPulseScale(animation));
        pulseAnimator.setDuration(1500);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    private void applyPulseScale(ValueAnimator animation) {
        // getAnimatedValue returns a boxed Float here because the animator was built with ofFloat.
        float scale = (float) animation.getAnimatedValue();
        confirmButton.setScaleX(scale);
        confirmButton.setScaleY(scale);
    }
}
