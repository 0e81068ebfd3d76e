package com.talvavan.lingjidashi.base.lib.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Links (http/https urls) inside message text: whether a text has one, and making each one
 * tappable.
 */
public final class TextLinkUtils {

    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    private TextLinkUtils() {
    }

    public static boolean hasLink(String text) {
        return !TextUtils.isEmpty(text) && URL.matcher(text).find();
    }

    /**
     * Shows text in view with each url tappable; a tap hands the url to onClick.
     */
    public static void bindLinks(TextView view, String text, final Function1<String, Unit> onClick) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onClick.invoke(url);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
