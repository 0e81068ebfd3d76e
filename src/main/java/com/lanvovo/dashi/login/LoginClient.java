/*
 * Drives the phone-code and third-party login screens: it validates input, starts the matching
 * LoginService request and reports results through a LoginCallback. Country data comes from
 * resource arrays chosen by the AppConfig channel flag. Every request method shares countryIndex,
 * which picks the calling prefix sent with each request and the phone rule used to check numbers.
 * Each request path validates, shows loading and subscribes on an IO-to-main scheduler, then hides
 * loading in its result or error handler before tracking and notifying the callback. Third-party
 * flows first authorize through ShareHelper or a PlatformLoginService, then log in by open id or
 * platform id; if no token comes back, they fall back to email login or a bind-phone page.
 */
package com.lanvovo.dashi.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.login.gmlogin.view.GmErrorCodeDialog;
import com.lanvovo.dashi.service.login.FollowTracker;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginModel;
import com.lanvovo.dashi.service.platformlogin.PlatformLoginService;
import com.lanvovo.dashi.share.ShareHelper;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.auth.AuthListener;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultTransformer;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The base class supplies getActivity(), lifecycleOwner and the loading, toast, net-error and
 * disposal helpers that every request path here uses.
 */
public class LoginClient extends BaseClient {

    /**
     * google fb倒计时tag
     */
    public static final String GM_CODE_TAG = "tag_gm_get_code";

    /**
     * The screen implements this interface, and every notification below is skipped while no
     * callback is set, so results that arrive before setCallback are dropped.
     */
    public interface LoginCallback extends BaseView {

        /**
         * 设置国家信息
         *
         * @param country
         *         国家名称
         * @param countryNumber
         *         国家号码
         */
        void showArea(String country, int countryNumber);

        /**
         * 登录成功
         *
         * @param model
         *         登录数据
         */
        void onLoginSuccess(HttpModel<LoginModel> model);

        /**
         * @param model
         *         请求返回的数据
         */
        void onSendCodeSuccess(HttpModel model);
    }

    /**
     * Assigned by setCallback and checked for null before each notification.
     */
    private LoginCallback callback;
    /**
     * 国家列表名称
     */
    private String[] countryNames;
    /**
     * 国家号码
     */
    private int[] countryNumbers;
    /**
     * 国家显示列表名称
     */
    private String[] countryShowNames;
    /**
     * 国家(地区)代码
     */
    private List<String> countryCodes;
    /**
     * 当前的国家的位置
     */
    private int countryIndex = 0;

