/*
 * Builds a tab bar for a list of plain string titles, each shown as a TabTitleView with a
 * TabTitleIndicator underneath. As with the consult navigator, a tap only reports the index to the
 * optional callback, and switching content is the caller's job. Here the indicator is returned for
 * every list size, including a single title.
 */
package com.lanvovo.dashi.answer.main.dashi.tab;

import android.content.Context;
import android.graphics.Color;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.httpcallback.ResultCallback;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * <pre>
 * @description :直播间
 * </pre>
 */
public class LiveTabNavigator extends CommonNavigator {

    public LiveTabNavigator(Context context) {
        super(context);
    }

    public void bindTitles(final List<String> titles, final ResultCallback<Integer> listener) {
        setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                TabTitleView tabTitleView = new TabTitleView(context);
                // White is set directly. SimplePagerTitleView's onSelected and onDeselected apply
                // TabTitleView's own normal and selected colours, which replace this once the
                // selection changes.
                tabTitleView.setTextColor(Color.WHITE);
                // The one-argument setTextSize uses sp, and TabTitleView resets the size to 16sp
                // on each selection change.
                tabTitleView.setTextSize(18);
                tabTitleView.setText(titles.get(index));
                tabTitleView.setOnClickListener(v -> {
                    if (listener != null) {
                        // Each lambda captures its own index, so the callback receives the
                        // position of the title that was tapped.
                        listener.onResult(index);
                    }
                });

                return tabTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new TabTitleIndicator(context, R.color.base_color_dba866);
            }
        });
    }


}
