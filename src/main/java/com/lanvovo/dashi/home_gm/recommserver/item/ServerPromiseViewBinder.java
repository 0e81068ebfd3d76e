/*
 * Supplies a list row for ServerPromiseModel items through the MultiType ItemViewBinder contract,
 * inflating the home_server_promise_item layout into a plain RecyclerView holder.
 */
package com.lanvovo.dashi.home_gm.recommserver.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home_gm.R;
import com.lanvovo.dashi.home_gm.recommserver.model.ServerPromiseModel;

import me.drakeet.multitype.ItemViewBinder;

public class ServerPromiseViewBinder extends ItemViewBinder<ServerPromiseModel, ServerPromiseViewBinder.ServerPromiseViewHolder> {
    @Override
    @NonNull
    protected ServerPromiseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView, while the
        // parent is still used to resolve the root's layout params.
        View view = inflater.inflate(R.layout.home_server_promise_item, parent, false);
        return new ServerPromiseViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerPromiseViewHolder holder, @NonNull ServerPromiseModel item) {
    }

    static class ServerPromiseViewHolder extends RecyclerView.ViewHolder {

        ServerPromiseViewHolder(View itemView) {
            super(itemView);
        }

    }
}
