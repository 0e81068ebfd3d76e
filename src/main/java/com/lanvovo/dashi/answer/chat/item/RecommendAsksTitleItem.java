/*
 * Renders one tag chip in the recommended-questions row. Its style comes only from the bean's
 * select flag. A click hands the bean and its current adapter position to the owner's callback. In
 * RecommendAsksItem, that callback flags this bean as selected, clears the others, and refreshes
 * both lists. This bind then repaints the chip as highlighted.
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

public class RecommendAsksTitleItem extends BaseChatItem<AutomaticResponseMsg.TagBean, RViewHolder> {

    private BaseLingJiActivity activity;
    /**
     * This may be null; a click then has no effect.
     */
    private OnAskItemClickListener callBack;

    public RecommendAsksTitleItem(BaseLingJiActivity activity, ChatEventListener eventListener,OnAskItemClickListener callback) {
        super(eventListener);
        this.activity = activity;
        this.callBack = callback;
    }

    @Override
    @NonNull
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_asks_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull AutomaticResponseMsg.TagBean tag) {
        // Both branches set the background and the text colour. Otherwise a recycled chip that was
        // last drawn as selected would keep its highlight when bound to an unselected tag.
        if(tag.isSelect()){
            holder.setBackgroundResource2(R.id.tv_title, R.drawable.base_bg_14corner_ff6c00);
            holder.setTextColor2(R.id.tv_title,holder.getColor(R.color.oms_mmc_white));
        }else {
            holder.setBackgroundColor2(R.id.tv_title,holder.getColor(android.R.color.transparent));
            holder.setTextColor2(R.id.tv_title,holder.getColor(R.color.base_txt_color_hint));
        }
        holder.setText(R.id.tv_title, tag.getName());
        holder.setOnClickListener2(R.id.tv_title,new LoginClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    // The listener is set again on every bind, so it captures the tag currently
                    // shown instead of the one from an earlier bind of this recycled view.
                    callBack.onItemClick(tag,holder.getAdapterPosition());
                }
            }
        });
    }


}
