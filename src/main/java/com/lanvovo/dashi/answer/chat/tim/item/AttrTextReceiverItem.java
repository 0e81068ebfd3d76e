/*
 * Renders a received attributed-text chat message as a list row: the binder inflates the receiver
 * layout, loads the sender's avatar and turns the message's segments into one styled string. Each
 * segment gets a font size in dp, bold or normal weight, a parsed color and at most one line
 * effect, and is appended in order to a single SpanStringBuilder. The result is shown in a
 * selectable TextView. The outer try means a failure while reading the segment list still leaves
 * the row bound with whatever text was built.
 */
package com.lanvovo.dashi.answer.chat.tim.item;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.livestream.model.IMAttributeText;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.util.List;

/**
 * desc: 《接收者》属性文本消息
 */
public class AttrTextReceiverItem extends BaseItemViewBinder<IMAttributeText, AttrTextReceiverItem.AttrTextViewHolder> {

    /**
     * Context handed to the image loader when the sender's avatar is loaded.
     */
    private Activity activity;

    public AttrTextReceiverItem(Activity activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    protected AttrTextViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false returns the inflated row itself rather than the parent, so the holder
        // wraps the row view.
        return new AttrTextViewHolder(inflater.inflate(R.layout.answer_chat_attrtext_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AttrTextViewHolder holder, @NonNull IMAttributeText item) {
        IMSendUserModel sendUser = item.getSendUser();
        getImageLoader().loadAvatar(activity,sendUser.getAvatar(),holder.avatarView,-1);
        bindText(holder.avatarView,item);

        SpanStringBuilder spanTextBuilder=new SpanStringBuilder();
        // An exception in one segment, such as an unparsable color string from Color.parseColor,
        // is logged and only that segment is skipped; the other segments still show.
        try {
            List<IMAttributeText.Msg> msgs = item.getMsgs();
            // A null or empty segment list leaves the builder empty, so a recycled row's old text
            // is replaced by empty text.
            if (msgs != null && msgs.size() > 0) {
                for (int i = 0; i < msgs.size(); i++) {
                    IMAttributeText.Msg msg = msgs.get(i);
                    try {

                    CharacterStyle effect = null;
                    // Underline takes precedence: a segment flagged for both underline and
                    // strikethrough gets only the underline.
                    if (msg.underLine()) {
                        effect = new UnderlineSpan();
                    } else if (msg.deleteLine()) {
                        effect = new StrikethroughSpan();
                    }

                    // True makes the size density-independent, so a font size of 16 renders as
                    // 16dp.
                    AbsoluteSizeSpan fontSizeSpan = new AbsoluteSizeSpan(msg.getFontSize(), true);
                    StyleSpan bold = new StyleSpan(msg.isBold() ? Typeface.BOLD : Typeface.NORMAL);
                    ForegroundColorSpan fontColorSpan = new ForegroundColorSpan(Color.parseColor(msg.getColor()));

                    // Each segment carries three spans, or four when a line effect was chosen.
                    if (effect != null) {
                        spanTextBuilder.append(msg.getText(), fontSizeSpan, bold, fontColorSpan, effect);
                    } else {
                        spanTextBuilder.append(msg.getText(), fontSizeSpan, bold, fontColorSpan);
                    }
                    } catch (Exception e) {
                        Log.w("AttrTextReceiverItem", "Skipping attributed text segment " + i, e);
                    }
                }
            }
        }catch (Exception e){
            Log.w("AttrTextReceiverItem", "Failed to build attributed text", e);
        }

        // Text is set after the loop on every bind, so partially built results still show.
        holder.contentView.setText(spanTextBuilder);
        // Selectable text lets the user copy the message.
        holder.contentView.setTextIsSelectable(true);
    }

    /**
     * Looks up the avatar and content views once per inflated row, so each bind reuses them.
     */
    static class AttrTextViewHolder extends RViewHolder {
        private final ImageView avatarView;
        private final TextView contentView;
        AttrTextViewHolder(View itemView) {
            super(itemView);
            avatarView=(ImageView) getView(R.id.avatar);
            contentView=(TextView) getView(R.id.content);
        }
    }
}
