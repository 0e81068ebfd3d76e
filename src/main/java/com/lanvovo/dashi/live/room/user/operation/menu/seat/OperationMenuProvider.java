/*
 * Declares what a seat-user menu must supply: the full list of operations, and a per-user list of
 * seat operations built from a map of operations keyed by id.
 */
package com.lanvovo.dashi.live.room.user.operation.menu.seat;

import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * des  构建不同角色上麦用户的操作菜单
 */
public interface OperationMenuProvider {

    /**
     * @return 上麦用户的操作集合
     */
    List<OperationModel> buildSeatUpOperations(LinkedHashMap<Integer, OperationModel> operationIndexes);

    List<OperationModel> getOperationList();
}
