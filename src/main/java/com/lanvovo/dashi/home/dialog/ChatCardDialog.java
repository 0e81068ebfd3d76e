/*
 * Centre popup that shows a ChatCardModel's title, content and avatar, with a close button and a
 * go button. Both buttons dismiss the popup; only go can run the card's action through
 * SchemeDispatcher.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.model.ChatCardModel;
import com.lanvovo.dashi.home.scheme.SchemeDispatcher;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The chat card offered on the first home visit: tapping "go chat" runs the card's action.
 */
public class ChatCardDialog extends CenterPopupView {

    /**
     * Must be non-null: onCreate reads it without a check.
     */
    private final ChatCardModel model;

    public ChatCardDialog(@NonNull Context context, ChatCardModel model) {
        super(context);
        this.model = model;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.home_chat_card_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView avatar = findViewById(R.id.home_chat_card_avatar);
        TextView title = findViewById(R.id.home_chat_card_title);
        TextView content = findViewById(R.id.home_chat_card_content);
        title.setText(model.getTitle());
        content.setText(model.getContent());
        // The avatar is loaded only when a url is present; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(model.getAvatar())) {
            Glide.with(avatar).load(model.getAvatar()).into(avatar);
        }
        findViewById(R.id.home_chat_card_close).setOnClickListener(v -> dismiss());
        // Go closes the popup first, then hands action and action_content to SchemeDispatcher with
        // the popup's context; with an empty action it behaves like close.
        findViewById(R.id.home_chat_card_go).setOnClickListener(v -> {
            dismiss();
            if (!TextUtils.isEmpty(model.getAction())) {
                SchemeDispatcher.handleMessage(getContext(), model.getAction(), model.getActionContent());
            }
        });
    }
}
