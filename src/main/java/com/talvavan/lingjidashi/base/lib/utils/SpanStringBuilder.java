/*
 * Builds styled text on Android's SpannableStringBuilder. Constructors and append helpers add text
 * and attach span objects to the range just added, spanMatches marks each occurrence of a
 * substring, and two static helpers wrap a whole SpannableString. Every instance span goes through
 * applySpan, which uses the flag stored in spanFlag, so setSpanFlags only affects spans attached
 * after it is called. The append helpers return this so calls can be chained.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

public class SpanStringBuilder extends SpannableStringBuilder {
    final private static String emptyString = "";

    /**
     * Flag passed to setSpan by applySpan; exclusive-exclusive means text inserted at either edge
     * of a span is not covered by it.
     */
    private int spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpanStringBuilder() {
        super(emptyString);
    }

    public SpanStringBuilder(CharSequence text) {
        super(text);
    }

    public SpanStringBuilder(CharSequence text, Object... objects) {
        super(text);
        for (Object obj : objects) {
            // Each span object covers the whole initial text, since this.length() equals
            // text.length() at this point.
            applySpan(obj, 0, this.length());
        }
    }

    public SpanStringBuilder(CharSequence text, Object obj) {
        super(text);
        applySpan(obj, 0, text.length());
    }

    public SpanStringBuilder(CharSequence text, int start, int end, Object obj) {
        super(text);
        applySpan(obj, start, end);
    }

    /**
     * Apply a span object to text between start and end index
     */
    public void applySpan(Object span, int start, int end) {
        setSpan(span, start, end, spanFlag);
    }

    /**
     * Set span flag for later use
     */
    public void setSpanFlags(int spanFlag) {
        this.spanFlag = spanFlag;
    }

    /**
     * 为文本中每一处与textToSpan相同的片段设置provider提供的span
     */
    public SpanStringBuilder spanMatches(CharSequence textToSpan, final SpanProvider provider) {
        // Each match gets its own object from provider, because setting an already attached span
        // again moves it rather than copying it. The search does not overlap: in "aaaa" with "aa",
        // matches start at 0 and 2 only.
        int start = 0;
        while (start != -1) {
            start = this.toString().indexOf(textToSpan.toString(), start);
            if (start != -1) {
                applySpan(provider.getSpan(), start, start + textToSpan.length());
                start += textToSpan.length();
            }
        }
        return this;
    }


    /**
     * 拼接text
     */
    @Deprecated
    public SpanStringBuilder appendText(CharSequence text) {
        append(text);
        return this;
    }

    /**
     * 拼接text并为该文本填入多个style
     */
    public SpanStringBuilder appendSpans(CharSequence text, Object... spans) {
        append(text);
        for (Object object : spans) {
            // The range is computed after append: with "ab" already present, appending "cd" spans
            // [2, 4).
            applySpan(object, this.length() - text.length(), this.length());
        }
        return this;
    }

    /**
     * 拼接text,并为该文本填入一个style
     */
    public SpanStringBuilder appendSpan(CharSequence text, Object span) {
        append(text);
        applySpan(span, this.length() - text.length(), this.length());
        return this;
    }

    public SpanStringBuilder appendWithSpans(CharSequence text, Object... spans) {
        return appendSpans(text, spans);
    }

    public SpanStringBuilder appendWithSpan(CharSequence text, Object span) {
        return appendSpan(text, span);
    }

    /**
     * 拼接可点击的text；TextView需设置LinkMovementMethod才能响应点击
     */
    public SpanStringBuilder appendClickable(CharSequence text, ClickableSpan span) {
        return appendSpan(text, span);
    }

    public SpanStringBuilder appendColored(CharSequence text, Object colorSpan) {
        return appendSpan(text, colorSpan);
    }

    /**
     * 拼接图片，
     * 在text前加一个占位字符"."，图片span只作用于该占位字符
     */
    public SpanStringBuilder appendImage(CharSequence text, ImageSpan span) {
        CharSequence precode = "." + text;
        append(precode);
        // With "ab" already present, appending "cd" yields "ab.cd" and the image span sits on [2,
        // 3).
        applySpan(span, this.length() - precode.length(), this.length() - precode.length() + 1);
        return this;
    }

    @Override
    public SpanStringBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * The static helpers use a fixed exclusive-exclusive flag, not an instance spanFlag, and
     * return a SpannableString whose text cannot be edited afterwards.
     */
    public static SpannableString spanOne(CharSequence text, Object span) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString spanAll(CharSequence text, Object... spans) {
        SpannableString spannableString = new SpannableString(text);
        for (Object object : spans) {
            spannableString.setSpan(object, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public interface SpanProvider {
        /**
         * This method provides a span object for each match
         *
         * @return aimed span
         */
        Object getSpan();
    }


}
