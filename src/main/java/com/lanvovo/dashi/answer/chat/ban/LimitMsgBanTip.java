/*
 * Replaces the chat bottom container's contents with a non-clickable input bar that shows a fixed
 * hint on one line, plus left and right tap areas. Taps go through LoginClickListener and reach
 * the callback as 1 for the left area and 2 for the right. hide does nothing, so the inflated
 * views stay until another tip's show clears the container.
 */
package com.lanvovo.dashi.answer.chat.ban;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.Listeners.ItemClickListener;

public class LimitMsgBanTip implements ChatTip {
    private LayoutInflater inflater;
    private ItemClickListener<Integer> listener;
    private String limitMsgHint;
    private Context context;

    public LimitMsgBanTip(Context context, String limitMsgHint, ItemClickListener<Integer> callBack) {
        inflater = LayoutInflater.from(context);
        listener = callBack;
        this.context = context;
        this.limitMsgHint = limitMsgHint;
    }

    @Override
    public void show(ViewGroup parentView) {
        // 显示咨询聊天tips
        parentView.removeAllViews();
        // With attachToRoot true the layout is added to parentView and inflate returns parentView
        // itself, so the lookups below search inside the container.
        View view = inflater.inflate(R.layout.answer_chat_limit_send_msg_ban_tip_item, parentView, true);
        ChatBottomView chatBottomView = view.findViewById(R.id.tea_chat_bottom);
        // The bar only displays the hint here, so its own click handling is turned off and the
        // left and right areas take the taps.
        chatBottomView.setClickable(false);
        chatBottomView.setInputHint(limitMsgHint);
        chatBottomView.setMaxLine(1);
        view.findViewById(R.id.v_left).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // With no callback the tap is silently dropped.
                if (listener != null) {
                    listener.onItemClick(1);
                }
            }
        });

        // Reports 2 so the callback can tell this area apart from the left one, which reports 1.
        view.findViewById(R.id.v_right).setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (listener != null) {
                    listener.onItemClick(2);
                }
            }
        });
    }

    @Override
    public void hide(ViewGroup parentView) {

    }
}
