/*
 * Fills one card from a home recommend item: the picture falls back from the item's image to its
 * avatar and the title from its title to its nickname, while the content text is set as is. Each
 * bind installs a new click listener that captures that bind's item. On a login-gated tap, it
 * looks up the answer service by route and, if one is found, hands it the lifecycle owner from
 * construction together with the item's uid.
 */
package com.lanvovo.dashi.answer.main.baidu.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

/**
 * Shows one HomeRecommModel of show type "chat_room" as a consult card: a picture, a title and a
 * line of text. A click (after login) opens a free consulting room with the card's teacher.
 */
public class ChatTypeViewBinder extends BaseViewBinder2<HomeRecommModel, ChatTypeViewBinder.ViewHolder> {
    /**
     * Used only for image loading; the view holder gets its own context from the inflated view.
     */
    private final Context context;
    /**
     * Passed unchanged to the answer service on every card tap.
     */
    private final LifecycleOwner lifecycleOwner;

    public ChatTypeViewBinder(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_ask_home_list_item_chat, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        // TextUtils.isEmpty treats null and "" alike, so an item with image "" and avatar "a.png"
        // loads "a.png"; when both are empty, the avatar value is passed on and the loader gets
        // the default drawable as well.
        String picture = !TextUtils.isEmpty(item.getImage()) ? item.getImage() : item.getAvatar();
        ImageLoader2.getInstance().loadImage(context, picture, holder.picView, R.drawable.base_def_img_rect);
        // Same fallback as the picture: title null or "" shows the nickname instead.
        holder.titleView.setText(!TextUtils.isEmpty(item.getTitle()) ? item.getTitle() : item.getNickname());
        holder.contentView.setText(item.getContent());
        // A listener is set on every bind because recycled rows are rebound to other items; since
        // the anonymous class captures this bind's item, a tap uses the uid of the card actually
        // shown.
        holder.itemView.setOnClickListener(new LoginClickListener(true) {
            @Override
            public void onLoginClick(View v) {
                AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
                // The route lookup can come back null, and then the tap does nothing.
                if (answerService != null) {
                    answerService.routerFreeConsultingRoomAutoCreate(lifecycleOwner, item.getUid(), (NavigationCallback) null);
                }
            }
        });
    }

    /**
     * Looks up the three child views once, when the holder is created, so each bind only sets data
     * on fields it already has.
     */
    public static class ViewHolder extends RViewHolder {
        private final ImageView picView;
        private final TextView titleView;
        private final TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            picView = (ImageView) getView(R.id.pic);
            titleView = (TextView) getView(R.id.title);
            contentView = (TextView) getView(R.id.content);
        }
    }
}
