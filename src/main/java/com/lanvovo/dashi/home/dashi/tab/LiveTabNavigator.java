/*
 * Turns a list of live types into a tab strip. bindTabs installs an adapter whose tab count,
 * titles and click handling all read the passed list, and each tab click reports its index to the
 * listener.
 */
package com.lanvovo.dashi.home.dashi.tab;

import android.content.Context;
import android.graphics.Color;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.tab.ServerListTitleIndicator;
import com.lanvovo.dashi.home.recomm.tab.ServerListTitleTitleView;
import com.lanvovo.dashi.service.live.LiveTypeModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.OnSelectListener;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LiveTabNavigator extends CommonNavigator {
    public LiveTabNavigator(Context context) {
        super(context);
    }

    /**
     * types must be non-null, since getCount calls size() on it. listener may be null, in which
     * case tab clicks do nothing.
     */
    public void bindTabs(List<LiveTypeModel> types, OnSelectListener<Integer> listener) {
        this.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ServerListTitleTitleView simplePagerTitleView = new ServerListTitleTitleView(context);
                simplePagerTitleView.setTextColor(Color.WHITE);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setText(types.get(index).getName());
                // The click only forwards the tab index and nothing here moves the indicator, so
                // the listener has to switch pages. The null check runs at click time, not at bind
                // time.
                simplePagerTitleView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onSelect(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Passes a color resource ID, not a resolved color value.
                return new ServerListTitleIndicator(context, R.color.base_color_dba866);
            }

            @Override
            public int getCount() {
                return types.size();
            }
        });
    }
}
