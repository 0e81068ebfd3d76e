/*
 * ChatFooterBar inflates the chat footer layout and switches between typing in an EditText and a
 * hold-to-record voice button, with emoji and tool box radio buttons that trade places with the
 * soft keyboard. Hosts call bindLifecycle once after construction to attach the radio, text and
 * click listeners, with the Rx subscriptions tied to a LifecycleOwner; before that, only the IME
 * send action works. panelVisible holds the last keyboard visibility passed to
 * onKeyboardVisibilityChanged, and handleChatRadioChecked reads it to choose between hiding the
 * keyboard and asking the host, through FooterBarEvent.onPanelToggle, to show or hide the panel.
 * While the text is empty the tool box button is shown, otherwise the send button, and either
 * sending path reports trimmed text.
 */
package com.lanvovo.dashi.answer.widget.footerbar;

import com.jakewharton.rxbinding2.widget.RxTextView;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.widget.VoiceRecordButton;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.KeyboardUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.LingJiRadioButton;
import com.talvavan.lingjidashi.base.lib.view.LingJiRadioGroup;

import io.reactivex.functions.Consumer;

/**
 * Chat room footer bar: text or voice input, emoji and tool box panels, send and reward buttons.
 */
public class ChatFooterBar extends FrameLayout {
    /**
     * Gets checked-status changes of the emoji and tool box buttons only, forwarded by listeners
     * set in bindLifecycle; while null, those changes are dropped.
     */
    private LingJiRadioButton.OnCheckedStatusChangeListener chatRadioButtonListener;

    private ViewGroup barRootLayout;
    private LingJiRadioGroup chatRadioGroup;
    private LingJiRadioButton voiceRadioButton;
    private ImageView voiceToggleView;
    private VoiceRecordButton voiceTouchButton;
    private EditText inputEditText;
    private LingJiRadioButton emojiRadioButton;
    private ImageView rewardTeacherView;
    private LingJiRadioButton toolBoxRadioButton;
    private TextView sendButton;
    /**
     * Host callbacks. Every use is null-checked, and the focus changes in
     * onKeyboardVisibilityChanged and handleChatRadioChecked also sit inside those checks, so
     * without a host they are skipped too.
     */
    private FooterBarEvent footerBarEvent;
    /**
     * While false, onInterceptTouchEvent takes every touch, so no child view receives one.
     */
    private boolean inputEnabled = true;

    public ChatFooterBar(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ChatFooterBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatFooterBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.answer_chat_foot_bar_view, this, true);
        barRootLayout = this.findViewById(R.id.bar_root_layout);
        chatRadioGroup = this.findViewById(R.id.chat_radio_group);
        voiceRadioButton = this.findViewById(R.id.voice_radio_btn);
        voiceToggleView = this.findViewById(R.id.voice_toggle);
        voiceTouchButton = this.findViewById(R.id.voice_touch_tv);
        inputEditText = this.findViewById(R.id.input_edit_text);
        emojiRadioButton = this.findViewById(R.id.emoji_radio_btn);
        rewardTeacherView = this.findViewById(R.id.reward_teacher);
        toolBoxRadioButton = this.findViewById(R.id.tool_box_radio_btn);
        sendButton = this.findViewById(R.id.send);

        // The voice button starts visible; bindLifecycle hides it when enableVoice is false.
        voiceRadioButton.setVisibility(VISIBLE);
        // The IME send action is reported as handled even with no host set; any other action
        // returns false and gets the editor's default handling.
        inputEditText.setOnEditorActionListener((view, i, event) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                if (footerBarEvent != null) {
                    footerBarEvent.onSend(getInputText());
                }
                return true;
            }

