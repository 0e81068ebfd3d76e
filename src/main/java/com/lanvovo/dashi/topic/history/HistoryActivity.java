/*
 * Shows a list of HistoryModel rows loaded through TopicClient and switches a StatusView between
 * loading, empty and content states. initData registers the screen as the client's HistoryListUI,
 * then load() shows loading and asks the client for history. The reply arrives in showHistoryList,
 * which refills the shared items list the adapter reads. onBindView must run before initData,
 * because load() uses statusView; the retry button reruns load().
 */
package com.lanvovo.dashi.topic.history;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.collect.persistence.HistoryModel;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 浏览历史：本地记录的看过的回答（TopicClient.recordReplyHistory 写入，每个目标一条，最新的在前），
 * 点击再次打开回答详情。
 */
@Route(path = "/topic/history")
public class HistoryActivity extends BaseLingJiActivity implements TopicClient.HistoryListUI {

    private StatusView statusView;
    private RAdapter adapter;
    /**
     * Backing list handed to the adapter once and refilled in place; being final, it is never
     * replaced, so the adapter always reads this same instance.
     */
    private final Items items = new Items();
    private TopicClient topicClient;

    @Override
    public int getLayoutId() {
        return R.layout.topic_history_activity;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(R.string.topic_history_title);
        topBar.getBackView().setOnClickListener(v -> finish());
        statusView = findViewById(R.id.topic_history_state);
        RecyclerView recyclerView = findViewById(R.id.topic_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RAdapter(items);
        adapter.register(HistoryModel.class, new HistoryViewBinder());
        recyclerView.setAdapter(adapter);
        statusView.setOnRetryClickListener(v -> load());
    }

    @Override
    public void initData() {
        topicClient = new TopicClient(this);
        topicClient.setHistoryListUI(this);
        load();
    }

    private void load() {
        statusView.showLoading();
        topicClient.loadHistory();
    }

    @Override
    public void showHistoryList(List<HistoryModel> list) {
        // Cleared before the empty check, so a reload that returns nothing also removes rows left
        // from an earlier load.
        items.clear();
        if (list == null || list.isEmpty()) {
            adapter.notifyDataSetChanged();
            statusView.showEmpty();
            return;
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        statusView.showContent();
    }
}
