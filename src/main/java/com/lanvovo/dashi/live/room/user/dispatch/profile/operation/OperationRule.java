/*
 * Declares one filter step for the operation map: accepts says whether the step applies to a role,
 * and filter returns the map with entries removed.
 */
package com.lanvovo.dashi.live.room.user.dispatch.profile.operation;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.LinkedHashMap;

/**
 * 对底部操作菜单的过滤规则
 */
public interface OperationRule {
    LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum role, LinkedHashMap<Integer, OperationModel> operations);

    boolean accepts(UserRoleEnum role);
}
