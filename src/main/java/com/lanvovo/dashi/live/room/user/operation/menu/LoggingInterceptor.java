/*
 * Picks the operation menu to show from the current user's own role: a teacher gets a TeacherMenu,
 * a manager gets a SeatMenu, and anyone else gets an EmptyMenu. The target's role and the ApiTypes
 * value pass unchanged into the chosen menu.
 */
package com.lanvovo.dashi.live.room.user.operation.menu;

import android.content.Context;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.operation.menu.factory.provider.SeatMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.factory.provider.TeacherMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.EmptyMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.OperationMenu;

/**
 * 根据自己的角色创建对应的操作菜单
 */
public class LoggingInterceptor implements ApiResponse<ApiTypes> {

    private final Context appContext;

    public LoggingInterceptor(Context context) {
        // Keeps the application context rather than the given one, so menus built later hold no
        // reference to a shorter-lived context.
        appContext = context.getApplicationContext();
    }

    @Override
    public OperationMenu createProvider(LiveRoleType selfType, LiveRoleType targetType, ApiTypes apiResponse) {
        if (UserRoleEnum.TEACHER == selfType.getRole()) {
            return new TeacherMenu(appContext, targetType, apiResponse);
        } else if (selfType.isManager()) {
            return new SeatMenu(appContext, targetType, apiResponse);
        } else {
            return new EmptyMenu();
        }
    }

}
