/*
 * Category tab strip that builds one ServerListTitleTitleView per category from a
 * CategoryTitleTagModel, with a ServerListTitleIndicator behind the selected title. Taps are
 * reported through a Callback rather than driving a ViewPager. The tab count and every title text
 * are read from categoryTagModel.getCategories() whenever the navigator asks for them, so the
 * model must stay populated while the strip is shown.
 */
package com.lanvovo.dashi.fm.main.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.Callback;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CategoryTitleNavigator extends CommonNavigator {


    public CategoryTitleNavigator(Context context) {
        super(context);
    }

    /**
     * Replaces any previous adapter. The callback may be null, and taps are then ignored.
     */
    public void setCategoryTitles(CategoryTitleTagModel categoryTagModel, final Callback<Integer> callback) {

        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryTagModel.getCategories().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                final ServerListTitleTitleView serverListTitleTitleView = new ServerListTitleTitleView(context);
                serverListTitleTitleView.setTextColor(Color.WHITE);
                // The size is 18 sp here, but ServerListTitleTitleView resets it to 16 sp whenever
                // it is selected or deselected.
                serverListTitleTitleView.setTextSize(18);
                serverListTitleTitleView.setText(categoryTagModel.getCategories().get(position).getName());
                serverListTitleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            // position is the captured adapter index, so tapping the third title
                            // reports 2; moving the selection is left to the caller.
                            callback.onItemSelected(position);
                        }
                    }
                });

                return serverListTitleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new ServerListTitleIndicator(context);
            }
        });
    }

}
