/*
 * Builds the action menu shown for a target user in a live room. provideOperations picks a nested
 * provider by the target's role, and that provider pulls a fixed, ordered set of entries out of
 * the id-keyed model map. The result is sorted and passed through a MenuBuilder with four
 * interceptors. The values of the resulting map are returned as a list. The nested providers only
 * select entries by resource id and never filter them.
 */
package com.lanvovo.dashi.live.room.user.operation.menu.target.role;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.operation.menu.Mapper;
import com.lanvovo.dashi.live.room.user.operation.menu.dispatch.DefaultOperationSource;
import com.lanvovo.dashi.live.room.user.dispatch.OperationProvider;
import com.lanvovo.dashi.live.room.user.operation.menu.dispatch.OperationSource;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RoleOperationProvider extends OperationProvider {

    /**
     * These copies of the constructor arguments exist so that createProvider can hand the same
     * context, role and mapper to the nested provider it creates.
     */
    private Context context;
    private UserRoleEnum role;
    private Mapper mapper;

    public RoleOperationProvider(Context context, UserRoleEnum role, Mapper mapper) {
        super(context, role, mapper);
        this.context = context;
        this.role = role;
        this.mapper = mapper;
    }


    @Override
    public List<OperationModel> provideOperations(LinkedHashMap<Integer, OperationModel> models) {
        // This delegates entry selection to the role-specific source. The returned list can
        // contain nulls, because models.get returns null for any id missing from the map.
        List<OperationModel> operationModels = createProvider(context, role, mapper).provideOperations(models);

        // The four interceptors are registered in this order on a builder bound to the same role.
        OperationProvider.MenuBuilder menuBuilder = new OperationProvider.MenuBuilder(role);
        menuBuilder.addOperation(new OperationProvider.NullItemInterceptor());
        menuBuilder.addOperation(new OperationProvider.RoleInterceptor());
        menuBuilder.addOperation(new OperationProvider.SeatStateInterceptor());
        menuBuilder.addOperation(new OperationProvider.BanStateInterceptor());


        // sortByOrder runs before buildMap, so the builder receives the entries already ordered.
        // The returned LinkedHashMap keeps its insertion order, and values() is copied into a new
        // list in that order.
        LinkedHashMap<Integer, OperationModel> menuMap =
                menuBuilder.buildMap(sortByOrder(operationModels));
        return new ArrayList<>(menuMap.values());
    }

    /**
     * Roles are compared by identity, so a null role falls through to DefaultOperationSource like
     * any unlisted role. For example, SEAT_QUEUE_USER and SEAT_QUEUE_FIRST_USER both get
     * SeatUpProvider.
     */
    private OperationSource createProvider(Context context, UserRoleEnum role,
                                           Mapper mapper) {
        if (UserRoleEnum.MANAGER == role) {
            return new ManagerProvider(context, role, mapper);
        } else if (UserRoleEnum.NORMAL_USER == role) {
            return new BanTalkProvider(context, role, mapper);
        } else if (UserRoleEnum.SEAT_UP_USER == role) {
            return new NormalUserProvider(context, role, mapper);
        } else if (UserRoleEnum.SEAT_QUEUE_USER == role || UserRoleEnum.SEAT_QUEUE_FIRST_USER == role) {
            return new SeatUpProvider(context, role, mapper);
        } else {
            return new DefaultOperationSource();
        }
    }

    /**
     * 排队用户：个人资料 | 置顶排麦 | 踢出排队 | 踢出房间
     */
    private static class SeatUpProvider extends OperationProvider {
        SeatUpProvider(Context context, UserRoleEnum role, Mapper mapper) {
            super(context, role, mapper);
        }

        @Override
        public List<OperationModel> provideOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> operations = new ArrayList<>();
            // The list always has four slots, even if some ids are absent from models.
            operations.add(models.get(R.id.live_room_watch_profile));
            operations.add(models.get(R.id.live_room_jump_top_seat));
            operations.add(models.get(R.id.live_room_kick_out_queue));
            operations.add(models.get(R.id.live_room_kick_out_room));
            return operations;
        }
    }

    /**
     * 麦上用户：个人资料 | 踢出房间
     */
    private static class NormalUserProvider extends OperationProvider {
        NormalUserProvider(Context context, UserRoleEnum role, Mapper mapper) {
            super(context, role, mapper);
        }

        @Override
        public List<OperationModel> provideOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> operations = new ArrayList<>();
            // The list always has exactly two slots, profile and kick-out-room.
            operations.add(models.get(R.id.live_room_watch_profile));
            operations.add(models.get(R.id.live_room_kick_out_room));
            return operations;
        }
    }

    /**
     * 普通听众：禁言 | 解除禁言 | 踢出房间
     */
    private static class BanTalkProvider extends OperationProvider {
        BanTalkProvider(Context context, UserRoleEnum role, Mapper mapper) {
            super(context, role, mapper);
        }

        @Override
        public List<OperationModel> provideOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> operations = new ArrayList<>();
            // Ban and cancel-ban are both added unconditionally; this provider does not check the
            // target's current ban state.
            OperationModel banTalk = models.get(R.id.live_room_ban_talk);
            operations.add(banTalk);
            OperationModel cancelBanTalk = models.get(R.id.live_room_cancel_ban_talk);
            operations.add(cancelBanTalk);
            operations.add(models.get(R.id.live_room_kick_out_room));
            return operations;
        }
    }

    /**
     * 场控：取消管理 | 踢出房间
     */
    private static class ManagerProvider extends OperationProvider {

        ManagerProvider(Context context, UserRoleEnum role, Mapper mapper) {
            super(context, role, mapper);
        }

        @Override
        public List<OperationModel> provideOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> operations = new ArrayList<>();
            // The list always has exactly two slots, cancel-manager and kick-out-room.
            operations.add(models.get(R.id.live_room_cancel_setup_manager));
            operations.add(models.get(R.id.live_room_kick_out_room));
            return operations;
        }
    }
}
