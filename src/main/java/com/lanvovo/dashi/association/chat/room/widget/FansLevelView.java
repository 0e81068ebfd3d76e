/*
 * Horizontal badge with two white labels, a 12sp one and a 10sp one, over an optional rounded
 * solid-colour background. Every constructor funnels into initView, which builds and adds both
 * TextViews once. setData then fills them, hides each empty one, and turns a colour string into a
 * background through createBackground.
 */
package com.lanvovo.dashi.association.chat.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class FansLevelView extends LinearLayout {
    private TextView titleView;
    private TextView levelView;

    public FansLevelView(Context context) {
        this(context, null);
    }

    public FansLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);//设置水平排列
        setGravity(Gravity.CENTER_VERTICAL);//设置垂直居中
        // 8dp converted to pixels for the current density; vertical padding stays 0.
        int dip2px = DensityUtils.dip2px(context, 8);
        setPadding(dip2px, 0, dip2px, 0);
        titleView = new TextView(context);
        levelView = new TextView(context);

        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Dropping font padding keeps the small text tight inside the badge height.
        titleView.setIncludeFontPadding(false);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 0, DensityUtils.dip2px(context, 2), 0);

        levelView.setTextColor(Color.WHITE);
        levelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        levelView.setIncludeFontPadding(false);
        // Matching the parent height with centred gravity lines the smaller text up vertically
        // with the taller first label.
        levelView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        levelView.setGravity(Gravity.CENTER);

        addView(titleView);
        addView(levelView);
    }

    /**
     * 创建drawable
     *
     * @param radius 圆角半径.像素
     * @param color  色值
     * @return Drawable
     */
    public static GradientDrawable createBackground(int radius, int color) {
        // GradientDrawable takes eight values, an x and a y radius for each of the four corners,
        // so one radius rounds every corner equally.
        float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(outerR);
        gradientDrawable.setColor(color);
        // A zero-width stroke draws no visible border.
        gradientDrawable.setStroke(0, color);
        return gradientDrawable;
    }


    public void setData(String level, String title, String color) {
        if (titleView != null) {
            // The level argument goes to titleView and the title argument to levelView; each view
            // is GONE when its text is null or empty.
            titleView.setVisibility(TextUtils.isEmpty(level) ? View.GONE : View.VISIBLE);
            titleView.setText(level);
        }
        if (levelView != null) {
            levelView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            levelView.setText(title);
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string such as "red1";
        // the catch keeps the previous background. A value of "#FF8800" gives an orange pill with
        // 8dp corners.
        try {
            if (!TextUtils.isEmpty(color)) {
                setBackground(createBackground(DensityUtils.dip2px(getContext(), 8), Color.parseColor(color)));
            }
        } catch (Exception e) {
        }
    }
}
