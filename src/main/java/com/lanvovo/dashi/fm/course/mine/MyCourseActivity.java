/*
 * Course list that keeps CourseActivity's rows and paging but requests the classes for the
 * signed-in user's id, where the parent passes null.
 */
package com.lanvovo.dashi.fm.course.mine;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.course.CourseActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.manager.UserManager;

import io.reactivex.Observable;

/**
 * My courses (/fm/my_course): the FM classes of the signed-in user, page by page.
 */
@Route(path = "/fm/my_course")
public class MyCourseActivity extends CourseActivity {
    private static final String TAG = "MyCourseActivity";

    @Override
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        // The user id is read on every page load, so each page uses whoever is signed in at that
        // moment.
        return FmApi.getCommonClasses(this, TAG, toPage, UserManager.getUserId());
    }
}
