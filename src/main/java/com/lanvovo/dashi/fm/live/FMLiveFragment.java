/*
 * Player-page fragment. It reads the source and start point from its arguments, builds an
 * FMControlUIHelper over the view with the FM, home and user-center services, then loads either an
 * album's audio list or a single audio and gives the helper that list with the index to start at.
 * The loaded list is kept, so a later change-audio broadcast can find the picked audio's index
 * before the helper shows it. Back presses are forwarded to the helper.
 */
package com.lanvovo.dashi.fm.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.live.model.AlbumInfoModel;
import com.lanvovo.dashi.fm.live.model.AlbumModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The FM player: loads the album (key_type, key_type_id) or the single audio (key_audio_id),
 * starts at key_audio_id and hands everything to FMControlUIHelper. A pick in the play list
 * (action_change_audio to "FMLiveFragment") switches the audio.
 */
public class FMLiveFragment extends BaseLingJiFragment {
    private static final String TAG = "FMLiveFragment";

    private String type;
    private String typeId;
    private String audioId;
    private String progress;
    private FMControlUIHelper helper;
    private AlbumModel album;
    /**
     * The list given to the helper. It stays null until a load succeeds, and onChangeAudio ignores
     * broadcasts until then.
     */
    private HttpListModel<AudioListItemModel> audioList;

    public static FMLiveFragment newInstance(Bundle args) {
        FMLiveFragment fragment = new FMLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Extras may arrive as any type: asString turns an Integer 42 into "42" and leaves a
            // missing key null.
            type = asString(args.get("key_type"));
            typeId = asString(args.get("key_type_id"));
            audioId = asString(args.get("key_audio_id"));
            progress = asString(args.get("key_audio_progress"));
        }
    }

    private static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_live_fragment;
    }

    @Override
    public void onBindView(View view) {
        FMService fmService = (FMService) ServiceRouter.getService("/fms/main");
        HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
        UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        helper = new FMControlUIHelper(getActivity(), type, typeId, audioId, fmService, homeService,
                uCenterService, this, progress);
        helper.onViewCreated(view);
        helper.setAutoPlayNext(true);
        // Every action_change_audio broadcast reaches onChangeAudio, which drops those not
        // addressed to this fragment.
        new BroadcastRegistry(this).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onChangeAudio(intent);
            }
        }, "action_change_audio");
    }

    @Override
    public void initData() {
        // An album source wins when both type and id are given; otherwise a lone audio id loads
        // that audio, and with neither, nothing is loaded.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(typeId)) {
            FmApi.getAlbumInfo(getActivity(), TAG, type, typeId)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(this::onAlbumInfoLoaded, RxViews.logError());
        } else if (!TextUtils.isEmpty(audioId)) {
            FmApi.getAudioDetail(getActivity(), TAG, audioId)
                    .compose(SchedulerUtils.ioToMain())
                    .as(AutoDisposeUtils.bindLifecycle(this))
                    .subscribe(this::onAudioLoaded, RxViews.logError());
        }
    }

    private void onAlbumInfoLoaded(HttpModel<AlbumInfoModel> result) {
        AlbumInfoModel info = result.getData();
        // A failed reply, missing data or an album with no audio list leaves the player unbound.
        if (!result.success() || info == null || info.getAudio() == null) {
            return;
        }
        List<AudioListItemModel> list = info.getAudio().getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // The album and list are stored only once a non-empty list is known.
        album = info.getAlbum();
        audioList = info.getAudio();
        // Example: audioId "b" with list ids a, b, c gives index 1; an empty or unmatched audioId
        // starts at index 0.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(audioId) && audioId.equals(list.get(i).getId())) {
                index = i;
                break;
            }
        }
        helper.bindPlayData(album, audioList, index, list.get(index));
    }

    private void onAudioLoaded(HttpModel<AudioListItemModel> result) {
        AudioListItemModel audio = result.getData();
        if (!result.success() || audio == null) {
            return;
        }
        // A single audio is wrapped as a one-item list at index 0. No album is loaded on this
        // path, so the album field is passed as it stands.
        List<AudioListItemModel> list = new ArrayList<>();
        list.add(audio);
        audioList = new HttpListModel<>();
        audioList.setList(list);
        helper.bindPlayData(album, audioList, 0, audio);
    }

    @SuppressWarnings("unchecked")
    private void onChangeAudio(Intent intent) {
        // key_to filters out broadcasts meant for other receivers, and changes that arrive before
        // the list loads are dropped.
        if (!TAG.equals(intent.getStringExtra("key_to")) || audioList == null) {
            return;
        }
        AudioListItemModel audio = (AudioListItemModel) intent.getSerializableExtra("key_audio_list_model");
        if (audio == null) {
            return;
        }
        List<AudioListItemModel> list = audioList.getList();
        // The audio is matched by id, so a different object for the same audio still finds its
        // index.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(audio.getId())) {
                helper.setCurrentIndex(i);
                break;
            }
        }
        // If the audio is not in the list, the index is left unchanged, but the current playback
        // still stops and the picked audio is shown.
        helper.stopPlayer();
        helper.showAudio(audio);
    }

    /**
     * Returns true when the helper took the back press; before the view is bound there is no
     * helper, so it returns false.
     */
    public boolean onBackPressed() {
        if (helper != null) {
            helper.onBackPressed();
            return true;
        }
        return false;
    }
}
