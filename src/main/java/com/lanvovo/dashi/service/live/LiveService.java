package com.lanvovo.dashi.service.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvovo.dashi.service.home.LiveCurrentModel;

/**
 * Live-room module service, an ARouter provider at "/lives/main".
 */
public interface LiveService extends IProvider {

    void pareToLive(FragmentActivity activity, LiveInfoModel recomLive);

    void shareEmotionResult(String content);

    void updateLiveNotification(Context context, Bitmap icon, LiveCurrentModel currentModel);

    void cancelLiveNotification();

    void closelLiveNotification();

    void pickShareCard(FragmentActivity activity, String batch, String roomId, String type);

    void routerLiveRoom(LiveInfoModel recomLive);

    void routerLiveRoomWithPermission(FragmentActivity activity, LiveInfoModel recomLive);

    void showSVipInfoDialog(FragmentActivity activity, boolean fromCallSeat);

    void routerMyLive();

    void pauseAudioModule();

    void resumeAudioModule();

    void routerRewardList(Bundle args);

    /**
     * The class name of the live list fragment that the recommend page shows as its live tab.
     */
    String getLiveMainFragment();
}
