/*
 * Shows the screen after a topic is published: a list with a header, a spacer, an invite label and
 * then recommended teachers the user can invite to answer. onBindView finds the list and registers
 * one binder per row type. initContent records the release, creates TopicClient with this fragment
 * as both listeners, adds the three fixed rows and requests recommendations. showRecommendTeachers
 * appends one row per user, and an invite click remembers its row and calls inviteReply, whose
 * success marks that row invited. onBindView must run before initContent, because items and
 * adapter are created there.
 */
package com.lanvovo.dashi.topic.publish.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.model.PublishSuccessHeaderModel;
import com.lanvovo.dashi.topic.publish.model.RecommTeaModel;
import com.lanvovo.dashi.topic.publish.model.InviteLabelModel;
import com.lanvovo.dashi.topic.publish.viewbinder.SuccInviteLabelViewBinder;
import com.lanvovo.dashi.topic.publish.viewbinder.SuccRecommTeaViewBinder;
import com.lanvovo.dashi.topic.publish.viewbinder.TopicPublishSuccessHeaderBinder;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceDividerViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * ARouter route under which this fragment is registered.
 */
@Route(path = "/topic/publish/success")
public class PublishSuccessFragment extends BaseLingJiStackFragment implements TopicClient.RecommendTeacherListUI, TopicClient.InviteReplyUI {

    private static final String TAG = PublishSuccessFragment.class.getName();

    private RecyclerView recyclerView;
    private Items items;
    private RAdapter adapter;
    /**
     * Header row; it receives the first recommended teacher's id once the list arrives.
     */
    private PublishSuccessHeaderModel recommRequest;
    private TopicClient topicClient;
    /**
     * The row from the latest invite click. A reply always updates whichever row was clicked last.
     */
    private RecommTeaModel selectedRecommTea;

    /**
     * Filled from the arguments under "extra_topic_detail". initContent and onInviteClick dereference
     * it, so it must be present.
     */
    @Autowired(name = "extra_topic_detail")
    TopicDetailModel topicDetail;

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        items = new Items();
        adapter = new RAdapter(items);
        adapter.register(PublishSuccessHeaderModel.class, new TopicPublishSuccessHeaderBinder(getHostActivity(), getLifecycleOwner()));
        adapter.register(InviteLabelModel.class, new SuccInviteLabelViewBinder());
        // Invite clicks from teacher rows are forwarded to onInviteClick.
        adapter.register(RecommTeaModel.class, new SuccRecommTeaViewBinder(getLifecycleOwner(), (i, model) -> onInviteClick(i, model)));
        adapter.register(Space.class, new SpaceDividerViewBinder());

        recyclerView.setAdapter(adapter);
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    private void loadRecommendTeachers() {
        // topicClient is created in initContent, so this must not run earlier.
        topicClient.loadTopicDetail(TAG, topicDetail);
    }

    private void onInviteClick(int position, RecommTeaModel model) {
        selectedRecommTea = model;
        // Remembers the row before the request, so onInviteReply knows which model to flag.
        topicClient.inviteReply(TAG, model.getTeacher().getId(), topicDetail.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_publish_success_fragment;
    }

    @Override
    public void onInviteReply(HttpModel response) {
        // Acts only on a successful response when a row was remembered. It flags that row, redraws
        // the list and confirms with a toast.
        if (BaseClient.checkSuccess(response)) {
            if (selectedRecommTea != null) {
                selectedRecommTea.setInvitation(true);
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(getContext(), R.string.topic_publish_invite_success);
            }
        }
    }

    @Override
    public void initContent() {
        // Records the release using the topic id. topicDetail must be non-null here.
        TopicTracker.releaseTopic(topicDetail.getId());
        topicClient = new TopicClient(this);
        topicClient.setRecommendTeacherListUI(this);
        topicClient.setInviteReplyUI(this);

        recommRequest = new PublishSuccessHeaderModel(topicDetail.getId());
        // The fixed rows come first, so teacher rows appended later appear after the invite label.
        items.add(recommRequest);
        items.add(new Space());
        items.add(new InviteLabelModel());
        adapter.notifyDataSetChanged();

        loadRecommendTeachers();
    }

    @Override
    public boolean onBackPressed() {
        if (getHostActivity() != null) {
            getHostActivity().finish();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showRecommendTeachers(HttpModel<List<User>> userList) {
        // A null response, null data or empty list leaves the list as is, and the header gets no
        // teacher id.
        if (userList == null || userList.getData() == null || userList.getData().isEmpty()) {
            return;
        }

        // Example: for users [A, B], the header takes A's id and two uninvited rows for A and B
        // are appended.
        recommRequest.setTeacherId(userList.getData().get(0).getId());
        List<RecommTeaModel> list = new ArrayList<>();
        for (User u : userList.getData()) {
            list.add(new RecommTeaModel(u, false));
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindView(View view) {
        findViews(view);
        initRecycler();
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.topic_topic_publish_success_title);
    }

}
