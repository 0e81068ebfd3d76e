/*
 * Turns a list of strings into single-line, ellipsized white text rows that the ViewFlipper cycles
 * through. The flip interval is picked at random from four preset values.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;
import java.util.Random;

public class CustomViewFlipper extends ViewFlipper {
    /**
     * Flip intervals in milliseconds.
     */
    private int[] flipIntervals = new int[]{2000, 2200, 2400, 2600};

    public CustomViewFlipper(Context context) {
        this(context, null);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> dataList) {
        // A null or empty list leaves the flipper unchanged and does not start flipping.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        for (String data : dataList) {
            TextView textView = new TextView(getContext());
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(12.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setText(data);

            // Rows are appended, so calling setData again adds them after any existing rows.
            addView(textView);
        }
        startFlipping();

        // nextInt(4) returns 0 to 3, which always indexes the array; e.g. 2 selects 2400ms.
        setFlipInterval(flipIntervals[new Random().nextInt(4)]);

    }
}
