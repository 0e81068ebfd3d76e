// Stand-in for OkGo's HttpException (OkGo is not served): a call answered with a non-2xx HTTP status.
package com.lzy.okgo.exception;

import com.lzy.okgo.model.Response;

public class HttpException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private final transient Response<?> response;
    private final int code;
    private final String message;

    /**
     * OkGo's text-only constructor leaves code() at 0 and message() null, but this stub gives -1
     * and the text.
     */
    public HttpException(String message) {
        super(message);
        this.response = null;
        this.code = -1;
        this.message = message;
    }

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        this.response = response;
        this.code = response.code();
        this.message = response.message();
    }

    public static HttpException NET_ERROR() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Response<?> response() {
        return response;
    }
}
