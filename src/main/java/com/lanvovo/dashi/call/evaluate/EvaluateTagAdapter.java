/*
 * Builds one tag view per EvaluateTagModel for a FlowLayout, styled by the model's select flag:
 * dark text on the selected background, or white text on the unselected one.
 */
package com.lanvovo.dashi.call.evaluate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.call.R;
import com.lanvovo.dashi.call.model.EvaluateTagModel;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;

import java.util.List;

/**
 * desc   : EvaluateTagAdapter
 */

public class EvaluateTagAdapter extends TagAdapter<EvaluateTagModel> {

    public EvaluateTagAdapter(List<EvaluateTagModel> datas) {
        super(datas);
    }

    /**
     * Created lazily from the first parent's context and reused for later tags.
     */
    private LayoutInflater inflater;

    @Override
    public View getView(FlowLayout parent, int position, EvaluateTagModel data) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Each call inflates a new view without recycling. Passing false leaves attaching it to
        // the FlowLayout.
        View view = inflater.inflate(R.layout.call_evaluate_tag, parent, false);
        TextView tag = view.findViewById(R.id.tag);
        final boolean select = data.isSelect();
        tag.setTextColor(select ? Color.parseColor("#222222") : ContextCompat.getColor(parent.getContext(),R.color.oms_mmc_white));
        tag.setBackgroundResource(select ? R.drawable.call_evaluate_tag_select : R.drawable.call_evaluate_tag_unselect);
        tag.setText(data.getDesc());
        return view;
    }
}
