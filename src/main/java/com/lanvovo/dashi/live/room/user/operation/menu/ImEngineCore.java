/*
 * Picks an operation provider from the other user's role, passing its own role and the permission
 * checks to the teacher and manager providers.
 */
package com.lanvovo.dashi.live.room.user.operation.menu;

import android.content.Context;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.dispatch.RoomUserCreator;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.OperationProvider;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.DefaultOperationProvider;
import com.lanvovo.dashi.live.room.user.dispatch.RoomUserFactory;

public class ImEngineCore implements Mapper<BaseMapper> {

    private final Context context;

    public ImEngineCore(Context context) {
        // Stores the application context instead of the given one, so the field outlives any
        // activity passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public OperationProvider create(UserRoleEnum other, UserRoleEnum self,
        BaseMapper mapper) {

        if (UserRoleEnum.TEACHER == other) {
            return new RoomUserFactory(context, self, mapper);
        }

        if(UserRoleEnum.MANAGER == other){
            return new DefaultOperationProvider(context, self,mapper);
        }

        // Any other role, null included, gets a provider built without context, role or checks.
        return new RoomUserCreator();
    }

}
