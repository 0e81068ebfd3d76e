/*
 * Holds the name shown as the title of one group of service cards, set in the constructor or
 * through setName.
 */
package com.lanvovo.dashi.ucenter.service.model;

import java.io.Serializable;

/**
 * Title row of a group of service cards.
 */
public class ServiceTitleModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public ServiceTitleModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
