/*
 * Shows a block of text that collapses to a set number of lines, with a toggle for expanding it.
 * The constructor reads the styled attributes and inflates the child layout. onFinishInflate then
 * finds the views, binds the toggle's click listener and applies the style. setContent sets the
 * text, measures its real line count after layout and shows the toggle only when that count
 * exceeds collapsedMaxLines. Each click flips expanded, swaps the toggle's label, colour and arrow
 * rotation, switches maxLines between the measured count and the collapsed limit, then notifies
 * the listener.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;

public class ExpandTextView extends FrameLayout {
    private int hideTextColor;

    private int showTextColor;
    private int contentColor;
    private int arrowSrc;
    private int collapsedMaxLines;
    private float contentTextSize;

    private String showText = "展开";

    private String hideText = "收起";
    private View rootView;
    private TextView contentView, showOrHideMoreTextView;
    private LinearLayout showMoreLayout;
    private ImageView arrowView;
    private boolean expanded;
    private int lineCount;
    private OnClickShowMoreListener onClickShowMoreListener;

    public ExpandTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandTextView);
        collapsedMaxLines = typedArray.getInteger(R.styleable.ExpandTextView_maxLines, 1);
        arrowSrc = typedArray.getResourceId(R.styleable.ExpandTextView_arrowSrc, 0);
        // getString returns null when an attribute is absent, replacing the field defaults.
        // applyStyle then hides the toggle label if either text is null or empty.
        showText = typedArray.getString(R.styleable.ExpandTextView_showTxt);
        hideText = typedArray.getString(R.styleable.ExpandTextView_hideTxt);
        showTextColor = typedArray.getColor(R.styleable.ExpandTextView_showTxtColor, Color.parseColor("#000000"));
        hideTextColor = typedArray.getColor(R.styleable.ExpandTextView_hideTxtColor, Color.parseColor("#000000"));
        contentColor = typedArray.getColor(R.styleable.ExpandTextView_contentColor, Color.parseColor("#000000"));
        // Stored in pixels, which is why applyStyle sets it with COMPLEX_UNIT_PX; the 12sp default
        // is converted here.
        contentTextSize = typedArray.getDimensionPixelOffset(R.styleable.ExpandTextView_contentTextSize, spToPx(context, 12));
        typedArray.recycle();
        rootView = LayoutInflater.from(context).inflate(R.layout.base_layout_expand_textview, this, true);
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating. For
        // example, 12sp at a scaledDensity of 1.3 is 15.6, plus 0.5 gives 16.1, which becomes 16.
        return (int) (spValue * fontScale + 0.5f);
    }

    private void applyStyle() {
        contentView.setMaxLines(collapsedMaxLines);
        contentView.setTextColor(contentColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        showOrHideMoreTextView.setText(showText);
        if (TextUtils.isEmpty(showText) || TextUtils.isEmpty(hideText)) {
            showOrHideMoreTextView.setVisibility(View.GONE);
        } else {
            showOrHideMoreTextView.setVisibility(View.VISIBLE);
        }
        showOrHideMoreTextView.setTextColor(showTextColor);
        arrowView.setImageResource(arrowSrc);
    }

    private void findViews() {
        contentView = (TextView) rootView.findViewById(R.id.tvContent);
        showOrHideMoreTextView = (TextView) rootView.findViewById(R.id.tvShowOrHideMore);
        showMoreLayout = (LinearLayout) rootView.findViewById(R.id.llShowOrHideMore);
        arrowView = (ImageView) rootView.findViewById(R.id.ivArrow);
    }

    private void bindClickListener() {
        showMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                showOrHideMoreTextView.setText(expanded ? hideText : showText);
                showOrHideMoreTextView.setTextColor(expanded ? hideTextColor : showTextColor);
                arrowView.setRotation(expanded ? 180 : 0);
                contentView.setMaxLines(expanded ? lineCount : collapsedMaxLines);
                if (onClickShowMoreListener != null) {
                    onClickShowMoreListener.onExpandChanged(expanded);
                }
            }
        });
    }

    public void setContent(final String content, final boolean expanded, OnClickShowMoreListener onClickShowMoreListener) {
        this.expanded = expanded;
        this.onClickShowMoreListener = onClickShowMoreListener;
        showOrHideMoreTextView.setText(expanded ? hideText : showText);
        showOrHideMoreTextView.setTextColor(expanded ? hideTextColor : showTextColor);
        arrowView.setRotation(expanded ? 180 : 0);
        // The line limit is lifted first so that getLineCount reports every line of the new text,
        // not just the lines left by an earlier collapse.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(content);
        // The measurement is posted because a TextView reports 0 lines until it has been laid out.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Measured on every setContent call, so each text gets its own count.
                lineCount = contentView.getLineCount();
                showMoreLayout.setVisibility(lineCount > collapsedMaxLines ? View.VISIBLE : View.GONE);
                // This reads the expanded argument, not the field, so a click before the runnable
                // runs does not change which branch is taken. Example: with collapsedMaxLines 1
                // and text that wraps to 4 lines, the toggle shows; the text is cut to 1 line with
                // an ellipsis when collapsed, or allowed 4 lines when expanded. Text of a single
                // line hides the toggle.
                if (lineCount > collapsedMaxLines && !expanded) {
                    contentView.setMaxLines(collapsedMaxLines);
                    contentView.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    contentView.setMaxLines(lineCount);
                }
            }
        });
    }

    public TextView getShowOrHideMoreTextView() {
        return showOrHideMoreTextView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: the views must be found before the listener is bound and the style
        // applied. setContent and the setters dereference these views, so they work only after
        // this has run.
        findViews();
        bindClickListener();
        applyStyle();
    }

    /**
     * Shows at once while expanded; while collapsed it waits for the next expand.
     */
    public void setHideTextColor(int hideTextColor) {
        this.hideTextColor = hideTextColor;
        showOrHideMoreTextView.setTextColor(expanded ? hideTextColor : showTextColor);
    }

    public void setOnClickShowMoreListener(OnClickShowMoreListener onClickShowMoreListener) {
        this.onClickShowMoreListener = onClickShowMoreListener;
    }

    @Override
    public void setSelected(boolean selected) {
        // Forwards only to the toggle label without calling super, so this layout's own selected
        // state never changes.
        showOrHideMoreTextView.setSelected(selected);
    }

    public void setShowTextColor(int showTextColor) {
        this.showTextColor = showTextColor;
        // The new colour shows at once while collapsed; while expanded, it waits for the next
        // collapse.
        showOrHideMoreTextView.setTextColor(expanded ? hideTextColor : showTextColor);
    }

    public interface OnClickShowMoreListener {
        void onExpandChanged(boolean isExpand);
    }
}
