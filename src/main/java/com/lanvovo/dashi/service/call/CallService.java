/*
 * Declares the call-feature service that callers obtain from the router as an IProvider. It covers
 * call-page routing, passing a Bundle in and out, purchase pages, the first-call protocol prompt,
 * remaining free-call time delivered as an Observable, order evaluation and voice packages.
 */
package com.lanvovo.dashi.service.call;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.talvavan.lingjidashi.base.lib.protocol.Protocol;

import io.reactivex.Observable;

public interface CallService extends IProvider {

    /**
     * Values for routerSetmeal's indexTag: 0 selects call purchase and 1 selects service purchase.
     */
    int INDEX_CALL_BUY = 0;
    int INDEX_SERVICE_BUY = 1;

    /**页面路由*/
    void routeCallPage(FragmentActivity activity, String tid, boolean isSetting);

    /**设置参数*/
    void setBundle(Bundle bundle);

    /**获取参数*/
    Bundle getBundle();

    /**跳转到套餐*/
    void routerSetmeal(String type, int indexTag);

    /**恢复页面*/
    void resumeCallPage();

    /**首次跳转，协议界面*/
    void firstCallShowProtocol(FragmentActivity activity, Protocol.AgreeCallback agreeCallback);

    /**获取通话剩余时长*/
    Observable<String> getRemainFreeCallTime(Context context, String tid);

    /**路由外层调用页面的方法*/
    void routeCallPage(Bundle bundle);

    /** 订单评价*/
    void goToEvaluate(Activity activity, String orderSn, boolean callBack) ;

    /**路由施加音包*/
    void routerVocpkg(String mVocPkgId);
}
