/*
 * Draws a row of indicator dots for the banner carousel. The constructor reads the normal and
 * selected drawables, the dot size and the margins from XML attributes, falling back to 6 dp dots
 * and 3 dp margins. setDotCount appends one ImageView per item with the first one selected.
 * highlightDot then sets the selected drawable on a single index and the normal drawable on the
 * others.
 */
package com.lanvovo.dashi.newuseractivity.ad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lanvovo.dashi.newuseractivity.R;

public class DotLinearLayout extends LinearLayout {
    /**
     * Margins and size are stored in pixels, already converted from dp or read as dimensions.
     */
    private float marginStart;
    private float marginEnd;
    private static final int DEFAULT_MARGIN = 3;
    private float dotSize;
    private static final int DEFAULT_SIZE = 6;
    private int normalResId;
    private int selectResId;

    public DotLinearLayout(Context context) {
        this(context, null);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The TypedArray is recycled at the end of the constructor, once every attribute has been
        // read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout);
        // 归属背景属性
        normalResId = ta.getResourceId(R.styleable.DotLinearLayout_dot_normal_res, R.drawable.base_solid_unselect_dot_shape);
        // When an attribute is absent, the bundled selected and unselected dot shapes are used.
        selectResId = ta.getResourceId(R.styleable.DotLinearLayout_dot_select_res, R.drawable.base_solid_select_dot_shape);
        //大小
        dotSize = ta.getDimension(R.styleable.DotLinearLayout_dot_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, getResources().getDisplayMetrics()));
        //间距
        marginStart = ta.getDimension(R.styleable.DotLinearLayout_dot_marginstart, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MARGIN, getResources().getDisplayMetrics()));
        marginEnd = ta.getDimension(R.styleable.DotLinearLayout_dot_marginend, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MARGIN, getResources().getDisplayMetrics()));
        ta.recycle();
    }

    /**
     * 高亮
     */
    public void highlightDot(int i) {
        int count = getChildCount();
        // With zero or one dot there is nothing to switch.
        if (count == 0 || count == 1) {
            return;
        }
        for (int index = 0; index < count; index++) {
            // The cast relies on every child being an ImageView, as setDotCount adds them.
            ImageView childAt = (ImageView) getChildAt(index);
            // An index outside 0..count-1 leaves every dot in the normal state.
            childAt.setImageResource(index == i ? selectResId : normalResId);
        }
    }

    /**
     * 设置数量
     */
    public void setDotCount(int count) {
        // Zero or one item gets no dots, which matches the early return in highlightDot.
        if (count == 0 || count == 1) {
            return;
        }
        // Dots are appended to any existing children; AdLayout.setData clears the layout before
        // calling this.
        for (int index = 0; index < count; index++) {
            DotModel model = new DotModel(normalResId, selectResId);
            model.setSelected(index == 0);

            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(model.isSelected() ? model.getSelectResId() : model.getNormalResId());

            // The float pixel size is truncated, e.g. 6 dp at a density of 2.75 is 16.5 px and
            // becomes 16.
            LayoutParams params = new LayoutParams((int) dotSize, (int) dotSize);
            params.setMarginStart((int) marginStart);
            params.setMarginEnd((int) marginEnd);

            addView(imageView, params);
        }
    }
}
