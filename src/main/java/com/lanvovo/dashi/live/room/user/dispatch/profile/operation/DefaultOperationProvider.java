/*
 * Builds the operation list for a live-room user according to that user's role. filterOperations
 * receives the full map of operation models keyed by id, and createProvider picks a nested
 * provider for the role. That provider picks a fixed subset of ids in a fixed order. The picked
 * models are then converted with toList and passed to a MenuWrapper's buildMap after four default
 * listeners are registered on it, and the values of the map it returns become the result. The
 * context, role and menu given at construction are handed on to each role provider.
 */
package com.lanvovo.dashi.live.room.user.dispatch.profile.operation;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.UserOperationMenu;
import com.lanvovo.dashi.live.room.user.operation.menu.filter.DefaultOperationFilterProvider;
import com.lanvovo.dashi.live.room.user.operation.menu.filter.FallbackOperationProvider;
import com.lanvovo.dashi.live.room.user.operation.menu.filter.IOperationProvider;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Desc : Picks the operations for the target user's role and passes them through the default listeners.
 */
public class DefaultOperationProvider extends DefaultOperationFilterProvider implements OperationProvider {
    /**
     * These copies of the constructor arguments are what filterOperations and createProvider read;
     * they are set once in the constructor and never reassigned here.
     */
    private Context mContext;
    private UserRoleEnum mRole;
    private UserOperationMenu mMenu;

    /**
     * The same three arguments go both to the superclass and to this class's own fields, so both
     * hold the same context, role and menu.
     */
    public DefaultOperationProvider(Context context, UserRoleEnum role, UserOperationMenu menu) {
        super(context, role, menu);
        mContext = context;
        mRole = role;
        mMenu = menu;
    }

    /**
     * A provider for no role: it supplies nothing, and filtering falls through to the fallback.
     */
    public DefaultOperationProvider() {
        this(null, null, null);
    }

    /**
     * Each call gives a new empty list, so callers never share the instance.
     */
    private ArrayList<OperationModel> createList() {
        return new ArrayList<>();
    }

    /**
     * Operations for this class come only from filterOperations, so this always returns an empty
     * list.
     */
    @Override
    public List<OperationModel> getOperations() {
        return createList();
    }

