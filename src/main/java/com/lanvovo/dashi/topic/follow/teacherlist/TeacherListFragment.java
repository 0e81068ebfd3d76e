/*
 * Screen that lists recommended teachers, each followable on its own, with a trailing confirm row.
 * onBindView finds the views and wires the back and retry actions. initData creates the
 * FollowClient and registers this fragment for its user-list results, and initViews passes that
 * client to the adapter, so initViews relies on initData having run first. initViews then starts
 * the single load, whose result replaces the shared items list. The confirm row's two actions
 * either follow everyone not yet followed or leave, and both exits go through finishWithResult.
 */
package com.lanvovo.dashi.topic.follow.teacherlist;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.follow.FollowClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 推荐老师页：还没关注任何老师的用户从关注页来到这里，逐个或一键关注推荐的老师。关注过老师后以
 * RESULT_OK 返回，关注页随即重新加载。
 */
public class TeacherListFragment extends BaseLingJiFragment implements FollowClient.FollowUserView,
        TeacherConfirmViewBinder.TeacherConfirmListener {

    private static final String TAG = "TeacherListFragment";
    /**
     * 一次请求的推荐老师数。
     */
    private static final int TEACHER_COUNT = 20;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;

    private FollowClient client;
    private RAdapter adapter;
    /**
     * The adapter holds this same instance after setItems, so changing it and then calling
     * notifyDataSetChanged is how the list is updated.
     */
    private final Items items = new Items();

    public static TeacherListFragment newInstance() {
        return new TeacherListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_refresh_layout_with_top_bar;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.topic_follow_teacher_list_title);
        topBar.getLeftButton().setOnClickListener(v -> pop());
        refreshLayout = view.findViewById(R.id.base_refresh_layout);
        // Refresh and load-more are off because the screen loads one fixed batch; the retry button
        // is the only way to load again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = view.findViewById(R.id.base_refresh_list);
        statusView = view.findViewById(R.id.base_state_container);
        statusView.setOnRetryClickListener(v -> loadTeachers());
    }

    @Override
    public void initData() {
        super.initData();
        client = new FollowClient(this);
        client.setUserFollowView(this);
    }

    @Override
    public void initViews() {
        adapter = new RAdapter();
        adapter.register(User.class, new TeacherFollowAdapter(getHostActivity(), TAG, client,
                TeacherFollowAdapter.VIEW_TYPE_DEFAULT));
        adapter.register(TeacherConfirmItem.class, new TeacherConfirmViewBinder(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        loadTeachers();
    }

    private void loadTeachers() {
        statusView.showLoading();
        // The response comes back asynchronously in onUserListResult.
        client.loadFollowTopicsByCount(TAG, TEACHER_COUNT);
    }

    @Override
    public void onUserListResult(HttpModel<List<User>> httpModel) {
        // A null model or an unsuccessful response shows the error state with its retry button.
        if (httpModel == null || !httpModel.success()) {
            showLoadError(statusView);
            return;
        }
        List<User> teachers = httpModel.getData();
        // An empty result shows the empty state and leaves the items from any earlier load in
        // place.
        if (teachers == null || teachers.isEmpty()) {
            statusView.showEmpty();
            return;
        }
        // Clearing first stops a retry from appending duplicates. The confirm item is added last
        // so its row sits below every teacher.
        items.clear();
        items.addAll(teachers);
        items.add(new TeacherConfirmItem());
        adapter.notifyDataSetChanged();
        statusView.showContent();
    }

    /**
     * 关注列表里还没关注的老师，全部关注成功后返回关注页。
     */
    @Override
    public void onFollowAll() {
        // The User objects are kept alongside their ids so their flags can be set once the request
        // completes. For example, with three teachers of whom one is already followed, two ids are
        // sent.
        final List<User> toFollow = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof User && !((User) item).isFollow()) {
                toFollow.add((User) item);
                ids.add(((User) item).getId());
            }
        }
        // If every teacher is already followed, there is nothing to send and the screen leaves at
        // once.
        if (ids.isEmpty()) {
            finishWithResult();
            return;
        }
        // Flags are set only inside this callback, so the local list changes only when
        // FollowClient invokes it.
        client.followUsers(TAG, ids, () -> {
            for (User user : toFollow) {
                user.setFollow(true);
            }
            adapter.notifyDataSetChanged();
            finishWithResult();
        });
    }

    /**
     * 去关注页：至少关注了一位老师才返回，否则提示先关注。
     */
    @Override
    public void onGoListView() {
        // Scans the shown teachers and leaves as soon as one is followed; otherwise the screen
        // stays and shows the tip.
        for (Object item : items) {
            if (item instanceof User && ((User) item).isFollow()) {
                finishWithResult();
                return;
            }
        }
        showToast(R.string.topic_follow_teacher_list_empty_tip);
    }

    private void finishWithResult() {
        // The result is set before pop so that it is in place when the screen is removed.
        setFragmentResult(Activity.RESULT_OK, null);
        pop();
    }
}
