package com.lanvovo.dashi.home.composition.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.composition.api.CompositionApi;
import com.lanvovo.dashi.home.composition.model.CompositionMessageModel;
import com.lanvovo.dashi.home.databinding.HomeCompositionMessageBinding;
import com.lanvovo.dashi.home.databinding.HomeCompositionMessageListItemBinding;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 合盘留言板 (extra alloyPlateId): the plate's messages, paged, and a box to leave one. An empty
 * message is refused here; a message the server refuses shows the server's reason.
 */
@Route(path = "/home/composition/message")
public class CompositionMessageActivity extends BaseLingJiActivity {

    private static final String TAG = "CompositionMessageActivity";
    private HomeCompositionMessageBinding binding;
    private String alloyPlateId;
    private int page = 1;
    private final List<CompositionMessageModel> messages = new ArrayList<>();
    private final RecyclerView.Adapter<MessageHolder> adapter = new RecyclerView.Adapter<MessageHolder>() {
        @NonNull
        @Override
        public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageHolder(HomeCompositionMessageListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
            CompositionMessageModel message = messages.get(position);
            holder.item.content.setText(TextUtils.isEmpty(message.getNickname()) ? message.getContent()
                    : message.getNickname() + ": " + message.getContent());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.home_composition_message;
    }

    @Override
    public void onBindView(View root) {
        binding = HomeCompositionMessageBinding.bind(((ViewGroup) root).getChildAt(0));
        alloyPlateId = getIntent().getStringExtra("alloyPlateId");
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(adapter);
        binding.baseRefreshLayout.setOnRefreshListener(layout -> load(1));
        binding.baseRefreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        binding.send.setOnClickListener(v -> send());
        binding.messageClose.setOnClickListener(v -> finish());
        load(1);
    }

    private void load(int target) {
        CompositionApi.getComments(this, TAG, alloyPlateId, target)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> onLoaded(target, model), error -> {
                    binding.baseRefreshLayout.finishRefresh();
                    binding.baseRefreshLayout.finishLoadMore();
                    showNetError();
                });
    }

    private void onLoaded(int target, HttpModel<HttpListModel<CompositionMessageModel>> model) {
        binding.baseRefreshLayout.finishRefresh();
        binding.baseRefreshLayout.finishLoadMore();
        if (!HttpModel.dataSuccess(model)) {
            showToast(model.getMsg());
            return;
        }
        if (target == 1) {
            messages.clear();
        }
        if (model.getData().getList() != null) {
            messages.addAll(model.getData().getList());
        }
        page = target;
        adapter.notifyDataSetChanged();
    }

    private void send() {
        String content = binding.input.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            showToast(R.string.home_composition_input_content);
            return;
        }
        binding.send.setEnabled(false);
        CompositionApi.addComment(this, TAG, alloyPlateId, content)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.bind(this))
                .subscribe(model -> {
                    binding.send.setEnabled(true);
                    if (model.success()) {
                        binding.input.setText("");
                        load(1);
                    } else {
                        showToast(model.getMsg());
                    }
                }, error -> {
                    binding.send.setEnabled(true);
                    showNetError();
                });
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        final HomeCompositionMessageListItemBinding item;

        MessageHolder(HomeCompositionMessageListItemBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
