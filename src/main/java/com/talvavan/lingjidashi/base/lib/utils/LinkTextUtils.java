/*
 * Turns plain text into a SpannableString with clickable ranges, marking either every web address
 * Patterns.WEB_URL finds or every occurrence of given @ strings. It then shows the result in a
 * TextView with LinkMovementMethod so the spans receive taps. Each range carries an ActionSpan
 * that hands its own text to the callback and draws in one fixed colour without an underline.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;

/**
 * 文本中的链接 / @ 昵称变为可点击：点击时把链接或 @ 文字交给回调。
 */
public final class LinkTextUtils {

    /**
     * Parsed once when the class loads and shared by every span.
     */
    private static final int LINK_COLOR = Color.parseColor("#3A7BD5");

    private LinkTextUtils() {
    }

    /**
     * 文本中是否有网址
     */
    public static boolean containsUrl(String text) {
        // Null or empty text gives false without running the pattern.
        return !TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text).find();
    }

    /**
     * 显示文本，其中的网址可点击，点击时回调该网址
     */
    public static void setLinkText(TextView textView, String text, Function1 onClick) {
        // Null text is shown as empty, and no spans are added.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text != null) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            while (matcher.find()) {
                // matcher.group() is the address exactly as written in the text, so the callback
                // receives the visible characters.
                spannable.setSpan(new ActionSpan(matcher.group(), onClick), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        show(textView, spannable);
    }

    /**
     * 显示文本，其中每个 @ 文字（ats）可点击，点击时回调该文字
     */
    public static void setAtText(TextView textView, String text, String[] ats, Function1 onClick) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text != null && ats != null) {
            for (String at : ats) {
                if (TextUtils.isEmpty(at)) {
                    continue;
                }
                // Each string in ats is searched for on its own, so repeated or overlapping
                // entries can put more than one span on the same characters.
                int start = text.indexOf(at);
                while (start >= 0) {
                    spannable.setSpan(new ActionSpan(at, onClick), start, start + at.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search resumes at the end of the last match. For example, "@a@a" with
                    // "@a" is marked at positions 0 and 2, and matches of one string never
                    // overlap.
                    start = text.indexOf(at, start + at.length());
                }
            }
        }
        show(textView, spannable);
    }

    private static void show(TextView textView, SpannableString spannable) {
        textView.setText(spannable);
        // Without this movement method, the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static final class ActionSpan extends ClickableSpan {
        private final String value;
        private final Function1 onClick;

        ActionSpan(String value, Function1 onClick) {
            this.value = value;
            this.onClick = onClick;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A null callback leaves the span styled but without any action on tap.
            if (onClick != null) {
                onClick.invoke(value);
            }
        }

        @Override
        public void updateDrawState(@NonNull android.text.TextPaint ds) {
            ds.setColor(LINK_COLOR);
            // The underline is turned off, so only the colour marks a clickable range.
            ds.setUnderlineText(false);
        }
    }
}
