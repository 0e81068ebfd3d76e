/*
 * Connects a ViewPager to a PageChangeHandler. bind wraps the handler in a Mapper and registers a
 * page-change listener that passes every selected, scrolled and scroll-state event to the matching
 * Mapper dispatch method.
 */
package com.talvavan.lingjidashi.base.lib.view.banner.pager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PageChangeBinder {

    public static void bind(@NonNull final ViewPager viewPager, @NonNull final PageChangeHandler commonNavigator) {
        // Each call makes a new Mapper and adds another listener, so binding the same ViewPager
        // twice dispatches every event twice. Nothing here removes the listener.
        final Mapper mapper = new Mapper();
        mapper.setHandler(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mapper.dispatchPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mapper.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mapper.dispatchPageScrollStateChanged(state);
            }

        });
    }
}
