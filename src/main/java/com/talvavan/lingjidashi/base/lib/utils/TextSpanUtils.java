/*
 * Applies spans to TextView text: underline, strikethrough, relative size, clickable colored
 * fragments and an inline image. Each public method builds a new SpannableString or
 * SpannableStringBuilder from targetText, finds the fragment with indexOf, sets the span and calls
 * setText, so spans set earlier by another call are replaced. The clickable variants also install
 * LinkMovementMethod so taps reach ClickableSpan.onClick, which passes the fragment text to an
 * OnTextClickListener. applyHighlight and applyClickableSpan return the builder they were given,
 * so several spans can be stacked on one text before it is set.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * description: textView 各种效果工具类
 */
public class TextSpanUtils {

  private TextSpanUtils() {
  }

  /**
   * 给 targetText 中的needUnderlineText 加上下划线
   *
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本.必须完全包含需要加下划线的文本
   * @param needUnderlineText 需要划线的文本片段
   */
  public static void underlineSubstring(TextView targetTextView,
      String targetText,
      String needUnderlineText) {
    if (targetTextView == null || targetText == null || TextUtils.isEmpty(needUnderlineText)) {
      return;
    }
    // Only the first occurrence is underlined. The fragment must be present, because indexOf gives
    // -1 and setSpan rejects a negative start.
    int start = targetText.indexOf(needUnderlineText);
    int end = start + needUnderlineText.length();
    underlineRange(targetTextView, targetText, start, end);
  }

