/*
 * Binds a section header with a title, a subtitle that is always hidden and an optional "more"
 * link. When the model asks for the link, it shows the model's text or the default string. On tap
 * it passes the model's type to the callback.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.TitleModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.jvm.functions.Function1;

/**
 * Section title of the feed; its "more" hands the section type to the action.
 */
public class TitleViewBinder extends BaseViewBinder2<TitleModel, TitleViewBinder.ViewHolder> {

    /**
     * Raw Kotlin function type; invoke receives the model's type and its result is ignored. It may
     * be null, in which case taps on "more" do nothing.
     */
    private final Function1 onMore;

    public TitleViewBinder(Function1 onMore) {
        this.onMore = onMore;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_title_item, parent, false));
    }

    /**
     * The raw Function1 is what makes the invoke call unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TitleModel item) {
        holder.title.setText(item.getTitle());
        holder.subTitle.setVisibility(View.GONE);
        if (item.isShowMore()) {
            holder.more.setVisibility(View.VISIBLE);
            // A null more text falls back to the shared default string, while an empty one is
            // shown as it is.
            if (item.getMoreText() != null) {
                holder.more.setText(item.getMoreText());
            } else {
                holder.more.setText(R.string.base_more);
            }
            holder.more.setOnClickListener(v -> {
                if (onMore != null) {
                    onMore.invoke(item.getType());
                }
            });
        } else {
            holder.more.setVisibility(View.GONE);
            // Clearing the listener stops a recycled header from reporting a previous section's
            // type.
            holder.more.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends RViewHolder {
        final TextView title;
        final TextView subTitle;
        final TextView more;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            title = getView2(R.id.title);
            subTitle = getView2(R.id.tv_sub_title);
            more = getView2(R.id.more);
        }
    }
}
