/*
 * Carries one teacher's impression labels already split into two lists, one per column, with a
 * flag for whether the row may expand. All four values come in through the constructor and can be
 * replaced with the plain setters.
 */
package com.lanvovo.dashi.ucenter.tcenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * Users' impression labels of the teacher, in two columns.
 */
public class ImpressionModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String teacherId;
    /**
     * Only a flag for the row; the class itself puts no limit on how many labels either list
     * holds.
     */
    private boolean supportExpand;
    /**
     * The two lists are independent: nothing here keeps them the same length, so one column can be
     * longer than the other, empty or null.
     */
    private List<String> columnOneLabels;
    private List<String> columnTwoLabels;

    public ImpressionModel(String teacherId, boolean supportExpand, List<String> columnOneLabels, List<String> columnTwoLabels) {
        this.teacherId = teacherId;
        this.supportExpand = supportExpand;
        this.columnOneLabels = columnOneLabels;
        this.columnTwoLabels = columnTwoLabels;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public boolean isSupportExpand() {
        return supportExpand;
    }

    public void setSupportExpand(boolean supportExpand) {
        this.supportExpand = supportExpand;
    }

    public List<String> getColumnOneLabels() {
        return columnOneLabels;
    }

    public void setColumnOneLabels(List<String> columnOneLabels) {
        this.columnOneLabels = columnOneLabels;
    }

    public List<String> getColumnTwoLabels() {
        return columnTwoLabels;
    }

    public void setColumnTwoLabels(List<String> columnTwoLabels) {
        this.columnTwoLabels = columnTwoLabels;
    }

}
