package net.lucode.hackware.magicindicator.buildins.commonnavigator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

import java.util.List;

public interface Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(List<net.lucode.hackware.magicindicator.buildins.commonnavigator.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2> dataList);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
