/*
 * Renders each live-type option as a text row whose text color and stroke background follow the
 * model's select flag, and reports taps to the OnTypeSelectListener given at construction. The
 * adapter only reads isSelect and never changes it. To move the highlight, the listener's owner
 * must update the models' flags and rebind the rows.
 */
package com.lanvovo.dashi.live.applyfor.livetype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class LiveTypeAdapter extends MultiTypeLingAdapter<LiveTypeModel, LiveTypeAdapter.TypeViewHolder> {

    /**
     * May be null, in which case row taps are ignored.
     */
    private OnTypeSelectListener listener;

    public LiveTypeAdapter(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected TypeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; attaching here would add
        // it to the parent twice.
        View view = inflater.inflate(R.layout.live_apply_dialog_live_type_item, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TypeViewHolder holder, @NonNull LiveTypeModel item) {
        holder.typeText.setText(item.getName());
        // Both color and background are set on every bind, so a recycled row never keeps the
        // previous item's highlight.
        int normalColor = holder.getColor(R.color.base_txt_color_normal_second);
        int selectColor = holder.getColor(R.color.base_color_accent2);
        holder.typeText.setTextColor(item.isSelect() ? selectColor : normalColor);
        holder.typeText.setBackgroundResource(item.isSelect() ? R.drawable.base_stroke_yellow : R.drawable.base_stroke_greyed);
        // The click handler captures the item bound at this moment, and each rebind replaces it,
        // so a recycled row always reports its current model.
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onTypeSelected(item);
                }
            }
        });
    }

    /**
     * Passes the row's context to RViewHolder, which the bind step uses to resolve color resources
     * through getColor.
     */
    static class TypeViewHolder extends RViewHolder {

        private TextView typeText;

        TypeViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            typeText = itemView.findViewById(R.id.type);
        }
    }


    public interface OnTypeSelectListener {
        void onTypeSelected(LiveTypeModel item);
    }

}
