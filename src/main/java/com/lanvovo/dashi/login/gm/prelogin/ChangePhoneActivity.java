/*
 * Screen for replacing the account's phone number: it shows the current number highlighted in a
 * tip, lets the user pick a country, request a verification code and submit the new number with
 * that code. LoginClient does the requests, and this activity receives the results through its
 * LoginCallback methods. onBindView creates the client before wiring views and listeners, because
 * the click handlers and setCodeView call it. On success, the number captured at confirm time is
 * returned to the caller under the same "ext_data" key used for the input.
 */
package com.lanvovo.dashi.login.gm.prelogin;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.gm.LoginClient;
import com.lanvovo.dashi.login.gm.LoginModel;
import com.lanvovo.dashi.login.gm.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HighlightBuilder;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

@Route(path = "/login_gm/login/change_phone")
public class ChangePhoneActivity extends BaseLingJiActivity implements LoginClient.LoginCallback {
    private static final String TAG = BindPhoneActivity.class.getName();

    private InputMethodManager inputMethodManager;

    private TextView codeGetView;
    private TextView areaView;
    private TextView confirmView;
    private TextView tipView;

    private EditText phoneEdit;
    private EditText codeEdit;

    private LoginClient client;

    /**
     * Current number read from the launching intent; it is highlighted inside the tip text and is
     * never sent to the client.
     */
    private String phone;

    /**
     * The number as it stood when confirm was tapped, so edits made afterwards do not change what
     * is returned on success.
     */
    private String submittedPhone;


    /**
     * Trimmed, so a stray leading or trailing space never reaches the client; read fresh at each
     * use.
     */
    private String getPhoneNumber() {
        return phoneEdit.getText().toString().trim();
    }

    /**
     * The input service is fetched lazily on first use and may still be null, in which case
     * nothing is hidden; both fields' windows are cleared since either may hold focus.
     */
    private void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
        }
    }

    /**
     * Each click stream is bound to the activity's lifecycle so its subscription ends with the
     * screen; client must already exist when this runs.
     */
    private void initListeners() {
        RxViews.clicks(areaView, getActivity())
                .as(RxLifecycle.bindActivity(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity tView) throws Exception {
                        hideKeyboard();
                        client.showCountryPicker();
                    }
                });
        RxViews.clicks(codeGetView, getActivity())
                .as(RxLifecycle.bindActivity(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity tView) throws Exception {
                        hideKeyboard();
                        // Requests a code for the typed number; the outcome arrives in onCodeSent.
                        client.loginByPhone(TAG, getPhoneNumber());
                    }
                });
        RxViews.clicks(confirmView, getActivity())
                .as(RxLifecycle.bindActivity(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity tView) throws Exception {
                        hideKeyboard();
                        String code = codeEdit.getText().toString().trim();
                        submittedPhone = getPhoneNumber();
                        // The code is trimmed like the phone number; empty input is passed to the
                        // client as-is.
                        client.changePhone(TAG, submittedPhone, code);
                    }
                });
        // The client is given the code button; onCodeSent later calls startCountdown on the same
        // client.
        client.setCodeView(codeGetView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_change_phone_layout;
    }

    @Override
    public void initData() {
        super.initData();
        // Null if the caller passed no "ext_data" extra.
        phone = getIntent().getStringExtra("ext_data");
    }

    @Override
    public void onBindView(View view) {
        // Must precede initListeners, which calls client.setCodeView and whose handlers use
        // client.
        client = new LoginClient(this);
        client.setCallback(this);
        initViews(view);
        initListeners();
    }

    private void initViews(View view) {
        tipView = (TextView) view.findViewById(R.id.change_phone_tip);
        areaView = (TextView) view.findViewById(R.id.bind_area_choose);
        codeGetView = (TextView) view.findViewById(R.id.bind_code_get);
        confirmView = (TextView) view.findViewById(R.id.bind_confirm);
        phoneEdit = (EditText) view.findViewById(R.id.bind_phone_number_et);
        codeEdit = (EditText) view.findViewById(R.id.bind_phone_code_et);

        TopBar topBar = (TopBar) view.findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.login_account_change_phone_title));
        // The right-hand top bar button closes the screen without setting a result.
        topBar.getRightView().setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onCodeSent(HttpModel model) {
        // Starts the client's countdown, then confirms the send with a toast.
        client.startCountdown();
        ToastUtils.show(getActivity(), R.string.login_send_code_suc);
    }

    @Override
    public void onLoginSuccess(HttpModel<LoginModel> model) {
        // Reuses the "ext_data" key so the caller reads the new number where it passed the old
        // one.
        Intent intent = new Intent();
        intent.putExtra("ext_data", submittedPhone);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showTipText() {
        // Builds the tip text, then colors each occurrence of the current number with the accent
        // color.
        HighlightBuilder builder = new HighlightBuilder();
        builder.append(getString(R.string.login_account_change_phone_tip));
        int color = getResources().getColor(R.color.base_color_accent);
        builder.highlight(phone, new ForegroundColorSpan(color));
        tipView.setText(builder);

        // Also fills the area label with the client's current country name.
        areaView.setText(client.getCountryName());
    }

    @Override
    public void onCountryCodeChanged(String country, int code) {
        // Only the country name is shown; the numeric code is not used here.
        areaView.setText(country);
    }
}
