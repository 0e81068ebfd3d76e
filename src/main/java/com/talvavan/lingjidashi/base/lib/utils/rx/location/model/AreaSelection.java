/*
 * Mutable holder for a province, city and county index together with Province, City and County
 * arrays. The array setters return this for chaining, while the index setters return nothing. No
 * index is checked against the length of its array. The arrays are stored by reference, so later
 * changes made by the caller show through the getters.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location.model;

public class AreaSelection {
    private int provinceIndex, cityIndex, countyIndex;

    private Province[] provinces;
    private City[] cities;
    private County[] counties;

    /**
     * All three arrays start as null, so their getters return null until the matching setter runs.
     */
    public AreaSelection(int provinceIndex, int cityIndex, int countyIndex) {
        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.countyIndex = countyIndex;
    }

    /**
     * For example, new AreaSelection(0, 0, 0).setProvinces(p).setCities(c).setCounties(k) builds a
     * full selection in one expression.
     */
    public AreaSelection setProvinces(Province[] provinces) {
        this.provinces = provinces;
        return this;
    }

    public void setProvinceIndex(int provinceIndex) {
        this.provinceIndex = provinceIndex;
    }

    public void setCountyIndex(int countyIndex) {
        this.countyIndex = countyIndex;
    }

    public AreaSelection setCounties(County[] counties) {
        this.counties = counties;
        return this;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public AreaSelection setCities(City[] cities) {
        this.cities = cities;
        return this;
    }

    public Province[] getProvinces() {
        return provinces;
    }

    public int getProvinceIndex() {
        return provinceIndex;
    }

    public int getCountyIndex() {
        return countyIndex;
    }

    public County[] getCounties() {
        return counties;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public City[] getCities() {
        return cities;
    }
}
