/*
 * Shows a single text row, taken from EmptyContentModel, when the list has no other content.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;

/**
 * <p>
 * 类阐述： 自定义空布局
 * </p>
 */
public class EmptyViewBinder extends BaseViewBinder2<EmptyContentModel, EmptyViewBinder.EmptyViewHolder> {

    @NonNull
    @Override
    protected EmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyViewHolder(inflater.inflate(R.layout.home_empty_view_item,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull EmptyViewBinder.EmptyViewHolder holder, @NonNull EmptyContentModel item) {
        // The row's text is replaced on every bind, so a reused holder shows the current model's
        // text.
        holder.emptyContentView.setText(item.getEmptyContent());
    }

    /**
     * Declared non-static, so each holder instance is tied to an EmptyViewBinder instance.
     */
    public class EmptyViewHolder extends RViewHolder {

        private TextView emptyContentView;
        public EmptyViewHolder(View itemView) {
            // Uses the single-argument base constructor, unlike DynamicViewBinder's holder.
            super(itemView);

            emptyContentView = (TextView) getView2(R.id.tvEmptyContent);
        }
    }
}
