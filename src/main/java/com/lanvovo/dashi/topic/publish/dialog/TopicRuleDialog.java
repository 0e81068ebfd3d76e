/*
 * Shows the topic rules in a WebView, with a confirm button that dismisses the dialog. With
 * needDelayClose set, the button reads the agree text followed by a coloured seconds suffix. The
 * suffix counts down from 10 to 0, and the button is made clickable again when the timer finishes.
 * Without it, the button shows the plain acknowledge text and no timer runs. The constructor
 * configures confirmView, so that view must already be bound through onBindView while the
 * superclass constructor runs. The timer only starts through showWithCountdown. onInitComplete
 * sets the dismiss listener and loads the rule URL from AppConfig, and the dialog cannot be
 * cancelled by back or outside taps.
 */
package com.lanvovo.dashi.topic.publish.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

public class TopicRuleDialog extends BaseDialog {

    /**
     * Loaded in onInitComplete from the topic rule URL in AppConfig.
     */
    private WebView webView;

    private TextView confirmView;

    /**
     * 定时总数时间
     */
    private long confirmView2 = 10_000;
    /**
     * 时间间隔
     */
    private long tickMillis = 1_000;

    /**
     * Created with the field values above, 10 000 ms total in 1 000 ms steps; the field
     * initialisers run before the constructor body, so the timer exists before initConfirmButton.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(confirmView2, tickMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips updating when the dialog has been dismissed or has no context, because the
            // timer keeps firing after dismiss.
            if (!isShowing() || getContext() == null) {
                return;
            }
            // Integer division truncates, e.g. 9 400 ms left gives 9, so the label shows whole
            // seconds.
            long second = millisUntilFinished / tickMillis;
            setCountdownText(second);
        }

        @Override
        public void onFinish() {
            // Passing 0 drops the seconds suffix and leaves just the agree text.
            setCountdownText(0);
            confirmView.setClickable(true);
        }
    };

    private boolean needDelayClose;

    public TopicRuleDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, boolean needDelayClose) {
        super(context, lifecycleOwner);
        this.needDelayClose = needDelayClose;
        // Runs after the superclass constructor, so the button can be configured right away.
        initConfirmButton();
    }

    private void setCountdownText(long second) {
        SpanStringBuilder stringBuilder = new SpanStringBuilder();
        stringBuilder.append(getContext().getString(R.string.topic_publish_rule_agree));
        // The suffix appears only for positive seconds, which is why the final 0 from onFinish
        // shows no "(0s)".
        if (second > 0) {
            stringBuilder.appendSpan("（" + second + "s）",
                    new ForegroundColorSpan(-2348245));
        }
        confirmView.setText(stringBuilder);
    }

    private void initConfirmButton() {
        if (needDelayClose) {
            // The button stays unclickable until the timer's onFinish sets it clickable again.
            confirmView.setClickable(false);
        } else {
            confirmView.setText(R.string.topic_publish_add_topic_know);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_publish_rule_dialog;
    }

    public void showWithCountdown() {
        show();
        // Without needDelayClose the timer is never started, so the plain acknowledge text set in
        // initConfirmButton stays.
        if (needDelayClose) {
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        // Cancelling is off, so the rules can only be closed through the confirm button.
        setCancelable(false);
        confirmView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                dismiss();
            }
        });
        webView.loadUrl(AppConfig.getInstance().getTopicRuleUrl());
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        confirmView = view.findViewById(R.id.confirm);
        webView = view.findViewById(R.id.web_view);
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[]{(int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT};
    }
}
