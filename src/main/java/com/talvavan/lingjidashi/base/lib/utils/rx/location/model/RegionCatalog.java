/*
 * Holds a region selection as arrays of provinces, cities and counties, plus the id chosen from
 * each level. The constructor sets only the ids, so each array stays null until its setter is
 * called.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

public class RegionCatalog {
    private Province[] provinces;
    private City[] cities;
    private County[] counties;

    private int provinceId;
    private int cityId;
    private int countyId;

    public RegionCatalog(int provinceId, int cityId, int countyId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.countyId = countyId;
    }

    public Province[] getProvinces() {
        return provinces;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCountyId() {
        return countyId;
    }

    public County[] getCounties() {
        return counties;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * The array setters return this so they can be chained, as in new RegionCatalog(p, c,
     * k).setProvinces(a).setCities(b). The id setters return void and cannot be chained.
     */
    public RegionCatalog setCounties(County[] counties) {
        this.counties = counties;
        return this;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public RegionCatalog setProvinces(Province[] provinces) {
        this.provinces = provinces;
        return this;
    }

    public City[] getCities() {
        return cities;
    }

    public RegionCatalog setCities(City[] cities) {
        this.cities = cities;
        return this;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
