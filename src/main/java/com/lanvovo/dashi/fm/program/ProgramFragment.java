/*
 * Lists an album's audios in a RecyclerView inside a SmartRefreshLayout. readArguments takes the
 * album id and type, and onBindView builds the adapter over the shared items list and starts
 * load(1); pull-to-refresh repeats load(1). Each load fetches the album info through FmApi on the
 * IO scheduler and delivers it on the main thread, bound to this fragment's lifecycle. onLoaded
 * then replaces or extends items and records the page. sourceType, sourceId and tag are protected,
 * so a subclass can list another source with the same flow.
 */
package com.lanvovo.dashi.fm.program;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.FmApi;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.service.fm.FMService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvovo.dashi.fm.list.binder.AudioListItemBinder;
import com.lanvovo.dashi.fm.live.model.AlbumInfoModel;
import com.lanvovo.dashi.service.fm.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * An album's programmes (/fm/live_list_program, key_album_id, key_type): the audio list of the
 * album; a tap plays it in the player with the album as the source.
 */
public class ProgramFragment extends BaseLingJiFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "ProgramFragment";
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private final Items items = new Items();
    private RAdapter adapter;
    /**
     * Last page whose audios were added; starts at 1, and onLoadMore asks for page + 1.
     */
    private int page = 1;
    private String albumId;
    private String type;

    public static final class Factory {
        private Factory() {
        }

        public static ProgramFragment newInstance(Bundle args) {
            ProgramFragment fragment = new ProgramFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_recommend_rv_fragment;
    }

    @Override
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            albumId = args.getString("key_album_id");
            // Read with get rather than getString so a non-string value stored under key_type also
            // works; String.valueOf turns 3 into "3".
            Object keyType = args.get("key_type");
            type = keyType == null ? null : String.valueOf(keyType);
        }
    }

    @Override
    public void onBindView(View view) {
        refreshLayout = view.findViewById(R.id.fm_recommend_refresh);
        RecyclerView recyclerView = view.findViewById(R.id.fm_recommend_rv);
        adapter = new RAdapter(items);
        // The row click plays the tapped audio with sourceType() and sourceId(), so a subclass
        // that overrides them changes what is played.
        adapter.register(AudioListItemModel.class, new AudioListItemBinder(getHostActivity(), null,
                (pos, audio) -> {
                    FMService fmService = fmService();
                    if (fmService != null) {
                        fmService.goFMLive(sourceType(), sourceId(), audio.getId());
                    }
                }));
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is offered; onLoaded also switches load-more off after each
        // response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The first page is requested as soon as the views exist.
        load(1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last one that added audios: after page 2 loaded, this
        // requests 3.
        load(page + 1);
    }

    private FMService fmService() {
        // Looked up each time it is needed; the caller checks for null.
        return (FMService) ServiceRouter.getService("/fms/main");
    }

    /**
     * The play source whose audios are listed: its type and id (the album's, from the arguments).
     */
    protected String sourceType() {
        return type;
    }

    protected String sourceId() {
        return albumId;
    }

    protected String tag() {
        return TAG;
    }

    private void load(int toPage) {
        // A null type is sent as an empty string; tag() labels the request so a subclass can give
        // it its own label.
        FmApi.getAlbumInfo(getHostActivity(), tag(), sourceType() == null ? "" : sourceType(), sourceId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(result -> onLoaded(toPage, result), e -> {
                    // On error both indicators stop so the spinner does not hang; items stay as
                    // they were.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                });
    }

    private void onLoaded(int toPage, HttpModel<AlbumInfoModel> result) {
        // The indicators stop before the result is checked, so a failed or empty response still
        // ends the spinner.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!result.success() || result.getData() == null) {
            return;
        }
        // When the arguments gave no type, the album's own type is adopted, so later row taps and
        // reloads send it.
        if (TextUtils.isEmpty(type) && result.getData().getAlbum() != null) {
            type = result.getData().getAlbum().getType();
        }
        List<?> list = result.getData().getAudio() == null ? null : result.getData().getAudio().getList();
        // Page 1 replaces the list and other pages append; with toPage 1 and no list, the list is
        // cleared and shows empty.
        if (toPage == 1) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
            // page moves only when a list came back, so a response without audios leaves the next
            // load-more at the same page.
            page = toPage;
        }
        refreshLayout.setEnableLoadMore(false);
        // Redraws every row, since items may have been cleared and refilled.
        adapter.notifyDataSetChanged();
    }
}
