/*
 * Shows a three-column grid of cover pictures and returns the one the user picks. everUseCover
 * selects the source: a paged request keyed by user id and current page, with pull-to-refresh and
 * load-more, or a single unpaged official list with both gestures disabled. Tapping a cell runs
 * selectPic, which keeps one picture selected and enables the commit button. Commit returns the
 * picture's url to the caller and finishes the activity. loadRecommendPics reads loginService,
 * which onBindView assigns.
 */
package com.lanvovo.dashi.live.applyfor.officpic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.router.RouterPaths;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendPicFragment extends BaseRvFragment {

    private static final String TAG = "RecommendPicFragment";


    /**
     * Disabled in onBindView and enabled by the first selectPic call. Its click handler reads
     * selectedPic.
     */
    private TextView commitButton;
    // 当前选择的图片
    private OfficalPicModel selectedPic;

    private TextView coverTitleView;

    /**
     * Defaults to false when the extra is missing, which sends the screen down the unpaged
     * official-list path.
     */
    @Autowired(name = "extra_ever_use_cover")
    // 历史封面
    boolean everUseCover;


    /**
     * Looked up through the router in onBindView. Only the paged request uses it, to supply the
     * user id.
     */
    LoginService loginService;


    @Override
    protected void loadData() {
        if (everUseCover) {
            loadRecommendPics();
        } else {
            loadOfficialPics();
        }

    }

    /**
     * The refresh layout is finished only in paged mode, because the other mode never enables its
     * gestures.
     */
    private void onLoadFailed() {
        showLoadError(statusView);
        if (everUseCover) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    private void loadRecommendPics() {
        statusView.showLoading();
        // currentPage and totalPages come from BaseRvFragment, and the page number is sent as a
        // string, for example "2" for the second page.
        LiveRoomApi.fetchOfficialPicPage(getActivity(), loginService.getUid(), String.valueOf(currentPage), TAG)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel<HttpListModel<OfficalPicModel>>>() {
                    @Override
                    public void accept(HttpModel<HttpListModel<OfficalPicModel>> model) throws Exception {
                        if (!BaseClient.isSuccess(model)) {
                            onLoadFailed();
                            return;
                        }
                        statusView.showContent();
                        // A page count of zero means the server has no history. Spinners stop and
                        // the empty view replaces the grid.
                        totalPages = model.getData().getPager().getTotalPage();
                        if (totalPages == 0) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            statusView.showEmpty();
                        } else {
                            showPics(model.getData().getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoadFailed();
                    }
                });
    }


    private void loadOfficialPics() {
        statusView.showLoading();
        // A single request with no page argument returns the whole official list at once.
        LiveRoomApi.fetchOfficialPics(getActivity(), TAG)
                .compose(SchedulerUtils.ioToMain())
                .compose(RxLifecycle.bindLifecycle(this))
                .subscribe(new Consumer<HttpModel<List<OfficalPicModel>>>() {
                    @Override
                    public void accept(HttpModel<List<OfficalPicModel>> model) throws Exception {
                        if (!BaseClient.isSuccess(model)) {
                            onLoadFailed();
                            return;
                        }
                        statusView.showContent();
                        showPics(model.getData());
                    }

                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoadFailed();
                    }
                });
    }


    /**
     * The bundle should carry "extra_ever_use_cover" for paged mode. Without it the fragment uses
     * the official list.
     */
    public static RecommendPicFragment newInstance(Bundle bundle) {
        RecommendPicFragment fragment = new RecommendPicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_apply_recommend_picture_layout;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        // The LoginService path is resolved through RouterPaths before navigation, and the result
        // is cast to the interface.
        loginService = (LoginService) ARouter.getInstance()
                .build(RouterPaths.getInstance().getPath("/logins/main")).navigation();
        TopBar topBar = view.findViewById(R.id.top_bar);
        commitButton = view.findViewById(R.id.commit);
        coverTitleView = view.findViewById(R.id.cover_title);
        topBar.getLeftButton().setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                getActivity().finish();
            }
        });
        topBar.setTitle(R.string.live_apply_for_choose_pic);
        RxViews.clicks(commitButton).compose(RxLifecycle.bindLifecycle(getLifecycleOwner())).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (selectedPic == null) {
                    return;
                }
                Intent intent = new Intent();
                ArrayList<String> list = new ArrayList();
                list.add(selectedPic.getUrl());
                intent.putStringArrayListExtra("img_list", list);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

        });
        commitButton.setEnabled(false);

        // The official list has no pages, so pull refresh and load-more are turned off.
        if (!everUseCover) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }

        coverTitleView.setText(getString(everUseCover ? R.string.base_choose_image_by_ever_user : R.string.base_choose_image_by_recommend));
    }

    private void showPics(List<OfficalPicModel> list) {
        // Spinners are stopped before the empty check, so an empty page still ends the refresh
        // animation.
        if (everUseCover) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // A null or empty result returns early and leaves existing items untouched, even on page
        // 1.
        if (list == null || list.isEmpty()) {
            return;
        }

        // Page 1 replaces the list and later pages append to it. For example, 9 pictures on page 1
        // and 9 on page 2 give 18 cells.
        if (currentPage == 1) {
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindAdapter(RAdapter adapter) {
        // Each OfficalPicModel cell is drawn by OfficialPicAdapter, whose tap callback hands the
        // model to selectPic.
        adapter.register(OfficalPicModel.class, new OfficialPicAdapter(getActivity(), model -> {
            selectPic(model);
        }));
    }

    /**
     * Clears the previous flag before setting the new one, and a full notify redraws both cells.
     * Tapping the already selected picture clears it and sets it again, so it stays selected.
     */
    private void selectPic(OfficalPicModel model) {
        if (selectedPic != null) {
            selectedPic.setSelect(false);
        }
        selectedPic = model;
        selectedPic.setSelect(true);
        adapter.notifyDataSetChanged();
        commitButton.setEnabled(true);
    }

}
