/*
 * Declares what other modules may ask of the FM module: fragment names to build pages from, audio
 * playback control, the FM live notification, and navigation into albums, categories and the
 * user's station.
 */
package com.lanvovo.dashi.service.fm;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import io.reactivex.Observable;

/**
 * FM module service, an ARouter provider at "/fms/main".
 */
public interface FMService extends IProvider {

    String getBroadCastStationFragment();

    String getRecommendFragment();

    String getContentFragment();

    String getFmFavFragment();

    /**
     * The count comes back through an RxJava Observable, so nothing happens until the caller
     * subscribes.
     */
    Observable<Integer> getFmAudioCount(Context context, String tag, String type, String id);

    /**
     * Typed as Object, so callers must cast the result before they can use it.
     */
    Object getPlayManager();

    void pauseMediaPlayer(Context context);

    void stopAudio();

    void playAudio(FragmentActivity activity, String audioUrl);

    void setCurrentPosition(int position);

    void goFMLive(String type, String typeId, String audioId);

    void updateFMLiveNotification(FMLiveCurrentModel currentModel);

    int getFMLiveNotificationId();

    int currentPosition();

    void enterAlbum(String albumId);

    void enterCategoryDetail(String categoryId);

    void enterMyBroadCastStation();

    void exitFMLive(Context context);

    void resumeMediaPlayer(Context context);

    /**
     * Overload of goFMLive that also passes a progress value as text.
     */
    void goFMLive(String type, String typeId, String audioId, String progress);

    void changeAudio(String type, String audioId);

    void cancelFMLiveNotification();
}
