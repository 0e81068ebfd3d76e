/*
 * Builds a tab bar whose titles come from the category list of a ServerServerListTitleModel.
 * setupTabs installs an adapter that reads model.getCates() each time the library asks for a
 * count, a title or the indicator, so the model has to stay filled after the call. Each title is a
 * DaShiConsultServiceTabTitleView wrapped in a BadgePagerTitleView. A tap only reports the tab
 * index to the callback and does not change any page itself, so switching content is left to the
 * caller.
 */
package com.lanvovo.dashi.answer.main.dashi.tab;

import android.content.Context;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.ServerServerListTitleModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.ResultCallback;
import com.talvavan.lingjidashi.base.lib.view.tab.TabIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * <pre>
 *     desc   : 大师提问服务tab导航栏
 * </pre>
 */
public class DaShiConsultServiceTabNavigator extends CommonNavigator {

    public DaShiConsultServiceTabNavigator(Context context) {
        super(context);
    }

    /**
     * Call this before the navigator is shown. The listener may be null, in which case taps are
     * ignored.
     */
    public void setupTabs(final ServerServerListTitleModel model, final ResultCallback<Integer> listener) {
        setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                DaShiConsultServiceTabTitleView pagerTitleView = new DaShiConsultServiceTabTitleView(context);
                // index runs from 0 to getCount() - 1, so it always matches the same category list
                // that getCount measures.
                pagerTitleView.setText(model.getCates().get(index).getName());
                titleView.setInnerPagerTitleView(pagerTitleView);
                // The click listener sits on the inner title, not on the badge wrapper, and each
                // lambda captures its own index, so tapping the third tab reports 2.
                pagerTitleView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onResult(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With exactly one category no indicator is drawn. An empty list still falls
                // through to the TabIndicator below.
                if (model.getCates().size() == 1) {
                    return null;
                }
                return new TabIndicator(context, R.color.base_color_dba866);
            }


            @Override
            public int getCount() {
                return model.getCates().size();
            }
        });
    }


}
