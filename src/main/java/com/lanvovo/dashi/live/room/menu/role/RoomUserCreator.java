/*
 * Chooses the operation provider for a room user's menu from the acting user's role. Teachers and
 * managers get their own menus, built for the target role. Anyone else gets the default provider
 * for their own entry, a room-user menu when seating is enabled, or the default again otherwise.
 */
package com.lanvovo.dashi.live.room.menu.role;

import android.content.Context;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.operation.sheet.QueueMenu;
import com.lanvovo.dashi.live.room.user.dispatch.provider.OperationProviderFactory;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.DefaultOperationProvider;
import com.lanvovo.dashi.live.room.user.dispatch.OperationProvider;
import com.talvavan.lingjidashi.base.lib.config.LiveConfig;

/**
 * 根据操作者角色创建对应的操作菜单
 */

public class RoomUserCreator implements OperationProviderFactory<QueueMenu> {

    /**
     * This context is passed to every role menu the factory builds.
     */
    private Context context;

    public RoomUserCreator(Context context) {
        this.context = context;
    }

    @Override
    public OperationProvider create(UserRoleEnum fromUserRole,
                                    UserRoleEnum toUserRole, QueueMenu queueMenu) {
        // Role checks run before the local-user check, so a teacher or manager opening their own
        // entry still gets the role menu.
        if (UserRoleEnum.TEACHER == fromUserRole) {
            return new TeacherOperationMenu(context, toUserRole, queueMenu);
        } else if (UserRoleEnum.MANAGER == fromUserRole) {
            return new ManagerOperationMenu(context, toUserRole, queueMenu);
        } else if (queueMenu.isLocalUser()) {
            // 用户自身
            return new DefaultOperationProvider();
        } else if (LiveConfig.getInstance().isSeatEnabled()) {
            return new RoomUserOperationMenu(context, toUserRole, queueMenu);
        } else {
            return new DefaultOperationProvider();
        }
    }
}
