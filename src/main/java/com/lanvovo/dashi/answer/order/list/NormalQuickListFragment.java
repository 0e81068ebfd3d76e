/*
 * Loads and shows one page of question orders for a single ask type. newInstance packs the ask
 * type and the no-evaluate flag into the arguments. readArguments lets the base class read its
 * arguments first and then takes the ask type. loadData requests the page from the inherited
 * currentPage and orderOnlyNoEvaluate and hands the result, or null on error, to the inherited
 * handleListResponse.
 */
package com.lanvovo.dashi.answer.order.list;

import android.os.Bundle;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.enums.QuestionTypeEnum;
import com.lanvovo.dashi.answer.order.model.NormalQuickInfoModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;

/**
 * 提问 / 闪测 订单列表: one page of the user's questions of one ask type (extra_ask_type, a
 * QuestionTypeEnum code), only those not yet evaluated when extra_order_only_no_evaluate is set.
 */
public class NormalQuickListFragment extends BaseNorQuickFragment {

    /**
     * Passed as the request tag to the API call.
     */
    private static final String TAG = "NormalQuickListFragment";

    /**
     * Stays NORMAL when there are no arguments or the key is absent, for example when the fragment
     * is created without newInstance.
     */
    private int askType = QuestionTypeEnum.NORMAL.getCode();

    public static NormalQuickListFragment newInstance(int askType, boolean onlyNoEvaluate) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_ask_type", askType);
        bundle.putBoolean("extra_order_only_no_evaluate", onlyNoEvaluate);
        NormalQuickListFragment fragment = new NormalQuickListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void readArguments() {
        // Runs first so the base class reads its own arguments. The no-evaluate flag put in by
        // newInstance is not read here; that is left to the base class.
        super.readArguments();
        Bundle arguments = getArguments();
        if (arguments != null) {
            askType = arguments.getInt("extra_ask_type", QuestionTypeEnum.NORMAL.getCode());
        }
    }

    @Override
    protected void loadData() {
        // Success and failure both go through handleListResponse, so the list has one path for
        // updating itself.
        AnswerHttpApi.getNormalQuickInfos(getHostActivity(), TAG, currentPage, askType, orderOnlyNoEvaluate)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                .subscribe(new Consumer<HttpModel<HttpListModel<NormalQuickInfoModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<NormalQuickInfoModel>> listModel) throws Exception {
                        handleListResponse(listModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is dropped, and null is the only failure signal the
                        // handler gets.
                        handleListResponse(null);
                    }
                });
    }
}
