/*
 * Binds an automatic-response chat message that recommends a live broadcast into a list row,
 * filling the card from the message's text and its live info. The layout changes with
 * isCurrentTeacher(): that case shows the cover and popularity count, and any other case shows the
 * cover with a status label and a running animation. Two buttons are wired on each bind. The
 * "know" button reports an event to the chat listener. The "go" button passes the message's action
 * content as JSON to the home service, and it is hidden when the card is shown from a live room.
 * Window-show tracking fires when a holder is created and on each click.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;

import mmc.image.ImageLoader2;

/**
 * Description :咨询室推送的直播卡片
 */

public class LiveRecommendViewBinder extends BaseChatItem<MsgListModel.MsgItem, RViewHolder> {

    /**
     * Context for loading the cover image.
     */
    private Activity activity;
    /**
     * Looked up once through the router path in the constructor and used only by the "go" click.
     */
    private HomeService homeService;
    /**
     * True when the chat is shown from a live room, which hides the "go" button on every bind.
     */
    private boolean fromLiving;

    public LiveRecommendViewBinder(Activity activity, ChatEventListener eventListener,boolean fromLiving) {
        super(eventListener);
        this.activity = activity;
        this.homeService = (HomeService) ServiceRouter.getService("/homes/main");
        this.fromLiving=fromLiving;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fires when a holder is inflated, not on each bind, so recycled rows that show another
        // card send no new event.
        EventTracker.trackWindowShow("chat_room_live_push", "咨询室_推送直播卡片");
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_live_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        // Assumes the item carries an automatic-response message with non-null live info, since
        // both are dereferenced without checks.
        AutomaticResponseMsg responseMsg = item.getAutomaticResponseMsg();
        holder.setText(R.id.tv_title, responseMsg.getText());
        // The branch picks what the right side shows: popularity for the current teacher, or the
        // status label with the audio animation otherwise.
        if (responseMsg.isCurrentTeacher()) {
            holder.setVisible(R.id.iv_icon, true);
            holder.setVisible(R.id.tv_live_num, true);
            holder.setVisible(R.id.tv_live_status, false);

            ImageLoader2.getInstance().load(activity, responseMsg.getLiveInfoBean().getCover(), holder.getView(R.id.iv_icon), R.drawable.base_def_img_rect);
            holder.setText(R.id.tv_live_num, responseMsg.getLiveInfoBean().getPopularity());
        } else {
            holder.setVisible(R.id.iv_icon, true);
            holder.setVisible(R.id.tv_live_num, false);
            holder.setVisible(R.id.tv_live_status, true);
            BaseLiveRoomAnim anim = holder.getView(R.id.play_audio_anim);
            anim.setSize(12);
            anim.startAnimation();

            ImageLoader2.getInstance().load(activity, responseMsg.getLiveInfoBean().getCover(), holder.getView(R.id.iv_icon), R.drawable.base_def_img_rect);

        }
        holder.setText(R.id.tv_live_title, responseMsg.getLiveInfoBean().getTitle());
        // Listeners are reattached on every bind so that each click uses the responseMsg of the
        // message now in this row, not a recycled one.
        holder.getView(R.id.tv_know).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Only the event key is sent; the chat listener decides what "learn about others"
                // does.
                getEvent().onEvent("automatic_response_live_recommend");
                EventTracker.trackWindowShow("chat_room_live_push_other", "咨询室_推送直播卡片_了解其他");
            }
        });

        // Visibility is set in both branches because a recycled holder may still carry the other
        // state.
        if(fromLiving){//已经在直播间了，不再跳转
            holder.setVisible(R.id.tv_go,false);
        }else{
            holder.setVisible(R.id.tv_go,true);
        }
        holder.getView(R.id.tv_go).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // Serializes the action content to JSON and hands it to the home service with
                // message type "110", which that service dispatches.
                homeService.msgHandle("110", GsonUtils.toJson(responseMsg.getActioncontent()));
                EventTracker.trackWindowShow("chat_room_live_push_go", "咨询室_推送直播卡片_立即前往");
            }
        });
    }
}
