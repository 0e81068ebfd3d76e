/*
 * A generic card binder for any IIMBaseModel whose card text never depends on the message. The
 * base binder binds the item first, then the content view gets the string resource chosen by the
 * subclass.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import androidx.annotation.StringRes;

import com.lanvovo.dashi.livestream.model.IIMBaseModel;

/**
 * IM notice card (activity, course, goods): the sender and the card's fixed notice.
 */
public class NoticeCardViewBinder<T extends IIMBaseModel> extends BaseViewBinder<T, NoticeCardViewBinder.ViewHolder> {

    /**
     * A resource id, not text; TextView resolves it on each bind, so it follows the current
     * configuration's language.
     */
    @StringRes
    private final int noticeRes;

    public NoticeCardViewBinder(Activity activity, OnAvatarClickListener onClickAvatarListener, @StringRes int noticeRes) {
        super(activity, onClickAvatarListener);
        this.noticeRes = noticeRes;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.live_room_im_item_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item) {
        super.onBindViewHolder(holder, item);
        holder.contentText.setText(noticeRes);
    }

    /**
     * A static nested class, unlike the collect card's holder, so these holders keep no reference
     * to a binder.
     */
    public static class ViewHolder extends BaseViewBinder.ViewHolder {
        TextView contentText;

        public ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.card_content);
        }
    }
}
