/*
 * Listening-history screen built on CourseActivity's paged list. History audios come page by page
 * from FmApi.getAudioHistory, and a tap hands the audio's album type, album id and audio id to the
 * FM service so it can open the player there.
 */
package com.lanvovo.dashi.fm.broadcaststation;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.course.CourseActivity;
import com.lanvovo.dashi.fm.list.binder.AudioListItemBinder;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import io.reactivex.Observable;

/**
 * My station (/fm/my_broadcast_station): the audios the user listened to, newest first; a tap
 * plays the audio in its album.
 */
@Route(path = "/fm/my_broadcast_station")
public class MyBroadcastStationActivity extends CourseActivity {
    private static final String TAG = "MyBroadcastStationActivity";

    @Override
    protected void registerItems(RAdapter adapter) {
        // No current audio is passed, so no row is highlighted until one is tapped.
        adapter.register(AudioListItemModel.class, new AudioListItemBinder(this, null, (pos, audio) -> {
            FMService fmService = fmService();
            // The service lookup may return null, and an audio without an album has no type or id
            // to open; in either case the tap does nothing.
            if (fmService != null && audio.getAlbum() != null) {
                fmService.goFMLive(audio.getAlbum().getType(), audio.getAlbum().getId(), audio.getId());
            }
        }));
    }

    @Override
    protected Observable<? extends HttpModel<? extends HttpListModel<?>>> request(int toPage) {
        return FmApi.getAudioHistory(this, TAG, toPage);
    }
}
