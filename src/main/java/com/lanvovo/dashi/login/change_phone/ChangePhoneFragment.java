/*
 * Lets the user enter a new phone number and a verification code, then submits both to change the
 * bound phone. LoginClient does the country, code and change requests and reports back through the
 * LoginCallback methods here, while this fragment only wires views to it. initData uses extData
 * from readArguments and the views found in onBindView, so both must run before it. On success the
 * number from the last confirm tap goes back to the host activity as its result, and the host
 * closes.
 */
package com.lanvovo.dashi.login.change_phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanvovo.dashi.login.LoginClient;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.GmCountrySelectFragment;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.functions.Consumer;

/**
 * <p>描述：绑定手机号</p>
 */

public class ChangePhoneFragment extends BaseLingJiFragment implements LoginClient.LoginCallback {

    /**
     * The bundle becomes the fragment's arguments unchanged, so its "ext_data" entry is what
     * readArguments later reads.
     */
    public static ChangePhoneFragment newInstance(Bundle bundle) {
        ChangePhoneFragment changePhoneFragment = new ChangePhoneFragment();
        changePhoneFragment.setArguments(bundle);
        return changePhoneFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_change_phone_layout;
    }

    @Override
    public void readArguments() {
        super.readArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A null bundle or a missing key leaves extData null, which initData treats like an
            // empty string.
            extData = bundle.getString("ext_data");
        }
    }

    @Override
    public void onBindView(View sourceView) {
        tipText = sourceView.findViewById(R.id.change_phone_tip);
        areaText = sourceView.findViewById(R.id.login_area);
        phoneEdit = sourceView.findViewById(R.id.login_phone);
        clearPhoneButton = sourceView.findViewById(R.id.login_phone_clear);
        codeEdit = sourceView.findViewById(R.id.login_code);
        codeButton = sourceView.findViewById(R.id.login_code_get);
        confirmButton = sourceView.findViewById(R.id.confirm);
    }

    @Override
    public void initData() {
        loginClient = new LoginClient(getFragmentActivity());
        // This fragment is the client's callback, so send-code and change results arrive at the
        // LoginCallback methods below.
        loginClient.setCallback(this);

        SpanStringBuilder spanStringBuilder = new SpanStringBuilder();
        spanStringBuilder.append(getString(R.string.login_account_change_phone_tip));
        int color = getResources().getColor(R.color.base_txt_color_normal);
        // The tip is the fixed text followed by extData in the normal text colour; a null or empty
        // extData appends an empty span, so only the fixed text shows.
        spanStringBuilder.appendSpan(TextUtils.isEmpty(extData) ? "" : extData, new ForegroundColorSpan(color));
        tipText.setText(spanStringBuilder);

        areaText.setText(loginClient.getCountryShowName());

        loginClient.setCodeButton(codeButton);

        // Opens country selection with the keyboard hidden; the chosen position comes back through
        // onActivityResult.
        RxViews.clicks(areaText, getHostActivity())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        hideKeyboard();
                        loginClient.openCountrySelect();
                    }
                });

        // Shows the clear button only while the phone field holds at least one character: typing
        // "1" shows it, deleting back to "" hides it. This stream is bound to the host activity's
        // lifecycle, while the click streams are bound to the fragment's.
        RxViews.textChanges(phoneEdit)
                .as(AutoDisposeUtils.bindLifecycle(getFragmentActivity()))
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (charSequence.toString().length() > 0) {
                            clearPhoneButton.setVisibility(View.VISIBLE);
                        } else {
                            clearPhoneButton.setVisibility(View.GONE);
                        }
                    }
                });

        RxViews.clicks(clearPhoneButton, getHostActivity())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        phoneEdit.setText("");
                    }
                });

        RxViews.clicks(codeButton, getHostActivity())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        // The number is read and trimmed at tap time, and the countdown starts
                        // only after onSendCodeSuccess.
                        loginClient.sendLoginCode(TAG, getPhoneText());
                    }
                });

        RxViews.clicks(confirmButton, getHostActivity())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(new Consumer<Activity>() {
                    @Override
                    public void accept(Activity activity) throws Exception {
                        // The event is recorded on every tap, before the client checks the input.
                        EventTracker.onEvent("set_account_phone_modify", "设置_账号设置_绑定手机_确定修改");

                        String code = codeEdit.getText().toString().trim();
                        // The keyboard is hidden only when changePhone returns true; otherwise it
                        // stays up.
                        submittedPhone = getPhoneText();
                        // submittedPhone is set before the call, so even a rejected attempt
                        // overwrites it, and onLoginSuccess returns whichever number was sent
                        // last.
                        if (loginClient.changePhone(TAG, submittedPhone, code)) {
                            hideKeyboard();
                        }
                    }
                });

    }

    /**
     * Both fields are covered because focus may be on either when a tap arrives.
     */
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(phoneEdit);
        KeyboardUtils.hideSoftInput(codeEdit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 选择国家后返回
        if (resultCode == GmCountrySelectFragment.RESULT_COUNTRY && data != null) {
            // Only the country-select result code with data is handled; a missing position extra
            // falls back to 0.
            int index = data.getIntExtra("key_country_position", 0);
            loginClient.setCountryPosition(index);
        }
    }

    private String getPhoneText() {
        // Trimmed, so " 123 " is sent as "123".
        return phoneEdit.getText().toString().trim();
    }

    /**
     * Called by the client when the country changes; only the display name is used, the position
     * is ignored.
     */
    @Override
    public void showArea(String s, int countryPosition) {
        areaText.setText(s);
    }

    @Override
    public void onSendCodeSuccess(HttpModel data) {
        loginClient.startCountDown();
        ToastUtils.show(getHostActivity(), R.string.login_send_code_suc);
    }

    /**
     * The response body is not read: the result carries only the submitted number under "ext_data"
     * with RESULT_OK, and finishing the host delivers it to the caller.
     */
    @Override
    public void onLoginSuccess(HttpModel<LoginModel> data) {
        Intent intent = new Intent();
        intent.putExtra("ext_data", submittedPhone);
        getHostActivity().setResult(Activity.RESULT_OK, intent);
        getHostActivity().finish();
    }

    /**
     * Passed with each client request made from this screen.
     */
    private static final String TAG = ChangePhoneFragment.class.getName();

    private TextView tipText;
    private TextView areaText;
    private EditText phoneEdit;
    private ImageView clearPhoneButton;
    private EditText codeEdit;
    private TextView codeButton;
    private TextView confirmButton;

    /**
     * Text from the "ext_data" argument shown after the tip; may be null.
     */
    private String extData;

    /**
     * The number sent with the last confirm tap, returned on success.
     */
    private String submittedPhone;

    private LoginClient loginClient;

}
