/*
 * Shows a fans group's chat room. A RoomIMViewModel is set up with the group's two ids from the
 * intent, and each message list it emits is appended to a MultiTypeAdapter; the send button passes
 * trimmed text to the same view model. Each message class is mapped to a binder, and where a class
 * has two binders the model's isSelf flag picks between them. Time lines are inserted between
 * messages that are far apart. Item taps come back through OnClickMsgItemEvent and go to other
 * modules' services, to a local MediaPlayer for voice, or to a like request. Destroying the
 * activity releases the player and drops pending requests.
 */
package com.lanvovo.dashi.association.chat;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.association.R;
import com.lanvovo.dashi.association.chat.room.item.AdminTipViewBinder;
import com.lanvovo.dashi.association.chat.room.item.AnnouncementBinder;
import com.lanvovo.dashi.association.chat.room.item.AnnouncementReceiverBinder;
import com.lanvovo.dashi.association.chat.room.item.BaseViewBinder;
import com.lanvovo.dashi.association.chat.room.item.CourseReceiverViewBinder;
import com.lanvovo.dashi.association.chat.room.item.CourseSenderViewBinder;
import com.lanvovo.dashi.association.chat.room.item.DynamicReceiveBinder;
import com.lanvovo.dashi.association.chat.room.item.DynamicSendBinder;
import com.lanvovo.dashi.association.chat.room.item.EnterTipViewBinder;
import com.lanvovo.dashi.association.chat.room.item.FmReceiverViewBinder;
import com.lanvovo.dashi.association.chat.room.item.FmSenderViewBinder;
import com.lanvovo.dashi.association.chat.room.item.GroupForbidTipBinder;
import com.lanvovo.dashi.association.chat.room.item.ImageReceiveViewBinder;
import com.lanvovo.dashi.association.chat.room.item.ImageSendViewBinder;
import com.lanvovo.dashi.association.chat.room.item.PickSuccessCardAdapter;
import com.lanvovo.dashi.association.chat.room.item.QuitTipViewBinder;
import com.lanvovo.dashi.association.chat.room.item.ReceiveTextBinder;
import com.lanvovo.dashi.association.chat.room.item.ReceiveVoiceBinder;
import com.lanvovo.dashi.association.chat.room.item.SendTextBinder;
import com.lanvovo.dashi.association.chat.room.item.TimeStampBinder;
import com.lanvovo.dashi.association.chat.room.item.VideoReceiverViewBinder;
import com.lanvovo.dashi.association.chat.room.item.VideoSenderViewBinder;
import com.lanvovo.dashi.association.chat.room.item.model.TimeStampModel;
import com.lanvovo.dashi.association.chat.room.viewmodel.RoomIMViewModel;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMAnnouncementMsgModel;
import com.lanvovo.dashi.livestream.model.IMCourseModel;
import com.lanvovo.dashi.livestream.model.IMDynamicMsgModel;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMFmModel;
import com.lanvovo.dashi.livestream.model.IMGroupAdminModel;
import com.lanvovo.dashi.livestream.model.IMGroupForbidModel;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMQuitTipModel;
import com.lanvovo.dashi.livestream.model.IMShareCardPickSuccessCardModel;
import com.lanvovo.dashi.livestream.model.IMTextModel;
import com.lanvovo.dashi.livestream.model.IMVideoModel;
import com.lanvovo.dashi.livestream.model.IMVoiceModel;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.ucenter.dynamic.DynamicApi;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.OKCallback;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.VideoUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A fans group's chat room: the group's messages (text, image, voice, shared dynamics, FM,
 * video and course cards, announcements and member tips) and a text input. Opened with the
 * group's server id (key_group_id) and IM group id (key_im_group_id).
 */
@Route(path = "/association/chat_room")
public class FansGroupChatRoomActivity extends BaseLingJiActivity implements BaseViewBinder.OnClickMsgItemEvent {
    /**
     * Intent extra keys; they match the keys AssociationServiceImpl puts in its bundle for this
     * route.
     */
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_IM_GROUP_ID = "key_im_group_id";
    /**
     * Messages further apart than this get a time line between them.
     */
    private static final long TIME_STAMP_GAP = 5 * 60 * 1000L;

