/*
 * Shows one answer's detail by handing all launch extras to a detail fragment, and times each
 * visible stretch for page-view tracking. onStart and onRestart reset the start time. onStop
 * counts as leaving the page and reports the elapsed milliseconds with the fragment's answer id,
 * the injected answer id, the title and the content tag name. Activity results are forwarded to a
 * shared handler.
 */
package com.lanvovo.dashi.topic.answer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.answer.fragment.TopicAnswerDetailFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.result.ActivityResultHandler;

/**
 * Description: 问题回答详情
 */
@Route(path = "/topic/answer/detail")
public class TopicAnswerDetailActivity extends BaseLingJiActivity {
    @Autowired(name = "extra_topic_answer_id")
    String answerId;

    @Autowired(name = "extra_is_article")
    boolean isArticle;

    /**
     * Wall-clock milliseconds taken at the last onStart or onRestart, which onStop subtracts from
     * the stop time.
     */
    private long startTime;

    /**
     * Kept so onStop can read the answer id, title and tag name it reports.
     */
    private TopicAnswerDetailFragment detailFragment;

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindView(View view) {
        detailFragment = findFragment(TopicAnswerDetailFragment.class);
        if (detailFragment == null) {
            // The whole extras bundle is passed on, so the fragment receives the same answer id
            // and article flag as this activity.
            detailFragment = TopicAnswerDetailFragment.newInstance(getIntent().getExtras());
            loadRootFragment(R.id.base_container, detailFragment);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        startTime = System.currentTimeMillis();

    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        //停止的时候认为是离开当前页面
        if (detailFragment == null) {
            // Until onBindView has set the fragment, there is nothing to report.
            return;
        }
        // Example: a start at 10,000 ms and a stop at 25,000 ms report a duration of 15,000 ms.
        long mEnd = System.currentTimeMillis();
        // Tracking is skipped while the fragment has no answer id, either null or empty.
        if (!TextUtils.isEmpty(detailFragment.getAnswerId()) && detailFragment != null) {
            TopicTracker.pageView(detailFragment.getAnswerId(),answerId, mEnd - startTime, detailFragment.getTitle(), detailFragment.getContentTagName());
        }
    }
}
