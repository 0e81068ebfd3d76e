/*
 * Turns any Throwable from a network call into a LocalException that carries one of the ErrorCode
 * values and a short message for the user. toLocalException checks the type in a fixed order. An
 * existing LocalException passes through unchanged. HTTP, parsing, connection, SSL and timeout
 * failures each get their own code, and anything else falls back to UNKNOWN_ERROR.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.net.ParseException;

import com.lzy.okgo.exception.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class ErrorHandler {
    /**
     * 错误码定义规则
     */
    interface ErrorCode {
        /**
         * 未知异常 1000
         */
        int UNKNOWN_ERROR = 1000;

        /**
         * JSON解析错误 1001
         */
        int PARSE_ERROR = 1001;

        /**
         * 连接失败 1002
         */
        int CONNECT_ERROR = 1002;

        /**
         * HTTP错误 1003
         */
        int HTTP_ERROR = 1003;

        /**
         * SSL证书错误 1005
         */
        int SSL_ERROR = 1005;

        /**
         * 网络超时 1006
         */
        int TIMEOUT_ERROR = 1006;
    }

    public static LocalException toLocalException(Throwable e) {
        LocalException ex;
        // Errors that are already wrapped, such as those ResultTransformer throws for server-side
        // failures, are returned as they are, so their code and message are not overwritten.
        if (e instanceof LocalException) {
            ex = (LocalException) e;
        } else {
            if (e instanceof HttpException) {
                //HTTP错误
                HttpException httpException = (HttpException) e;
                ex = new LocalException(e, ErrorCode.HTTP_ERROR);
                // The code given to the constructor is followed by setCode with the HTTP status of
                // the response, for example 404 for a missing resource.
                ex.setCode(httpException.code());
                try {
                    ex.setMsg(httpException.response().message());
                } catch (Exception rawResponseE) {
                    ex.setMsg("网络错误");
                }
            } else if (e instanceof JSONException
                    || e instanceof ParseException) {
                //解析错误
                ex = new LocalException(e, ErrorCode.PARSE_ERROR);
                ex.setMsg("解析错误");
            } else if (e instanceof ConnectException) {
                //连接失败
                ex = new LocalException(e, ErrorCode.CONNECT_ERROR);
                ex.setMsg("连接失败");
            } else if (e instanceof SSLHandshakeException) {
                //证书验证失败
                ex = new LocalException(e, ErrorCode.SSL_ERROR);
                ex.setMsg("证书验证失败");
            } else if (e instanceof ConnectTimeoutException) {
                //连接超时
                ex = new LocalException(e, ErrorCode.TIMEOUT_ERROR);
                ex.setMsg("连接超时");
            } else if (e instanceof SocketTimeoutException) {
                //连接超时
                ex = new LocalException(e, ErrorCode.TIMEOUT_ERROR);
                ex.setMsg("连接超时");
            } else {
                // e.getMessage() may be null, and that null is stored unchanged.
                ex = new LocalException(e, ErrorCode.UNKNOWN_ERROR);
                ex.setMsg(e.getMessage());
            }
        }
        return ex;
    }
}
