package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The room header's unread badge: the number of unread messages, hidden when there are none.
 */
public class ChatUnreadView extends AppCompatTextView {

    public ChatUnreadView(Context context) {
        this(context, null);
    }

    public ChatUnreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUnread(0);
    }

    public void setUnread(int unread) {
        setText(unread > 99 ? "99+" : String.valueOf(unread));
        setVisibility(unread > 0 ? VISIBLE : GONE);
    }
}
