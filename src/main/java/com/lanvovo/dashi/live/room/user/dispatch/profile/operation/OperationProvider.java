/*
 * Declares a source of bottom-sheet operations: one method returns the full list, the other
 * reduces an Integer-keyed operation map to a list.
 */
package com.lanvovo.dashi.live.room.user.dispatch.profile.operation;

import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 管理底部气泡所需操作
 */
public interface OperationProvider {

    List<OperationModel> getOperations();

    List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> operations);

}
