/*
 * Binds a footer row that carries no data. Each bind sets a click listener that reports the tap
 * through the HttpCallback, with null as the result because there is no value to report; a null
 * callback is allowed, and then the tap does nothing.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerServerListMoreModel;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The "see more" footer of the recommended services. A click is handed to the callback.
 */
public class ServerMoreBinder extends BaseViewBinder2<ServerServerListMoreModel, RViewHolder> {
    private final HttpCallback<String> callback;

    public ServerMoreBinder(HttpCallback<String> callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(R.layout.answer_server_more_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull ServerServerListMoreModel item) {
        holder.itemView.setOnClickListener(new ViewCallbacks.OnClickCallback() {
            @Override
            public void onClickCallback(View view) {
                if (callback != null) {
                    // Receivers get null here, so they must treat the call itself as the event and
                    // must not read the value.
                    callback.onResult(null);
                }
            }
        });
    }
}
