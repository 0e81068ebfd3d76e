/*
 * Category screen built on CourseActivity's list. The tabs come back in one request, each row
 * shows a tab name, and a tap opens that category's detail through the FM service.
 */
package com.lanvovo.dashi.fm.classified;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.course.CourseActivity;
import com.lanvovo.dashi.fm.main.fm.NameItemBinder;
import com.lanvovo.dashi.fm.main.fm.model.ClassifiedTabModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import io.reactivex.Observable;

/**
 * FM categories (/fm/classified): the classified tabs; a tap opens the category's list.
 */
@Route(path = "/fm/classified")
public class ClassifiedFmActivity extends CourseActivity {
    private static final String TAG = "ClassifiedFmActivity";

    @Override
    protected void registerItems(RAdapter adapter) {
        adapter.register(ClassifiedTabModel.class, new NameItemBinder<ClassifiedTabModel>(ClassifiedTabModel::getName, tab -> {
            FMService fmService = fmService();
            if (fmService != null) {
                fmService.enterCategoryDetail(tab.getId());
            }
        }));
    }

    @Override
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        // toPage is ignored, so every load, including a pull-down refresh, fetches the whole tab
        // list again.
        return FmApi.getClassifiedTabs(this, TAG);
    }

    @Override
    protected boolean isPaged() {
        // This keeps load-more off in FmPageList for good, since onLoaded only enables it when the
        // list is paged, so only page 1 is ever requested.
        return false;
    }
}
