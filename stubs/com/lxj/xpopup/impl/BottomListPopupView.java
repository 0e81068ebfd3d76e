// Stand-in for XPopup's BottomListPopupView (not served): a bottom popup with an optional title and
// one text row per item; tapping a row reports it and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence mTitle;
    private final String[] mData;
    private final OnSelectListener mListener;

    public BottomListPopupView(@NonNull Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        mTitle = title;
        mData = data == null ? new String[0] : data;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // XPopup's own BottomListPopupView shows its items in a RecyclerView inflated from a
        // layout resource; this stub builds a plain vertical LinearLayout of TextViews with no
        // icons and no mark on the chosen row.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(getContext());
            title.setText(mTitle);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.GRAY);
            title.setPadding(pad, pad, pad, pad);
            list.addView(title);
        }
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(mData[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.BLACK);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onSelect(position, mData[position]);
                }
                if (popupInfo == null || Boolean.TRUE.equals(popupInfo.autoDismiss)) {
                    dismiss();
                }
            });
            list.addView(row);
        }
        addImplView(list);
    }

    /** The rows, in order (for the host to read). */
    public View getListView() {
        return getChildAt(0);
    }
}
