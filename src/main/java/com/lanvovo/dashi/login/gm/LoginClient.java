/*
 * Drives a phone-login screen: picking a country dialing code, sending a verification code,
 * logging in with a phone and third-party account, and changing the bound phone number. The
 * constructor loads three parallel country arrays and builds a bottom popup list whose taps set
 * selectedIndex. Every request method reads that index through getFullCountryCode and reports
 * results through LoginCallback. The countdown timer updates whatever view setCodeView supplied,
 * and onDestroy cancels it.
 */
package com.lanvovo.dashi.login.gm;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.LingAdapter;
import com.talvavan.lingjidashi.base.lib.list.LingViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;
import com.talvavan.lingjidashi.base.lib.view.DimPopupWindow;

import java.util.Arrays;

/**
 * Login客户端
 *
 */
public class LoginClient extends BaseClient {
	private TextView codeView;
	/**
	 * Index into all three country arrays; it starts at 0, so the first entry is in effect until
	 * the user picks another.
	 */
	private int selectedIndex = 0;
	private LoginCallback callback;

	/** 总时间 60s */
	private final long totalMillis = 60 * 1000;
	/** 间隔 */
	private final long intervalMillis = 1000;

	/**
	 * Runs for 60 s and ticks every second, keeping the code button disabled while the label
	 * counts down.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(totalMillis, intervalMillis) {
		@Override
		public void onTick(long millisUntilFinished) {
			if (codeView != null) {
				codeView.setClickable(false);
				codeView.setEnabled(false);
				// Integer division drops the remainder, e.g. 45500 ms left shows as 45.
				long time = millisUntilFinished / 1000;
				codeView.setText("已发送" + "(" + time + "S)");
			}
		}

		@Override
		public void onFinish() {
			if (codeView != null) {
				codeView.setClickable(true);
				codeView.setEnabled(true);
				// Re-enables the button and restores its label so the user can ask for a new code.
				codeView.setText(R.string.login_code_input_get);
			}
		}
	};

	/**
	 * The three arrays are read by the same index, so their entries must stay in the same order
	 * and be equally long.
	 */
	private String[] countryNames;
	private int[] countryCodes;
	private String[] countryShowNames;

	/**
	 * Built once here and reused by every showCountryPicker call.
	 */
	private DimPopupWindow areaPopup;