  /**
   * 给 targetText 加下划线
   *
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本
   */
  public static void underlineRange(TextView targetTextView, String targetText, int start,
      int end) {
    if (targetTextView == null || targetText == null) {
      return;
    }
    SpannableString spannableString = new SpannableString(targetText);
    UnderlineSpan us = new UnderlineSpan();
    spannableString.setSpan(us, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    targetTextView.setText(spannableString);
  }

  /**
   * 给 targetText 加下划线
   *
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本
   */
  public static void underlineAll(TextView targetTextView, String targetText) {
    if (targetTextView == null || targetText == null) {
      return;
    }
    underlineRange(targetTextView, targetText, 0, targetText.length());
  }

  /**
   * 给 targetText 中的needShrinkStr 加上 shrinkTextSize 的文字大小
   *
   * @param textView 目标textview
   * @param targetText 需要处理的文本.必须完全包含需要缩放的文本
   * @param needShrinkStr 需要缩放的文本片段
   * @param textSize 此textView 原本的text size
   * @param shrinkTextSize 需要设置的text size
   */
  public static void shrinkSubstring(TextView textView, String targetText, String needShrinkStr,
      int textSize, int shrinkTextSize) {
    if (textView == null || needShrinkStr == null) {
      return;
    }
    // As with underlining, only the first occurrence is resized, and the fragment must occur in
    // targetText.
    int start = targetText.indexOf(needShrinkStr);
    int end = start + needShrinkStr.length();
    SpannableString s = new SpannableString(targetText);
    // The span scales relative to the view's size: textSize 16 and shrinkTextSize 12 give a factor
    // of 0.75.
    RelativeSizeSpan rs = new RelativeSizeSpan((float) shrinkTextSize / (textSize * 1.0f));
    s.setSpan(rs, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    textView.setText(s);
  }

  /**
   * 在targetText后面加一个占位符, 将占位符替换成你想要的图片，比如审核中，未实名。
   */
  public static void setImageAtPlaceholder(TextView targetTextView, String targetText,
      Drawable imgDrawable) {
    if (targetTextView == null || targetText == null) {
      return;
    }
    // targetText后加占位符
    final String placeholderText = targetText + "占位";

    CenteredImageSpan span =
        new CenteredImageSpan(imgDrawable, ImageSpan.ALIGN_BASELINE);
    // The image span starts right after targetText, so it covers only the appended placeholder.
    int start = targetText.length();
    int end = placeholderText.length();
    // Bounds start at 0, so CenteredImageSpan.getSize returns bounds.right as the image width, and
    // draw uses the bounds height to center the image vertically.
    imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());
    SpannableString spannableString = new SpannableString(placeholderText);
    spannableString.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    targetTextView.setText(spannableString);
  }

  /**
   * 给目标文本中的多个片段设置高亮颜色, 用{@link #applyHighlight}
   *
   * @param context Context
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本.必须完全包含需要高亮的文本
   * @param highlightText 需要高亮的文本片段
   * @param highlightColorResId 高亮颜色
   */
  public static void highlightAll(Context context,
      TextView targetTextView,
      String targetText,
      List<String> highlightText,
      @ColorRes int highlightColorResId,
      OnTextClickListener clickCallback) {
    SpannableStringBuilder ssb = null;
    // The first fragment builds the builder from targetText, and later fragments add spans to that
    // same builder, so all highlights end up on one text. An empty list leaves ssb null, and the
    // plain targetText is then shown.
    for (String temTex : highlightText) {
      if (ssb == null) {
        SpannableStringBuilder oriSsb = new SpannableStringBuilder(targetText);
        ssb = applyHighlight(context, targetText, temTex, highlightColorResId, oriSsb, clickCallback);
      } else {
        applyHighlight(context, targetText, temTex, highlightColorResId, ssb, clickCallback);
      }
    }
    targetTextView.setText(ssb != null ? ssb : targetText);
    // LinkMovementMethod sends taps on the text to the spans' onClick; without it the clickable
    // highlights would not receive clicks.
    targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * 给目标文本设置固定高亮颜色
   *
   * @param context Context
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本.必须完全包含需要高亮的文本
   * @param highlightText 需要高亮的文本片段
   * @param highlightColorResId 高亮颜色
   */
  public static void highlightSubstring(Context context,
      TextView targetTextView,
      String targetText,
      String highlightText,
      @ColorRes int highlightColorResId,
      OnTextClickListener clickCallback) {
    SpannableStringBuilder oriSsb = new SpannableStringBuilder(targetText);
    SpannableStringBuilder ssb =
        applyHighlight(context, targetText, highlightText, highlightColorResId, oriSsb,
            clickCallback);
    targetTextView.setText(ssb);
    targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * highlight, setHighlightText and highlightKeyword all delegate to the five-argument
   * highlightSubstring, which passes a null callback.
   */
  public static void highlight(Context context, TextView targetTextView, String targetText,
      String highlightText, @ColorRes int highlightColorResId) {
    highlightSubstring(context, targetTextView, targetText, highlightText, highlightColorResId);
  }

  public static void setHighlightText(Context context, TextView targetTextView, String targetText,
      String highlightText, @ColorRes int highlightColorResId) {
    highlightSubstring(context, targetTextView, targetText, highlightText, highlightColorResId);
  }

  public static void highlightKeyword(Context context, TextView targetTextView, String targetText,
      String highlightText, @ColorRes int highlightColorResId) {
    highlightSubstring(context, targetTextView, targetText, highlightText, highlightColorResId);
  }

  public static void highlightSubstring(Context context,
      TextView targetTextView,
      String targetText,
      String highlightText,
      @ColorRes int highlightColorResId) {
    // With a null callback, HighlightClickableSpan still draws the color without an underline, and
    // its onClick does nothing.
    highlightSubstring(context, targetTextView, targetText, highlightText, highlightColorResId,
        null);
  }

  /**
   * 给 targetText 中的needDeleteLineText 加上删除线
   *
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本.必须完全包含需要加删除线的文本
   * @param needDeleteLineText 需要删除线的文本片段
   */
  public static void strikeSubstring(TextView targetTextView,
      String targetText,
      String needDeleteLineText) {
    if (targetTextView == null || targetText == null) {
      return;
    }
    // Only the first occurrence is struck through. The fragment must occur in targetText,
    // otherwise start is -1 and setSpan rejects the range.
    int start = targetText.indexOf(needDeleteLineText);
    strikeRange(targetTextView, targetText, start, start + needDeleteLineText.length());
  }

  /**
   * 给 targetText 加删除线
   *
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本
   * @param start 删除线的起始位置
   * @param end 删除线的结束位置
   */
  public static void strikeRange(TextView targetTextView,
      String targetText,
      int start,
      int end) {
    SpannableString spannableString = new SpannableString(targetText);
    StrikethroughSpan ss = new StrikethroughSpan();
    // start and end are character offsets with end exclusive, so strikeAll's 0..length covers the
    // whole text.
    spannableString.setSpan(ss, start, end,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    targetTextView.setText(spannableString);
  }

  /**
   * 给 targetText 加删除线
   *
   * @param targetTextView 目标textview
   * @param targetText 需要处理的文本
   */
  public static void strikeAll(TextView targetTextView, String targetText) {
    if (targetTextView == null || targetText == null) {
      return;
    }
    strikeRange(targetTextView, targetText, 0, targetText.length());
  }

  /**
   * 给指定文字加点击监听
   *
   * @param targetTextView 目标 textview
   * @param targetText 需要处理的文本.必须完全包含需要点击的文本
   * @param needClickStr 需要点击的文本
   * @param callback 点击事件
   */
  public static void clickSubstring(TextView targetTextView, String targetText, String needClickStr,
      OnTextClickListener callback) {
    if (targetTextView == null || targetText == null) {
      return;
    }

    SpannableStringBuilder oriSsb = new SpannableStringBuilder(targetText);
    SpannableStringBuilder ssb = applyClickableSpan(targetText, needClickStr, oriSsb, callback);
    // Installed so the ClickableSpan receives taps; the order relative to setText does not affect
    // which span is hit.
    targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
    targetTextView.setText(ssb);
  }

  /**
   * 设置指定位置高亮颜色和点击事件, 复用时用到
   *
   * @param targetText 目标文字
   * @param highlightText 被高亮的文字
   * @param ssb SpannableStringBuilder
   */
  public static SpannableStringBuilder applyHighlight(Context context, String targetText,
      String highlightText,
      @ColorRes int highlightColorResId,
      SpannableStringBuilder ssb,
      OnTextClickListener clickCallback) {
    // An empty targetText returns the builder unchanged, so highlightAll can still show the plain
    // text.
    if (TextUtils.isEmpty(targetText)) {
      return ssb;
    }

    // 没找到需要高亮的内容
    if (TextUtils.isEmpty(highlightText) || !targetText.contains(highlightText)) {
      return ssb;
    }

    HighlightClickableSpan clickableSpan = new HighlightClickableSpan(highlightText, context.getResources().getColor(highlightColorResId), clickCallback);
    // The contains check above ensures start is at least 0; only the first occurrence is colored.
    int start = targetText.indexOf(highlightText);
    int end = start + highlightText.length();
    // Offsets are computed on targetText, so ssb must hold targetText at the same positions, as
    // the builders created by highlightAll and highlightSubstring do.
    ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return ssb;
  }

  /**
   * 给指定文字设置点击监听
   *
   * @param targetText 目标文字
   * @param needClickStr 被点击的字符串
   * @param ssb SpannableStringBuilder
   * @param callback 点击事件
   * @return 传入的 ssb
   */
  public static SpannableStringBuilder applyClickableSpan(String targetText,
      final String needClickStr,
      SpannableStringBuilder ssb,
      OnTextClickListener callback) {
    final OnTextClickListener tempCallback = callback;
    // No contains check here: a missing fragment gives -1 and setSpan rejects the range.
    int start = targetText.indexOf(needClickStr);
    int end = start + needClickStr.length();
    // A plain ClickableSpan keeps the framework's default drawing, which underlines the text in
    // the link color, unlike HighlightClickableSpan.
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        if (tempCallback != null) {
          tempCallback.onTextClick(needClickStr);
        }
      }
    };
    ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    return ssb;
  }

  /**
   * Clickable span that draws its fragment in a fixed resolved color without an underline and
   * reports the stored fragment text on click.
   */
  static class HighlightClickableSpan extends ClickableSpan {
    private int color;
    private String text;
    private OnTextClickListener clickCallback;

    public HighlightClickableSpan(String text, int color, OnTextClickListener clickCallback) {
      this.text = text;
      this.color = color;
      this.clickCallback = clickCallback;
    }

    @Override
    public void onClick(@NonNull View view) {
      if (this.clickCallback != null) {
        this.clickCallback.onTextClick(this.text);
      }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      // The super call applies the link color and underline, and both are then overridden, so the
      // resolved highlight color always wins.
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      ds.setColor(this.color);
    }
  }

  public static class CenteredImageSpan extends ImageSpan {

    /**
     * Lets draw reuse the drawable without holding a strong reference; once it is cleared,
     * getDrawable is called again and the reference is replaced.
     */
    private WeakReference<Drawable> cachedDrawableRef;

    public CenteredImageSpan(Context context, final int drawableRes,
        final int alignment) {
      super(context, drawableRes, alignment);
    }

    public CenteredImageSpan(@NonNull Drawable drawableRes, final int alignment) {
      super(drawableRes, alignment);
    }

    private Drawable getCachedDrawable() {
      WeakReference<Drawable> wr = cachedDrawableRef;
      Drawable d = null;
      if (wr != null) {
        d = wr.get();
      }
      if (d == null) {
        d = getDrawable();
        cachedDrawableRef = new WeakReference<>(d);
      }
      return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas, final CharSequence text, final int start,
        final int end, final float x, final int top,
        final int y, final int bottom, @NonNull final Paint paint) {
      Drawable drawable = getCachedDrawable();
      canvas.save();
      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      int fontHeight = fmPaint.descent - fmPaint.ascent;
      // Centers the image on the text line around baseline y. For example, ascent -40, descent 10
      // and y 100 give fontHeight 50 and centerY 85. A 30 px tall image then gets transY 70 and
      // spans 70..100.
      int centerY = y + fmPaint.descent - fontHeight / 2;
      int transY = centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
      canvas.translate(x, transY);
      drawable.draw(canvas);
      canvas.restore();
    }

    @Override
    public int getSize(@NonNull final Paint paint, final CharSequence text, final int start,
        final int end,
        final Paint.FontMetricsInt fm) {
      Drawable drawable = getDrawable();
      Rect rect = drawable.getBounds();
      if (fm != null) {
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // 让图片在文字行内垂直居中
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // Same center measured from the baseline: ascent -40 and fontHeight 50 give centerY -15. A
        // 30 px image sets ascent -30 and descent 0, so the line height fits the image around the
        // text center.
        int centerY = fmPaint.ascent + fontHeight / 2;

        fm.ascent = centerY - (rect.bottom - rect.top) / 2;
        fm.descent = centerY + (rect.bottom - rect.top) / 2;

        fm.top = fm.ascent;
        fm.bottom = fm.descent;
      }
      // The advance width is bounds.right, which equals the image width only while bounds start at
      // x = 0.
      return rect.right;
    }
  }

  /** Textview 点击回调 */
  public interface OnTextClickListener {
    /**
     * Receives the fragment that was made clickable, not the whole target text.
     */
    void onTextClick(String clickedText);
  }

}
