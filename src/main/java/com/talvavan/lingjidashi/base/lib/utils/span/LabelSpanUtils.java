package com.talvavan.lingjidashi.base.lib.utils.span;

import android.content.Context;
import android.text.style.ImageSpan;

import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

/**
 * A text led by a label picture (e.g. the SVIP label before the free-call tip).
 */
public final class LabelSpanUtils {

    private LabelSpanUtils() {
    }

    public static CharSequence createLabelText(Context context, String text, int labelRes) {
        return new SpanStringBuilder().appendImage(" " + text, new ImageSpan(context, labelRes));
    }
}
