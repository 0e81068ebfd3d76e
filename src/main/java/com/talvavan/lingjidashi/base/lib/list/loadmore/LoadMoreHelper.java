package com.talvavan.lingjidashi.base.lib.list.loadmore;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Draws the LoadStatus row at the end of a paged list as a FooterView. A tap on the waiting
 * footer asks the listener for the next page; a tap on the failed footer shows loading and asks
 * again.
 */
public class LoadMoreHelper extends ItemViewBinder<LoadStatus, RViewHolder> {
    private final OnLoadMoreListener listener;

    public LoadMoreHelper(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Scroll events of a list whose footer is drawn here: the footer itself asks for the next
     * page, so a scroll needs nothing more.
     */
    public static void handleScroll(com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener.Callback callback,
                                    int firstVisiblePosition) {
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        FooterView footerView = new FooterView(parent.getContext());
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RViewHolder(parent.getContext(), footerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final LoadStatus item) {
        final FooterView footerView = (FooterView) holder.itemView;
        footerView.setStatus(item.getStatus());
        footerView.setLoadMoreListener(new com.talvavan.lingjidashi.base.lib.list.loadmore.OnLoadMoreListener.Callback() {
            @Override
            public void onScroll(int firstVisiblePosition) {
            }

            @Override
            public void onLoadMore() {
                item.setStatus(LoadStatus.STATUS_LOADING);
                footerView.setStatus(LoadStatus.STATUS_LOADING);
                listener.onLoadMore();
            }
        });
        footerView.setRetryListener(() -> {
            item.setStatus(LoadStatus.STATUS_LOADING);
            footerView.setStatus(LoadStatus.STATUS_LOADING);
            listener.onLoadMore();
        });
    }
}
