package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * 成功回调（同 SuccessCallback）
 */
public interface HttpSuccessCallback<T> extends SuccessCallback<T> {
}
