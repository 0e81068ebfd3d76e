/*
 * Binds an automatic-response chat message as two nested lists: a horizontal row of tags and,
 * below it, the questions of the currently selected tag. Each bind builds new adapters over the
 * message's own tag beans. Selection is kept as a flag on those beans, so it carries over when the
 * same message is rebound. Clicking a tag moves the flag to that bean and refreshes both lists in
 * place. Clicking a question sends its id to the chat event listener under the
 * "automatic_response_ask_tags" key.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import me.drakeet.multitype.Items;

public class RecommendAsksItem extends BaseChatItem<MsgListModel.MsgItem, RViewHolder> {

    private BaseLingJiActivity activity;

    public RecommendAsksItem(BaseLingJiActivity activity, ChatEventListener eventListener) {
        super(eventListener);
        this.activity = activity;
    }

    @Override
    @NonNull
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_asks_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        AutomaticResponseMsg automaticResponseMsg = itemModel.getAutomaticResponseMsg();
        // With no tags both lists are emptied and the bind returns early.
        if(automaticResponseMsg.getTags()==null || automaticResponseMsg.getTags().size()==0){
            ((RecyclerView) holder.getView(R.id.rv_tag)).setAdapter(null);
            ((RecyclerView) holder.getView(R.id.rv_list)).setAdapter(null);
            return;
        }
        RecyclerView rv_tag = (RecyclerView) holder.getView(R.id.rv_tag);
        RecyclerView rv_list = (RecyclerView) holder.getView(R.id.rv_list);
        // Layout managers are replaced on every bind, so a recycled holder never keeps the
        // previous message's scroll state or orientation.
        rv_tag.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
        rv_list.setLayoutManager(new LinearLayoutManager(activity));
        // Holders are recycled, so without this count check each rebind would add one more divider
        // decoration to the same RecyclerView.
        if (rv_list.getItemDecorationCount() == 0) {
            rv_list.addItemDecoration(new DividerItemDecoration(holder.getContext(),
                    1, 1, R.color.base_color_f4f4f4));
        }
        Items tagItems = new Items();
        Items asksItems = new Items();
        // If no tag is flagged, index 0 is used; if several are flagged, the last one wins. For
        // example, with tags [A, B*, C*] the result is 2; with none flagged it is 0, and A is then
        // flagged below.
        int selectTag = 0;
        for (int i = 0; i < automaticResponseMsg.getTags().size(); i++) {
            if(automaticResponseMsg.getTags().get(i).isSelect()){
                selectTag = i;
            }
        }
        // Writing the flag back to the bean makes the title item draw this tag as selected and
        // keeps the choice for later binds.
        automaticResponseMsg.getTags().get(selectTag).setSelect(true);
        tagItems.addAll(automaticResponseMsg.getTags());
        // asksItems must remain the instance wrapped by asksListAdapter, because the tag-click
        // lambda clears and refills it and then only calls notifyDataSetChanged.
        asksItems.addAll(automaticResponseMsg.getTags().get(selectTag).getList());
        RAdapter tagListAdapter = new RAdapter(tagItems);
        RAdapter asksListAdapter = new RAdapter(asksItems);
        // Tags are matched by identity. The clicked tag bean itself supplies the question list.
        tagListAdapter.register(AutomaticResponseMsg.TagBean.class,new RecommendAsksTitleItem(activity,getEvent(),(listBean, position) -> {
            for(AutomaticResponseMsg.TagBean bean:automaticResponseMsg.getTags()){
                if(bean==listBean){
                    bean.setSelect(true);
                }else {
                    bean.setSelect(false);
                }
            }
            // Every tag's flag may have changed, so all titles are rebound to repaint their
            // selected or unselected style.
            tagListAdapter.notifyDataSetChanged();
            asksItems.clear();
            asksItems.addAll(((AutomaticResponseMsg.TagBean) listBean).getList());
            asksListAdapter.notifyDataSetChanged();
            EventTracker.trackWindowShow("chat_room_ask_card_option","咨询室_猜您想问卡片_选项点击");
        }));
        rv_tag.setAdapter(tagListAdapter);
        asksListAdapter.register(AutomaticResponseMsg.TagBean.ListBean.class,new RecommendAsksListItem(activity,getEvent(),(listBean, position) -> {
            onAskItemClick(listBean,position);
        }));
        rv_list.setAdapter(asksListAdapter);
    }

    /**
     * The cast holds because this handler is reached only from the adapter registered for ListBean
     * items.
     */
    private void onAskItemClick(Object listBean, int position) {
        EventTracker.trackWindowShow("chat_room_ask_card_question","咨询室_选择问题卡片_问题");
        getEvent().onMsgEvent("automatic_response_ask_tags",((AutomaticResponseMsg.TagBean.ListBean)listBean).getId());
    }


}
