/*
 * Base class for bazi detail tabs. Each tab loads one detail record on retryLoad and switches a
 * StatusView between loading, error and content. Subclasses supply the bazi type and page type
 * strings sent with the request, and override showDetail to draw the returned model. Gender and
 * birthday come from fragment arguments. onBindView must run before retryLoad, because retryLoad
 * calls stateView.showLoading without a null check.
 */
package com.lanvovo.dashi.live.room.bazi.fragment;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.bazi.model.BaziDetailModel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseVpLazyFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.ApiResponse;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

/**
 * 八字详情基类
 */
public abstract class BaseBaziDetailFragment extends BaseVpLazyFragment {


    /**
     * Page type values that subclasses can return from getPageType; they are sent as strings in
     * the request.
     */
    protected static final String PAGE_TYPE_ONE = "1";
    protected static final String PAGE_TYPE_THREE = "3";
    protected static final String PAGE_TYPE_FOUR = "4";
    protected static final String PAGE_TYPE_TEN_YEARS = "10";

    /**
     * 0女，1男
     */
    @Autowired(name = "extra_gender", desc = "0是女，1是男")
    int gender;
    /**
     * 生辰日期时间戳
     */
    @Autowired(name = "extra_birthday")
    long birthday;

    private StatusView stateView;

    /**
     * Returns false to the base class's auto-load switch; loading here starts through retryLoad.
     */
    @Override
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    @Override
    public void onBindView(View view) {
        stateView = (StatusView) findView(R.id.base_state_container);
    }

    @Override
    public void retryLoad() {
        stateView.showLoading();

        // The request carries the subclass's bazi type and page type together with the injected
        // birthday and gender. The subscription is bound to this fragment through AutoDispose.
        LiveRoomApi.fetchBaziDetail(getContext(), getBaziType(), birthday, gender, getPageType())
                .map(new ApiResponse<>())
                .as(AutoDisposeUtils.bindAutoDispose(this))
                .subscribe(new BaseObserver<HttpModel<BaziDetailModel>>() {
                    @Override
                    public void onNext(HttpModel<BaziDetailModel> response) {
                        BaziDetailModel data = response.getData();
                        // A response whose data is null counts as an error, so showDetail is never
                        // passed null.
                        if (data == null) {
                            if (stateView != null) {
                                stateView.showError();
                            }
                            return;
                        }
                        // The detail is drawn before the status view switches to show the content.
                        showDetail(data);
                        if (stateView != null) {
                            stateView.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (stateView != null) {
                            stateView.showError();
                        }
                    }
                });
    }

    /**
     * Empty by default; subclasses override it to fill their views from the loaded model.
     */
    protected void showDetail(BaziDetailModel data) {

    }

    protected abstract String getPageType();

    protected abstract String getBaziType();


}
