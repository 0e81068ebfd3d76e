package com.lanvovo.dashi.live.room.ui.dialog.model;

import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

/**
 * One operation of a seated user's card: the operation row plus whether it ends the list (no
 * divider under it) and whether it is hidden.
 */
public class UserOperationModel extends OperationModel {

    private boolean last;
    private boolean hide;

    public UserOperationModel(String operationName, int operationId, int operationColor) {
        super(operationName, operationId, operationColor);
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
