/*
 * Binds share-card pick notices into the system broadcast row. The message is rebuilt piece by
 * piece into a SpanStringBuilder, with each highlighted word wrapped in a colour span, and a fixed
 * notice icon is set beside it. It extends ItemViewBinder directly rather than the IM card base,
 * and binds no sender here.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMShareCardPickSuccessCardModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The room notice that someone picked a share card: the message, with its highlighted words in
 * the highlight colour.
 */
public class ShareCardPickSuccessViewBinder extends ItemViewBinder<IMShareCardPickSuccessCardModel, ShareCardPickSuccessViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.live_room_im_item_system_broadcase, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMShareCardPickSuccessCardModel item) {
        // A null message is treated as empty, so indexOf and substring below never see null.
        String msg = item.getMsg() == null ? "" : item.getMsg();
        List<String> highlight = item.getHighlight();
        SpanStringBuilder builder = new SpanStringBuilder();
        // start marks the end of the text already copied. Searches begin there, so words are
        // matched in list order and never overlap.
        int start = 0;
        // Each highlighted word is coloured where it next appears; the rest stays plain.
        if (highlight != null) {
            for (String word : highlight) {
                if (word == null || word.isEmpty()) {
                    continue;
                }
                // With msg "Ann picked Star" and highlight ["Star", "Ann"], "Star" is found at 11
                // and coloured, and start becomes 15. "Ann" is then searched from 15, is not
                // found, and is skipped, so a word that appears only earlier stays plain.
                int at = msg.indexOf(word, start);
                if (at < 0) {
                    continue;
                }
                builder.append(msg.substring(start, at));
                builder.appendSpan(word, new ForegroundColorSpan(holder.getColor2(R.color.base_color_ffa719)));
                start = at + word.length();
            }
        }
        // Copies whatever follows the last coloured word, or the whole message when no word
        // matched.
        builder.append(msg.substring(start));
        holder.contentText.setText(builder);
        holder.noticeIcon.setImageResource(R.drawable.live_room_info_anouce_icon);
    }

    static final class ViewHolder extends RViewHolder {
        private final TextView contentText;
        private final ImageView noticeIcon;

        ViewHolder(Context context, View itemView) {
            super(context, itemView);
            contentText = (TextView) getView2(R.id.user_content);
            noticeIcon = (ImageView) getView2(R.id.notice);
        }
    }
}
