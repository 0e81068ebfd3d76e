package com.lanvovo.dashi.fm.course;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.list.FmPageList;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import io.reactivex.Observable;

import com.lanvovo.dashi.fm.main.recommend.item.RecommendFmViewBinder;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * Courses (/fm/course): every FM class, page by page; a tap opens the album. The other FM list
 * screens (my courses, categories, subscribed albums, my station) are this list with their own
 * rows and request.
 */
@Route(path = "/fm/course")
public class CourseActivity extends BaseLingJiActivity {
    private static final String TAG = "CourseActivity";
    protected static final int PAGE_SIZE = FmPageList.PAGE_SIZE;

    @Override
    public int getLayoutId() {
        return R.layout.fm_recommend_rv_fragment;
    }

    @Override
    public void onBindView(View view) {
        new FmPageList(this, this::request, isPaged()).bind(view, this, this::registerItems);
    }

    protected FMService fmService() {
        return (FMService) ServiceRouter.getService("/fms/main");
    }

    /**
     * The rows this list shows.
     */
    protected void registerItems(RAdapter adapter) {
        adapter.register(CommonClassModel.class, new RecommendFmViewBinder());
    }

    /**
     * One page of the list (a list that isn't paged asks once).
     */
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        return FmApi.getCommonClasses(this, TAG, toPage, null);
    }

    protected boolean isPaged() {
        return true;
    }
}
