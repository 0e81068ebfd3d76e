/*
 * Shows an FM album's tracks as a list, with the title acting as a play-order toggle and
 * pull-to-refresh reloading from the server. Arguments supply the type ids, album, initial list,
 * selected track and play type, and initView closes the page when the album or list is missing.
 * Picking a row broadcasts action_change_audio addressed to FMLiveFragment. Broadcasts of the same
 * action addressed to this fragment's tag change the selection and call requestAlbumInfo. That
 * request, pull-to-refresh and the debug reset all end in onAlbumInfoLoaded, which rewrites the
 * shared items and selected position.
 */
package com.lanvovo.dashi.fm.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.FMUnlockState;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.list.binder.AudioListItemBinder;
import com.lanvovo.dashi.fm.list.view.FMListRefreshHeader;
import com.lanvovo.dashi.fm.live.model.AlbumInfoModel;
import com.lanvovo.dashi.fm.live.model.AlbumModel;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.manager.UserManager;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewBadgeUtils;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.drakeet.multitype.Items;

import oms.mmc.listener.BaseClickListener;

public class FMListFragment extends BaseLingJiFragment implements OnRefreshListener {
    private static final String TAG = "FMListFragment";

    /**
     * Selected track, set from arguments, from an action_change_audio broadcast or by
     * onAlbumInfoLoaded.
     */
    private AudioListItemModel currentAudio;
    /**
     * Latest track list; it is kept when a response carries no list, so the rows are then refilled
     * from the previous one.
     */
    private HttpListModel<AudioListItemModel> audioList;
    private AlbumModel album;
    private String type;
    private String typeId;
    private String audioId;
    private RAdapter adapter;
    private Items items;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ConstraintLayout listLayout;
    private TextView titleView;
    private TextView bottomText;
    /**
     * Index into playTypeIcons and playTypeTexts, expected to be 0, 1 or 2.
     */
    private int playType;
    // 播放样式图片
    private int[] playTypeIcons = {
            R.drawable.fm_live_orderly_black_icon,
            R.drawable.fm_live_random_black_icon,
            R.drawable.fm_live_loop_black_icon
    };
    // 播放样式说明
    private int[] playTypeTexts = {
            R.string.fm_live_play_orderly,
            R.string.fm_live_play_random,
            R.string.fm_live_play_loop
    };


    private AudioListItemBinder audioListAdapter;
    private Intent playTypeIntent;

