package com.lanvovo.dashi.ucenter.tcenter.item.title;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseTitleModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A section title row of the home pages, in the layout the page gives (a plain title without
 * one); with a listener the row opens what the title heads (e.g. the fans group list).
 */
public class TitleViewBinder<T extends BaseTitleModel> extends ItemViewBinder<T, TitleViewBinder.ViewHolder> {

    /** Tap on a title row. */
    public interface OnTitleClickListener<T> {
        void onTitleClick(T title);
    }

    private final int layoutId;
    private final OnTitleClickListener<T> listener;

    public TitleViewBinder() {
        this(R.layout.ucenter_user_dynamic_title_item, null);
    }

    public TitleViewBinder(int layoutId, OnTitleClickListener<T> listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item) {
        holder.titleView.setText(item.getTitle());
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onTitleClick(item));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ucenter_title_text);
        }
    }
}
