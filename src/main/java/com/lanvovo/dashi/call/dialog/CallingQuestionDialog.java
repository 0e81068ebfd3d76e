/*
 * Shows an in-call help dialog with two actions on the Zego engine. The reconnect action stops and
 * restarts the media stream: the publish stream if the user is the host, the play stream
 * otherwise. The upload action requires a typed description, asks the engine to upload its log,
 * then hands the text to the OnUploadListener. Both actions close the dialog once they finish.
 */
package com.lanvovo.dashi.call.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.livestream.ZegoEngineManager;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoCanvas;

public class CallingQuestionDialog extends BaseDialog {

    /**
     * Receives the typed description after a log upload; it may be null, so the upload handler
     * checks it before use.
     */
    private OnUploadListener uploadListener;

    public CallingQuestionDialog(Context context, OnUploadListener onUploadListener) {
        super(context);
        this.uploadListener = onUploadListener;
        // Content is built only after the listener has been assigned.
        createContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_calling_question_dialog;
    }

    @Override
    protected int[] getDialogSize(int dialogScreenWidth, int dialogScreenHeight) {
        // The dialog takes 70% of the available width, so 1080 gives 756, and its height wraps the
        // content.
        int width = (int) (dialogScreenWidth * 0.7);
        return new int[]{width, WindowManager.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // Touching outside closes the dialog without running either action.
        setCanceledOnTouchOutside(true);
        final TextView tvReLogin = view.findViewById(R.id.tvReConnect);
        final TextView tvUploadZegoLog = view.findViewById(R.id.tvUploadZegoLog);
        final EditText et_content = view.findViewById(R.id.et_content);
        tvReLogin.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onClickAction(View v) {
                // The host restarts its published stream, anyone else restarts playback
                if (AppConfig.getInstance().isHost()) {
                    // Stop comes before start, so publishing resumes under the same stream ID from
                    // ZegoEngineManager.
                    ZegoExpressEngine.getEngine().stopPublishingStream();
                    ZegoExpressEngine.getEngine().startPublishingStream(ZegoEngineManager.getInstance().getPublishStreamId());
                } else {
                    // The same play stream ID is used for both the stop and the restart.
                    ZegoExpressEngine.getEngine().stopPlayingStream(ZegoEngineManager.getInstance().getPlayStreamId());
                    ZegoExpressEngine.getEngine().startPlayingStream(ZegoEngineManager.getInstance().getPlayStreamId(), new ZegoCanvas(null));
                }
                dismiss();
            }
        });
        tvUploadZegoLog.setOnClickListener(new ViewClickUtil.LoginClickListener() {
            @Override
            public void onClickAction(View v) {
                String content = et_content.getText().toString();
                // Empty text shows a toast and returns without uploading or dismissing.
                // Whitespace-only text still passes, because TextUtils.isEmpty checks only for
                // null or zero length.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(getDialogContext(), R.string.call_calling_question_dialog_content_must_not_null);
                    return;
                }
                ZegoExpressEngine.getEngine().uploadLog();
                // The success toast is shown as soon as the upload is requested, and no result is
                // awaited here.
                ToastUtils.showText(getDialogContext(), getDialogContext().getResources().getString(R.string.call_calling_question_upload_log_success_txt));
                if (null != uploadListener) {
                    uploadListener.onUpload(content);
                }
                dismiss();
            }
        });
    }

    /**
     * Callback that receives the non-empty description entered when the log upload is triggered.
     */
    public interface OnUploadListener {
        void onUpload(String content);
    }

}
