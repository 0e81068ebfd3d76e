/*
 * A WebView whose every constructor passes its Context through wrapContext before reaching the
 * platform WebView constructor. On API 21 and 22 the view is therefore built on a context created
 * from a fresh Configuration, while other API levels use the given context unchanged.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 自定义WebView
 */
public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(wrapContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The privateBrowsing flag goes straight to the platform constructor.
     */
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * 在 API 21-22 上使用新的 Configuration 创建 Context，其他版本直接返回原 Context
     *
     * @param base
     * @return
     */
    public static Context wrapContext(Context base) {
        int sdkVersion = Build.VERSION.SDK_INT;
        if ((sdkVersion >= Build.VERSION_CODES.LOLLIPOP) &&
                (sdkVersion < Build.VERSION_CODES.M)) {
            // Returns a new Context derived from base whose resources use this Configuration; base
            // itself is left as it is.
            return base.createConfigurationContext(new Configuration());
        }

        return base;
    }

}
