/*
 * Emoji page of the chat panel: a FrameLayout that inflates its emoji layout into itself from each
 * of its three constructors, so it gets the same content whether built in code or from XML, with
 * or without a style attribute.
 */
package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.answer.R;

/**
 * Panel 表情页
 */
public class ChatPanelEmojiPage extends FrameLayout {

    public ChatPanelEmojiPage(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public ChatPanelEmojiPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ChatPanelEmojiPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        View.inflate(getContext(), R.layout.answer_chat_panel_emoji_page_layout, this);
    }
}
