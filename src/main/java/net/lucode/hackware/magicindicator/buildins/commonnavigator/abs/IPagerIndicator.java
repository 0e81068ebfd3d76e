/*
 * Receives the tabs' position data, then the pager's page selection, scroll-state changes and
 * scroll offsets.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData> dataList);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
