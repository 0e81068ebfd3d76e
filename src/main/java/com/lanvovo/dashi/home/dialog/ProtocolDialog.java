/*
 * Bottom popup asking the user to accept the user agreement and privacy policy. onCreate fetches
 * the home service by route path, finds the content text and two buttons, and builds the text from
 * five string resources, the second and fourth being tappable links that route to URLs taken from
 * AppConfig. Skip dismisses the popup and calls onSkip; agree dismisses it, saves the agreement in
 * KeyValueStore and calls onAgree. The listener is read only at click time, so it may be set
 * before or after the popup is created.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.KeyValueStore;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.lxj.xpopup.core.BottomPopupView;

public class ProtocolDialog extends BottomPopupView {

	private TextView contentView;
	private ActionListener listener;
	private TextView skipButton;
	private TextView agreeButton;
	private HomeService homeService;

	public ProtocolDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// The service may come back null; the link handlers check it, so the links then do
		// nothing.
		homeService = (HomeService) ServiceRouter.getService("/homes/main");
		contentView = findViewById(R.id.content);
		skipButton = findViewById(R.id.skip);
		agreeButton = findViewById(R.id.agree);

		SpanStringBuilder spanStringBuilder = new SpanStringBuilder();
		// Resource order matters: content, link to the user agreement, content3, link to the
		// privacy policy, content5.
		spanStringBuilder.append(getContext().getText(R.string.home_protocol_content));
		spanStringBuilder.appendSpan(
				getContext().getString(R.string.home_protocol_content2),
				new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						if (homeService != null) {
							homeService.routerUrl(AppConfig.getInstance().getUserAgreementUrl());
						}
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						// Opaque blue link color with the underline removed; both links use the
						// same style.
						ds.setColor(0xff5c8ec3);
						ds.setUnderlineText(false);
					}
				}
		);
		spanStringBuilder.append(getContext().getString(R.string.home_protocol_content3));
		spanStringBuilder.appendSpan(getContext().getString(R.string.home_protocol_content4),
				new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						if (homeService != null) {
							homeService.routerUrl(AppConfig.getInstance().getPrivacyPolicyUrl());
						}
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						ds.setColor(0xff5c8ec3);
						ds.setUnderlineText(false);
					}
				}
		);
		spanStringBuilder.append(getContext().getString(R.string.home_protocol_content5));
		contentView.setText(spanStringBuilder);
		// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
		// the links cannot be clicked.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());

		skipButton.setOnClickListener(new LoginClickListener() {
			@Override
			public void onViewClick(View v) {
				// dismiss() runs before the listener in both buttons.
				dismiss();
				if (listener != null) {
					listener.onSkip();
				}
			}
		});

		agreeButton.setOnClickListener(new LoginClickListener() {
			@Override
			public void onViewClick(View v) {
				dismiss();
				// The agreement is saved before onAgree runs, so the listener already sees the
				// stored flag.
				KeyValueStore.saveProtocolAgreed();
				if (listener != null) {
					listener.onAgree();
				}
			}
		});
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.home_protocol_dialog;
	}

	/**
	 * Overloads View.setOnClickListener with an ActionListener and holds one listener, so a later
	 * call replaces the earlier one; null turns both callbacks off.
	 */
	public void setOnClickListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Callbacks for the two buttons, each called after the popup is dismissed.
	 */
	public interface ActionListener {
		public void onSkip();

		public void onAgree();
	}
}
