/*
 * Holds one footer load-more state as an int, and starts in STATUS_LOADING until it is set.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: Footer加载更多状态类
 */
public class LoadStatus {

    /**
     * Source-only retention means Status2 limits the allowed values at compile time only, with no
     * check at runtime.
     */
    @IntDef({STATUS_WAIT, STATUS_LOADING, STATUS_FAIL, STATUS_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status2 {

    }

    public static final int STATUS_WAIT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_LOADING;

    public LoadStatus() {
    }

    public void setStatus(@Status2 int status) {
        this.status = status;
    }

    @Status2
    public int getStatus() {
        return status;
    }

    /**
     * Unlike the setter, this parameter is not annotated, so any int is stored unchecked.
     */
    public LoadStatus(int status) {
        this.status = status;
    }

}
