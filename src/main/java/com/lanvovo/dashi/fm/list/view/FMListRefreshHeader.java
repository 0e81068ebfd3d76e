package com.lanvovo.dashi.fm.list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Pull-down header of the play list: the classic header without the last-refresh time.
 */
public class FMListRefreshHeader extends ClassicsHeader {

    public FMListRefreshHeader(Context context) {
        this(context, null);
    }

    public FMListRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLastTime(false);
    }
}
