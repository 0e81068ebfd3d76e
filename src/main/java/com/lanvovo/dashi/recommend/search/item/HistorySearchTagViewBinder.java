/*
 * Binds the search-history section: a title, a flow layout of tag chips built from the shared
 * tagModels list, and a clear icon. Tag clicks go straight to the supplied OnTagClickListener.
 * Tapping clear opens a ConfirmSingleDialog, and the supplied clear listener runs only when the
 * user confirms. The binder keeps the list reference it was given, so each bind shows the list's
 * contents at that moment.
 */
package com.lanvovo.dashi.recommend.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.recommend.R;
import com.lanvovo.dashi.recommend.search.model.HistorySearchModel;
import com.lanvovo.dashi.service.recommend.search.persistence.SearchTagModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmOption;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmSingleDialog;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 搜索历史标签
 *
 */
public class HistorySearchTagViewBinder extends BaseViewBinder2<HistorySearchModel, HistorySearchTagViewBinder.ViewHolder> {

    /**
     * Used both as the lifetime for the clear-click subscription and as the owner passed to the
     * confirmation dialog.
     */
    private LifecycleOwner lifecycleOwner;
    private final List<SearchTagModel> tagModels;
    private TagFlowLayout.OnTagClickListener tagClickListener;
    /**
     * May be null; clicks are then dropped by the filter before any dialog is shown.
     */
    private View.OnClickListener clearClickListener;

    public HistorySearchTagViewBinder(LifecycleOwner lifecycleOwner, List<SearchTagModel> tagModels, TagFlowLayout.OnTagClickListener tagClickListener, View.OnClickListener onClickClearListener) {
        this.lifecycleOwner = lifecycleOwner;
        this.tagModels = tagModels;
        this.tagClickListener = tagClickListener;
        this.clearClickListener = onClickClearListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.getContext(), inflater.inflate(R.layout.recommend_search_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HistorySearchModel item) {
        holder.title.setText(R.string.recommend_search_history);

        holder.tagLayout.setOnTagClickListener(tagClickListener);
        // A new adapter is built on every bind so the chips reflect the current contents of
        // tagModels.
        holder.tagLayout.setAdapter(new SearchTagAdapter(tagModels));
        // The click subscription is added once per holder. AutoDisposeUtils ties it to lifecycleOwner
        // rather than to the holder, so it lasts as long as that owner.
        if (holder.clearSubscribed) {
            return;
        }
        holder.clearSubscribed = true;
        RxViews.clicks(holder.clear)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {
                        // A null clear listener means a tap does nothing at all, not even open the
                        // dialog.
                        return clearClickListener != null;
                    }
                })
                .map(new Function<Object, View>() {
                    @Override
                    public View apply(Object o) throws Exception {
                        // Turns the click event into the clear icon view, which is later passed on
                        // to the clear listener.
                        return holder.clear;
                    }
                })
                .as(AutoDisposeUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new Consumer<View>() {

                    // Reached only through the dialog's confirm callback, never directly from a
                    // tap.
                    private void onClearClicked(final View view) {
                        clearClickListener.onClick(view);
                    }

                    @Override
                    public void accept(View view) throws Exception {
                        // A new dialog is built for each tap; it is cancelable, so dismissing it
                        // leaves the history unchanged.
                        ConfirmSingleDialog dialog = new ConfirmSingleDialog(holder.clear.getContext(), lifecycleOwner);
                        ConfirmOption option = new ConfirmOption();
                        option.setCancelable(true);
                        option.setTitle(holder.getString(R.string.recommend_search_comfirm_title));
                        option.setConfirmText(holder.getString(R.string.recommend_search_comfirm));
                        dialog.setOnConfirmListener(() -> onClearClicked(view));
                        dialog.applyOption(option);
                        dialog.show();
                    }
                });
    }

    protected static class ViewHolder extends RViewHolder {
        /**
         * Set on first bind so rebinding a recycled holder does not add a second click
         * subscription.
         */
        private boolean clearSubscribed;
        private final TextView title = getView(R.id.title);
        private final ImageView clear = getView(R.id.clear);
        private final TagFlowLayout tagLayout = getView(R.id.tag_layout);

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