    private BroadcastReceiver audioChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The same action also carries messages for FMLiveFragment, so only intents whose
            // key_to equals this fragment's tag are handled.
            String to = intent.getStringExtra("key_to");
            if (TextUtils.isEmpty(to) || !TAG.equals(to)) {
                return;
            }
            currentAudio = (AudioListItemModel) intent.getSerializableExtra("key_audio_list_model");
            // With no model in the intent the previous audioId stays, yet album info is still
            // reloaded.
            if (currentAudio != null) {
                audioId = currentAudio.getId();
            }
            requestAlbumInfo();
        }
    };

    private void bindViews(View view) {
        listLayout = view.findViewById(R.id.fm_list_layout);
        titleView = view.findViewById(R.id.fm_list_title);
        bottomText = view.findViewById(R.id.fm_bottom);
        refreshLayout = view.findViewById(R.id.fm_refresh_view);
        recyclerView = view.findViewById(R.id.fm_rv);
        // Pull-to-refresh stays off until initView has set the header and listener; if initView
        // closes the page early, it never turns on.
        refreshLayout.setEnableRefresh(false);
    }


    private void requestAlbumInfo() {
        // Both ids are needed for the request; if either is empty nothing is sent.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(typeId)) {
            FmApi.getAlbumInfo(getHostActivity(), TAG, type, typeId)
                    .compose(SchedulerUtils.applySchedulers())
                    .doOnError(throwable -> refreshLayout.finishRefresh())
                    .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                    .subscribe(this::onAlbumInfoLoaded, RxViews.defaultConsumer());
        }
    }

    // 切换到下一种播放方式并返回其图标
    private int nextPlayIcon() {
        // Advances and wraps the index: playType 2 becomes 3, and 3 % 3 stores 0 back into
        // playType, giving the first icon.
        int nextInt = ++playType;
        return playTypeIcons[playType = (nextInt % playTypeIcons.length)];
    }

    /**
     * The list is taken from the response whenever it holds one, while the album is always
     * replaced.
     */
    private void onAlbumInfoLoaded(HttpModel<AlbumInfoModel> httpModel) throws Exception {
        final AlbumInfoModel model = httpModel.getData();
        if (model != null) {
            album = model.getAlbum();
            if (model.getAudio() != null) {
                audioList = model.getAudio();
            }
            // audioList may still hold the list from the arguments or from an earlier response
            // when this one had none.
            if (audioList != null) {
                List<AudioListItemModel> audioList1 = audioList.getList();
                if (audioList1 != null && audioList1.size() > 0) {
                    final int size = audioList1.size();
                    int currentIndex = -1;
                    // Row 0 is the default selection. A row whose id equals audioId replaces it
                    // and ends the search, so a match at row 3 gives currentIndex 3, while no
                    // match or an empty audioId keeps 0.
                    for (int i = 0; i < size; i++) {
                        AudioListItemModel data = audioList1.get(i);
                        if (i == 0) {
                            currentAudio = data;
                            currentIndex = 0;
                        }
                        if (!TextUtils.isEmpty(audioId) && audioId.equals(data.getId())) {
                            currentAudio = data;
                            currentIndex = i;
                            break;
                        }
                    }
                    // Rows are replaced only for a non-empty list; an empty list leaves the
                    // previous rows shown.
                    items.clear();
                    items.addAll(audioList1);
                    audioListAdapter.setSelectedPosition(currentIndex);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs even when the response has no data, so the refresh animation stops on every
        // successful response.
        refreshLayout.finishRefresh();
    }

    private void onResetUnlockAllSuccess(HttpModel httpModel) throws Exception {
        requestAlbumInfo();
    }

    /**
     * Returning true consumes the long press, so the title's click handler does not also cycle the
     * play type.
     */
    private boolean onTitleLongClick(View v) {
        showDebugMenu();
        return true;
    }

    private void onPlayTypeClick(View v) {
        if (playTypeIntent == null) {
            playTypeIntent = new Intent("action_play_type_change");
        }
        // nextPlayIcon has to run first because it advances playType, which the extra and the
        // title text below then read.
        ViewBadgeUtils.setLeftDrawable(titleView,nextPlayIcon());
        playTypeIntent.putExtra("action_play_type_change", playType);
        titleView.setText(getString(playTypeTexts[playType]));
        // The intent is created once and reused; each send carries the newly chosen play type,
        // keyed by the action's own name.
        BroadcastHelper.send(playTypeIntent);
    }

    private boolean onDebugMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // These actions are reachable only from the long-press menu, which initView attaches in
        // debug builds.
        if (itemId == R.id.fm_menu_reset_unlock) {
            FmApi.debugReset(getContext(),
                    TAG, UserManager.getUserId(),
                    "reset_unlock")
                    .compose(SchedulerUtils.applySchedulers())
                    .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                    .subscribe(m -> {
                        if (m.success()) {
                            // Clears the locally kept unlock flag only after the server reports
                            // success.
                            FMUnlockState.setUnlocked(false);
                        }
                    }, RxViews.defaultConsumer());
        } else if (itemId == R.id.fm_menu_reset_user_unlock_all) {
            FmApi.debugReset(getContext(),
                    TAG, UserManager.getUserId(),
                    "reset_user_unlock_all")
                    .compose(SchedulerUtils.applySchedulers())
                    .as(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                    .subscribe(m -> onResetUnlockAllSuccess(m), RxViews.defaultConsumer());
        }

        return false;
    }

    /**
     * With a null bundle, initData leaves every field unset and initView then closes the page.
     */
    static FMListFragment newInstance(Bundle bundle) {
        FMListFragment fragment = new FMListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void registerAudioReceiver() {
        // Listens on the same action that row clicks send; the key_to check in the receiver tells
        // the two directions apart.
        new BroadcastRegistry(getLifecycleOwner())
                .register(audioChangeReceiver,
                        "action_change_audio");
    }


    private void showDebugMenu() {
        PopupMenu popupMenu = new PopupMenu(getHostActivity(), titleView);
        popupMenu.inflate(R.menu.fm_debug_menu);
        popupMenu.setOnMenuItemClickListener(this::onDebugMenuItemClick);
        popupMenu.show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestAlbumInfo();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("key_type");
            typeId = bundle.getString("key_type_id");
            audioId = bundle.getString("key_audio_id");
            album = (AlbumModel) bundle.getSerializable("key_album");
            // Unchecked cast; the list must have been stored as a serializable HttpListModel of
            // audio items.
            audioList = (HttpListModel<AudioListItemModel>) bundle.getSerializable("key_audio");
            currentAudio = (AudioListItemModel) bundle.getSerializable("key_audio_list_model");
            // Defaults to 0 when the key is absent; it uses the same key name that onPlayTypeClick
            // uses for its broadcast.
            playType = bundle.getInt("action_play_type_change");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_list_fragment;
    }

    @Override
    public void initView() {
        // Without an album or a list there is nothing to show, so the page closes before any
        // listener or adapter is set up.
        if (album == null || audioList == null) {
            closePage();
            return;
        }
        listLayout.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                closePage();
            }
        });
        titleView.setText(getString(playTypeTexts[playType]));
        playType--;
        // 先减一，使 nextPlayIcon() 取回当前播放方式的图标
        ViewBadgeUtils.setLeftDrawable(titleView, nextPlayIcon());
        if (AppConfig.getInstance().isDebug()) {
            titleView.setOnLongClickListener(this::onTitleLongClick);
        }
        titleView.setOnClickListener(this::onPlayTypeClick);
        bottomText.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                closePage();
            }
        });
        refreshLayout.setRefreshHeader(new FMListRefreshHeader(getContext()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        // onAlbumInfoLoaded writes into items, adapter and audioListAdapter, so these need to
        // exist before any album info arrives.
        items = new Items();
        adapter = new RAdapter(items);


        audioListAdapter = new AudioListItemBinder(getHostActivity(), currentAudio, new AudioListItemBinder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, AudioListItemModel audioListItemModel) {
                // Redraws every row, then announces the chosen track to FMLiveFragment; this
                // fragment's own receiver ignores it because key_to differs from its tag.
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("key_to", "FMLiveFragment");
                intent.putExtra("key_album", album);
                intent.putExtra("key_audio", audioList);
                intent.putExtra("key_audio_list_model", audioListItemModel);
                BroadcastHelper.sendWithAction("action_change_audio", intent);
            }
        });
        adapter.register(AudioListItemModel.class, audioListAdapter);
        recyclerView.setAdapter(adapter);

        // The first rows come straight from the arguments, without a network request; a null list
        // leaves the view empty until a refresh.
        List<AudioListItemModel> list = audioList.getList();
        if (list != null) {
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBindView(View view) {
        WindowUtil.init(getHostActivity());
        // initView reads the views found by bindViews, so this binding has to happen first.
        bindViews(view);
        // From here on, change-audio messages addressed to this fragment trigger a reload.
        registerAudioReceiver();
    }
}
