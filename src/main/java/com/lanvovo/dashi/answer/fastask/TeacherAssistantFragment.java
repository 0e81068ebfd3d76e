/*
 * Runs a short scripted chat. First the assess info is loaded and shown as one row. When the user
 * picks an option from that row, the choice is echoed as the user's own message, followed by an
 * example prompt, and the text input is shown. The user then sends one typed reply, which is
 * echoed with the closing text; the input is hidden and the commit button is shown. Commit creates
 * a room from the launch arguments, then submits the chosen option and the typed text against the
 * returned room id.
 */
package com.lanvovo.dashi.answer.fastask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.AnalyticsLogger;
import com.lanvovo.dashi.answer.AnswerHttpApi;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.chat.item.BaseChatItem;
import com.lanvovo.dashi.answer.chat.item.SenderTextMsgItem;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;
import com.lanvovo.dashi.answer.enums.IsMeEnum;
import com.lanvovo.dashi.answer.fastask.item.AssessInfoItem;
import com.lanvovo.dashi.answer.fastask.item.HeadTextItem;
import com.lanvovo.dashi.answer.fastask.model.AssessInfoModel;
import com.lanvovo.dashi.answer.fastask.model.HeadTextModel;
import com.lanvovo.dashi.answer.fastask.model.TextContentMsg;
import com.lanvovo.dashi.service.answer.ConsultRoomTypeEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.answer.chat.model.CreateConsultingRoomModel;
import com.lanvovo.dashi.answer.chat.model.response.MsgListModel;
import com.lanvovo.dashi.answer.chat.model.response.RoomUserModel;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.http.rx.BaseObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.listener.OnSingleClickListener;

public class TeacherAssistantFragment extends BaseRvFragment {

	private EditText inputEditText;

	private TextView sendButton;
	private LinearLayout inputLayout;

	private UserViewModel userViewModel;

	private TopBar topBar;

	private TextView commitButton;

	private String sourceData;

	private String tuid;
	private String serviceId;

	/**
	 * These hold the latest picked option and the latest sent text, and both start empty. Each new
	 * pick or send overwrites them, and submitAndEnterRoom sends whatever they hold at that
	 * moment.
	 */
	private String lastSourceText = "";
	private String lastInputText = "";

	/**
	 * Set only when loadData succeeds; both insert handlers read its avatar and texts.
	 */
	private AssessInfoModel assessInfo;

	/**
	 * Builds a chat item marked IS_ME, so SenderTextMsgItem draws it as the user's own message,
	 * with the current user's avatar. It needs userViewModel, which is set in onBindView.
	 */
	private MsgListModel.MsgItem buildTextMessage(String sourceString) {
		MsgListModel.MsgItem msgItem = new MsgListModel.MsgItem();
		msgItem.setIsMe(IsMeEnum.IS_ME.getCode());
		RoomUserModel fromUser = new RoomUserModel();
		fromUser.setAvatar(userViewModel.getUser(UserLoginStore.getUid()).getAvatar());
		msgItem.setFromUser(fromUser);
		TextContentMsg contentText = new TextContentMsg();
		contentText.setContent(sourceString);
		// The content goes through JSON into the text message the chat items read.
		msgItem.setText(GsonUtils.fromJson(GsonUtils.toJson(contentText), TextMsg.class));
		return  msgItem;
	}

	private void requestPreFreeRoom() {
		// Sends sourceData, tuid and serviceId as they came from the arguments; they stay null
		// when there were no arguments. The subscription is disposed with the lifecycle, and
		// errors go to RxViews.errorConsumer.
		AnswerHttpApi.createConsultingRoomFromSource(getHostActivity(), "routerPreFreeConsultingRoom",
				sourceData,tuid,serviceId)
				.compose(SchedulerUtils.ioToMain())
				.as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
				.subscribe(h -> onPreFreeRoomResult(h), RxViews.errorConsumer());
	}

	private void onPreFreeRoomResult(HttpModel h) throws Exception {
		if (BaseClient.isSuccess(h)) {
			CreateConsultingRoomModel m = (CreateConsultingRoomModel)h.getData();
			String fromUId = m.getFromUid();
			String roomId = m.getRoomId();
			// The submit step runs only when both the from-uid and the room id are non-empty;
			// otherwise nothing further happens.
			if (!TextUtils.isEmpty(fromUId) && !TextUtils.isEmpty(roomId)) {
				submitAndEnterRoom(roomId, fromUId);
			}
		}
	}
	private void onBackClicked(View view) {
		pop();
	}

