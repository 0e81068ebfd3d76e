/*
 * Holds the list of service cards for one row of the teacher page; the list is given to the
 * constructor, can be replaced with the setter, and travels with the object through Java
 * serialization.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import java.io.Serializable;
import java.util.List;

/**
 * Row of the custom (expensive) service cards.
 */
public class CustomServicesModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as passed in, with no copy or check, so a null or empty list reaches whoever reads it.
     */
    private List<IMServerCardModel> expensiveServiceList;

    public CustomServicesModel(List<IMServerCardModel> expensiveServiceList) {
        this.expensiveServiceList = expensiveServiceList;
    }

    public List<IMServerCardModel> getExpensiveServiceList() {
        return expensiveServiceList;
    }

    public void setExpensiveServiceList(List<IMServerCardModel> expensiveServiceList) {
        this.expensiveServiceList = expensiveServiceList;
    }

}
