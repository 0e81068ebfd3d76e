/*
 * The common server answer, read by Gson from the keys code, msg and data; success means that code
 * equals 200.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口统一返回结构 {code, msg, data}
 */
public class HttpModel<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public HttpModel() {
    }

    public HttpModel(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * 请求成功并且有数据
     */
    public static boolean dataSuccess(HttpModel<?> model) {
        // Null-safe: a null model, a code other than 200, or missing data all give false; for
        // example, code 200 with a null data gives false.
        return model != null && model.success() && model.getData() != null;
    }

    public boolean success() {
        // A missing code key leaves code at 0, which counts as a failure.
        return code == CODE_SUCCESS;
    }

    public boolean isSuccess() {
        return success();
    }

    /**
     * True both for a missing msg and for an empty one.
     */
    public boolean isMsgNull() {
        return msg == null || msg.length() == 0;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
