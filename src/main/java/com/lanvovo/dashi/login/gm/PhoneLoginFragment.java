/*
 * Runs a phone-number login screen: it collects a number and an SMS code, passes code sending and
 * verification to a LoginClient, and reacts through the LoginCallback methods. Arguments read in
 * onBindView decide whether to route to the home page after login, and they carry third-party
 * platform data into the confirm request. Views are bound before the click handlers are attached.
 * An optional muted background video follows the fragment lifecycle: it starts on resume, pauses
 * on stop and stops when the view is destroyed. On success the token is saved, the login is
 * reported, and the screen closes, going to the home page first only if asked to.
 */
package com.lanvovo.dashi.login.gm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.LoginStatistics;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.config.BaseMapper;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStack;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.StatusBarUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.io.IOException;

import oms.mmc.fileutil.AppShareHelper;

public class PhoneLoginFragment extends BaseLingJiStackFragment implements LoginClient.LoginCallback {
	private static final String className = PhoneLoginFragment.class.getName();
	/**
	 * Set by the generated injector from the "/homes/main" route. It can be null, so
	 * onLoginSuccess checks it before routing home.
	 */
	@Autowired(name = "/homes/main")
	HomeService homeService;

	private ViewGroup container;
	private TextView areaChooseView;
	private TextView codeGetButton;
	private TextView confirmButton;
	private TextView privacyAgreementView;
	private CheckBox privacyCheckBox;
	private EditText phoneNumberEdit;
	private EditText phoneCodeEdit;
	private ScaleVideoView videoView;
	/**
	 * 登录成功后是否跳转首页
	 */
	private boolean extFlag;
	/**
	 * 记录第三方登录的appsource
	 */
	private Platform platform;
	/**
	 * 记录三方登录的第三方用户信息
	 */
	private ThirdPartyUserInfo thirdPartyUserInfo;
	/**
	 * 是否开启视频背景
	 */
	private boolean videoEnabled;
	private LoginClient loginClient;
	private InputMethodManager inputMethodManager;

	/**
	 * A null bundle is not attached, so getArguments() stays null and onBindView keeps its
	 * defaults: no home routing and no platform data.
	 */
	public static PhoneLoginFragment newInstance(Bundle bundle) {
		PhoneLoginFragment fragment = new PhoneLoginFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.login_login_layout;
	}

	@Override
	public boolean onBackPressed() {
		// Consumes the back press by finishing every activity in the stack instead of popping this
		// fragment.
		ActivityStack.getInstance().finishAll();
		return true;
	}

	@Override
	public void onBindView(View rootView) {
		// Missing keys give false for ext_flag and null for both serializables, which are passed
		// as is to the confirm request.
		Bundle bundle = getArguments();
		if (null != bundle) {
			extFlag = bundle.getBoolean("ext_flag");
			platform = (Platform) bundle.getSerializable("appsource");
			thirdPartyUserInfo = (ThirdPartyUserInfo) bundle.getSerializable("ext_data");
		}
		// Created before bindViews and bindEvents because the click handlers and setCodeView use
		// it.
		loginClient = new LoginClient(this);
		loginClient.setCallback(this);
		bindViews(rootView);
		bindEvents();
	}

