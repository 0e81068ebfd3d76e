/*
 * Binds a DynamicTitleModel to a row holding a single TextView that shows the model's title; no
 * click handling is set.
 */
package com.lanvovo.dashi.recommend.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.recomm.model.DynamicTitleModel;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class RecommTitleViewBinder extends MultiTypeLingAdapter<DynamicTitleModel, RecommTitleViewBinder.TitleViewHolder> {

    @Override
    @NonNull
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is returned rather than attached to parent here; parent only supplies the
        // layout parameters.
        View view = inflater.inflate(R.layout.recommend_title_item, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull DynamicTitleModel model) {
        holder.titleView.setText(model.getTitle());
    }

    static class TitleViewHolder extends RViewHolder {

        private TextView titleView;

        TitleViewHolder(View view) {
            super(view.getContext(), view);
            // The TextView is looked up once per holder and reused on every bind.
            titleView = getView(R.id.dy_title);
        }
    }

}
