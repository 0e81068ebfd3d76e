/*
 * Serializable wrapper around a list of IMServerCardModel entries, read and written only through
 * its getter and setter.
 */
package com.lanvovo.dashi.ucenter.model;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;

import java.io.Serializable;
import java.util.List;

/**
 * 老师的服务集合
 */
public class TeaServiceModel implements Serializable {

    private static final long serialVersionUID = 3832255658578279838L;
    /**
     * Null until setList is called, and then it holds the caller's reference rather than a copy.
     */
    private List<IMServerCardModel> list;

    public List<IMServerCardModel> getList() {
        return list;
    }

    public void setList(List<IMServerCardModel> list) {
        this.list = list;
    }
}
