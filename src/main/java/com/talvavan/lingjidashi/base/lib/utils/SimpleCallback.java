package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

/**
 * Result callback; only a failure receives a context.
 */
public interface SimpleCallback {
	/**
	 * 处理成功
	 */
	void onSuccess();

	/**
	 * 处理失败
	 *
	 * @param context 上下文
	 */
	void onFailure(Context context);
}
