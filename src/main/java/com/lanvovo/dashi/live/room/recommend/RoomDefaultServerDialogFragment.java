/*
 * Shows a dialog list of recommended service cards for a live room, optionally preceded by a block
 * of free-ask questions passed in by the caller. onBindView reads the room, live and server ids
 * and the question list from the arguments, then registers a receiver that closes the dialog on
 * "action_pay_success". loadData fetches cards by serverId and roomId and rebuilds the shared
 * items list. Clicks never pay or ask directly: a card click sends "action_pay_service" and a
 * question click sends "action_free_ask" as broadcasts, and whoever listens handles them.
 */
package com.lanvovo.dashi.live.room.recommend;

import com.lanvovo.dashi.live.LiveRoomApi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.consultservice.model.ServiceTagModel;
import com.lanvovo.dashi.consultservice.viewbinder.ServerCardViewBinder;
import com.lanvovo.dashi.consultservice.viewbinder.ServiceTagViewBinder;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.room.item.QuestionAdapter;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvDialogFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastHelper;

import java.util.List;

import servicecard.view.binder.listener.OnServerCardClickListener;

/**
 * 房间内默认推荐服务
 */
@Route(path = "/live/room_server_dialog")
public class RoomDefaultServerDialogFragment extends BaseRvDialogFragment {
	/**
	 * Passed to fetchServerCards as its tag; it is the full class name, not the simple name.
	 */
	private static final String TAG = RoomDefaultServerDialogFragment.class.getName();
	private String roomId;
	private String liveId;
	private String roomLId;
	private String serverId;
	/**
	 * Null when the caller passed no question list; this hides the question block and also
	 * switches which buy-click statistic is logged.
	 */
	private List<IMShopCartModel.QuestionModel> questionList;

	// 支付成功后关闭弹窗
	private BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			dismiss();
		}
	};


	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		// Without arguments there are no ids to query, so the dialog closes before any field is
		// read or the receiver is registered.
		if (getArguments() == null) {
			dismiss();
			return;
		}
		roomId = getArguments().getString("extra_id");
		liveId = getArguments().getString("extra_live_id");
		roomLId = getArguments().getString("extra_l_id");
		serverId = getArguments().getString("extra_server_id");

		// Unchecked cast: whatever is stored under this key must be a list of QuestionModel items,
		// because the adapter binds them by that class.
		questionList = (List<IMShopCartModel.QuestionModel>) getArguments().getSerializable
			("extra_server_question_list");

		// The list is filled only by loadData, so pull-to-refresh and load-more are both turned
		// off.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setEnableLoadMore(false);

		registerPaySuccessReceiver();
	}


	@Override
	protected void loadData() {
		// Clearing first keeps a repeated load from appending a second copy of the tags and cards.
		items.clear();
		// The subscription is bound to the host activity's lifecycle through AutoDispose, so it is
		// disposed along with that activity.
		LiveRoomApi.fetchServerCards(getContext(), TAG, serverId, roomId)
			.compose(SchedulerUtils.ioToMain())
			.as(AutoDisposeUtils.bindLifecycle(getHostActivity()))
			.subscribe(new HttpObserver<HttpModel<List<IMServerCardModel>>>() {
				@Override
				public void onNext(HttpModel<List<IMServerCardModel>> listHttpModel) {
					List<IMServerCardModel> data = listHttpModel.getData();
					// A null payload counts as an error and an empty one as no results; questions
					// are shown only when at least one card came back.
					if (data == null) {
						statusView.showError();
					} else if (data.isEmpty()) {
						statusView.showEmpty();
					} else {
						statusView.showContent();
						// Resulting order with two questions and three cards: question tag, Q1,
						// Q2, server tag, C1, C2, C3, which is seven rows; without questions it is
						// just the server tag and three cards.
						if (questionList != null) {
							ServiceTagModel questionTag = new ServiceTagModel();
							questionTag.setTagStringRes(R.string.consultservice_recommend_tag_question);
							questionTag.setShowRightContent(false);
							items.add(questionTag);
							items.addAll(questionList);
						}
						ServiceTagModel serverTag = new ServiceTagModel();
						serverTag.setTagStringRes(R.string.consultservice_recommend_tag_server_recommend);
						serverTag.setShowRightContent(true);
						items.add(serverTag);
						items.addAll(data);
						adapter.notifyDataSetChanged();
					}

				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);
					statusView.showError();
				}
			});
	}


	@Override
	protected void initAdapter(RAdapter adapter) {
		// One binder per model class: cards, section tags and questions share the single items
		// list, and each row is matched to a binder by its element's class.
		this.adapter.register(IMServerCardModel.class,
			new ServerCardViewBinder(new OnServerCardClickListener() {
				@Override
				public void onServerCardClick(int position, IMServerCardModel data) {
					// Without questions the bag buy event is logged with liveId; with questions a
					// different event is logged with roomId instead.
					if (questionList == null) {
						LiveRoomStats.logBagBuyClick(getHostActivity(), liveId, data.getId(), roomLId);
					} else {
						LiveRoomStats.logBagQuesServiceBuyClick(getHostActivity(), roomId, data.getId(), roomLId);
					}
					Intent payIntent = new Intent();
					payIntent.putExtra("extra_server_card_info", data);
					// Payment is left to the receiver of this broadcast; the dialog stays open
					// here and closes only when "action_pay_success" arrives.
					BroadcastHelper.sendBroadcast("action_pay_service", payIntent);
				}
			}, true));
		this.adapter.register(ServiceTagModel.class, new ServiceTagViewBinder());
		this.adapter.register(IMShopCartModel.QuestionModel.class,
			new QuestionAdapter(this::askQuestion));
	}


	/**
	 * Logs the question title, hands the question to the free-ask listener by broadcast, then
	 * closes the dialog at once.
	 */
	private void askQuestion(IMShopCartModel.QuestionModel model) {
		LiveRoomStats.logBagFreeAskClick(getHostActivity(), roomLId, model.getTitle());
		Intent service = new Intent();
		service.putExtra("extra_server_question", model);
		BroadcastHelper.sendBroadcast("action_free_ask", service);
		dismiss();
	}


	private void registerPaySuccessReceiver() {
		// Runs only after the arguments check in onBindView passes, so a dialog closed for missing
		// arguments never registers this receiver.
		BroadcastRegistry registry = new BroadcastRegistry(getHostActivity());
		registry.register(dismissReceiver, "action_pay_success");
	}

}
