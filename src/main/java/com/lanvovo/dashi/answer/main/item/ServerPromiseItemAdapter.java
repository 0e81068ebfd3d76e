/*
 * Binds one service tip entry, a ServerCategoryModel.ItemModel, to a grid cell by loading its icon
 * into an image view and showing its name. The binder fetches the image loader singleton once at
 * construction and reuses it for every cell. The holder keeps both child views, so each bind only
 * sets content.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerCategoryModel;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader2;

public class ServerPromiseItemAdapter extends BaseViewBinder2<ServerCategoryModel.ItemModel, ServerPromiseItemAdapter.ServerPromiseItemViewHolder> {
    /**
     * Passed to the image loader on every bind as the context for the icon load.
     */
    private FragmentActivity activity;
    private ImageLoader2 imageLoader;

    public ServerPromiseItemAdapter(FragmentActivity activity) {
        this.activity = activity;
        this.imageLoader = ImageLoader2.getInstance();
    }

    @NonNull
    @Override
    protected ServerPromiseItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_server_promise_sub_item, parent, false);
        return new ServerPromiseItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerPromiseItemViewHolder holder, @NonNull ServerCategoryModel.ItemModel serverPromise) {
        this.imageLoader.display(activity, serverPromise.getIcon(), holder.promiseIcon, 0);
        holder.promiseText.setText(serverPromise.getName());
    }

    static class ServerPromiseItemViewHolder extends RViewHolder {
        private ImageView promiseIcon;
        private TextView promiseText;

        /**
         * Child views are looked up by id once here, so binding does not repeat the lookup.
         */
        ServerPromiseItemViewHolder(View itemView) {
            super(itemView);
            this.promiseIcon = (ImageView) getView(R.id.promise_icon);
            this.promiseText = (TextView) getView(R.id.promise_text);
        }
    }
}
