/*
 * Renders a system message that recommends services. Each message shows a title and a nested
 * vertical list of service entries, followed by a see-more link. Each bind builds a fresh
 * MultiTypeAdapter over the message's services and binds the entries with ServiceItemBinder.
 * Before inflating a new holder, the list is prepared through
 * AnswerNavigator.prepareServiceList(). Tapping see-more opens that list and then notifies the
 * optional ApiResponse callback.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.lanvovo.dashi.websocket.model.response.msg.SystemServiceMsg;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.callback.ApiResponse;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import oms.mmc.listener.SafeClickListener;

/**
 * 推荐服务的消息项
 */
public class RecommendServerMsgItem extends BaseChatItem<MsgListModel.MsgItem, RViewHolder> {

    private Activity activity;

    /**
     * May be null; the see-more handler checks it before calling onSeeMoreClick.
     */
    private ApiResponse callback;

    public RecommendServerMsgItem(Activity activity, ChatEventListener event, ApiResponse lingjiCallBack) {
        super(event);
        this.activity = activity;
        this.callback = lingjiCallBack;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Runs once per created holder, before inflation, rather than once per bind.
        AnswerNavigator.prepareServiceList();
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_server_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        SystemServiceMsg model = itemModel.getSystemServiceMsg();

        // Clears the views a recycled holder may still show and returns early when the payload or
        // its service list is missing.
        if (model == null || model.getServices() == null) {
            // The title is "" when the whole payload is missing, and otherwise shows the payload's
            // own text.
            holder.setText(R.id.tv_title, model == null ? "" : model.getText());
            ((RecyclerView) holder.getView(R.id.rv_list)).setAdapter(null);
            return;
        }

        holder.setText(R.id.tv_title, model.getText());
        RecyclerView messageList = holder.getView(R.id.rv_list);
        // A new layout manager and adapter are created on every bind, so rows never share list
        // state.
        messageList.setLayoutManager(new LinearLayoutManager(activity));
        Items items = new Items();
        items.addAll(model.getServices());
        MultiTypeAdapter adapter = new RAdapter(items);
        // The cast requires the host activity to be a BaseLingJiActivity; any other Activity
        // throws ClassCastException here.
        adapter.register(AutomaticResponseMsg.ServiceBean.class, new ServiceItemBinder((BaseLingJiActivity) activity, getEvent()));
        messageList.setAdapter(adapter);

        TextView seeMore = holder.getView(R.id.tv_see_more);
        seeMore.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Opens the list first; the callback is notified only after that, and only when
                // one was supplied.
                AnswerNavigator.openServiceList();
                if (callback != null) callback.onSeeMoreClick();
            }
        });
    }
}
