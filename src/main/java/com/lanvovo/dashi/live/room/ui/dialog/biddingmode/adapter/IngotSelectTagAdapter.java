/*
 * Builds the chips for a FlowLayout of ingot amounts, with one inflated view per IngotSelectModel.
 * Each chip is styled from the model's own select flag: a selected chip shows the tag icon, accent
 * text and the live-room stroke background, and any other chip hides the icon and uses grey
 * styling. The adapter only reads the flag, so whoever changes the selection must update the
 * models and redraw.
 */
package com.lanvovo.dashi.live.room.ui.dialog.biddingmode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.model.IngotSelectModel;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;

import java.util.List;

public class IngotSelectTagAdapter extends TagAdapter<IngotSelectModel> {
    /**
     * Created lazily from the first FlowLayout's context and reused for every later getView call.
     */
    private LayoutInflater inflater;

    /**
     * 构造方法
     *
     * @param t 需要绑定的数据
     */
    public IngotSelectTagAdapter(List<IngotSelectModel> t) {
        super(t);
    }

    @Override
    public View getView(FlowLayout fl, int position, IngotSelectModel item) {
        if (inflater == null) {
            inflater = LayoutInflater.from(fl.getContext());
        }
        View view = inflater.inflate(R.layout.live_room_bidding_mode_tag, fl, false);
        ImageView tagView = (ImageView) view.findViewById(R.id.tag);
        boolean isSelect = item.isSelect();
        tagView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        TextView ingotValueView = (TextView) view.findViewById(R.id.ingot_value);
        ingotValueView.setTextColor(ContextCompat.getColor(fl.getContext(), isSelect ? R.color.base_color_accent : R.color.live_color_c1));
        ingotValueView.setBackgroundResource(isSelect ? R.drawable.live_room_btn_stroke_bg : R.drawable.base_stroke_greyed);
        ingotValueView.setText(item.getIngot());
        return view;
    }
}
