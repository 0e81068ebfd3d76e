/*
 * Binds a ServerServerListTitleModel into a ControllerTab through one ServerListTitleNavigator
 * that this binder owns and reuses on every bind. On each bind the navigator receives the model
 * and a click callback, and the tab is given the navigator again. A chosen index is sent to the
 * outer callback first, and only then is that page marked selected.
 */
package com.lanvovo.dashi.answer.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerServerListTitleModel;
import com.lanvovo.dashi.answer.main.tab.ServerListTitleNavigator;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.view.tab.ControllerTab;

public class ServerServerListTitleAdapter extends BaseViewBinder2<ServerServerListTitleModel, ServerServerListTitleAdapter.TitleViewHolder> {
    private ServerListTitleNavigator navigator;
    private HttpCallback<Integer> callback;

    public ServerServerListTitleAdapter(FragmentActivity activity, HttpCallback<Integer> callback) {
        // Created once per binder, so every title row bound by this binder shares this navigator.
        navigator = new ServerListTitleNavigator(activity);
        this.callback = callback;
    }

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TitleViewHolder(inflater.inflate(R.layout.answer_server_serverlist_type_item,
                parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull ServerServerListTitleModel item) {
        navigator.bind(item, new HttpCallback<Integer>() {
            @Override
            public void onResult(Integer data) {
                // With no callback a click neither reports the index nor moves the selection.
                if (callback != null) {
                    callback.onResult(data);
                    navigator.onPageSelected(data);
                }
            }
        });
        navigator.setAdjustMode(true);
        holder.tab.setNavigator(navigator);
    }

    static class TitleViewHolder extends RViewHolder {
        private ControllerTab tab;

        TitleViewHolder(View itemView) {
            super(itemView);
            tab = (ControllerTab) getView(R.id.tab);
        }
    }
}