    private String groupId;
    private String imGroupId;
    private RoomIMViewModel roomIMViewModel;
    private final Items items = new Items();
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private EditText inputEdit;
    /**
     * Send time of the last appended message, in the units of the parsed msgSendTime. It starts at
     * 0, so any real send time puts a time line before the first message shown.
     */
    private long lastMessageTime;
    /**
     * The player and the model of the voice message now playing; both are null when nothing plays,
     * and stopVoice clears them together.
     */
    private MediaPlayer voicePlayer;
    private IMVoiceModel playingVoice;
    /**
     * Holds the like requests so onDestroy can drop those still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.association_chat_room_activity;
    }

    @Override
    public void readArguments() {
        // Either id is null when its extra is missing, and it is passed on unchecked to the view
        // model.
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        imGroupId = getIntent().getStringExtra(KEY_IM_GROUP_ID);
    }

    @Override
    public void onBindView(View root) {
        // The view model must exist before registerBinders runs, because the course binders are
        // given it.
        roomIMViewModel = new ViewModelProvider(this).get(RoomIMViewModel.class);
        roomIMViewModel.init(groupId, imGroupId);

        findViewById(R.id.chat_room_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.chat_room_list);
        inputEdit = findViewById(R.id.chat_room_input);
        TextView sendButton = findViewById(R.id.chat_room_send);

        adapter = new MultiTypeAdapter(items);
        registerBinders(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        sendButton.setOnClickListener(v -> {
            // Surrounding spaces are cut, so an input of only spaces sends nothing.
            String text = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            roomIMViewModel.sendText(text);
            // The input is cleared as soon as the text is handed over. A failed send is reported
            // later through getSendError, and the text is not restored.
            inputEdit.setText("");
        });

        // Each emitted list is treated as new messages and appended after those already shown;
        // nothing is replaced or removed.
        roomIMViewModel.getMessages().observe(this, new Observer<List<IIMBaseModel>>() {
            @Override
            public void onChanged(List<IIMBaseModel> models) {
                addMessages(models);
            }
        });
        roomIMViewModel.getSendError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // A null or empty error falls back to the generic network error text.
                ToastUtils.showToast(FansGroupChatRoomActivity.this, TextUtils.isEmpty(error) ? getString(R.string.base_net_error) : error);
            }
        });
    }

    @Override
    public void onDataLoaded() {
        roomIMViewModel.loadHistory();
    }

    private void registerBinders(MultiTypeAdapter adapter) {
        // For each pair, the class linker picks the sender binder when the model's isSelf is true
        // and the receiver binder otherwise. A model class left out here is dropped by
        // addMessages.
        adapter.register(IMTextModel.class)
                .to(new ReceiveTextBinder(this, this), new SendTextBinder(this, this))
                .withClassLinker((position, model) -> model.isSelf() ? SendTextBinder.class : ReceiveTextBinder.class);
        adapter.register(IMImageModel.class)
                .to(new ImageReceiveViewBinder(this, this), new ImageSendViewBinder(this, this))
                .withClassLinker((position, model) -> model.isSelf() ? ImageSendViewBinder.class : ImageReceiveViewBinder.class);
        // Voice messages have one binder, used for the user's own messages and for others' alike.
        adapter.register(IMVoiceModel.class, new ReceiveVoiceBinder(this, this));
        adapter.register(IMDynamicMsgModel.class)
                .to(new DynamicReceiveBinder(this, this), new DynamicSendBinder(this, this))
                .withClassLinker((position, model) -> model.isSelf() ? DynamicSendBinder.class : DynamicReceiveBinder.class);
        adapter.register(IMAnnouncementMsgModel.class)
                .to(new AnnouncementReceiverBinder(this, this), new AnnouncementBinder(this, this))
                .withClassLinker((position, model) -> model.isSelf() ? AnnouncementBinder.class : AnnouncementReceiverBinder.class);
        adapter.register(IMFmModel.class)
                .to(new FmReceiverViewBinder(this, this), new FmSenderViewBinder(this, this))
                .withClassLinker((position, model) -> model.isSelf() ? FmSenderViewBinder.class : FmReceiverViewBinder.class);
        adapter.register(IMVideoModel.class)
                .to(new VideoReceiverViewBinder(this, this), new VideoSenderViewBinder(this, this))
                .withClassLinker((position, model) -> model.isSelf() ? VideoSenderViewBinder.class : VideoReceiverViewBinder.class);
        adapter.register(IMCourseModel.class)
                .to(new CourseReceiverViewBinder(this, this, roomIMViewModel), new CourseSenderViewBinder(this, this, roomIMViewModel))
                .withClassLinker((position, model) -> model.isSelf() ? CourseSenderViewBinder.class : CourseReceiverViewBinder.class);
        // Tip, card and time-line models have a single binder with no sender split.
        adapter.register(IMEnterTipModel.class, new EnterTipViewBinder(this));
        adapter.register(IMQuitTipModel.class, new QuitTipViewBinder(this));
        adapter.register(IMGroupAdminModel.class, new AdminTipViewBinder(this));
        adapter.register(IMGroupForbidModel.class, new GroupForbidTipBinder(this));
        adapter.register(IMShareCardPickSuccessCardModel.class, new PickSuccessCardAdapter());
        adapter.register(TimeStampModel.class, new TimeStampBinder());
    }

    /**
     * Appends the messages the adapter can show, with a time line before any sent well after the
     * one before it, and scrolls to the newest.
     */
    private void addMessages(List<IIMBaseModel> models) {
        int start = items.size();
        for (IIMBaseModel model : models) {
            // Models whose class has no registered binder are skipped, since the adapter could not
            // show them.
            if (adapter.getTypePool().firstIndexOf(model.getClass()) == -1) {
                continue;
            }
            // Falls back to the current time when the sender or its send time is missing, or the
            // value is not a number. For example, "abc" keeps the current time.
            long time = System.currentTimeMillis();
            if (model.getSendUser() != null && !TextUtils.isEmpty(model.getSendUser().getMsgSendTime())) {
                try {
                    time = Long.parseLong(model.getSendUser().getMsgSendTime());
                } catch (NumberFormatException ignored) {
                }
            }
            // With the last message at 1,000,000 and this one at 1,300,001, the gap of 300,001
            // exceeds TIME_STAMP_GAP (300,000), so a time line goes first. At exactly 1,300,000 no
            // line is added. A time earlier than the last gives a negative gap and no line.
            if (time - lastMessageTime > TIME_STAMP_GAP) {
                items.add(new TimeStampModel(time));
            }
            // Updated for every shown message, even one with an earlier time, so each gap is
            // measured from the latest message appended.
            lastMessageTime = time;
            items.add(model);
        }
        // Only the new range is announced. Nothing is notified or scrolled when the list was empty
        // or every model was skipped.
        if (items.size() > start) {
            adapter.notifyItemRangeInserted(start, items.size() - start);
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    @Override
    public void onClickAvatar(String uid) {
        UCenterService uCenterService = ServiceRouter.getService("/ucenters/main");
        // Nothing happens when the user-centre service cannot be found or the uid is empty.
        if (uCenterService != null && !TextUtils.isEmpty(uid)) {
            uCenterService.goUCenter(uid);
        }
    }

    /**
     * A voice message was tapped and downloaded: play it, or stop it when it is the one playing.
     */
    @Override
    public void onAvatarClick(IIMBaseModel model) {
        if (!(model instanceof IMVoiceModel)) {
            return;
        }
        IMVoiceModel voice = (IMVoiceModel) model;
        // Compared before stopVoice, which clears playingVoice. A second tap on the playing
        // message therefore only stops it.
        boolean wasPlaying = voice == playingVoice;
        stopVoice();
        // A message with no local file only stops whatever was playing.
        if (wasPlaying || TextUtils.isEmpty(voice.getLocalPath())) {
            return;
        }
        try {
            voicePlayer = new MediaPlayer();
            voicePlayer.setDataSource(voice.getLocalPath());
            // When playback ends by itself, the same cleanup runs as for a stopping tap.
            voicePlayer.setOnCompletionListener(mp -> stopVoice());
            // prepare blocks the calling thread until the local file is ready to play.
            voicePlayer.prepare();
            voicePlayer.start();
            playingVoice = voice;
            // The flag is set on the model and the whole list is refreshed, so bound items are
            // redrawn with it.
            voice.setPlayingVoice(true);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Releases a player that was created but failed to prepare or start. playingVoice is
            // assigned only after start succeeds, so the failed message is never marked as
            // playing.
            stopVoice();
            ToastUtils.showToast(this, R.string.association_voice_play_fail);
        }
    }

    private void stopVoice() {
        if (voicePlayer != null) {
            // The reference is nulled after release, so a second stopVoice call skips this block.
            voicePlayer.release();
            voicePlayer = null;
        }
        if (playingVoice != null) {
            playingVoice.setPlayingVoice(false);
            playingVoice = null;
            // A full refresh, as in onAvatarClick, redraws items with the cleared flag.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickDynamic(String dynamicId) {
        UCenterService uCenterService = ServiceRouter.getService("/ucenters/main");
        if (uCenterService != null) {
            uCenterService.routerDynamicDetail(dynamicId);
        }
    }

    @Override
    public void like(String dynamicId, OKCallback<HttpModel> callback) {
        // The request runs on an io thread and answers on the main thread. The callback hears only
        // of success; a failure just shows a toast.
        disposables.add(DynamicApi.likeDynamic(this, getClass().getName(), dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> callback.onResult(model),
                        throwable -> ToastUtils.showToast(this, R.string.base_net_error)));
    }

    /**
     * The dynamic's own page holds its share actions.
     */
    @Override
    public void onShareDynamic(String dynamicId) {
        // Sharing has no action of its own here; it opens the same detail page as a tap on the
        // dynamic.
        onClickDynamic(dynamicId);
    }

    @Override
    public void onClickFm(IMFmModel model) {
        FMService fmService = ServiceRouter.getService("/fms/main");
        // The FM album is opened by the card's id only when the FM module's service can be found.
        if (fmService != null) {
            fmService.enterAlbum(model.getId());
        }
    }

    @Override
    public void onClickVideo(IMVideoModel model) {
        VideoUtils.playVideo(this, model.getUrl());
    }

    @Override
    public void onClickCourse(IMCourseModel model) {
        openUrl(model.getUrl());
    }

    private void openUrl(String url) {
        // Nothing happens for an empty url or when the home module's service cannot be found.
        HomeService homeService = ServiceRouter.getService("/homes/main");
        if (homeService != null && !TextUtils.isEmpty(url)) {
            homeService.routerUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback stops first so the player is released. Then any like request still running is
        // dropped, so its callbacks cannot reach a destroyed screen.
        stopVoice();
        disposables.clear();
        super.onDestroy();
    }
}
