/*
 * Builds the bottom-sheet operation list for a live-room user. It first picks a role-specific
 * sub-menu, which takes its entries by view id out of the full catalogue passed in as source. It
 * then runs that selection through a chain of filters held by a DefaultOperationProvider. The
 * order of the map that comes back is the order of the returned list.
 */
package com.lanvovo.dashi.live.room.operation.sheet;

import android.content.Context;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.dispatch.OperationProvider;
import com.lanvovo.dashi.live.room.user.panel.dispatch.handler.BaseOperationProvider;
import com.lanvovo.dashi.live.room.user.dispatch.profile.operation.DefaultOperationProvider;
import com.lanvovo.dashi.live.room.user.panel.dispatch.handler.UserOperationCleaner;
import com.lanvovo.dashi.live.room.user.panel.dispatch.handler.UserOperationHandler;
import com.lanvovo.dashi.live.room.user.panel.dispatch.handler.UserOperationRule;
import com.lanvovo.dashi.live.room.user.panel.dispatch.handler.UserOperationSorter;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 按用户角色生成的操作菜单
 *
 */

public class BanTalkMenu extends BaseOperationMenu{

	/**
	 * Kept here, as well as being handed to the base class, because getOperations builds a fresh
	 * role sub-menu from these values on every call.
	 */
	private Context context;

	private UserRoleEnum userRole;

	private OperationProvider provider;

	public BanTalkMenu(Context context, UserRoleEnum userRole, OperationMenu provider) {
		super(context, userRole, provider);
		this.context = context;
		this.userRole = userRole;
		this.provider = provider;
	}

	@Override
	public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> source) {
		// The role sub-menu only picks entries out of source and does not create them, so source
		// must already hold the catalogue keyed by view id.
		List<OperationModel> subs = createMenu(context, userRole, provider).getOperations(source);
		DefaultOperationProvider menu = new DefaultOperationProvider(userRole);
		// Filters are registered in this order; SeatUpFilter comes last, and its match accepts
		// only SEAT_UP_USER.
		menu.addFilter(new UserOperationHandler());
		menu.addFilter(new UserOperationRule());
		menu.addFilter(new UserOperationSorter());
		menu.addFilter(new UserOperationCleaner());
		menu.addFilter(new SeatUpFilter());
		// The picked list is turned back into a map with toMap so that filters can remove entries
		// by id before the values are copied out.
		LinkedHashMap<Integer, OperationModel> result = menu.arrange(toMap(subs));
		return new ArrayList<>(result.values());
	}

	/**
	 * Chooses by identity checks on the role. For example, SEAT_QUEUE_FIRST_USER fails the first
	 * three tests and gets QueueMenu. Any role not listed, including null, gets an argument-less
	 * DefaultOperationProvider.
	 */
	private OperationProvider createMenu(Context context, UserRoleEnum user, OperationProvider provider) {
		if (UserRoleEnum.MANAGER == user) {
			return new ManagerMenu(context, user, provider);
		}
		if (UserRoleEnum.NORMAL_USER == user) {
			return new NormalUserMenu(context, user, provider);
		}
		if (UserRoleEnum.SEAT_UP_USER == user) {
			return new SeatUpMenu(context, user, provider);
		}
		if (UserRoleEnum.SEAT_QUEUE_USER == user || UserRoleEnum.SEAT_QUEUE_FIRST_USER == user) {
			return new QueueMenu(context, user, provider);
		}
		return new DefaultOperationProvider();
	}

	private static class ManagerMenu extends BaseOperationProvider {

		ManagerMenu(Context context, UserRoleEnum userRole, OperationProvider parent) {
			super(context, userRole, parent);
		}

		@Override
		public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> source) {
			List<OperationModel> subs = new ArrayList<>();
			// Managers get only the cancel-manager entry. As in every role menu here, an id absent
			// from source adds a null element, because LinkedHashMap.get returns null.
			subs.add(source.get(R.id.live_room_cancel_setup_manager));
			return subs;
		}
	}

	private static class NormalUserMenu extends BaseOperationProvider {

		NormalUserMenu(Context context, UserRoleEnum userRole, OperationProvider parent) {
			super(context, userRole, parent);
		}

		@Override
		public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> source) {
			List<OperationModel> subs = new ArrayList<>();
			// Both ban and cancel-ban are picked; this method does not choose between them by the
			// user's current state.
			subs.add(source.get(R.id.live_room_ban_talk));
			subs.add(source.get(R.id.live_room_cancel_ban_talk));
			subs.add(source.get(R.id.live_room_kick_out_room));
			subs.add(source.get(R.id.live_room_watch_home));
			subs.add(source.get(R.id.live_room_more));
			return subs;
		}
	}

	private static class SeatUpMenu extends BaseOperationProvider {

		SeatUpMenu(Context context, UserRoleEnum userRole, OperationProvider parent) {
			super(context, userRole, parent);
		}

		@Override
		public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> source) {
			List<OperationModel> subs = new ArrayList<>();
			// Both mic entries are picked here; SeatUpFilter later removes one of them according
			// to the menu's mic state.
			subs.add(source.get(R.id.live_room_disable_mic));
			subs.add(source.get(R.id.live_room_enable_mic));
			subs.add(source.get(R.id.live_room_please_leave_seat));
			subs.add(source.get(R.id.live_room_watch_home));
			subs.add(source.get(R.id.live_room_more));
			return subs;
		}
	}

	private static class QueueMenu extends BaseOperationProvider {

		QueueMenu(Context context, UserRoleEnum userRole, OperationProvider parent) {
			super(context, userRole, parent);
		}

		@Override
		public List<OperationModel> getOperations(LinkedHashMap<Integer, OperationModel> source) {
			List<OperationModel> subs = new ArrayList<>();
			// Queue users get move-to-top and remove-from-queue, plus the home and more entries
			// that the normal and seat menus also pick.
			subs.add(source.get(R.id.live_room_jump_top_seat));
			subs.add(source.get(R.id.live_room_kick_out_queue));
			subs.add(source.get(R.id.live_room_watch_home));
			subs.add(source.get(R.id.live_room_more));
			return subs;
		}
	}


}
