/*
 * An exception that carries an error code and a message, both settable after it is built.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

/**
 * 请求错误：错误码与提示文字（见 ErrorHandler、ResultTransformer）
 */
public class LocalException extends Exception {
    private int code;
    private String msg;

    public LocalException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // msg takes the cause's message; a null cause leaves msg null, and getMessage then falls
        // back to the superclass.
        this.msg = throwable != null ? throwable.getMessage() : null;
    }

    public LocalException(String msg, int code) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String getMessage() {
        // Prefers the stored msg, so a later setMsg changes what error handlers read.
        return msg != null ? msg : super.getMessage();
    }
}