	public LoginClient(LifecycleOwner owner) {
		super(owner);
		countryNames = getActivity().getResources().getStringArray(R.array.login_country_array);
		countryCodes = getActivity().getResources().getIntArray(R.array.login_country_num_array);
		countryShowNames = getActivity().getResources().getStringArray(R.array.login_country_show_array);
		areaPopup = new DimPopupWindow(getActivity());
		// Inflated without a parent because the popup window becomes its container.
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.login_pop_area, null);
		initPopupView(contentView);
		areaPopup.setContentView(contentView);
	}

	/**
	 * Sends the display name from countryShowNames, not the list label from countryNames, together
	 * with the numeric code.
	 */
	private void notifyCountrySelected() {
		String countryName = getCountryName();
		int codeNum = countryCodes[selectedIndex];
		if (callback != null) {
			callback.onCountryCodeChanged(countryName, codeNum);
		}
	}

	/**
	 * 获取当前View
	 */
	private View getContentView() {
		// Anchor for showAtLocation; the popup is placed relative to the activity's root content
		// view.
		return getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
	}

	/**
	 * 获取完整的国家代码,即加两个00
	 */
	private String getFullCountryCode() {
		// Example: code 86 gives "0086", code 1 gives "001".
		return "00" + getCountryCode();
	}

	/**
	 * 判断是否是中国
	 */
	private boolean isChinaMainland() {
		// The result is passed to phone-number validation so the check can differ for mainland
		// China numbers.
		return "0086".equals(getFullCountryCode());
	}


	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		countDownTimer.start();
	}

	/**
	 * 获取当前选中的国家
	 */
	public String getCountryName() {
		return countryShowNames[selectedIndex];
	}

	/**
	 * 获取当前选中的区号
	 */
	public int getCountryCode() {
		return countryCodes[selectedIndex];
	}

	/**
	 * 显示国籍选择弹窗
	 */
	public void showCountryPicker() {
		areaPopup.dimBackground();
		areaPopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 销毁回调
	 */
	@Override
	protected void onDestroy() {
		// Stops pending ticks so they cannot touch codeView after the client is destroyed.
		countDownTimer.cancel();
	}

	/**
	 * 设置发送验证码的View
	 */
	public void setCodeView(TextView view) {
		// May be set after the countdown starts; the timer checks for null on every tick.
		this.codeView = view;
	}

	/**
	 * 初始化弹窗UI
	 */
	private void initPopupView(View contentView) {
		RecyclerView recyclerView = contentView.findViewById(R.id.login_country_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.base_list_small_divider_shape));
		// The list shows countryNames, so a row's position matches an index into all three arrays.
		BaseQuickAdapter<String, LingViewHolder> adapter = new LingAdapter<String>(R.layout.login_pop_area_item, Arrays.asList(countryNames)) {
			@Override
			protected void convert(LingViewHolder viewHolder, String item) {
				viewHolder.setText(R.id.login_country_item_text, item);
			}
		};
		recyclerView.setAdapter(adapter);
		// selectedIndex is updated before the callback fires, so the callback and later getters
		// see the new country.
		adapter.setOnItemClickListener((baseAdapter, view, position) -> {
			selectedIndex = position;
			notifyCountrySelected();
			areaPopup.dismiss();
		});
	}

	/**
	 * 第三方登录
	 *
	 * @param openId openId
	 */
	public void thirdPartyLogin(String openId, String mobile, String code, Platform platform, ThirdPartyUserInfo info) {
		// Any failed check returns before the loading indicator appears, so no request is sent and
		// no dismiss is needed.
		if (!LoginValidator.INSTANCE.validatePhoneNumber(getActivity(), mobile, isChinaMainland())) {
			return;
		}

		if (!LoginValidator.INSTANCE.validateVerifyCode(getActivity(), code)) {
			return;
		}

		showLoading();
		// QQ maps to "qq" and WE_CHAT to "wechat"; every other platform is sent as "weibo".
		String platformName = platform == Platform.QQ
				? "qq"
				: platform == Platform.WE_CHAT
				? "wechat"
				: "weibo";
		// The subscription goes to addDisposable, and ioToMain lets both handlers update the UI.
		// Each handler dismisses the loading indicator first.
		addDisposable(LoginApi.INSTANCE.loginByMobile(getActivity(), openId, mobile, code, getFullCountryCode(),
				platformName, info)
				.compose(RxViews.ioToMain())
				.subscribe(data -> {
					dismissLoading();
					handleResponse(data, () -> {
						if (callback != null) {
							callback.onLoginSuccess(data);
						}
					});
				}, error -> {
					dismissLoading();
					handleError();
				}));
	}


	/**
	 * Also passes the callback to BaseClient through attachCallback, so both this class and the
	 * base class use the same listener.
	 */
	public void setCallback(LoginCallback callback) {
		this.callback = callback;
		this.attachCallback(this.callback);
	}

	/**
	 * 获取验证码请求
	 *
	 * @param openId openId
	 */
	public void loginByPhone(String openId, String code) {
		if (!LoginValidator.INSTANCE.validatePhoneNumber(getActivity(), code, isChinaMainland())) {
			return;
		}
		// Unlike the login methods, this one skips the verification-code check and calls
		// onCodeSent instead of onLoginSuccess.
		showLoading();
		addDisposable(LoginApi.INSTANCE.loginByOpenId(getActivity(), openId, code,
				getFullCountryCode())
				.compose(RxViews.ioToMain())
				.subscribe(data -> {
					dismissLoading();
					handleResponse(data, () -> {
						if (callback != null) {
							callback.onCodeSent(data);
						}
					});
				}, error -> {
					dismissLoading();
					handleError();
				}));
	}

	/**
	 * 第三方登录（支持可选第三方用户信息）
	 * <p>
	 * 当 info 为 null 时，平台标识与第三方用户信息均传 null；
	 * 当 info 不为 null 时，一并传递平台标识与第三方用户信息。
	 *
	 * @param openId   第三方 openId
	 * @param mobile   手机号
	 * @param code     验证码
	 * @param platform 三方平台
	 * @param info     第三方用户信息（可为 null）
	 */
	public void thirdPartyLoginWithUserInfo(String openId, String mobile, String code,
											Platform platform, ThirdPartyUserInfo info) {
		if (!LoginValidator.INSTANCE.validatePhoneNumber(getActivity(), mobile, isChinaMainland())) {
			return;
		}

		if (!LoginValidator.INSTANCE.validateVerifyCode(getActivity(), code)) {
			return;
		}

		showLoading();

		String platformName = null;
		// A null info leaves platformName null, so the request carries neither the platform name
		// nor the user info.
		boolean hasUserInfo = info != null;
		if (hasUserInfo) {
            platformName = platform == Platform.QQ
                    ? "qq"
                    : platform == Platform.WE_CHAT
                    ? "wechat"
                    : "weibo";
        }

		addDisposable(LoginApi.INSTANCE.loginByMobileWithUserInfo(getActivity(), openId, mobile, code,
				getFullCountryCode(),
				hasUserInfo ? platformName : null,
				hasUserInfo ? info : null)
				.compose(RxViews.ioToMain())
				.subscribe(data -> {
					dismissLoading();
					handleResponse(data, () -> {
						if (callback != null) {
							callback.onLoginSuccess(data);
						}
					});
				}, error -> {
					dismissLoading();
					handleError();
				}));
	}

	/**
	 * 换绑手机请求
	 */
	public void changePhone(String oldPhone, String newPhone, String code) {
		if (!LoginValidator.INSTANCE.validatePhoneNumber(getActivity(), newPhone, isChinaMainland())) {
			return;
		}

		if (!LoginValidator.INSTANCE.validateVerifyCode(getActivity(), code)) {
			return;
		}
		showLoading();
		addDisposable(LoginApi.INSTANCE.verifyMobileCode(getActivity(), oldPhone, newPhone, code,
				getFullCountryCode())
				.compose(RxViews.ioToMain())
				.subscribe(data -> {
					dismissLoading();
					handleResponse(data, () -> {
						if (callback != null) {
							// The callback receives null because a phone change has no login model
							// to hand over.
							callback.onLoginSuccess(null);
						}
						showToast(getActivity().getString(R.string.login_account_change_phone_succ));
					});
				}, error -> {
					dismissLoading();
					handleError();
				}));
	}

	public interface LoginCallback extends BaseClient.BaseCallback {
		/**
		 * 获取验证码结果
		 */
		void onCodeSent(HttpModel data);

		/**
		 * 登录结果
		 */
		void onLoginSuccess(HttpModel<LoginModel> data);

		/**
		 * 地区选择回调
		 *
		 * @param countryName 国家显示名
		 * @param number      区号
		 */
		void onCountryCodeChanged(String countryName, int number);
	}
}
