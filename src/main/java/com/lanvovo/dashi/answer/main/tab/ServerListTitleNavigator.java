/*
 * bind installs a new adapter each time it is called, capturing the given model and listener. The
 * adapter reads the model's categories on demand: the title count comes from the list size, a
 * title view is built for an index only when requested, and every title shares one indicator
 * style. The tapped index is reported without any checks or mapping.
 */
package com.lanvovo.dashi.answer.main.tab;

import android.content.Context;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerServerListTitleModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.view.tab.TabIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The category tabs above the service tab's teacher lists: one title per category of the model;
 * a tap reports the tab's index to the listener (the binder then moves the selection).
 */
public class ServerListTitleNavigator extends CommonNavigator {

    public ServerListTitleNavigator(Context context) {
        super(context);
    }

    public void bind(final ServerServerListTitleModel model, final HttpCallback<Integer> listener) {
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null model or null category list gives zero titles; getTitleView reads the
                // list without checks and relies on this count.
                return model == null || model.getCates() == null ? 0 : model.getCates().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(model.getCates().get(index).getName());
                titleView.setOnClickListener(v -> {
                    // A null listener is allowed, and then taps do nothing.
                    if (listener != null) {
                        listener.onResult(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabIndicator(context, R.color.base_color_dba866);
            }
        });
    }
}
