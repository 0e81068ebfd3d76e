package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

import com.talvavan.lingjidashi.base.lib.utils.rx.location.WheelDataView;

/**
 * A place picked in the address picker: the picker it came from and the province, city and area
 * names ("" for none).
 */
public class LocationInfo {
    private final WheelDataView picker;
    private final String province;
    private final String city;
    private final String area;

    public LocationInfo(WheelDataView picker, String province, String city, String area) {
        this.picker = picker;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public WheelDataView getPicker() {
        return picker;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
