package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that can measure text in its own paint and make a blank lead-in of a given width,
 * so that its text starts after views drawn over its first line (badges, a name).
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The width of the text drawn in this view's paint. */
    public float measureText(String text) {
        return getPaint().measureText(text == null ? "" : text);
    }

    /** Spaces at least as wide as the given pixel width. */
    public String ellipsize(int width) {
        float spaceWidth = getPaint().measureText(" ");
        if (width <= 0 || spaceWidth <= 0) {
            return "";
        }
        int count = (int) Math.ceil(width / spaceWidth);
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
