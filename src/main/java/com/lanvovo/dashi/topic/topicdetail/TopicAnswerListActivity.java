/*
 * Hosts the answer list screen reached through the /topic/answer/list route. It places the answer
 * list fragment in the base container and passes the intent extras on as the fragment's arguments,
 * so the topic id reaches it.
 */
package com.lanvovo.dashi.topic.topicdetail;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.topic.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

@Route(path = "/topic/answer/list")
public class TopicAnswerListActivity extends BaseLingJiActivity {
    @Override
    public void initData() {

    }

    @Override
    public void onBindView(View view) {
        // Skipped when the fragment is already present, so a restored activity does not stack a
        // second copy.
        if (findFragment(TopicAnswerListFragment.class) == null) {
            loadRootFragment(R.id.base_container, TopicAnswerListFragment.newInstance(getIntent().getExtras()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }
}
