package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

/**
 * 检查返回结果（同 HttpTransformer）
 */
public class HttpResponseHandler<T extends HttpModel> extends HttpTransformer<T> {
}
