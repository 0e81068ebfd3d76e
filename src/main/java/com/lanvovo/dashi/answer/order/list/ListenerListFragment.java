/*
 * Shows a paged list of ListenerInfoModel rows fetched by AnswerHttpApi.getListeners for the page
 * held in currentPage, each drawn by a ListenerQuestionViewBinder. BaseRvFragment calls
 * bindAdapter and loadData, and both results and errors go back to it through handleListResponse.
 */
package com.lanvovo.dashi.answer.order.list;

import android.view.View;

import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.order.model.ListenerInfoModel;
import com.lanvovo.dashi.answer.order.normalquick.ListenerQuestionViewBinder;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * Description：仅仅旁听（订单）
 */
public class ListenerListFragment extends BaseRvFragment {
    /**
     * Passed as the tag argument of the list request.
     */
    private static final String TAG = "ListenerListFragment";

    @Override
    public void onBindView(View contentView) {
        super.onBindView(contentView);

        statusView.setBackgroundColor(getResources().getColor(R.color.base_common_gray_color));
    }

    @Override
    protected void loadData() {
        // Errors call handleListResponse with null, so the base class deals with failure the same
        // way it deals with a missing response.
        AnswerHttpApi.getListeners(getHostActivity(), TAG, currentPage)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(getAppContext()))
                .subscribe(new Consumer<HttpModel<HttpListModel<ListenerInfoModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<ListenerInfoModel>> listModel) throws Exception {
                        handleListResponse(listModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleListResponse(null);
                    }
                });
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // ListenerInfoModel is the only row type registered, so this binder draws every row in
        // this list.
        adapter.register(ListenerInfoModel.class, new ListenerQuestionViewBinder(getHostActivity()));
    }

}
