/*
 * Album list screen built on CourseActivity's paged list. Each row shows the album's name, and a
 * tap asks the FM service to open that album by id.
 */
package com.lanvovo.dashi.fm.broadcaststation;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.broadcaststation.model.AlbumModel;
import com.lanvovo.dashi.fm.course.CourseActivity;
import com.lanvovo.dashi.fm.main.fm.NameItemBinder;
import com.lanvovo.dashi.service.fm.FMService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import io.reactivex.Observable;

/**
 * Subscribed albums (/fm/my_subscribe_broadcast_station), page by page; a tap opens the album.
 */
@Route(path = "/fm/my_subscribe_broadcast_station")
public class MySubscribeAlbumActivity extends CourseActivity {
    private static final String TAG = "MySubscribeAlbumActivity";

    @Override
    protected void registerItems(RAdapter adapter) {
        // NameItemBinder takes the row text from getName and calls the lambda with the tapped
        // album.
        adapter.register(AlbumModel.class, new NameItemBinder<AlbumModel>(AlbumModel::getName, album -> {
            FMService fmService = fmService();
            if (fmService != null) {
                fmService.enterAlbum(album.getId());
            }
        }));
    }

    @Override
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        // PAGE_SIZE is the same 10 that FmPageList compares a reply against, so a reply shorter
        // than one page turns load-more off.
        return FmApi.getAlbumList(this, TAG, PAGE_SIZE, toPage);
    }
}
