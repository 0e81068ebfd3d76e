package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

/**
 * 检查返回结果（同 HttpTransformer），类型参数为 data 的类型
 */
public class HttpResultMapper<T> extends HttpTransformer<HttpModel<T>> {
}
