/*
 * Builds a tab strip from a category list. bindCategories installs an adapter that reads
 * tagModel.getCategories() each time it needs a count or a title. Each title is a
 * ServerListTitleTitleView that reports its own position to the callback when tapped. The pill
 * behind the selected title comes from a ServerListTitleIndicator.
 */
package com.lanvovo.dashi.home.recomm.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.ItemClickCallback;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CategoryTitleNavigator extends CommonNavigator {

    public CategoryTitleNavigator(Context context) {
        super(context);
    }

    /**
     * The callback may be null, in which case taps are ignored. The adapter keeps tagModel itself,
     * so counts and titles reflect the list at the moment they are asked for.
     */
    public void bindCategories(CategoryTitleTagModel tagModel, ItemClickCallback<Integer> callback){
        setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ServerListTitleTitleView titleView = new ServerListTitleTitleView(context);
                titleView.setTextColor(Color.WHITE);
                // This 18 holds only until the title is first selected or deselected, because
                // those handlers reset the size to 16sp.
                titleView.setTextSize(18);
                titleView.setText(tagModel.getCategories().get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != callback){
                            // index is the position captured by getTitleView, so a tap on the
                            // first tab reports 0.
                            callback.onItemClick(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new ServerListTitleIndicator(context);
            }

            @Override
            public int getCount() {
                // An empty category list produces no tabs at all.
                return tagModel.getCategories().size();
            }
        });
    }

}
