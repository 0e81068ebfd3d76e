/*
 * Forwards a call-error report unchanged to CallApi.reportVocError and returns its Observable for
 * the caller to subscribe to; errorCode is a boxed Integer, so it may be null.
 */
package com.lanvovo.dashi.call;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * 通话异常上报：引擎回调错误与用户反馈都走 CallApi.reportVocError（type=voc）。
 */
public class CallReportApi {

    public static Observable<HttpModel<Object>> reportCallError(Context context, String tag, String callId,
                                                                Integer errorCode, String errorContent) {
        return CallApi.reportVocError(context, tag, callId, errorCode, errorContent);
    }
}
