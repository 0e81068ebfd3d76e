/*
 * Hosts the topic publish screen at route "/topic/publish" and shows a PublishStartFragment inside
 * the shared base container layout. The routed "extra_topic_detail" extra picks the fragment's
 * mode: editing an existing topic when present, composing a new one when absent.
 */
package com.lanvovo.dashi.topic.publish.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.model.TopicDetailModel;
import com.lanvovo.dashi.topic.publish.fragment.PublishStartFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/topic/publish")
public class PublishActivity extends BaseLingJiActivity {

    @Autowired(name = "extra_topic_detail")
    TopicDetailModel topicDetail;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
    }

    @Override
    public void initData() {
        // Adds a fragment only when no PublishStartFragment is already attached, so calling
        // initData again cannot stack a second copy in the container.
        if (findFragment(PublishStartFragment.class) == null) {
            // A non-null topicDetail means an existing topic is being edited; null falls back to a
            // blank publish form.
            PublishStartFragment publishStartFragment = topicDetail != null
                    ? PublishStartFragment.createEditInstance(topicDetail)
                    : PublishStartFragment.createInstance();

            addFragment(R.id.base_container, publishStartFragment);
        }

    }
}
