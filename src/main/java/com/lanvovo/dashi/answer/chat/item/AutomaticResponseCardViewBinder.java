/*
 * Renders a chat card that asks the user to choose, with a title, a background image and two
 * buttons, and reports analytics for it. Creating a view holder logs a card exposure event.
 * Binding fills the title and image, then wires each button. Each button sends its own event
 * string through the shared ChatEventListener and logs its own analytics event. Both handlers
 * override onLoginClick of LoginClickListener, so that is the method the click path runs.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.AutomaticResponseMsg;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import java.util.HashMap;

import mmc.image.ImageLoader2;

/**
 * des:智能回复-询问式卡片
 */
public class AutomaticResponseCardViewBinder extends BaseChatItem<MsgListModel.MsgItem, RViewHolder> {
    private Activity activity;


    public AutomaticResponseCardViewBinder(Activity activity, ChatEventListener eventListener) {
        super(eventListener);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The exposure event fires once per created holder, not once per bind, so a recycled row
        // that shows the card again does not log it again.
        HashMap<String, String> params = new HashMap<>(1);
        params.put("level_id", String.valueOf(UserLoginStore.getUserLevel()));
        EventTracker.trackEvent("chat_room_choose_push_other", "咨询室_推送选择卡片", params);
        return new RViewHolder(inflater.inflate(R.layout.answer_chat_recommend_card_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull MsgListModel.MsgItem itemModel) {
        AutomaticResponseMsg automaticResponseMsg = itemModel.getAutomaticResponseMsg();
        //标题
        holder.setText3(R.id.tv_title, automaticResponseMsg.getText());
        //背景图
        ImageLoader2.getInstance().load(activity, automaticResponseMsg.getImage(), holder.getView2(R.id.iv_bg), R.drawable.base_banner_default);
        // The listener is read once per bind into a local, so both anonymous click handlers use
        // the listener that was set when this row was bound.
        ChatEventListener listener = getEvent();
        holder.getView2(R.id.tv_left).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The left button sends automatic_response_cs_recommend and the right one sends
                // automatic_response_teacher_recommend; the receiving listener tells the two
                // choices apart only by these strings.
                listener.onEvent("automatic_response_cs_recommend");

                HashMap<String, String> params = new HashMap<>(1);
                // The level is read at click time, not bind time, so the event carries the user's
                // level at the moment of the tap.
                params.put("level_id", String.valueOf(UserLoginStore.getUserLevel()));
                EventTracker.trackEvent("chat_room_choose_push_test", "咨询室_推送选择卡片_推荐测算", params);

            }
        });
        holder.getView2(R.id.tv_right).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                listener.onEvent("automatic_response_teacher_recommend");

                HashMap<String, String> params = new HashMap<>(1);
                params.put("level_id", String.valueOf(UserLoginStore.getUserLevel()));
                EventTracker.trackEvent("chat_room_choose_push_teacher", "咨询室_推送选择卡片_推荐老师", params);

            }
        });
    }
}
