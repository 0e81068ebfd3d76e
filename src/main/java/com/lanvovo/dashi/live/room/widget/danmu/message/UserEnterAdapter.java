/*
 * Shows a "user entered the room" danmu by inflating one layout, caching its tip TextView in a
 * ViewHolder kept as the view's tag, and filling that view with a formatted tip built from the
 * Mapper's text.
 */
package com.lanvovo.dashi.live.room.widget.danmu.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.widget.danmu.DanMuAdapter;

/**
 * 用户进入的弹幕消息针对展示样式
 */
public class UserEnterAdapter extends DanMuAdapter<Mapper> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.live_room_dynamic_user_enter_room_dan_mu_view, parent, false);
    }

    @Override
    public void onBindView(View view, final int index, Mapper item) {

        // The first bind of a fresh view creates the holder and stores it as the tag, and later
        // binds of a reused view cast the tag back, skipping findViewById.
        ViewHolder holder;
        Object tag = view.getTag();
        if (tag == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) tag;
        }

        holder.bind(item);
    }

    @Override
    public int getViewType(Mapper item) {
        // Every item uses the one layout, so a single view type of 0 is enough.
        return 0;
    }


    private static class ViewHolder {

        private final Context context;
        private TextView tipView;

        ViewHolder(View itemView) {
            context = itemView.getContext();
            tipView = itemView.findViewById(R.id.tip);
        }

        public void bind(Mapper item) {

            String name = item.getText();
            // The text must not be null. For example, a 10-character name becomes its first 5
            // characters inserted into the omit string, while an 8-character name is used whole.
            if (name.length() > 8) {
                String text = name.substring(0, 5);
                name = context.getResources().getString(R.string.live_user_enter_user_name_omit, text);
            }


            String userEnterTip = context.getResources().getString(R.string.live_room_user_enter_room_tip, name);
            tipView.setText(userEnterTip);

        }
    }
}