            return false;
        });
    }

    public void showRewardTeacher() {
        rewardTeacherView.setVisibility(VISIBLE);
    }

    public void resetVoiceButton() {
        voiceTouchButton.reset();
    }

    /**
     * resHint is passed to setHint(int), so it must be a valid string resource id. Enabling also
     * requests focus, and disabling clears it.
     */
    public void setInputEnabled(boolean enable, int resHint) {
        inputEnabled = enable;
        barRootLayout.setEnabled(enable);
        inputEditText.setHint(resHint);
        if (enable) {
            inputEditText.setBackgroundResource(R.drawable.answer_ask_bg_room_input);
            inputEditText.requestFocus();
        } else {
            inputEditText.setBackgroundResource(R.drawable.answer_ask_bg_room_input_disable);
            inputEditText.clearFocus();
        }
    }

    /**
     * When the keyboard shows, all three radio buttons are unchecked, which also returns the voice
     * button to text mode through its listener. When the keyboard hides while emoji or tool box is
     * still checked, the host is asked to show the panel and focus is cleared, so the panel takes
     * the keyboard's place.
     */
    public void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight) {
        this.panelVisible = visible;
        if (visible) {
            voiceRadioButton.setChecked(false);
            emojiRadioButton.setChecked(false);
            toolBoxRadioButton.setChecked(false);
        } else {
            if (emojiRadioButton.isChecked() || toolBoxRadioButton.isChecked()) {
                if (footerBarEvent != null) {
                    footerBarEvent.onPanelToggle(true);
                    setInputFocus(true);
                }
            }
        }
    }

    /**
     * Holds the last reported keyboard visibility, not a panel state; it starts false until the
     * first report.
     */
    private boolean panelVisible = false;

    public boolean isToolBoxButton(LingJiRadioButton lingJiRadioButton) {
        return lingJiRadioButton == toolBoxRadioButton;
    }

    public boolean isEmojiButton(LingJiRadioButton lingJiRadioButton) {
        return lingJiRadioButton == emojiRadioButton;
    }


    public void clearInput() {
        inputEditText.setText("");
    }

    /**
     * Focus is cleared if held, but the keyboard is hidden only when the last report says it is
     * visible.
     */
    public void hideKeyboard() {
        if (inputEditText.hasFocus()) {
            inputEditText.clearFocus();
        }
        if (panelVisible) {
            KeyboardUtils.hideKeyboard(inputEditText);
        }
    }

    /**
     * Call once. Each call adds another TextWatcher and new subscriptions, so repeated calls would
     * handle every event more than once.
     */
    public void bindLifecycle(LifecycleOwner lifecycleOwner, boolean enableVoice) {
        voiceRadioButton.setVisibility(enableVoice ? VISIBLE : GONE);
        // The reward view stays hidden until showRewardTeacher is called.
        rewardTeacherView.setVisibility(GONE);
        // Every state change reported here is treated as a non-voice button. An unchecked state
        // refocuses the input and shows the keyboard.
        chatRadioGroup.setOnDoubleCheckListener(new LingJiRadioGroup.OnDoubleCheckListener() {
            @Override
            public void onCheckedStateChanged(LingJiRadioGroup group, LingJiRadioButton radioButton, boolean isChecked) {
                handleChatRadioChecked(isChecked, false);
            }

            @Override
            public boolean onDoubleCheck(LingJiRadioGroup group, LingJiRadioButton button) {
                return true;
            }
        });
        // The voice button passes clickVoiceButton true, so the host is asked to hide the panel;
        // emoji and tool box pass false. Any other button is ignored.
        chatRadioGroup.setOnCheckedChangeListener(new LingJiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(LingJiRadioGroup group, LingJiRadioButton checkedRadioButton, LingJiRadioButton uncheckedRadioButton) {
                if (checkedRadioButton == voiceRadioButton) {
                    handleChatRadioChecked(true, true);

                } else if (checkedRadioButton == emojiRadioButton) {
                    handleChatRadioChecked(true, false);
                } else if (checkedRadioButton == toolBoxRadioButton) {
                    handleChatRadioChecked(true, false);
                }
            }
        });
        // Checking shows the record button in place of the edit text and hides the keyboard. The
        // toggle icon shows the mode a tap returns to. A tracking event fires on both check and
        // uncheck.
        voiceRadioButton.setOnCheckedStatusChangeListener(new LingJiRadioButton.OnCheckedStatusChangeListener() {
            @Override
            public void onCheckedStatusChanged(LingJiRadioButton lingJiRadioButton, boolean checked) {
                if (checked) {
                    voiceTouchButton.setVisibility(View.VISIBLE);
                    inputEditText.setVisibility(View.GONE);
                    KeyboardUtils.hideKeyboard(inputEditText);
                    voiceToggleView.setImageResource(R.drawable.answer_ask_toggle_keyboard);
                } else {
                    voiceTouchButton.setVisibility(View.GONE);
                    inputEditText.setVisibility(View.VISIBLE);
                    voiceToggleView.setImageResource(R.drawable.answer_ask_toggle_voice);
                }
                EventTracker.trackModuleClick("chat_room_bottom_voice", "咨询室_底部栏_语音");
            }
        });

        // The emoji and tool box buttons only forward their changes to the host listener.
        emojiRadioButton.setOnCheckedStatusChangeListener(new LingJiRadioButton.OnCheckedStatusChangeListener() {
            @Override
            public void onCheckedStatusChanged(LingJiRadioButton lingJiRadioButton, boolean checked) {
                if (chatRadioButtonListener != null) {
                    chatRadioButtonListener.onCheckedStatusChanged(lingJiRadioButton, checked);
                }
            }
        });
        toolBoxRadioButton.setOnCheckedStatusChangeListener(new LingJiRadioButton.OnCheckedStatusChangeListener() {
            @Override
            public void onCheckedStatusChanged(LingJiRadioButton lingJiRadioButton, boolean checked) {
                if (chatRadioButtonListener != null) {
                    chatRadioButtonListener.onCheckedStatusChanged(lingJiRadioButton, checked);
                }
            }
        });

        // While the field is empty it stays one line with the hint ellipsized. Typing the first
        // character raises maxLines from 1 to 3, and clearing the text drops it back.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                    inputEditText.setMaxLines(1);
                    inputEditText.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    inputEditText.setMaxLines(3);
                    inputEditText.setEllipsize(null);
                }
            }
        });
        // RxTextView.textChanges emits the current text on subscribe, so the buttons are set right
        // at bind time. The check uses untrimmed text: typing "  " shows send, yet getInputText
        // then yields "".
        RxTextView.textChanges(inputEditText)
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe((Consumer<CharSequence>) charSequence -> {
                    if (TextUtils.isEmpty(charSequence)) {
                        toolBoxRadioButton.setVisibility(VISIBLE);
                        sendButton.setVisibility(GONE);
                    } else {
                        toolBoxRadioButton.setVisibility(GONE);
                        sendButton.setVisibility(VISIBLE);
                    }
                });

        // Sends whatever getInputText returns, which may be an empty string; the field is not
        // cleared here (see clearInput).
        RxViews.clicks(sendButton)
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe((Consumer<Object>) o -> {
                    if (footerBarEvent != null) {
                        footerBarEvent.onSend(getInputText());
                    }
                });
        RxViews.clicks(rewardTeacherView)
                .as(AutoDisposeUtils.autoDispose(lifecycleOwner))
                .subscribe((Consumer<Object>) o -> {
                    if (footerBarEvent != null) {
                        footerBarEvent.onRewardClick();
                    }
                });

    }

    /**
     * Checked while the keyboard is shown: clear focus and hide the keyboard, and for voice also
     * ask the host to hide the panel. For emoji or tool box the panel is requested later, when
     * onKeyboardVisibilityChanged(false) finds them checked. Checked while the keyboard is hidden:
     * voice hides the panel, and the others show it. Unchecked: refocus the input and show the
     * keyboard.
     */
    private void handleChatRadioChecked(boolean isChecked, boolean clickVoiceButton) {
        if (isChecked) {
            if (panelVisible) {
                inputEditText.clearFocus();
                KeyboardUtils.hideKeyboard(inputEditText);
                if (clickVoiceButton) {
                    if (footerBarEvent != null) {
                        footerBarEvent.onPanelToggle(false);
                        setInputFocus(false);
                    }
                }
            } else {
                if (clickVoiceButton) {
                    if (footerBarEvent != null) {
                        footerBarEvent.onPanelToggle(false);
                        setInputFocus(false);
                    }
                } else {
                    if (footerBarEvent != null) {
                        footerBarEvent.onPanelToggle(true);
                        setInputFocus(true);
                    }
                }
            }
        } else {
            inputEditText.requestFocus();
            KeyboardUtils.showKeyboard(inputEditText);
        }
    }

    /**
     * Leading and trailing whitespace is trimmed, so "  hi " becomes "hi".
     */
    public String getInputText() {
        return inputEditText.getText().toString().trim();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled bar consumes the whole gesture here, so children such as the voice button
        // never see it.
        if (!inputEnabled) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Pass true when the panel is shown: the input loses focus. Pass false when it is hidden: the
     * input gains focus, and emoji and tool box are unchecked, which fires their forwarded status
     * listeners.
     */
    private void setInputFocus(boolean ifOn) {
        if (ifOn) {
            inputEditText.clearFocus();
        } else {
            inputEditText.requestFocus();
            emojiRadioButton.setChecked(false);
            toolBoxRadioButton.setChecked(false);
        }
    }

    public void setButtonTouchCallback(VoiceRecordButton.ButtonTouchCallback cb) {
        voiceTouchButton.setButtonTouchCallback(cb);
    }

    public void setChatRadioButtonOnCheckedStatusChangeListener(LingJiRadioButton.OnCheckedStatusChangeListener checkedStatusChangeListener) {
        this.chatRadioButtonListener = checkedStatusChangeListener;
    }

    /**
     * onPanelToggle(true) asks the host to show the emoji or tool panel, and false asks it to hide
     * the panel.
     */
    public interface FooterBarEvent {
        void onSend(String content);

        void onPanelToggle(boolean show);

        void onRewardClick();
    }

    public void setFooterBarEvent(FooterBarEvent footerBarEvent) {
        this.footerBarEvent = footerBarEvent;
    }

    /**
     * Resets the field to one ellipsized line. Later typing can still raise it to three lines
     * through afterTextChanged.
     */
    public void setInputHint(String inputHint) {
        inputEditText.setHint(inputHint);
        inputEditText.setMaxLines(1);
        inputEditText.setEllipsize(TextUtils.TruncateAt.END);
    }
    /**
     * content must be non-null because its length is read. The caret is placed after the last
     * character, and the text watchers and send/tool box swap run as usual.
     */
    public void setInputText(String content){
        inputEditText.setText(content);
        inputEditText.setSelection(content.length());
    }
    public void setInputTextSize(int size){
        inputEditText.setTextSize(size);
    }
    /**
     * Only 1 changes anything, by forcing one ellipsized line. Any other value leaves the field as
     * it is, and afterTextChanged resets maxLines on the next edit.
     */
    public void setMaxLine(int maxLine) {
        if (maxLine == 1) {
            inputEditText.setMaxLines(maxLine);
            inputEditText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
