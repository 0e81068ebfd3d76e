package com.lanvovo.dashi.me.main.model;

import java.io.Serializable;

/**
 * One row of the visit history list.
 */
public class VisitHistoryModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
