/*
 * Text-entry bar for a live room that inflates an input field and a send button and hands the
 * typed text to an InputCallback when send is tapped. The callback's sendMessage returns an
 * Observable<Boolean> whose result is observed on the main thread and bound to the owner given to
 * setLifecycleOwner. A true result calls onInputSent and empties the field. Without a callback, a
 * tap does nothing.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.listener.OnDebouncedClickListener;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RoomBottomEditInputBar extends FrameLayout {
    private EditText inputView;
    private TextView sendButton;
    private InputCallback callback;
    private LifecycleOwner lifecycleOwner;

    public RoomBottomEditInputBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public RoomBottomEditInputBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomBottomEditInputBar(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation must come before findViews, and findViews before bindListeners, because the
     * listeners use the views found there.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_msg_input_edit, this, true);
        findViews(this);
        bindListeners();
    }

    private void findViews(View root) {
        inputView = root.findViewById(R.id.input);
        sendButton = root.findViewById(R.id.send);
    }

    private void bindListeners() {
        sendButton.setOnClickListener(new OnDebouncedClickListener(500) {
            @Override
            public void onDebouncedClick(View view) {
                if (callback != null) {
                    // The text is read at tap time and sent as it is, including an empty string.
                    String text = inputView.getText().toString();
                    // The result is switched to the main thread before onSendResult touches the
                    // EditText.
                    callback.sendMessage(text)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDisposeUtils.bindLifecycle(
                                    lifecycleOwner))
                            .subscribe(b -> {
                                onSendResult(b);
                            });
                }
            }

            // Only a true result clears the field; false leaves the text in place. The callback is
            // checked again because clearCallback may have set it to null while the send was
            // pending.
            private void onSendResult(Boolean isSendSuccess) throws Exception {
                // 发送成功，清空edit
                if (isSendSuccess) {
                    if (callback != null) {
                        callback.onInputSent();
                    }
                    inputView.clearFocus();
                    inputView.setText("");
                }
            }
        });
        inputView.requestFocus();
    }

    public void requestInputFocus() {
        inputView.requestFocus();
    }

    /**
     * After this, a pending send result still clears the field but onInputSent is skipped, and new
     * taps send nothing.
     */
    public void clearCallback() {
        callback = null;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public void setInputText(String inputText) {
        inputView.setText(inputText);
        // Puts the cursor after the last character; inputText must not be null, since its length
        // sets the cursor.
        inputView.setSelection(inputText.length());
    }


    /**
     * Implemented by the owner of the bar: sendMessage performs the send and reports success, and
     * onInputSent is told after a successful send has been accepted.
     */
    public interface InputCallback {

        Observable<Boolean> sendMessage(String message);

        void onInputSent();
    }
}
