/*
 * Defines the full catalogue of operations a live-room sheet can offer, each paired with a view id
 * that role menus later look up. It also defines an on-seat filter that keeps only the mic toggle
 * matching the current mic state. getMenu narrows the parent menu to OperationMenu so that the
 * filter can ask it whether the mic is on.
 */
package com.lanvovo.dashi.live.room.operation.sheet;

import android.content.Context;
import android.content.res.Resources;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.user.panel.dispatch.handler.BaseOperationProvider;
import com.lanvovo.dashi.live.room.user.panel.dispatch.handler.UserOperationFilter;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 基础操作菜单
 *
 */
public abstract class BaseOperationMenu extends BaseOperationProvider {

	/**
	 * Takes an OperationMenu parent rather than any provider, matching the type that getMenu casts
	 * to.
	 */
	public BaseOperationMenu(Context context, UserRoleEnum userRole, OperationMenu parent) {
		super(context, userRole, parent);
	}

	@Override
	protected List<OperationModel> createOperations(Context context) {
		// Entries are added in this fixed order. Labels come from string resources, and the second
		// argument is the id that subclasses use as the lookup key.
		Resources res = context.getResources();
		// Only the following and cancel-ban entries pass a third argument with a colour resource;
		// the others use the two-argument constructor.
		List<OperationModel> menu = new ArrayList<>();
		// 开麦
		menu.add(new OperationModel(res.getString(R.string.live_room_user_seat_up_operation_enable_mic), R.id.live_room_enable_mic));
		// 闭麦
		menu.add(new OperationModel(res.getString(R.string.live_room_user_seat_up_operation_disable_mic), R.id.live_room_disable_mic));
		// 请下麦
		menu.add(new OperationModel(getString(R.string.live_room_operation_please_leave_seat), R.id.live_room_please_leave_seat));
		// 去主页
		menu.add(new OperationModel(res.getString(R.string.live_room_user_seat_up_operation_user_home), R.id.live_room_watch_home));
		// 更多
		menu.add(new OperationModel(res.getString(R.string.live_room_user_seat_up_operation_more), R.id.live_room_more));
		// 队列上 置顶
		menu.add(new OperationModel(getString(R.string.live_room_operation_jump_top_seat), R.id.live_room_jump_top_seat));
		// 队列上 取消
		menu.add(new OperationModel(res.getString(R.string.live_room_operation_kick_out_queue), R.id.live_room_kick_out_queue));
		// 关注
		menu.add(new OperationModel(getString(R.string.live_room_follow_go), R.id.live_room_follow));
		// 已关注
		menu.add(new OperationModel(getString(R.string.live_room_following), R.id.live_room_following, R.color.base_txt_color_normal_second3));
		// 禁言
		menu.add(new OperationModel(getString(R.string.live_room_operation_ban_talk), R.id.live_room_ban_talk));
		// 取消禁言
		menu.add(new OperationModel(getString(R.string.live_room_operation_cancel_ban_talk), R.id.live_room_cancel_ban_talk, R.color.base_text_color_red2));
		// 邀请上座
		menu.add(new OperationModel(getString(R.string.live_room_operation_invitation_seat_up), R.id.live_room_invitation_seat_up));
		// 踢出房间
		menu.add(new OperationModel(getString(R.string.live_room_operation_kick_out_room), R.id.live_room_kick_out_room));
		// 设为管理员
		menu.add(new OperationModel(getString(R.string.live_room_operation_setup_manager), R.id.live_room_setup_manager));
		// 取消管理员
		menu.add(new OperationModel(getString(R.string.live_room_operation_cancel_setup_manager), R.id.live_room_cancel_setup_manager));
		return menu;
	}

	@Override
	public OperationMenu getMenu() {
		// The cast gives filters access to OperationMenu methods such as isMicOn.
		return (OperationMenu) super.getMenu();
	}


	/**
	 * An inner class rather than a static one, so each instance is bound to an enclosing menu and
	 * calls that menu's getMenu.
	 */
	public class SeatUpFilter implements UserOperationFilter {

		@Override
		public boolean match(UserRoleEnum user) {
			// Only on-seat users match; queue, manager and normal roles are not handled by this
			// filter.
			return user == UserRoleEnum.SEAT_UP_USER;
		}

		@Override
		public LinkedHashMap<Integer, OperationModel> filter(UserRoleEnum userRole, LinkedHashMap<Integer, OperationModel> operations) {
			// The map passed in is changed in place and then returned. For example, with the mic
			// on, enable-mic is removed and only disable-mic stays. If the id to remove is absent,
			// remove leaves the map unchanged.
			if (getMenu().isMicOn()) {
				operations.remove(R.id.live_room_enable_mic);
			}else {
				operations.remove(R.id.live_room_disable_mic);
			}
			return operations;
		}

	}
}