	@Override
	public void onDestroyView() {
		// Both checks are needed: videoEnabled is false when video is disabled, and videoView
		// stays null if the view was never bound.
		if (videoEnabled && videoView != null) {
			videoView.stop();
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Restarts playback only if it is not already running. This covers returning from onStop,
		// where the video was paused.
		if (videoEnabled && videoView != null && !videoView.isPlaying()) {
			videoView.start();
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		if (videoEnabled && videoView != null) {
			videoView.pause();
		}
		super.onStop();
	}

	private void bindViews(View rootView) {
		container = (ViewGroup) rootView.findViewById(R.id.login_contaier);
		areaChooseView = (AppCompatTextView) rootView.findViewById(R.id.login_area_choose);
		codeGetButton = (AppCompatTextView) rootView.findViewById(R.id.login_code_get);
		confirmButton = (TextView) rootView.findViewById(R.id.login_confirm);
		privacyCheckBox = (CheckBox) rootView.findViewById(R.id.user_privacy_agreement_checkbox);
		privacyAgreementView = (TextView) rootView.findViewById(R.id.user_privacy_agreement);
		phoneNumberEdit = (EditText) rootView.findViewById(R.id.login_phone_number_et);
		phoneCodeEdit = (EditText) rootView.findViewById(R.id.login_phone_code_et);
		videoView = (ScaleVideoView) rootView.findViewById(R.id.login_video_bg);
		// This flag is read later by playVideo and the lifecycle methods. When it is false, a
		// static background image takes the video's place.
		videoEnabled = !BaseMapper.getInstance().isVideoDisabled();
		if (videoEnabled) {
			videoView.setVisibility(View.VISIBLE);
		} else {
			container.setBackgroundResource(R.drawable.login_bg_login);
			videoView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCodeSent(HttpModel model) {
		// The countdown starts only after the server confirms that the code was sent, not when the
		// button is clicked.
		loginClient.startCountdown();
		ToastUtils.show(getActivity(), R.string.login_send_code_suc);
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState, View view) {
		super.onViewCreated(savedInstanceState, view);
		StatusBarUtils.applyStatusBarPadding(getActivity(), view.findViewById(R.id.fake_status_bar));
	}

	private void playVideo() {
		if (!videoEnabled) {
			return;
		}
		try {
			// Loads a muted, looping raw video and starts it from the prepare callback once the
			// player is ready. A failed load only logs the IOException and leaves the background
			// blank.
			videoView.setRawData(R.raw.login_bg_video);
			videoView.setVolume(0.0F, 0.0F);
			videoView.setLooping(true);
			videoView.prepare(mp -> videoView.start());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void bindEvents() {
		// Each click stream is bound to the fragment's lifecycle, so its subscription does not
		// outlive the fragment.
		RxViews.clicks(areaChooseView, getActivity())
				.bindLifecycle(RxLifecycle.bindFragment(PhoneLoginFragment.this))
				.subscribe(activity -> {
					hideKeyboard();
					loginClient.showCountryPicker();
				});
		RxViews.clicks(codeGetButton, getActivity())
				.bindLifecycle(RxLifecycle.bindFragment(PhoneLoginFragment.this))
				.subscribe(activity -> {
					hideKeyboard();
					loginClient.loginByPhone(className, getPhoneNumber());
				});
		RxViews.clicks(confirmButton, getActivity())
				.filter(activity -> {
					boolean checked = privacyCheckBox.isChecked();
					if (!checked) {
						ToastUtils.show(getActivity(), R.string.login_user_privacy_agreement_no_check_tip);
					}
					return checked;
				})
				.bindLifecycle(RxLifecycle.bindFragment(PhoneLoginFragment.this))
				.subscribe(activity -> {
					hideKeyboard();
					String text = phoneCodeEdit.getText().toString().trim();
					LoginTracker.trackPhoneCodeLogin(activity);
					// Sends the trimmed phone number and code together with the platform and
					// third-party user info taken from the arguments. Either of the last two may
					// be null.
					loginClient.thirdPartyLogin(className, getPhoneNumber(), text, platform, thirdPartyUserInfo);
				});
		// Saves every change to the checkbox. The box's starting checked state is not set here.
		privacyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> LoginPrefs.setPrivacyChecked(isChecked));
		privacyAgreementView.setOnClickListener(new OnClickCallback() {
			@Override
			public void onSingleClick(View v) {
				AppShareHelper.openInBrowser(getActivity(), BaseMapper.getInstance().getPrivacyUrl());
			}
		});
		// Gives the LoginClient the code button, which startCountdown later acts on.
		loginClient.setCodeView(codeGetButton);
		// 播放背景视频
		if (videoEnabled) {
			// Posting runs playVideo later from the view's message queue, after binding has
			// finished.
			videoView.post(this::playVideo);
		}
	}

	@Override
	public void updateAreaCode() {
		// Shows the country name, while onCountryCodeChanged shows the ISO code instead.
		areaChooseView.setText(loginClient.getCountryName());
	}

	@Override
	public void onCountryCodeChanged(String countryIso, int code) {
		areaChooseView.setText(countryIso);
	}

	@Override
	public void onLoginSuccess(HttpModel<LoginModel> model) {
		// The token is saved and the login reported only when data is non-null. The success toast
		// and the closing step happen either way.
		LoginModel data = model.getData();
		if (null != data) {
			LoginPrefs.setToken(data.getToken());
			LoginStatistics.reportLogin(model.getData().isNewUser(), getPhoneNumber());
		}
		ToastUtils.show(getActivity(), R.string.login_success_text);
		// 跳转到首页
		if (extFlag && homeService != null) {
			// Both arrival and interrupt call finishLogin, so the screen closes whether or not the
			// route to the home page completes.
			homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
				@Override
				public void onArrival(Postcard postcard) {
					finishLogin();
				}

				@Override
				public void onInterrupt(Postcard postcard) {
					super.onInterrupt(postcard);
					finishLogin();
				}
			});
		} else {
			finishLogin();
		}
	}

	private void finishLogin() {
		// Broadcasts success, finishes the host activity, and then closes every stacked activity
		// except PhoneLoginActivity, but only when AppShareHelper.isLoggedIn reports false.
		if (!AppShareHelper.isLoggedIn(getActivity())) {
			BroadcastHelper.send("action_login_success");
			getActivity().finish();
			ActivityStack.getInstance().finishAllExcept(PhoneLoginActivity.class);
		}
	}

	private String getPhoneNumber() {
		return phoneNumberEdit.getText().toString().trim();
	}

	private void hideKeyboard() {
		// The manager is fetched once and cached. This call needs the fragment to still be
		// attached to an activity.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager == null) {
			return;
		}
		// Hides the keyboard for both fields because either one may hold focus.
		inputMethodManager.hideSoftInputFromWindow(phoneNumberEdit.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(phoneCodeEdit.getWindowToken(), 0);
	}
}
