/*
 * Screen that binds a phone number to a third-party sign-in. The launching intent supplies the
 * platform, the user info and a route-home flag. A LoginClient handles the country picker, code
 * sending and the final bind-and-login request, and reports back through the LoginCallback methods
 * below. Each click on the area, get-code or confirm view first hides the keyboard and then calls
 * into the client. On success the token is saved, an optional trip to the home screen runs, and
 * the flow ends by broadcasting a login and rewinding the stack to PhoneLoginActivity.
 */
package com.lanvovo.dashi.login.gm.prelogin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.login.gm.LoginClient;
import com.lanvovo.dashi.login.gm.LoginModel;
import com.lanvovo.dashi.login.gm.PhoneLoginActivity;
import com.lanvovo.dashi.login.gm.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import oms.mmc.fileutil.AppShareHelper;

/**
 * @desc 绑定手机号页面
 */
@Route(path = "/login_gm/login/bind_phone")
public class BindPhoneActivity extends BaseLingJiActivity implements
        LoginClient.LoginCallback {

    /**
     * Full class name, passed to every LoginClient request as the caller tag.
     */
    private static final String TAG = BindPhoneActivity.class.getName();

    @Autowired(name = "/homes/main")
    HomeService homeService;

    /**
     * Read from the "ext_flag" extra, defaulting to false; when true, a successful bind opens the
     * home screen before the flow finishes.
     */
    private boolean needRouteHome;
    private Platform platform;
    private ThirdPartyUserInfo thirdPartyUserInfo;

    private TextView areaTextView;
    private TextView codeTextView;
    private TextView confirmTextView;

    private EditText phoneEditText;
    private EditText codeEditText;

    private LoginClient loginClient;

    private InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.login_bind_phone_layout;
    }

    /**
     * Reads the platform from "appsource" and the user info from "ext_data"; either may be null if
     * the extra is missing, and both are passed unchanged to thirdPartyLogin.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        needRouteHome = intent.getBooleanExtra("ext_flag", false);
        platform = (Platform) intent.getSerializableExtra("appsource");
        thirdPartyUserInfo = (ThirdPartyUserInfo) intent.getSerializableExtra("ext_data");
    }

    /**
     * The client must exist before setClickListeners, whose handlers and setCodeView use it, and
     * initView must run before that so the views it finds are set.
     */
    @Override
    public void onBindView(View mRootView) {
        //初始化登录客户端
        loginClient = new LoginClient(this);
        loginClient.setCallback(this);

        initView(mRootView);
        setClickListeners();
    }

    private void initView(View mRootView) {
        areaTextView = (AppCompatTextView) mRootView.findViewById(R.id.bind_area_choose);
        codeTextView = (AppCompatTextView) mRootView.findViewById(R.id.bind_code_get);
        confirmTextView = mRootView.findViewById(R.id.bind_confirm);
        phoneEditText = mRootView.findViewById(R.id.bind_phone_number_et);
        codeEditText = mRootView.findViewById(R.id.bind_phone_code_et);

        TopBar topBar = mRootView.findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.login_bind_phone));
        topBar.getLeftView().setOnClickListener(new OnClickCallback() {

            @Override
            public void onSingleClick(View view) {
                close();
            }
        });
    }

    private void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Each handler reads the phone field, and for confirm also the code field, trimmed at click
     * time rather than when the listener is set up.
     */
    private void setClickListeners() {
        RxViews.clicks(areaTextView, getActivity())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        hideKeyboard();
                        loginClient.showCountryPicker();
                    }
                });

        RxViews.clicks(codeTextView, getActivity())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        hideKeyboard();
                        loginClient.loginByPhone(TAG, getPhoneNumber());
                    }
                });

        RxViews.clicks(confirmTextView, getActivity())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        hideKeyboard();
                        String code = codeEditText.getText().toString().trim();
                        loginClient.thirdPartyLogin(TAG, getPhoneNumber(), code, platform, thirdPartyUserInfo);
                    }
                });

        // Gives the client the get-code view; onCodeSent later calls startCountdown on the same
        // client.
        loginClient.setCodeView(codeTextView);
    }


    /**
     * Runs when the client reports a sent code: it starts the client's countdown and shows a
     * success toast.
     */
    @Override
    public void onCodeSent(HttpModel httpModel) {
        loginClient.startCountdown();
        ToastUtils.showToast(getActivity(), R.string.login_send_code_suc);
    }

    @Override
    public void onLoginSuccess(HttpModel<LoginModel> model) {
        // Records a subscription flag only for QQ or WeChat; any other platform, or a null one,
        // records nothing.
        if (platform == Platform.QQ) {
            LoginStatistics.setQqSubscribe(true);
        } else if (platform == Platform.WE_CHAT) {
            LoginStatistics.setYijianSystemSubscribe(true);
        }

        LoginModel loginModel = model.getData();
        // The token is saved only when the response carries data; a null payload still shows the
        // success toast and ends the flow.
        if (loginModel != null) {
            LoginPrefs.saveToken(loginModel.getToken());
        }
        ToastUtils.showToast(getActivity(), R.string.login_bind_success_text);
        // Without the route-home flag, or if no HomeService was injected, the flow ends at once.
        if (!needRouteHome || homeService == null) {
            finishLoginFlow();
            return;
        }
        // Otherwise the recommend home page opens first, and the flow ends whether navigation
        // arrives or is interrupted, so neither outcome leaves this screen open.
        homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {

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

    }

    /**
     * Ends the bind flow in a fixed order: the login broadcast, then this screen's finish, then
     * the stack rewind to PhoneLoginActivity.
     */
    private void finishLoginFlow() {
        // Returns early when AppShareHelper judges the activity unusable, which guards the
        // getActivity().finish() call below, for example when a navigation callback arrives late.
        if(AppShareHelper.isActivityUnusable(getActivity())){
            return;
        }
        // 发送登录广播
        BroadcastHelper.sendBroadcast("action_login_success");
        getActivity().finish();
        ActivityStack.getInstance().backTo(PhoneLoginActivity.class);
    }


    @Override
    public void showAreaCode() {
        areaTextView.setText(loginClient.getCountryName());
    }

    /**
     * Replaces the area text with the chosen entry; the position argument is not used here.
     */
    @Override
    public void onCountryCodeChanged(String selectCli, int position) {
        areaTextView.setText(selectCli);
    }

    private String getPhoneNumber() {
        return phoneEditText.getText().toString().trim();
    }

    /**
     * Fetches the input method manager on first use and caches it, then hides the keyboard for the
     * windows of both input fields; nothing happens if the service is unavailable.
     */
    private void hideKeyboard() {

        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) (getActivity().getSystemService(
                    INPUT_METHOD_SERVICE));
        }
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(phoneEditText.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);
    }
}