    /**
     * The countdown drives this button's text and enabled state; its tag, if set, must be a
     * String, and GM_CODE_TAG switches both texts to the resend variants.
     */
    private TextView codeButton;
    /**
     * 总时间
     */
    private long countDownMillis = 60 * 1000;
    /**
     * 时间间隔回调
     */
    private long countDownInterval = 1000;
    /**
     * Created once during field initialization, so it uses countDownMillis and countDownInterval
     * as declared above; assigning those fields later has no effect on this timer.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(countDownMillis, countDownInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (codeButton != null) {
                // Disabling on each tick keeps the button locked for the whole countdown, so a new
                // code cannot be requested until onFinish.
                codeButton.setClickable(false);
                codeButton.setEnabled(false);
                // Integer division truncates to whole seconds, e.g. 59,400 ms remaining shows 59.
                int count = (int) (millisUntilFinished / 1000);
                String tag = (String) codeButton.getTag();
                codeButton.setText(codeButton.getContext().getString(GM_CODE_TAG.equals(tag) ? R.string.login_resend_code_count_down : R.string.login_code_input_get_count_down, String.valueOf(count)));
            }

        }

        @Override
        public void onFinish() {
            // Restores the button only when the timer runs out; a cancel from onStopHook does not
            // reach here.
            if (codeButton != null) {
                codeButton.setClickable(true);
                codeButton.setEnabled(true);
                String tag = (String) codeButton.getTag();
                codeButton.setText(GM_CODE_TAG.equals(tag) ? R.string.login_resend_code : R.string.login_code_input_get);
            }
        }
    };

    /**
     * The four arrays come from the same channel choice and are indexed together by countryIndex,
     * so each resource set must have matching length and order or the getters return mismatched
     * entries or throw.
     */
    public LoginClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        if (AppConfig.getInstance().isGmChannel()) {
            countryNames = getActivity().getResources().getStringArray(R.array.login_gm_country_array);
            countryNumbers = getActivity().getResources().getIntArray(R.array.login_gm_country_num_array);
            countryShowNames = getActivity().getResources().getStringArray(R.array.login_gm_country_show_array);
            String[] countryNameArr = getActivity().getResources().getStringArray(R.array.login_gm_country_code_array);
            // Copied into a List so setCountryByName can map a code back to its position with
            // indexOf.
            countryCodes = new ArrayList<>(Arrays.asList(countryNameArr));

        } else {
            countryNames = getActivity().getResources().getStringArray(R.array.login_country_array);
            countryNumbers = getActivity().getResources().getIntArray(R.array.login_country_num_array);
            countryShowNames = getActivity().getResources().getStringArray(R.array.login_country_show_array);
            String[] countryNameArr = getActivity().getResources().getStringArray(R.array.login_country_code_array);
            countryCodes = new ArrayList<>(Arrays.asList(countryNameArr));
        }
    }

    /**
     * Also registers the view with the base class through addUiTask; calling again replaces the
     * callback field.
     */
    public void setCallback(LoginCallback ui) {
        callback = ui;
        addUiTask(ui);
    }

    public void setCodeButton(TextView button) {
        codeButton = button;
    }

    @Override
    protected void onStopHook() {
        // Stops further ticks from writing to codeButton once the owner stops; the button keeps
        // the countdown text it last showed.
        countDownTimer.cancel();
    }

    /**
     * Carries tag and sourceWelcome across the asynchronous authorization so onThirdPartyLogin
     * receives them; each outcome hides the loading shown in onAuthStart.
     */
    private class AuthCallback extends AuthListener {

        private String tag;
        private boolean sourceWelcome;

        public AuthCallback(String tag, boolean sourceWelcome) {
            this.tag = tag;
            this.sourceWelcome = sourceWelcome;
        }

        @Override
        public void onAuthStart(Platform platform) {
            showLoading();
        }

        @Override
        public void onAuthSuccess(Platform platform, ThirdPartyUserInfo info, Map<String, String> data) {
            hideLoading();
            // On success it goes straight into the server login with the platform's user info.
            onThirdPartyLogin(sourceWelcome, this.tag, platform, info);
        }

        @Override
        public void onAuthError(Platform platform, Throwable t) {
            hideLoading();
            showToastResId(R.string.login_autorize_fail);
        }

        @Override
        public void onAuthCancel(Platform platform) {
            hideLoading();
            showToastResId(R.string.login_autorize_cancel);
        }
    }

    private void startPlatformLogin(Platform platform, String tag, boolean sourceWelcome) {
        // A new listener per call keeps each authorization's tag and flag separate.
        AuthCallback callback = new AuthCallback(tag, sourceWelcome);
        ShareHelper.getInstance().authorize(getActivity(), platform, callback);
    }

    /**
     * 验证手机号并且发送验证码
     *
     * @return true 手机号验证成功  false 验证失败
     */
    public boolean sendLoginCode(String uniqueNumber, String mobile) {
        // isValidPhone shows its own tip on failure, so the caller only needs the false return.
        if (!isValidPhone(mobile)) {
            return false;
        }
        showLoading();
        // Success goes through onCancelResult to onChangePhoneResult, which calls
        // onSendCodeSuccess; errors only hide loading and show the net error. The prefix comes
        // from the current country, e.g. number 86 sends "0086".
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.sendLoginCode(getActivity(), uniqueNumber, mobile, getCountryPrefix())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onCancelResult(model),
                        e -> onSendCodeError(e)));
        // True means the request was started, not that a code was delivered; the countdown is not
        // started here.
        return true;
    }


    /**
     * 注册发送验证码
     *
     * @param uniqueNumber 唯一标识
     * @param mobile       手机号
     * @return true  可以发送  false 不可以
     */
    public boolean sendRegisterCode(String uniqueNumber, String mobile) {
        if (!isValidPhone(mobile)) {
            return false;
        }
        showLoading();
        // Same shape as sendLoginCode: success runs onRegisterResult, then onBindResult, then
        // onSendCodeSuccess; errors go to onRegisterError.
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.sendRegisterCode(getActivity(), uniqueNumber, mobile, getCountryPrefix())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onRegisterResult(model),
                        e -> onRegisterError(e)));
        return true;
    }

    /**
     * 设置国家
     *
     * @param countryName 国家(地区)代码
     */
    public void setCountryByName(String countryName) {
        // This is an exact, case-sensitive match against the code array, and an unknown code gives
        // -1.
        int position = countryCodes.indexOf(countryName);
        if (position == -1) {
            // 找不到时按渠道使用默认位置
            position = AppConfig.getInstance().isGmChannel() ? 4 : 0;
        }
        // refreshCountry then pushes the new show name and number to the callback.
        countryIndex = position;
        refreshCountry();
    }

    /**
     * 根据指定的手机号和验证码开始通过手机登录，有三方信息时一并提交
     *
     * @param account 手机号码
     * @return true  验证通过  false 验证非法
     */
    public boolean loginByCode(String tag, String account, String code, Platform platform, ThirdPartyUserInfo info) {
        // Phone and code are checked in that order, and the first failure returns before loading
        // is shown.
        if (!isValidPhone(account)) {
            return false;
        }
        if (!com.lanvovo.dashi.login.util.LoginValidator.isValidCode(getActivity(), code)) {
            return false;
        }
        showLoading();
        // Third-party fields are sent only when info is non-null; platform then maps to a tag, and
        // any platform other than QQ or WE_CHAT is sent as "weibo".
        boolean withThirdParty = info != null;
        String platformTag = null;
        if (withThirdParty) {
            platformTag = "weibo";
            if (platform == Platform.QQ) {
                platformTag = "qq";
            } else if (platform == Platform.WE_CHAT) {
                platformTag = "wechat";
            }
        }
        // When info is null, both optional arguments are null. Errors go to onChangePhoneError,
        // which records the throwable's message before showing the net error.
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.loginByCode(getActivity(), tag, account, code, getCountryPrefix(),
                withThirdParty ? platformTag : null, withThirdParty ? info : null)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onCodeLoginResult(account, model), e -> onChangePhoneError(e)));
        return true;
    }

    /**
     * 手机验证码登录返回结果
     *
     * @param account 手机号码
     * @param result  登录数据
     * @throws Exception
     */
    private void onCodeLoginResult(final String account, HttpModel result) throws Exception {
        // The server message is tracked only for a non-null, unsuccessful result.
        if (result != null && !result.success()) {
            LoginStatistics.trackLoginError(getActivity(), result.getMsg());
        }
        hideLoading();
        // Loading is hidden on every outcome before the success work is handed to runIfSuccess.
        runIfSuccess(result, () -> {
            onCodeLoginSuccess(result, account);
        });
    }

    /**
     * 手机验证码登录成功
     *
     * @param result  登录数据
     * @param account 手机号码
     */
    private void onCodeLoginSuccess(final HttpModel result, final String account) {
        // This cast needs the response data to be a LoginModel. Null data skips only the tracking;
        // the callback is still notified.
        LoginModel loginModel = (LoginModel) result.getData();
        if (loginModel != null) {
            FollowTracker.trackPhoneLogin(loginModel.isNewUser(), account);
        }
        if (callback != null) {
            callback.onLoginSuccess(result);
        }
    }

    /**
     * 启动手机验证码倒计时
     */
    public void startCountDown() {
        // No request method here calls this; callers start the countdown themselves.
        countDownTimer.start();
    }

    /**
     * 选择了国家之后调用该方法修改国家
     *
     * @param countryPosition 当前选择的国家位置
     */
    public void setCountryPosition(int countryPosition) {
        // There is no bounds check, so the position must be valid for all four country arrays or
        // the getters throw ArrayIndexOutOfBoundsException.
        countryIndex = countryPosition;
        refreshCountry();
    }

    /**
     * 获取国家区号显示的名称
     *
     * @return 国家显示的字符串
     */
    public String getCountryShowName() {
        return countryShowNames[countryIndex];
    }

    /**
     * 获取国家名称
     *
     * @return 国家名称
     */
    public String getCountryName() {
        return countryNames[countryIndex];
    }

    /**
     * 获取国家区号
     *
     * @return 国家区号
     */
    public int getCountryNumber() {
        return countryNumbers[countryIndex];
    }

    /**
     * 获取带前缀的国家区号
     *
     * @return 国家区号
     */
    private String getCountryPrefix() {
        // For example, country number 86 gives "0086" and 1 gives "001".
        return "00" + getCountryNumber();
    }

    /**
     * 当前区号是否为0086
     */
    private boolean isChinaMainland() {
        // The result decides which phone rule LoginValidator applies in isValidPhone and
        // validatePhone.
        return "0086".equals(getCountryPrefix());
    }

    /**
     * 刷新国家相关信息
     */
    private void refreshCountry() {
        String name = getCountryShowName();
        // It reads the same value that getCountryNumber returns.
        int number = countryNumbers[countryIndex];
        if (callback != null) {
            callback.showArea(name, number);
        }
    }


    /**
     * 验证给定的手机号码是否是一个合法的手机号码，验证失败弹出提示
     *
     * @param mobile 手机号码
     * @return true 合法
     */
    public boolean isValidPhone(String mobile) {
        // This always asks the validator to show a tip on failure; use validatePhone to check
        // silently.
        return com.lanvovo.dashi.login.util.LoginValidator.isValidPhone(getActivity(), mobile, isChinaMainland(), true);
    }

    /**
     * 验证给定的手机号码是否是一个合法的手机号码
     *
     * @param mobile    手机号码
     * @param isShowTip true 验证失败弹出提示
     * @return true 合法
     */
    public boolean validatePhone(String mobile, boolean isShowTip) {
        return com.lanvovo.dashi.login.util.LoginValidator.isValidPhone(getActivity(), mobile, isChinaMainland(), isShowTip);
    }

    /**
     * 启动国家号码选择
     */
    public void openCountrySelect() {
        Bundle args = new Bundle();
        // It passes the current position so the picker can preselect it; a chosen position should
        // be applied through setCountryPosition so the callback is refreshed.
        args.putInt("key_country_position", countryIndex);
        ServiceRouter.navigateForResult(getActivity(), "/login/gm/country/select", 10001, args);
    }

    /**
     * 三方登录
     */
    public boolean thirdPartyLoginByCode(String tag, String account, String code, Platform platform, ThirdPartyUserInfo info) {
        // Unlike loginByCode, info is always sent here, and the result goes to
        // onPlatformLoginResult for per-platform tracking.
        if (!isValidPhone(account)) {
            return false;
        }
        if (!com.lanvovo.dashi.login.util.LoginValidator.isValidCode(getActivity(), code)) {
            return false;
        }
        showLoading();
        // Any platform other than QQ or WE_CHAT is sent as "weibo".
        String platformTag = "weibo";
        if (platform == Platform.QQ) {
            platformTag = "qq";
        } else if (platform == Platform.WE_CHAT) {
            platformTag = "wechat";
        }
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.loginByThirdParty(getActivity(), tag, account, code, getCountryPrefix(), platformTag, info)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onPlatformLoginResult(platform, model),
                        e -> onPlatformLoginError(e)));
        return true;
    }

    /**
     * 三方登录返回结果
     *
     * @param platform 三方登录平台
     * @param model    登录数据
     */
    private void onPlatformLoginResult(final Platform platform, final HttpModel model) throws Exception {
        hideLoading();
        // Loading is already hidden, so a failed result shows only what runIfSuccess itself does.
        runIfSuccess(model, () -> {
            onQuickLoginResult(model, platform);
        });
    }

    /**
     * 三方登录失败
     *
     * @param t 错误信息
     */
    private void onPlatformLoginError(Throwable t) throws Exception {
        // The generic net error is shown whatever t is.
        hideLoading();
        showNetError();
    }

    /**
     * 快捷登录结果回调
     *
     * @param model    登录数据
     * @param platform 平台
     */
    private void onQuickLoginResult(final HttpModel model, Platform platform) {
        // 登录成功
        LoginModel loginModel = (LoginModel) model.getData();
        // Only QQ and WE_CHAT logins are tracked, and other platforms still notify the callback.
        if (loginModel != null) {
            if (platform == com.lanvovo.dashi.share.api.Platform.QQ) {
                FollowTracker.trackQq(loginModel.isNewUser());
            } else if (platform == com.lanvovo.dashi.share.api.Platform.WE_CHAT) {
                FollowTracker.trackWeChat(loginModel.isNewUser());
            }
        }
        if (callback != null) {
            callback.onLoginSuccess(model);
        }
    }

    /**
     * 三方授权成功后登录
     *
     * @param sourceWelcome 授权时传入的标记
     * @param tag           自定义标示
     */
    void onThirdPartyLogin(boolean sourceWelcome, String tag, Platform platform, ThirdPartyUserInfo info) {
        // This uses the same platform-to-tag mapping as the code logins.
        String platformTag = "weibo";
        if (platform == Platform.QQ) {
            platformTag = "qq";
        } else if (platform == Platform.WE_CHAT) {
            platformTag = "wechat";
        }
        // info must be non-null because its open id is read directly. This request maps through
        // HttpResultTransformer and is disposed by AutoDispose on lifecycleOwner rather than
        // through addDisposable.
        com.lanvovo.dashi.service.login.LoginService.Request.thirdPartyLogin(getActivity(), tag, info.getOpenid(), platformTag)
                .map(new HttpResultTransformer<>())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe(new HttpObserver<HttpModel<LoginModel>>(this) {
                    @Override
                    public void onNext(HttpModel<LoginModel> model) {
                        // The base observer handles the model first, then the token check decides
                        // the outcome.
                        super.onNext(model);
                        LoginModel loginModel = model.getData();
                        // A missing model or empty token counts as not logged in: the user is
                        // routed to bind a phone with the platform and info, and the failure is
                        // tracked only for QQ and WeChat.
                        if (loginModel == null || TextUtils.isEmpty(loginModel.getToken())) {
                            LoginRouter.goBindPhone(sourceWelcome, platform, info);
                            if (platform == Platform.QQ) {
                                LoginStatistics.trackThirdPartyError("QQ");
                            } else if (platform == Platform.WE_CHAT) {
                                LoginStatistics.trackThirdPartyError("Wechat");
                            }
                        } else {
                            // An existing account logged in, so tracking always passes false for
                            // the new-user flag.
                            if (platform == Platform.QQ) {
                                FollowTracker.trackQq(false);
                            } else if (platform == Platform.WE_CHAT) {
                                FollowTracker.trackWeChat(false);
                            }
                            if (callback != null) {
                                callback.onLoginSuccess(model);
                            }
                        }
                    }
                });
    }

    /**
     * 授权三方平台，先清除旧的授权
     *
     * @param platform 平台
     */
    public void authorizePlatform(final Platform platform, final String tag, boolean sourceWelcome) {
        // The old authorization is cleared first, and a fresh one starts on success, error and
        // cancel alike. The inner platform parameter shadows the outer one, so the platform
        // reported by the removal is used.
        ShareHelper.getInstance()
                .removeAuthorize(getActivity(), platform, new AuthListener() {
                    @Override
                    public void onAuthSuccess(Platform platform, ThirdPartyUserInfo info, Map<String, String> data) {
                        startPlatformLogin(platform, tag, sourceWelcome);
                    }

                    @Override
                    public void onAuthError(Platform platform, Throwable t) {
                        startPlatformLogin(platform, tag, sourceWelcome);
                    }

                    @Override
                    public void onAuthCancel(Platform platform) {
                        startPlatformLogin(platform, tag, sourceWelcome);
                    }
                });
    }

    /**
     * fb google一键登陆
     *
     * @param context  上下文
     * @param tag      自定义标示
     * @param platform 平台信息
     */
    public void loginByPlatform(Context context, final String tag, String platform, PlatformLoginService service) {
        // With a null service nothing happens and no loading is shown.
        if (service != null) {
            showLoading();
            // The access callback can deliver null, which requestGmLogin handles by only hiding
            // loading.
            service.getPlatformAccess(getActivity(), platform, (model) -> {
                onGmModelReady(context, tag, model);
            });
        }
    }

    /**
     * fb google 验证码登录
     */
    public void loginGmByCode(Context context, String tag, String account, String code, PlatformLoginModel platformLoginModel) {
        // Invalid input returns silently; unlike the other code logins there is no boolean result.
        if (!isValidPhone(account)) {
            return;
        }
        if (!com.lanvovo.dashi.login.util.LoginValidator.isValidCode(getActivity(), code)) {
            return;
        }

        showLoading();
        // Success goes to onGmLoginResult, which tracks Google or Facebook logins; errors go to
        // onGmLoginError.
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.loginGmByCode(getActivity(), tag, account, code, getCountryPrefix(), platformLoginModel)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onGmLoginResult(platformLoginModel, context, model),
                        e -> onGmLoginError(e)));
    }

    /**
     * gm获取平台信息
     *
     * @param context 上下文
     * @param tag     自定义
     * @param model   平台信息
     */
    private void onGmModelReady(Context context, final String tag, PlatformLoginModel model) {
        // It hands the model straight to requestGmLogin.
        requestGmLogin(context, tag, model);

    }


    private void requestGmLogin(Context context, String tag, PlatformLoginModel model) {
        // A null model from the platform ends the flow with loading hidden.
        if (model == null) {
            hideLoading();
        } else {
            showLoading();
            // This uses the passed context and no HttpResultTransformer, so onBindPhoneCheck gets
            // the raw HttpModel and checks the token itself.
            com.lanvovo.dashi.service.login.LoginService.Request.thirdPartyLogin(context, tag, model.getId(), model.getPlatform())
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                    .subscribe(resultModel -> onBindPhoneCheck(model, context, tag, resultModel),
                            e -> onGmRequestError(e));
        }

    }

    /**
     * gm平台登录请求失败
     *
     * @param t 错误信息
     * @throws Exception
     */
    private void onGmRequestError(Throwable t) throws Exception {
        // Any failure here shows the generic net error.
        hideLoading();
        showNetError();
    }

    /**
     * 通过邮箱登录
     *
     * @param context  上下文
     * @param email    邮箱
     * @param tag      自定义标示
     * @param platform 平台信息
     */
    public void loginByEmail(Context context, final String tag, PlatformLoginModel platform, String email) {
        // 调登录
        showLoading();
        // Success goes to onGoogleFbLoginResult; errors go to onBindPhoneError.
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.loginByEmail(getActivity(), tag, platform, email, getCountryPrefix())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onGoogleFbLoginResult(platform, context, model),
                        e -> onBindPhoneError(e)));
    }

    /**
     * gm google 登录回调结果
     *
     * @param model   平台信息
     * @param context 上下文
     * @throws Exception
     */
    private void onGoogleFbLoginResult(final PlatformLoginModel model, final Context context, HttpModel httpModel) throws Exception {
        hideLoading();
        // A failed check returns without notifying the callback.
        if (checkSuccess(httpModel)) {
            LoginModel loginModel = (LoginModel) httpModel.getData();
            if (loginModel != null) {
                //登录成功
                if (model.getPlatform().equals("google")) {
                    FollowTracker.trackGoogle(loginModel.isNewUser());
                    if (loginModel.isNewUser()) {
                        // New users are recorded separately for Google, and for Facebook through
                        // the email-specific recorder.
                        LoginStatistics.recordGoogleNewUser(context);
                    }
                } else if (model.getPlatform().equals("facebook")) {
                    FollowTracker.trackFacebook(loginModel.isNewUser());
                    if (loginModel.isNewUser()) {
                        LoginStatistics.recordFacebookEmailNewUser(context);
                    }
                }
            }
            if (callback != null) {
                callback.onLoginSuccess(httpModel);
            }
        }
    }

    /**
     * gm 邮箱登录失败
     *
     * @param t
     * @throws Exception
     */
    private void onBindPhoneError(Throwable t) throws Exception {
        hideLoading();
        showNetError();
    }

    /**
     * fb google 登录授权结果
     *
     * @param context 上下文
     * @param tag     自定义标示
     * @param result  登录结果和后台返回信息
     * @throws Exception
     */
    private void onBindPhoneCheck(final PlatformLoginModel model, final Context context, final String tag, HttpModel result) throws Exception {
        hideLoading();
        // This cast needs the data to be a LoginModel; null data falls to the no-token branch.
        LoginModel loginModel = (LoginModel) result.getData();
        // A non-empty token means the platform id already maps to an account, so tracking passes
        // false for the new-user flag.
        if (loginModel != null && !TextUtils.isEmpty(loginModel.getToken())) {
            //登录成功
            if (model.getPlatform().equals("google")) {
                FollowTracker.trackGoogle(false);
            } else if (model.getPlatform().equals("facebook")) {
                FollowTracker.trackFacebook(false);
            }
            if (callback != null) {
                callback.onLoginSuccess(result);
            }
        } else {
            // With no token, an email on the model retries the login by email; otherwise the model
            // is serialized into the bind-phone page under "ext_data".
            String email = model.getEmail();
            if (!TextUtils.isEmpty(email)) {
                // 调登录
                loginByEmail(context, tag, model, email);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ext_data", model);
                ServiceRouter.navigate("/login/gm/bind_phone", bundle);
            }
        }
    }

    /**
     * gm验证码登录数据返回
     *
     * @param result 登录数据
     */
    private void onGmLoginResult(final PlatformLoginModel model, final Context context, HttpModel result) throws Exception {
        hideLoading();
        // Loading is hidden first, and only a result that runIfSuccess accepts reaches the
        // tracking.
        runIfSuccess(result, () -> {
            onGmPlatformResult(result, model,context);
        });
    }

    /**
     *
     * @param result
     * @param model
     * @param context
     */
    private void onGmPlatformResult(final HttpModel result, final PlatformLoginModel model, final Context context) {
        // Only Facebook new users are recorded here; Google logins are tracked but not recorded.
        LoginModel loginModel = (LoginModel) result.getData();
        if (loginModel != null) {
            //登录成功
            if (model.getPlatform().equals("google")) {
                FollowTracker.trackGoogle(loginModel.isNewUser());
            } else if (model.getPlatform().equals("facebook")) {
                FollowTracker.trackFacebook(loginModel.isNewUser());
                if (loginModel.isNewUser()) {
                    LoginStatistics.recordFacebookNewUser(context);
                }
            }
        }
        if (callback != null) {
            callback.onLoginSuccess(result);
        }
    }

    /**
     * gm验证码登录返回的错误
     *
     * @param throable 异常信息
     * @throws Exception
     */
    private void onGmLoginError(Throwable throable) throws Exception {
        // The throwable is ignored, and the generic net error is shown.
        hideLoading();
        showNetError();
    }

    /**
     * The caller owns progressBar. This method hides it on validation failure, on a request error,
     * on an unsuccessful result and on success.
     */
    public void loginByPhoneCode(Context context, String tag, @NonNull ProgressBar progressBar, String account, String code) {
        if (!isValidPhone(account)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (!com.lanvovo.dashi.login.util.LoginValidator.isValidCode(getActivity(), code)) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        showLoading();
        // Success goes to onPhoneLoginResult; errors go to onPhoneLoginFailed, which also hides
        // the progress bar.
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.loginByPhone(getActivity(), tag, account, code, getCountryPrefix())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onPhoneLoginResult(progressBar, account, context, model),
                        e -> onPhoneLoginFailed(progressBar, e)));
    }

    /**
     * 手机验证码登录失败
     *
     * @param t
     * @throws Exception
     */
    private void onPhoneLoginFailed(final ProgressBar progressBar, Throwable t) throws Exception {
        hideLoading();
        showNetError();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 注册登录结果回调
     *
     * @param result 登录结果
     * @throws Exception
     */
    private void onRegisterResult(HttpModel result) throws Exception {
        // This receives sendRegisterCode results, and success reaches onSendCodeSuccess through
        // onBindResult.
        hideLoading();
        runIfSuccess(result, () -> {
            onBindResult(result);
        });
    }

    /**
     * 绑定手机结果回调
     *
     * @param result 绑定手机结果
     * @throws Exception
     */
    private void onRefreshResult(HttpModel result) throws Exception {
        // This receives changePhone results, and success reaches onChangePhoneSuccess.
        hideLoading();
        runIfSuccess(result, () -> {
            onChangePhoneSuccess();
        });
    }

    /**
     * 注册登录失败回调
     *
     * @param t 错误信息
     * @throws Exception
     */
    private void onRegisterError(Throwable t) throws Exception {
        hideLoading();
        showNetError();
    }

    /**
     * 绑定手机失败回调
     *
     * @param t 错误信息
     * @throws Exception
     */
    private void onRefreshError(Throwable t) throws Exception {
        hideLoading();
        showNetError();
    }

    /**
     * 发送登录验证码失败回调
     *
     * @param t 错误信息
     * @throws Exception
     */
    private void onSendCodeError(Throwable t) throws Exception {
        hideLoading();
        showNetError();
    }

    /**
     * 发送登录验证码结果
     *
     * @param result
     * @throws Exception
     */
    private void onCancelResult(HttpModel result) throws Exception {
        // This receives sendLoginCode results, and success reaches onSendCodeSuccess through
        // onChangePhoneResult.
        hideLoading();
        runIfSuccess(result, () -> {
            onChangePhoneResult(result);
        });
    }

    /**
     * 成功后的操作
     *
     * @param result
     */
    private void onChangePhoneResult(final HttpModel result) {
        if (callback != null) {
            callback.onSendCodeSuccess(result);
        }
    }

    /**
     * 手机验证码登录失败回调
     *
     * @param t 错误信息
     * @throws Exception
     */
    private void onChangePhoneError(Throwable t) throws Exception {
        // The throwable's message is tracked before the UI reacts; getMessage may return null.
        LoginStatistics.trackLoginError(getActivity(), t.getMessage());
        hideLoading();
        showNetError();
    }

    /**
     * 完成号码的切换
     */
    private void onChangePhoneSuccess() {
        if (callback != null) {
            // This passes null to onLoginSuccess, so implementations must accept a null model; a
            // toast then confirms the change.
            callback.onLoginSuccess(null);
        }
        showToast(getActivity().getString(R.string.login_account_change_phone_succ));
    }

    /**
     * 绑定手机号
     *
     * @param uniqueNumber 唯一标识
     * @param account      手机号码
     * @param code         验证码
     * @return true 验证通过  false 验证非法
     */
    public boolean changePhone(String uniqueNumber, String account, String code) {
        // Phone and code are validated before loading is shown, and either failure returns false.
        if (!isValidPhone(account)) {
            return false;
        }
        if (!com.lanvovo.dashi.login.util.LoginValidator.isValidCode(getActivity(), code)) {
            return false;
        }
        showLoading();
        // The request uses the current country prefix; success goes to onRefreshResult and errors
        // to onRefreshError.
        addDisposable(com.lanvovo.dashi.service.login.LoginService.Request.changePhone(getActivity(), uniqueNumber, account, code, getCountryPrefix())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(model -> onRefreshResult(model),
                        e -> onRefreshError(e)));
        return true;
    }

    /**
     * 注册验证码发送结果回调
     *
     * @param result 结果信息
     */
    private void onBindResult(final HttpModel result) {
        // Despite the method name, this reports the register-code send through onSendCodeSuccess.
        if (callback != null) {
            callback.onSendCodeSuccess(result);
        }
    }

    /**
     * 手机验证码登录数据返回
     *
     * @param model 登录数据
     * @throws Exception
     */
    private void onPhoneLoginResult(final ProgressBar progressBar, final String account, final Context context, HttpModel model) throws Exception {
        hideLoading();
        // A null model shows only the net error.
        if (model == null) {
            showNetError();
        } else if (!model.success()) {
            // An unsuccessful result opens GmErrorCodeDialog when an activity is available, then
            // hides the progress bar.
            if (getActivity() != null) {
                GmErrorCodeDialog dialog = new GmErrorCodeDialog(getActivity(), lifecycleOwner);
                dialog.show();
            }
            progressBar.setVisibility(View.GONE);
        } else {
            LoginModel loginModel = (LoginModel) model.getData();
            if (loginModel != null) {
                FollowTracker.trackPhoneLogin(loginModel.isNewUser(), account);
                if (loginModel.isNewUser()) {
                    // The new user is recorded with the country name selected when the response
                    // arrives.
                    LoginStatistics.recordPhoneNewUser(context, getCountryName());
                }
            }
            progressBar.setVisibility(View.GONE);
            if (callback != null) {
                callback.onLoginSuccess(model);
            }
        }
    }


}
