package com.lanvovo.dashi.fm.main.fm;

import android.view.View;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.list.FmPageList;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

import com.lanvovo.dashi.fm.main.recommend.item.RecommendFmViewBinder;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * The FM tab (FMService.getBroadCastStationFragment): the common FM classes, page by page; a
 * tap opens the album. The similar-recommendations list is this one with its own request.
 */
public class BroadcastStationFragment extends BaseLingJiFragment {
    private static final String TAG = "BroadcastStationFragment";
    protected static final int PAGE_SIZE = FmPageList.PAGE_SIZE;

    @Override
    public int getLayoutId() {
        return R.layout.fm_recommend_rv_fragment;
    }

    @Override
    public void onBindView(View view) {
        new FmPageList(this, this::request, true).bind(view, getHostActivity(),
                adapter -> adapter.register(CommonClassModel.class, new RecommendFmViewBinder()));
    }

    /**
     * One page of the list.
     */
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        return FmApi.getCommonClasses(getHostActivity(), TAG, toPage, null);
    }
}
