/*
 * Shows an automatic-response chat message as a title, a nested vertical list of service entries
 * drawn by RecommendServerServiceItem, and a see-more link. The activity supplies the nested
 * list's layout manager and rows, and the LingjiCallBack receives see-more clicks. If the message
 * has no automatic response or no service list, the row is collapsed to zero height rather than
 * removed from the outer list.
 */
package com.lanvovo.dashi.answer.chat.item;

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
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LingjiCallBack;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecommendServerItem extends BaseChatItem<MsgListModel.MsgItem, RViewHolder> {

    private BaseLingJiActivity activity;

    private LingjiCallBack callback;

    public RecommendServerItem(BaseLingJiActivity act, BaseChatItem.ChatEventListener listener, LingjiCallBack lingjiCallBack) {
        super(listener);
        this.activity = act;
        this.callback = lingjiCallBack;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This runs once per created view holder, not once per bind, so a recycled row does not
        // report the exposure again.
        AnswerNavigator.trackExposure();
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_server_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull MsgListModel.MsgItem model) {
        AutomaticResponseMsg msg = model.getAutomaticResponseMsg();
        // Both branches set the height because holders are recycled: a row collapsed for one
        // message must go back to WRAP_CONTENT when it is reused for a message that has services.
        if (msg == null || null == msg.getServiceBeanList()) {
            // Collapse the item when there are no services to show
            ((RecyclerView.LayoutParams) (holder.itemView.getLayoutParams())).height = 0;
        } else {
            ((RecyclerView.LayoutParams) (holder.itemView.getLayoutParams())).height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.setText(R.id.tv_title, msg.getText());
            RecyclerView listView = (RecyclerView) holder.getView(R.id.rv_list);
            // A new layout manager and adapter are built on every bind, so the nested list never
            // keeps rows from the message this holder showed before.
            listView.setLayoutManager(new LinearLayoutManager(activity));
            Items list = new Items();
            list.addAll(msg.getServiceBeanList());
            MultiTypeAdapter adapter = new RAdapter(list);
            adapter.register(AutomaticResponseMsg.ServiceBean.class, new RecommendServerServiceItem(activity, getEvent()));
            listView.setAdapter(adapter);
        }
        // The listener is attached even to collapsed rows; with a null callback a click is still
        // tracked, but onSeeMore is skipped.
        TextView viewMore = (TextView) holder.getView(R.id.tv_see_more);
        viewMore.setOnClickListener(new oms.mmc.listener.OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AnswerNavigator.trackClick();
                if (callback != null) {
                    callback.onSeeMore();
                }
            }
        });
    }

}
