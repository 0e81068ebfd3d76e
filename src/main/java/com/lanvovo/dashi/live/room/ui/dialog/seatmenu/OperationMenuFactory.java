/*
 * Chooses which seat operation menu to create from the viewer's role, the target's role and the
 * callback state. The checks run in a fixed order: audience mode beats every role, then the
 * teacher role, then the manager flag, then the app-wide teacher mode. A viewer that passes none
 * of these gets an EmptyOperationMenu.
 */
package com.lanvovo.dashi.live.room.ui.dialog.seatmenu;

import android.content.Context;

import com.lanvovo.dashi.live.enums.LiveRoleType;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.ui.dialog.seatup.SeatUpState;
import com.lanvovo.dashi.live.room.user.operation.menu.MenuFactory;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.AudienceModeMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.EmptyOperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.seat.UserOperationMenu;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;

public class OperationMenuFactory implements MenuFactory<SeatUpState> {

    private Context context;

    public OperationMenuFactory(Context context) {
        this.context = context;
    }

    @Override
    public UserOperationMenu createOperationMenu(LiveRoleType selfUserRoleType, LiveRoleType targetUserRoleType, SeatUpState callback) {
        UserRoleEnum ure = selfUserRoleType.getUserRole();
        // Audience mode is tested before the viewer's role, so even a teacher gets
        // AudienceModeMenu here.
        if (callback.isAudienceMode()) {
            return new AudienceModeMenu(context, targetUserRoleType, callback);
        }
        if (UserRoleEnum.TEACHER == ure) {
            // 老师角色
            return new RoomUserMenuFactory(context, targetUserRoleType, callback);
        } else {
            if (selfUserRoleType.isManager()) {
                return new ManagerSideMenu(context, targetUserRoleType, callback);
            } else {
                // Non-manager viewers see a menu only in teacher mode. Otherwise the empty menu is
                // returned.
                if (AppConfig.getInstance().isTeacherMode()) {
                    return new AudienceOperationMenu(context, targetUserRoleType, callback);
                } else {
                    return new EmptyOperationMenu();
                }
            }
        }
    }
}
