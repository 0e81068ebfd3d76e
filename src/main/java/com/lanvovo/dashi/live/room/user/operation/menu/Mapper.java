/*
 * Contract for building an operation provider from two roles, typed to one kind of
 * permission-check object.
 */
package com.lanvovo.dashi.live.room.user.operation.menu;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.OperationProvider;

public interface Mapper<T extends BaseMapper> {

    /**
     * 根据双方角色创建操作提供者
     */
    OperationProvider create(UserRoleEnum other, UserRoleEnum self,
        T mapper);
}
