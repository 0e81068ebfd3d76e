/*
 * Final publish step at "/topic/publish/choose_tag": it loads the available tags, lets the user
 * pick some, and publishes the topic with the chosen tag ids. onBindView finds the views, adds a
 * Publish button to the top bar and attaches an empty TagAdapter. initData then creates a
 * PublishClient, registers this fragment for both callbacks and starts the tag load. That order is
 * required, because loadTags uses publishButton and onTagsLoaded fills tagList. The button stays
 * disabled until a non-empty tag list arrives. On a successful publish, the new topic is broadcast
 * as "action_topic_publish_success", a toast is shown and the app navigates to the success screen;
 * any other result shows a network error.
 */
package com.lanvovo.dashi.topic.publish.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicNavigator;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.PublishClient;
import com.lanvovo.dashi.topic.publish.adapter.TagAdapter;
import com.lanvovo.dashi.topic.publish.model.TopicPublishParams;
import com.lanvovo.dashi.topic.publish.model.TopicTagModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@Route(path = "/topic/publish/choose_tag")
public class PublishChooseTagFragment extends BaseLingJiStackFragment implements
        PublishClient.PublishUI {
    @Autowired(name = "extra_topic_publish_params")
    TopicPublishParams publishParams;

    private StatusView statusView;
    private TagFlowLayout tagLayout;
    private TagAdapter tagAdapter;
    private ArrayList<TopicTagModel> tagList;

    private PublishClient publishClient;

    private TopBar topBar;

    private Button publishButton;


    /**
     * Passed with every PublishClient request to identify this fragment's calls.
     */
    private static final String TAG = PublishChooseTagFragment.class.getName();

    /**
     * Turns the selected positions into tag ids and sends the request. publishParams must have
     * been injected from the arguments, or setTags fails.
     */
    private void submitPublish() {
        TopicTracker.trackReleaseReleaseClick(getActivity());
        Set<Integer> selected = tagLayout.getSelectedList();
        List<String> selectList = new ArrayList<>(selected.size());
        for (Integer integer : selected) {
            // Drops null or out-of-range positions, e.g. selected {0, 5} with 3 loaded tags sends
            // only tag 0's id.
            if (integer != null && integer < tagList.size()) {
                selectList.add(tagList.get(integer).getId());
            }
        }
        publishParams.setTags(selectList);
        publishClient.publishTopic(TAG, publishParams);
    }

    private void setupTagList() {
        // Retry from the status view reloads the tags through the same path as the first load.
        statusView.setOnRetryClickListener(this::onRetryClick);

        publishButton = topBar.addRightTextButton(R.string.topic_topic_publish,
                R.id.topic_topbar_item_right_publish);

        // Click handling is tied to this fragment's lifecycle, so the subscription is disposed
        // with it.
        RxViews.clicks(publishButton)
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitPublish();
                    }
                });

        // The adapter keeps this same list instance, so onTagsLoaded can add to it and notify
        // instead of replacing the adapter.
        tagList = new ArrayList<>();
        tagAdapter = new TagAdapter(tagList);
        tagLayout.setAdapter(tagAdapter);
    }

    private void findViews(View view) {
        // setupTagList adds the publish button to the top bar, so the bar is found with the other views.
        topBar = view.findViewById(R.id.top_bar);
        statusView = view.findViewById(R.id.base_state_container);
        tagLayout = view.findViewById(R.id.tag_flow_layout);
    }

    private void loadTags() {
        // Disabled while loading so nothing is published before tags exist; only a non-empty
        // result enables it again.
        publishButton.setEnabled(false);
        statusView.showLoading();
        publishClient.loadTags(TAG);
    }

    private void onRetryClick(View v) {
        loadTags();
    }

    @Override
    public void onPublished(HttpModel<TopicDetailModel> model) {
        // A null model and an unsuccessful response are handled alike, both showing the network
        // error.
        if (model != null && model.success()) {
            TopicDetailModel topicPublishModel = model.getData();
            Intent intent = new Intent();
            // Uses the same extra key that PublishActivity reads, so receivers get the published
            // TopicDetailModel under it.
            intent.putExtra("extra_topic_detail",
                    topicPublishModel);
            BroadcastHelper.sendBroadcast("action_topic_publish_success", intent);
            ToastUtils.show(getActivity(), R.string.topic_publish_success_tip);

            // Assumes the host activity is a BaseLingJiActivity; any other host would throw
            // ClassCastException here.
            TopicNavigator.navigateToPublishSuccess(((BaseLingJiActivity) getActivity()),
                    topicPublishModel);
        } else {
            showNetError();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_publish_choose_tag_fragment;
    }

    @Override
    public void initData() {
        publishClient = new PublishClient(getActivity());
        publishClient.setPublishUI(this);
        publishClient.setTagUI(this::onTagsLoaded);

        loadTags();
    }

    public void onTagsLoaded(HttpModel<List<TopicTagModel>> model) {
        // A missing response or missing data shows the error state, from which retry calls
        // loadTags again.
        if (model == null || model.getData() == null) {
            statusView.showError();
            return;
        }
        // An empty list shows the empty state and leaves the Publish button disabled.
        if (model.getData().size() == 0) {
            statusView.showEmpty();
        } else {
            // Appends to the shared list; the adapter is notified explicitly because the list is
            // changed in place.
            tagList.addAll(model.getData());
            tagAdapter.notifyDataChanged();
            publishButton.setEnabled(true);
            statusView.showContent();
        }
    }

    @Override
    public void onBindView(View view) {
        findViews(view);
        setupTagList();
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);

        // Sets the title and makes the back arrow pop this fragment off the stack.
        topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.topic_topic_publish_choose_tag_title);

        RxViews.clicks(topBar.getBackView())
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        pop();
                    }
                });
    }

}
