package com.talvavan.lingjidashi.base.lib.view.bottomsheet.model;

/** The cancel row at the bottom of an operation sheet. */
public class CancelOperationModel {
    private final String cancelName;

    public CancelOperationModel(String cancelName) {
        this.cancelName = cancelName;
    }

    public String getCancelName() {
        return cancelName;
    }
}
