/*
 * A text input bar built from the fm_msg_input_edit layout, with an edit field and a send button.
 * A text watcher swaps the button background when the field turns empty or non-empty. A click
 * passes the current text to the SendCallback, observes the returned Observable<Boolean> on the
 * main thread and binds the subscription to the lifecycle owner. The field is cleared only when
 * the callback reports success. The owner is read at click time, so it must be set before the user
 * taps send.
 */
package com.lanvovo.dashi.fm.live.view;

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

import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import oms.mmc.listener.BaseClickListener;

/**
 * 文本输入框
 */
public class EditInputBar extends FrameLayout  {

    private TextView sendView;
    private EditText inputEdit;
    private SendCallback callback;

    private LifecycleOwner lifecycleOwner ;

    /**
     * The implementation sends the text and emits true on success; only true clears the field, and
     * errors go to RxViews.errorConsumer.
     */
    public interface SendCallback {
        Observable<Boolean> sendMessage(String inputText);
    }

    public EditInputBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public EditInputBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public EditInputBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.fm_msg_input_edit,
                        this, true);

        findViews(this);
        initListeners();
    }

    private void findViews(View view) {
        inputEdit =  view.findViewById(R.id.fm_input_edit);
        sendView =  view.findViewById(R.id.fm_send);
    }

    private void initListeners() {
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 按是否有输入内容切换发送按钮背景，tag 记录当前背景
                if (s.length() > 0) {
                    // The tag records which background is showing, so the resource is swapped only
                    // on a transition. Typing the first character switches to the "has text"
                    // background; later characters find the tag already updated and do nothing.
                    if (R.drawable.fm_input_send_bg == (Integer) sendView.getTag()) {
                        sendView.setTag(R.drawable.fm_input_has_send_bg);
                        sendView.setBackgroundResource(R.drawable.fm_input_has_send_bg);
                    }
                } else {
                    if (R.drawable.fm_input_has_send_bg == (Integer) sendView.getTag()) {
                        sendView.setTag(R.drawable.fm_input_send_bg);
                        sendView.setBackgroundResource(R.drawable.fm_input_send_bg);
                    }
                }
            }
        });

        // This must be set before any text change: the watcher unboxes the tag as Integer, and a
        // null tag would throw on the first keystroke.
        sendView.setTag(R.drawable.fm_input_send_bg);
        sendView.setOnClickListener(new BaseClickListener() {

            @Override
            protected void onViewClick(View v) {
                // Without a callback the click is ignored; the text is sent even when it is empty.
                if (callback != null) {
                    String content = inputEdit.getText().toString();
                    callback.sendMessage(content)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                            .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSendSuccess) throws Exception {
                            // On false the text stays in place, so the user can send it again.
                            if(isSendSuccess){
                                inputEdit.clearFocus();
                                inputEdit.setText("");
                            }
                        }
                    },RxViews.errorConsumer());
                }
            }
        });

        inputEdit.requestFocus();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public String getInputText() {
        return inputEdit.getText().toString();
    }

    /**
     * The cursor is moved to the end of the new text; a null argument throws at text.length().
     */
    public void setInputText(String text) {
        inputEdit.setText(text);
        inputEdit.setSelection(text.length());
    }

    public void setCallback(SendCallback listener) {
        this.callback = listener;
    }

    public void requestInputFocus() {
        inputEdit.requestFocus();
    }

    /**
     * After this call, clicks on send do nothing until a new callback is set.
     */
    public void clearCallback(){
        this.callback = null;
    }

}
