package com.lanvovo.dashi.share.content;

import android.content.Context;

import com.lanvovo.dashi.share.callback.Mapper;

/**
 * Base of the share contents; keeps the application context the content is built with.
 */
public abstract class BaseObservableMapper implements Mapper {
    private final Context context;

    protected BaseObservableMapper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
