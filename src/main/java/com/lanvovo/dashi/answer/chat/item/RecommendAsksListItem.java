/*
 * Renders one recommended question row, showing its text. A click goes through LoginClickListener
 * and passes the bean and its current adapter position to the callback given by the owning list,
 * which in RecommendAsksItem forwards the question id as a chat event.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.ItemClickCallbacks.OnAskItemClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class RecommendAsksListItem extends BaseChatItem<AutomaticResponseMsg.TagBean.ListBean, RViewHolder> {

    private BaseLingJiActivity activity;
    /**
     * This may be null; the click handler checks for that and then does nothing.
     */
    private OnAskItemClickListener callBack;

    public RecommendAsksListItem(BaseLingJiActivity activity, ChatEventListener eventListener,OnAskItemClickListener callback) {
        super(eventListener);
        this.activity = activity;
        this.callBack = callback;
    }

    @Override
    @NonNull
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_asks_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull AutomaticResponseMsg.TagBean.ListBean listBean) {
        holder.setText(R.id.tv_title, listBean.getAsk());
        holder.setOnClickListener2(R.id.tv_title,new LoginClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later moves. It is RecyclerView.NO_POSITION (-1) if the row is no
                    // longer attached to the adapter.
                    callBack.onItemClick(listBean,holder.getAdapterPosition());
                }
            }
        });
    }


}
