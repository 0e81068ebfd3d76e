/*
 * Shows a static tip whose consult button forwards clicks to an OnActionCallback. The renderer
 * keeps no timer or other state, so hide has nothing to undo. The tip views stay in place until
 * the next renderer clears the container.
 */
package com.lanvovo.dashi.answer.chat.tip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.listener.callback.OnActionCallback;

public class LimitBanTipRenderer implements TipRenderer {

    private LayoutInflater inflater;
    private OnActionCallback listener;

    public LimitBanTipRenderer(Context context, OnActionCallback listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void show(ViewGroup group) {
        group.removeAllViews();
        // The container was emptied first, and with attach set to true the returned view is the
        // container itself, so the lookup searches it.
        View tipView = inflater.inflate(R.layout.answer_chat_limit_send_msg_ban_tip_item, group, true);
        TextView consultView = (TextView)tipView.findViewById(R.id.consult_now);
        consultView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                // A null callback makes the button do nothing.
                if(listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    @Override
    public void hide(ViewGroup group) {

    }
}
