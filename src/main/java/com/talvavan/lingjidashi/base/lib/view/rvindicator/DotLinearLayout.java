/*
 * Shows a row of page-indicator dots, one ImageView per page, with one dot drawn in the selected
 * image and the rest in the normal one. The constructor reads both drawables, the dot size and the
 * start and end margins from XML attributes, falling back to built-in shapes, a 6 dp size and 3 dp
 * margins. setDotCount rebuilds the dots with the first one selected, and setSelectedPosition
 * repaints them for a new page. It has nothing to repaint until setDotCount has run.
 */
package com.talvavan.lingjidashi.base.lib.view.rvindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talvavan.lingjidashi.base.R;

public class DotLinearLayout extends LinearLayout {
    /**
     * Default sizes are in dp and are converted to pixels in the constructor.
     */
    private static final int DEFAULT_SIZE = 6;
    private static final int DEFAULT_MARGIN = 3;
    private int normalRes;
    private int selectRes;
    private float dotSize;
    private float marginStart;
    private float marginEnd;

    public void setSelectedPosition(int selectPos) {
        int count = getChildCount();
        // Fewer than two dots means nothing to repaint. A selectPos outside 0..count-1 leaves
        // every dot in the normal image.
        if (count == 0 || count == 1) return;
        for (int i = 0; i < count; i++) {
            // Relies on every child being an ImageView, as setDotCount creates them.
            ImageView dot = (ImageView) getChildAt(i);
            dot.setImageResource(i == selectPos ? selectRes : normalRes);
        }
    }

    public void setDotCount(int size) {
        // The earlier dots go first; zero or one page then builds no dot.
        removeAllViews();
        if (size == 0 || size == 1) return;
        for (int i = 0; i < size; i++) {
            DotModel dotModel = new DotModel(normalRes, selectRes);
            // The first dot starts selected, matching page 0.
            dotModel.setSelected(i == 0);
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(dotModel.isSelected() ? dotModel.getSelectRes() :
                    dotModel.getNormalRes());

            // Pixel floats are truncated to int. For example, 6 dp at density 2.75 is 16.5 px and
            // becomes 16.
            LayoutParams params = new LayoutParams((int) dotSize, (int) dotSize);
            params.setMarginStart((int) marginStart);
            params.setMarginEnd((int) marginEnd);
            addView(dot, params);
        }
    }

    public DotLinearLayout(Context context) {
        this(context, null);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DotLinearLayout);
        normalRes = a.getResourceId(R.styleable.DotLinearLayout_dot_normal_res, R.drawable.base_solid_unselect_dot_shape);
        selectRes = a.getResourceId(R.styleable.DotLinearLayout_dot_select_res, R.drawable.base_solid_select_dot_shape);
        // getDimension returns pixels. The fallback is 6 dp converted with the display metrics, so
        // at density 3 it is 18 px.
        dotSize = a.getDimension(R.styleable.DotLinearLayout_dot_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE, getResources().getDisplayMetrics()));
        marginStart = a.getDimension(R.styleable.DotLinearLayout_dot_marginstart, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MARGIN, getResources().getDisplayMetrics()));
        marginEnd = a.getDimension(R.styleable.DotLinearLayout_dot_marginend, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MARGIN, getResources().getDisplayMetrics()));
        // Frees the TypedArray, which must happen only after every attribute has been read.
        a.recycle();
    }
}
