/*
 * Renders a single status row in a MultiType list, showing one of three views (loading, error or
 * empty) according to the model's status code. The list creates the holder, which looks up the
 * three child views once. Each bind toggles their visibility and wires both the error and empty
 * views to the same retry path. The retry callback comes in through the constructor and is called
 * only when it is not null.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.tcenter.model.StatusModel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class StatusAdapter extends ItemViewBinder<StatusModel, StatusAdapter.StatusViewHolder> {


    private int height;
    /**
     * May be null, in which case taps on the error or empty view do nothing.
     */
    private RetryListener retryListener;

    @Override
    @NonNull
    protected StatusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ucenter_status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull StatusViewHolder holder, @NonNull StatusModel status) {
        // Status 1 shows only the loading view, 2 only the error view, and any other value,
        // including 0, only the empty view; every branch sets all three so a recycled holder never
        // keeps a stale view visible.
        switch (status.getStatus()) {
            case 1:
                holder.loadingView.setVisibility(View.VISIBLE);
                holder.errorView.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.GONE);
                break;
            case 2:

                holder.loadingView.setVisibility(View.GONE);
                holder.errorView.setVisibility(View.VISIBLE);
                holder.emptyView.setVisibility(View.GONE);
                break;
            default:

                holder.loadingView.setVisibility(View.GONE);
                holder.errorView.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.VISIBLE);
                break;
        }
        // Listeners are reassigned on every bind; both handlers end in the same retry call, so
        // which handler is attached to which view makes no difference to behaviour.
        holder.emptyView.setOnClickListener(this::onErrorClick);
        holder.errorView.setOnClickListener(this::onEmptyClick);
    }

    static class StatusViewHolder extends RViewHolder {


        /**
         * Field initializers run after the RViewHolder constructor returns, so these lookups
         * happen once per holder rather than on each bind.
         */
        private View loadingView = getView2(R.id.loading_view);
        private View emptyView = getView2(R.id.empty_view);
        private View errorView = getView2(R.id.error_view);


        StatusViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }


    public interface RetryListener {
        void onRetry();
    }

    private void onEmptyClick(View view) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    private void onErrorClick(View view) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    public StatusAdapter(int height, RetryListener retryListener) {
        this.height = height;
        this.retryListener = retryListener;
    }

    public StatusAdapter(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
