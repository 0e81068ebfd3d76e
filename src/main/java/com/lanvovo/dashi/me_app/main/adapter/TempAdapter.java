/*
 * Shows a diagnostic row. Binding lists the device id, the item's user id and the account token,
 * and wires a button that sends a typed URL to the home module's router. The HomeService is
 * resolved once per adapter through a router path and shared by every bound row. The holder caches
 * its three views when it is created.
 */
package com.lanvovo.dashi.me_app.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovo.dashi.me_app.R;
import com.lanvovo.dashi.me_app.main.TempModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.BaseLib;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.OnViewClickCallback;
import com.talvavan.lingjidashi.base.lib.config.AccountConfig;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import oms.mmc.fileutil.FileUtils;

public class TempAdapter extends MultiTypeLingAdapter<TempModel, TempAdapter.TempViewHolder> {

    private HomeService homeService;

    public TempAdapter() {
        // This runs once per adapter, and the result may be null, so the click handler checks for
        // null before routing.
        homeService = (HomeService) BaseLib.RouterHelper.getService("/homes/main");
    }

    @Override
    protected TempViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.me_main_item_temp, parent, false);
        return new TempViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(final TempViewHolder holder, TempModel item) {
        String did = "设备号:" + FileUtils.getDeviceId(holder.getContext());
        // getId is called straight on getUser(), so every bound TempModel must carry a non-null
        // user.
        String uid = "用户id:" + item.getUser().getId();
        String token = "友盟Token:" + AccountConfig.getInstance().getToken();

        // Two newlines between entries leave a blank line, so the text reads as three separate
        // blocks: device, user id, token.
        SpanStringBuilder ssBuilder = new SpanStringBuilder();
        ssBuilder.append(did);
        ssBuilder.append("\n");
        ssBuilder.append("\n");
        ssBuilder.append(uid);
        ssBuilder.append("\n");
        ssBuilder.append("\n");
        ssBuilder.append(token);
        holder.didView.setText(ssBuilder);

        // 确定
        holder.confirmView.setOnClickListener(new OnViewClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Trimming first turns input of only spaces, such as "   ", into "", which the
                // empty check then ignores. Any other input reaches routerUrl without its outer
                // whitespace.
                String url = holder.urlInput.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (homeService != null) {
                    homeService.routerUrl(url);
                }
            }
        });
    }

    static class TempViewHolder extends RViewHolder {
        private TextView didView;
        private EditText urlInput;
        private TextView confirmView;

        TempViewHolder(View itemView) {
            // Only the view is passed here. initView runs after the base constructor, so the base
            // holder is set up before the getView lookups fill the fields.
            super(itemView);
            initView();
        }

        private void initView() {
            didView = getView(R.id.did);
            urlInput = getView(R.id.url);
            confirmView = getView(R.id.confirm);
        }
    }
}
