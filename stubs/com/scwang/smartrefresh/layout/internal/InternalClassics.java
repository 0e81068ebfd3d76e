// Stand-in for SmartRefreshLayout's shared part of ClassicsHeader and ClassicsFooter (not served): one
// centred line of title text, its colours and size.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public abstract class InternalClassics<T extends InternalClassics<T>> extends InternalAbstract {
    protected final TextView mTitleText;

    protected InternalClassics(Context context, AttributeSet attrs, int defStyleAttr, String title, int paddingDp) {
        super(context, attrs, defStyleAttr);
        mTitleText = new TextView(context);
        mTitleText.setText(title);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
        setGravity(Gravity.CENTER);
        int pad = (int) (paddingDp * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return self();
    }

    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return self();
    }

    public T setTextSizeTitle(float sp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return self();
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The layout's colours overwrite here even after setPrimaryColor or setAccentColor, which
        // the library keeps; there the accent also tints arrow and progress images this stub
        // lacks.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }
}
