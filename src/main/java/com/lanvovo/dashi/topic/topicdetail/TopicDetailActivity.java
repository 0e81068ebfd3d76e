/*
 * Screen routed at /topic/detail that hosts a TopicDetailFragment in the base container and
 * reports how long the topic was viewed. The router-injected topic id goes both to the fragment
 * and to the browse tracker. Each visible span is timed from the latest onStart or onRestart to
 * onStop, and the duration is sent on every stop.
 */
package com.lanvovo.dashi.topic.topicdetail;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/topic/detail")
public class TopicDetailActivity extends BaseLingJiActivity {
    @Autowired(name = "extra_topic_id")
    String topicId;

    private long enterTime;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onBindView(View view) {
        // A fragment already present, for example one restored after recreation, is reused so a
        // second copy is not added.
        TopicDetailFragment topicDetailFragment = findFragmentByClass(TopicDetailFragment.class);
        if (topicDetailFragment == null) {
            topicDetailFragment = TopicDetailFragment.newInstance(topicId);
            addFragment(R.id.base_container, topicDetailFragment);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        enterTime = System.currentTimeMillis();
    }


    @Override
    protected void onStart() {
        super.onStart();
        enterTime = System.currentTimeMillis();
    }


    @Override
    protected void onStop() {
        super.onStop();
        long endTime = System.currentTimeMillis();
        // Example: entering at 10000 ms and stopping at 14500 ms reports a duration of 4500 ms.
        long duration = endTime - enterTime;
        TopicTracker.browseTopic(topicId, duration);
    }
}