    @Override
    public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> models) {
        // The whole map is handed to the role provider, which returns only the models for its
        // role, in its own order.
        List<OperationModel> operationModels = createProvider(mContext, mRole).filterOperations(models);

        // The wrapper is built from this class's role; a fresh wrapper is made on every call, so
        // listeners never build up across calls.
        DefaultOperationFilterProvider.MenuWrapper menuWrapper = new DefaultOperationFilterProvider.MenuWrapper(mRole);
        // All four listeners are registered before buildMap is called, so the wrapper already
        // holds them when it builds the map.
        menuWrapper.addListener(new DefaultOperationFilterProvider.DefaultOperationListener());
        menuWrapper.addListener(new DefaultOperationFilterProvider.DefaultActionListener());
        menuWrapper.addListener(new DefaultOperationFilterProvider.DefaultItemListener());
        menuWrapper.addListener(new DefaultOperationFilterProvider.DefaultDismissListener());

        // The map is raw-typed, so the copy on the next line is unchecked.
        LinkedHashMap items = menuWrapper.buildMap(toList(operationModels));
        // The values are copied in the map's iteration order into a new list, so later changes to
        // that map do not change the list returned.
        return new ArrayList<>(items.values());
    }

    /**
     * <p>
     * Create a provider which filters operations for the given role.
     * </p>
     *
     * @param context  ctx
     * @param roleEnum current operation role
     * @return operation provider for the role
     */
    private IOperationProvider createProvider(Context context, UserRoleEnum roleEnum) {
        // Roles are compared with ==, so a null role matches no branch. For example, SEAT_UP_USER
        // selects SeatUpUserProvider, which picks three ids. The menu passed on comes from the
        // field, not from a parameter.
        if (UserRoleEnum.SEAT_QUEUE_FIRST_USER == roleEnum) {
            return new QueueFirstUserProvider(context, roleEnum, mMenu);
        } else if (UserRoleEnum.SEAT_UP_USER == roleEnum) {
            return new SeatUpUserProvider(context, roleEnum, mMenu);
        } else if (UserRoleEnum.SEAT_QUEUE_USER == roleEnum) {
            return new QueueUserProvider(context, roleEnum, mMenu);
        } else if (UserRoleEnum.NORMAL_USER == roleEnum) {
            return new NormalUserProvider(context, roleEnum, mMenu);
        } else if (UserRoleEnum.MANAGER == roleEnum) {
            return new ManagerProvider(context, roleEnum, mMenu);
        }
        // Any role not listed above, including null, ends here.
        return new FallbackOperationProvider();
    }

    /**
     * Picks the same five ids as NormalUserProvider, in the same order: set up and cancel manager,
     * ban and cancel ban talk, then kick out of the room.
     */
    private static class ManagerProvider extends DefaultOperationFilterProvider {
        ManagerProvider(Context context, UserRoleEnum role, UserOperationMenu menu) {
            super(context, role, menu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> models) {
            // The list follows the order of the add calls below, not the iteration order of the
            // map. An id missing from the map still adds an entry, because get returns null for
            // it.
            List<OperationModel> filteredOperations = new ArrayList<>();
            filteredOperations.add(models.get(R.id.live_room_setup_manager));
            filteredOperations.add(models.get(R.id.live_room_cancel_setup_manager));
            filteredOperations.add(models.get(R.id.live_room_ban_talk));
            filteredOperations.add(models.get(R.id.live_room_cancel_ban_talk));
            filteredOperations.add(models.get(R.id.live_room_kick_out_room));
            return filteredOperations;
        }
    }

    /**
     * Picks the manager, ban-talk and room-removal ids, in the same order as ManagerProvider.
     */
    private static class NormalUserProvider extends DefaultOperationFilterProvider {
        NormalUserProvider(Context context, UserRoleEnum role, UserOperationMenu menu) {
            super(context, role, menu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> filteredOperations = new ArrayList<>();
            filteredOperations.add(models.get(R.id.live_room_setup_manager));
            filteredOperations.add(models.get(R.id.live_room_cancel_setup_manager));
            filteredOperations.add(models.get(R.id.live_room_ban_talk));
            filteredOperations.add(models.get(R.id.live_room_cancel_ban_talk));
            filteredOperations.add(models.get(R.id.live_room_kick_out_room));
            return filteredOperations;
        }
    }

    /**
     * Picks the ids for a user waiting in the seat queue: view profile, jump to the top seat,
     * remove from the queue and remove from the room.
     */
    private static class QueueUserProvider extends DefaultOperationFilterProvider {
        QueueUserProvider(Context context, UserRoleEnum role, UserOperationMenu menu) {
            super(context, role, menu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> filteredOperations = new ArrayList<>();
            filteredOperations.add(models.get(R.id.live_room_watch_profile));
            filteredOperations.add(models.get(R.id.live_room_jump_top_seat));
            filteredOperations.add(models.get(R.id.live_room_kick_out_queue));
            filteredOperations.add(models.get(R.id.live_room_kick_out_room));
            return filteredOperations;
        }
    }

    /**
     * Picks the ids for a user already on a seat: view profile, ask to leave the seat, and remove
     * from the room.
     */
    private static class SeatUpUserProvider extends DefaultOperationFilterProvider {
        SeatUpUserProvider(Context context, UserRoleEnum role, UserOperationMenu menu) {
            super(context, role, menu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> filteredOperations = new ArrayList<>();
            filteredOperations.add(models.get(R.id.live_room_watch_profile));
            filteredOperations.add(models.get(R.id.live_room_please_leave_seat));
            filteredOperations.add(models.get(R.id.live_room_kick_out_room));
            return filteredOperations;
        }
    }

    /**
     * Picks the ids for the first user in the queue, from view profile and seat invitation through
     * ban-talk to removal from the queue and the room.
     */
    private static class QueueFirstUserProvider extends DefaultOperationFilterProvider {
        QueueFirstUserProvider(Context context, UserRoleEnum role, UserOperationMenu menu) {
            super(context, role, menu);
        }

        @Override
        public List<OperationModel> filterOperations(LinkedHashMap<Integer, OperationModel> models) {
            List<OperationModel> filteredOperations = new ArrayList<>();
            filteredOperations.add(models.get(R.id.live_room_watch_profile));
            filteredOperations.add(models.get(R.id.live_room_invitation_seat_up));
            filteredOperations.add(models.get(R.id.live_room_ban_talk));
            filteredOperations.add(models.get(R.id.live_room_cancel_ban_talk));
            filteredOperations.add(models.get(R.id.live_room_kick_out_queue));
            filteredOperations.add(models.get(R.id.live_room_kick_out_room));
            return filteredOperations;
        }
    }
}
