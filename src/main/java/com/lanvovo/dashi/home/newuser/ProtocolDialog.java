/*
 * Shows a non-cancelable agreement dialog. Its text opens the protocol URL from ServiceConfig in a
 * browser, and its skip and agree buttons each dismiss the dialog, store the choice in LoginPrefs
 * and notify a ProtocolListener. Views are looked up in onBindView and wired in initDialog, which
 * needs those fields already set. showForResult shows the dialog and returns an Observable that,
 * on subscribe, installs a listener turning each button press into a ProtocolResult.
 */
package com.lanvovo.dashi.home.newuser;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.config.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.common.ServiceConfig;
import com.talvavan.lingjidashi.base.lib.OnClickCallback;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import oms.mmc.fileutil.AppShareHelper;

/**
 * 协议弹窗
 */
public class ProtocolDialog extends BaseDialog2 {

    /**
     * These three views are assigned in onBindView and stay null until then.
     */
    private TextView lookAllView;
    private TextView skipView;
    private TextView agreeView;

    /**
     * There is a single listener slot: setListener and every subscription to showForResult
     * overwrite it. With a null listener, a click only dismisses the dialog and stores the choice.
     */
    private ProtocolListener listener;

    public ProtocolDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_protocol_dialog;
    }

    /**
     * Subscribe right after calling this, because the listener that feeds the emitter is installed
     * only on subscribe. Each emitted result has exactly one of its two flags set to true.
     */
    public Observable<ProtocolResult> showForResult() {
        show();

        return Observable.create(new ObservableOnSubscribe<ProtocolResult>() {
            @Override
            public void subscribe(ObservableEmitter<ProtocolResult> emitter) throws Exception {
                // A new subscription replaces any earlier listener, so only the latest subscriber
                // receives results.
                ProtocolDialog.this.setListener(new ProtocolListener() {
                    @Override
                    public void onSkip() {
                        ProtocolResult result = new ProtocolResult();
                        result.skipped = true;
                        emitter.onNext(result);
                    }

                    @Override
                    public void onAgree() {
                        ProtocolResult result = new ProtocolResult();
                        result.agreed = true;
                        emitter.onNext(result);
                    }
                });
            }

        });

    }





    @Override
    public void onBindView(View v) {
        lookAllView = v.findViewById(R.id.look_all);
        skipView = v.findViewById(R.id.skip);
        agreeView = v.findViewById(R.id.agree);
    }

    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        int[] windowSize = new int[2];
        windowSize[0] = (int) (screenWidth * 0.85);
        // The width follows the 85% rule, so a 1080 px screen gives 918. The height is the fixed
        // value -2 rather than a scaled one.
        windowSize[1] = -2;
        return windowSize;
    }

    @Override
    public void initDialog() {
        super.initDialog();
        // Back presses and outside taps cannot close the dialog; the skip and agree buttons
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The link text is built from two string resources, and only the second part gets the
        // color span.
        SpanStringBuilder lookAllText = new SpanStringBuilder();
        lookAllText.append(getContext().getText(R.string.home_protocol_look_all_1));
        lookAllText.appendWithSpans(getContext().getText(R.string.home_protocol_look_all_2), new ForegroundColorSpan(0xFF5C8EC3));

        lookAllView.setText(lookAllText);
        lookAllView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                AppShareHelper.openInBrowser(ProtocolDialog.this.getActivity(), ServiceConfig.getInstance().getProtocolUrl());
            }
        });

        skipView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                // The order is dismiss, then store false, then notify, so the stored flag is
                // already written when the listener runs.
                dismiss();
                LoginPrefs.setProtocolAgreed(false);
                if (listener != null) {
                    listener.onSkip();
                }
            }
        });

        agreeView.setOnClickListener(new OnClickCallback() {
            @Override
            public void onViewClick(View view) {
                dismiss();
                LoginPrefs.setProtocolAgreed(true);
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

    /**
     * Only the enclosing dialog writes these fields, and a fresh instance has both set to false.
     */
    public static class ProtocolResult {
        private boolean skipped;
        private boolean agreed;

        public boolean isAgreed() {
            return agreed;
        }

        public boolean isSkipped() {
            return skipped;
        }
    }

    public interface ProtocolListener {
        void onSkip();

        void onAgree();
    }
}
