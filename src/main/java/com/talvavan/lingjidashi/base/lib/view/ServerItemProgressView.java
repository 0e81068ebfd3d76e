/*
 * Shows a "sold percentage" bar: it inflates a layout holding a base image, a fill image and a
 * text, then sizes the fill image as a fraction of this view's width. setProgressData stores the
 * value but redraws only after the first global layout pass has set layoutReady. The one-shot
 * layout listener, onAttachedToWindow (once ready) and onLayout with changed bounds also call
 * updateProgressView, so a value set before layout is drawn once a width is known. The width is
 * cached on first use, so every later redraw scales against that same base.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;

public class ServerItemProgressView extends FrameLayout {

    private ImageView normalImage;
    private ImageView buyImage;
    private TextView progressText;
    private float progress;
    /**
     * First positive width seen, taken from getMeasuredWidth or from the onLayout bounds; once
     * positive it is never replaced, so a later resize keeps the old base.
     */
    private int cachedWidth;
    /**
     * Set only by the one-shot global layout listener; until then setProgressData stores the value
     * without touching the views.
     */
    private boolean layoutReady = false;

    public ServerItemProgressView(Context context) {
        this(context, null);
    }

    public ServerItemProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServerItemProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_server_content_progress_vew, this);
        normalImage = findViewById(R.id.server_progress_nor);
        buyImage = findViewById(R.id.server_progress_buy);
        progressText = findViewById(R.id.server_progress_text);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the listener runs on the first global layout pass only.
                ServerItemProgressView.this.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                layoutReady = true;
                updateProgressView();
            }
        });
    }

    public void setProgressData(float progress) {
        this.progress = progress;
        if (layoutReady) {
            updateProgressView();
        }
    }

    private void updateProgressView() {
        String num = TimeFormatUtils.formatDecimalTwo(progress);
        String content = "已售" + num + "%";
        progressText.setText(content);
        LayoutParams buyParams = (LayoutParams) buyImage.getLayoutParams();
        // Example: with a width of 300 and progress 40, the fill width is (int)(300 * 40 / 100) =
        // 120.
        int w = cachedWidth > 0 ? cachedWidth : getMeasuredWidth();
        if (cachedWidth <= 0) {
            cachedWidth = getMeasuredWidth();
        }
        // At 100 or more the fill spans the whole width; from 3 up to 100 every branch computes
        // the same proportional width; below 3 (for example 2.5) the fill is hidden and its
        // previous width is left in the params.
        if (progress >= 100) {
            buyImage.setVisibility(View.VISIBLE);
            buyParams.width = w;
        } else if (progress >= 66) {
            buyImage.setVisibility(View.VISIBLE);
            buyParams.width = (int) (w * progress / 100);
        } else if (progress >= 50) {
            buyImage.setVisibility(View.VISIBLE);
            buyParams.width = (int) (w * progress / 100);
        } else if (progress >= 3) {
            buyImage.setVisibility(View.VISIBLE);
            buyParams.width = (int) (w * progress / 100);
        } else {
            buyImage.setVisibility(View.GONE);
        }
        // Reapplying the params requests a new layout so that the changed width takes effect.
        buyImage.setLayoutParams(buyParams);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutReady) {
            updateProgressView();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (cachedWidth <= 0) {
            cachedWidth = getMeasuredWidth();
        }
        // Falls back to the layout bounds when the measured width is still 0.
        if (cachedWidth <= 0) {
            cachedWidth = right - left;
        }
        // Redraws only when this view's bounds changed, and this path is not gated by layoutReady.
        if (changed) {
            updateProgressView();
        }
    }
}