	/**
	 * These keys must match the ones initData reads and the ones the activity reads from its
	 * extras.
	 */
	public static TeacherAssistantFragment newInstance(String sourceData, String tuid, String serviceId) {
		Bundle args = new Bundle();
		args.putString("ext_data", sourceData);
		args.putString("ext_data_1", tuid);
		args.putString("ext_data_2", serviceId);
		TeacherAssistantFragment fragment = new TeacherAssistantFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void submitAndEnterRoom(String roomId, String fromUId) {
		// Sends the room id together with the last option and the typed text. Only on success does
		// it call AnalyticsLogger.openConsultingRoom with type PRE.
		AnswerHttpApi.submitRoomTag(getHostActivity(), "sumbit", roomId, lastSourceText, lastInputText)
				.compose(SchedulerUtils.ioToMain())
				.as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
				.subscribe(h -> {
					if (BaseClient.isSuccess(h)) {
						AnalyticsLogger.openConsultingRoom(fromUId, roomId,
								ConsultRoomTypeEnum.PRE, false, null, null);
					}
				}, RxViews.errorConsumer());
	}

	@Override
	public void initData() {
		super.initData();
		Bundle args = getArguments();
		if (args != null) {
			sourceData = args.getString("ext_data");
			tuid = args.getString("ext_data_1");
			serviceId = args.getString("ext_data_2");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.answer_fast_ask_fragment;
	}

	@Override
	public void onBindView(@NonNull View view) {
		super.onBindView(view);
		topBar = view.findViewById(R.id.top_bar);
		commitButton = view.findViewById(R.id.commit);
		// Stays hidden until the user has sent a typed reply.
		commitButton.setVisibility(View.GONE);
		topBar.getBackButton().setOnClickListener(v -> onBackClicked(v));
		topBar.setTitle(R.string.answer_fast_ask_tea_title);
		sendButton = view.findViewById(R.id.send);
		sendButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				String text = inputEditText.getText().toString();
				// TextUtils.isEmpty checks length only, so text made only of spaces passes. Empty
				// text shows a tip and adds nothing.
				if (TextUtils.isEmpty(text)) {
					ToastUtils.show(getContext(), R.string.answer_ask_send_not_content_tip);
					return;
				}
				lastInputText = text;
				MsgListModel.MsgItem item = buildTextMessage(text);
				List<Object> list = new ArrayList<>();
				list.add(item);
				items.addAll(list);
				HeadTextModel model = new HeadTextModel();
				model.setHead(assessInfo.getSales().getAvatar());
				model.setTitle(assessInfo.getEnd());
				items.add(model);

				// This assumes the adapter shows exactly the items list. Then index is the last
				// row, and index - 1 is the first of the two rows just added. For example, with 3
				// rows before, the count is 5, index is 4, and rows 3 and 4 are announced.
				int index = adapter.getItemCount() - 1;
				adapter.notifyItemRangeInserted(index - 1, 2);
				hideKeyboard();
				// Hiding the input allows only one typed reply; commit then becomes the next step.
				inputLayout.setVisibility(View.GONE);
				recyclerView.smoothScrollToPosition(index);
				commitButton.setVisibility(View.VISIBLE);
			}
		});
		inputEditText = view.findViewById(R.id.input_edit_text);
		inputLayout = view.findViewById(R.id.input_layout);
		// The list is built locally, so pull-to-refresh and load-more are turned off.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setEnableLoadMore(false);

		// Scoped to the host activity, so it is shared with other fragments of that activity. It
		// must be ready before buildTextMessage runs.
		userViewModel = ViewModelProviders.of(
				getHostActivity(),
				UserViewModelFactory.getInstance()
		).get(UserViewModel.class);
		commitButton.setOnClickListener(new LoginClickListener() {
			@Override
			public void onLoginClick(View v) {
				// onCommitClick runs before the room request starts.
				AnswerNavigator.onCommitClick();
				requestPreFreeRoom();
			}
		});
	}

	@Override
	protected void loadData() {
		AnswerHttpApi.getAssessInfo(getHostActivity(), getClass().getName())
				.compose(SchedulerUtils.ioToMain())
				.as(AutoDisposeUtils.autoDispose(getLifecycleOwner()))
				.subscribe(new BaseObserver<HttpModel<AssessInfoModel>>() {
					@Override
					public void onNext(HttpModel model) {
						// Content is shown before the result is checked; a failed result then
						// switches the view to the error state.
						statusView.showContent();
						if (HttpResultUtils.checkSuccess(model)) {
							assessInfo = (AssessInfoModel)model.getData();
							// Clearing makes the assess info the only row, so a reload drops any
							// conversation already on screen.
							items.clear();
							items.add(model.getData());
							adapter.notifyDataSetChanged();
						} else {
							statusView.showError();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						statusView.showError();
					}
				});
	}

	@Override
	protected void bindAdapter(RAdapter adapter) {
		// Links each row model class to its item view. Picking an option appends the echoed choice
		// and an example prompt.
		adapter.register(AssessInfoModel.class, new AssessInfoItem(
				getHostActivity(), new AssessInfoItem.OnOptionSelectedListener() {
			@Override
			public void onOptionSelected(String data) {
				lastSourceText = data;
				MsgListModel.MsgItem item = buildTextMessage(data);
				List<Object> list = new ArrayList<>();
				list.add(item);
				TeacherAssistantFragment.this.items.addAll(list);
				AnswerNavigator.onSourceSelected(data);
				HeadTextModel model = new HeadTextModel();
				model.setHead(assessInfo.getSales().getAvatar());
				model.setTitle(assessInfo.getExamples().getTitle());
				model.setContent(assessInfo.getExamples().getText());
				items.add(model);
				// items.size() - 2 is the first of the two rows just added. For example, after the
				// first pick the size goes from 1 to 3, so rows 1 and 2 are announced.
				TeacherAssistantFragment.this.adapter.notifyItemRangeInserted(items.size() - 2, 2);
				inputLayout.setVisibility(View.VISIBLE);
			}
		}));
		// Draws both the example prompt and the closing text rows.
		adapter.register(HeadTextModel.class, new HeadTextItem(getHostActivity()));
		adapter.register(MsgListModel.MsgItem.class, new
				SenderTextMsgItem(getHostActivity(), new BaseChatItem.ChatEventAdapter()));
	}
}
