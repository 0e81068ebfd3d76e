/*
 * Renders a single placeholder row that shows a loading, error or empty state, picked from the
 * ServiceLevel's level. Each bind makes exactly one of the three views visible and sets the other
 * two to GONE. Taps on the error or empty view go to the listener passed to the constructor, which
 * may be null. The holder looks up the three views once, and every bind reuses them.
 */
package com.lanvovo.dashi.ucenter.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.model.ServiceLevel;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class StatusViewBinder extends ItemViewBinder<ServiceLevel, StatusViewBinder.StatusViewHolder> {
    public interface OnStatusClickListener {
        void onStatusClick();
    }

    /**
     * May be null; both click handlers check it before calling it, so a missing listener just
     * makes taps do nothing.
     */
    private OnStatusClickListener listener;

    public StatusViewBinder(OnStatusClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected StatusViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.ucenter_status_item, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull StatusViewHolder holder, @NonNull ServiceLevel item) {
        // 1: loading, 2: error, anything else: empty
        int level = item.getLevel();
        // Only 1 and 2 are matched. Any other value, such as 0 or 3, falls to the final branch and
        // shows the empty view.
        if (level == 1) {
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.errorView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.GONE);
        } else if (level == 2) {
            holder.loadingView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
        } else {
            holder.loadingView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        }
        // Handlers are set again on every bind, on the same holder views. The loading view never
        // gets a handler, so taps while loading do nothing.
        holder.emptyView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStatusClick();
            }
        });
        holder.errorView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStatusClick();
            }
        });
    }

    static class StatusViewHolder extends RViewHolder {
        private View loadingView;
        private View emptyView;
        private View errorView;
        /**
         * Unlike the other holders, this one passes the item view's context to the RViewHolder
         * constructor.
         */
        StatusViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            loadingView = getView(R.id.loading_view);
            emptyView = getView(R.id.empty_view);
            errorView = getView(R.id.error_view);
        }
    }
}
