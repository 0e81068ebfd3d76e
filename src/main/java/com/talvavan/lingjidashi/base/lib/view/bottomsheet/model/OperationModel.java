package com.talvavan.lingjidashi.base.lib.view.bottomsheet.model;

import com.talvavan.lingjidashi.base.R;

/**
 * One row of an operation sheet: the text shown, the id the click reports, and the text colour (a
 * colour resource id).
 */
public class OperationModel {
    private final String operationName;
    private final int operationId;
    private final int operationColor;

    public OperationModel(String operationName, int operationId) {
        this(operationName, operationId, R.color.base_txt_color_normal);
    }

    public OperationModel(String operationName, int operationId, int operationColor) {
        this.operationName = operationName;
        this.operationId = operationId;
        this.operationColor = operationColor;
    }

    public String getOperationName() {
        return operationName;
    }

    public int getOperationId() {
        return operationId;
    }

    public int getOperationColor() {
        return operationColor;
    }
}
