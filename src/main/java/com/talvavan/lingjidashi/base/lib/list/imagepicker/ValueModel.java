/*
 * Mutable holder for one int, which DefaultAddPictureAdapter binds without reading the value.
 */
package com.talvavan.lingjidashi.base.lib.list.imagepicker;

public class ValueModel {
    private int value;

    public ValueModel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
