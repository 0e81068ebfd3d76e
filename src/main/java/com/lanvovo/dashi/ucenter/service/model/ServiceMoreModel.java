/*
 * Wraps the list of hot service cards that sit behind a "more" row, so the whole list can act as
 * one item. The list is stored as given, with no copy and no null check.
 */
package com.lanvovo.dashi.ucenter.service.model;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import java.io.Serializable;
import java.util.List;

/**
 * The hot service cards hidden behind a "more" row.
 */
public class ServiceMoreModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<IMServerCardModel> hotServerList;

    public ServiceMoreModel(List<IMServerCardModel> hotServerList) {
        this.hotServerList = hotServerList;
    }

    public List<IMServerCardModel> getHotServerList() {
        return hotServerList;
    }

    public void setHotServerList(List<IMServerCardModel> hotServerList) {
        this.hotServerList = hotServerList;
    }

}
