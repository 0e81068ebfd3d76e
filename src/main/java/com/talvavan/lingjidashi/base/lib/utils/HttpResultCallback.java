/*
 * Filters HttpModel responses by their code, and only 200 counts as valid. For a failed result it
 * hands the code and a never-null message to the subclass's onError; a successful result needs no
 * work here.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

public abstract class HttpResultCallback<T> extends AbstractResultFilter<HttpModel<T>> {

    @Override
    protected boolean isValid(HttpModel<T> t) {
        return t.getCode() == 200;
    }

    @Override
    protected void handleResult(boolean isSuccess, HttpModel<T> t) {
        if (!isSuccess) {
            int code = t.getCode();
            String msg = t.getMsg();
            if (msg == null) {
                msg = "";
            }
            onError(code, msg, t);
        }
    }

    protected abstract void onError(int code, String msg, HttpModel<T> t);
}
