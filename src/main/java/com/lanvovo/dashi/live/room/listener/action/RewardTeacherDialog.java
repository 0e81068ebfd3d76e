/*
 * Shows a dialog for tipping the room host: a two-column grid of six preset amounts plus a
 * free-text amount, a follow button, and a confirm button that checks the chosen amount before
 * reporting it. onBindView binds the views and the click and text listeners. setData then stores
 * the room data and fills the grid, and confirmObservable shows the dialog and emits the current
 * selection each time confirm passes its check. Grid taps, the text watcher and the confirm check
 * all share selectedModel, the single amount that will be reported. Showing the dialog stops both
 * windows from resizing for the keyboard, and dismissing it turns resizing back on.
 */
package com.lanvovo.dashi.live.room.listener.action;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.listener.handler.RoomActionHandler;
import com.lanvovo.dashi.live.room.ui.dialog.item.RewardTeacherAdapter;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.ViewCallbacks.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import me.drakeet.multitype.Items;

import mmc.image.ImageLoader;

/**
 * desc 打赏对话框
 */
public class RewardTeacherDialog extends BaseDialog2 {
    /**
     * Optional; when null, setupViews does not observe follow status, and the follow text keeps
     * the value chosen from isLiveOver.
     */
    private LiveRoomViewModel viewModel;
    private ImageView closeView;
    private TextView titleView;
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView followTip;
    private TextView followView;
    private TextView choosePrice;
    private Group group;
    private RecyclerView recyclerView;
    private RAdapter adapter;
    private TextView chooseOtherPrice;
    private EditText priceInput;
    private TextView confirmView;

    /**
     * Backing list for the grid; setupViews appends the six presets, and typed amounts are never
     * added to it.
     */
    private Items items = new Items();
    private boolean isLiveOver;
    /**
     * The amount confirm reports: either one of the preset items, flagged as selected, or a model
     * built from the typed text.
     */
    private IMUserRewardModel selectedModel;
    private ImageLoader imageLoader;
    private RoomActionHandler roomActionHandler;
    private IMRoomInfoModel roomInfo;
    /**
     * Created once in bindListeners; onRewardSelected detaches it while clearing the input.
     */
    private TextWatcher watcher;
    private OnConfirmListener confirmListener;

    public RewardTeacherDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    private void setupViews() {
        // Until follow status arrives, the follow group is shown only after the live has ended.
        group.setVisibility(isLiveOver ? View.VISIBLE : View.GONE);
        followView.setText(isLiveOver ? R.string.live_room_follow_go : R.string.live_room_following);
        if (viewModel != null) {
            // Observed with the dialog's lifecycle owner, and a null status is ignored. The group
            // ends up visible only when the live is over and the host is not followed: isLiveOver
            // true with isFollowed false shows it, and isFollowed true hides it either way.
            viewModel.getFollowStatus().observe(getLifecycleOwner(), isFollowed -> {
                if (isFollowed != null) {
                    followView.setText(isFollowed ? R.string.live_room_following : R.string.live_room_follow_go);
                    if (!isLiveOver) {
                        group.setVisibility(View.GONE);
                    } else {
                        group.setVisibility(View.VISIBLE);
                    }
                    if (isFollowed) {
                        group.setVisibility(View.GONE);
                    }
                }
            });
        }
        titleView.setText(isLiveOver ? R.string.live_room_im_reward_live_over : R.string.live_room_im_reward_choose_price2);
        // Needs roomInfo with host info, plus the imageLoader assigned in bindListeners, so
        // setData must run after onBindView.
        imageLoader.load(getActivity(), roomInfo.getHostInfo().getAvatar(), avatarView, -1);
        nicknameView.setText(roomInfo.getHostInfo().getNickname());
        adapter = new RAdapter(items);
        adapter.register(IMUserRewardModel.class, new RewardTeacherAdapter(this::onRewardSelected));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Preset amounts carry the room uid, while typed amounts carry the host uid.
        items.add(new IMUserRewardModel(1F, roomInfo.getUid()));
        items.add(new IMUserRewardModel(18F, roomInfo.getUid()));
        items.add(new IMUserRewardModel(38F, roomInfo.getUid()));
        items.add(new IMUserRewardModel(68F, roomInfo.getUid()));
        items.add(new IMUserRewardModel(688F, roomInfo.getUid()));
        items.add(new IMUserRewardModel(1688F, roomInfo.getUid()));
        selectDefaultReward();
    }

    private void selectDefaultReward() {
        // Index 2 is the third preset, 38; this also marks it again when the typed text is
        // cleared.
        selectedModel = (IMUserRewardModel) items.get(2);
        selectedModel.setSelect(true);
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        RxViews.clicks(closeView).compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(o ->
                        dismiss()
                );
        // Follow clicks are dropped until a confirm listener is set, that is, until
        // confirmObservable has been subscribed.
        RxViews.clicks(followView).filter(o -> confirmListener != null)
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(o -> {
                    if (roomActionHandler != null) {
                        // The follow request runs on the IO scheduler, and its Boolean result goes
                        // to FollowResultConsumer.
                        roomActionHandler.getRewardService().sendFollow(SchedulerUtils.io())
                                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                                .subscribe(new FollowResultConsumer(this));
                    }
                });
        // Confirm clicks are likewise ignored until confirmObservable has been subscribed.
        RxViews.clicks(confirmView).filter(o -> confirmListener != null)
                .compose(RxLifecycle.bindLifecycle(getLifecycleOwner()))
                .subscribe(o -> {
                    // Amounts must lie in (0, 9999]. A typed 0, or unparsable text stored as 0,
                    // gets the too-small toast, 10000 gets the too-large toast, and the largest
                    // preset, 1688, passes.
                    if (selectedModel.getReward() <= 0) {
                        ToastUtils.show(getContext(), R.string.base_reward_less_zero);
                        return;
                    } else if (selectedModel.getReward() > 9999) {
                        ToastUtils.show(getContext(), R.string.base_reward_less_max);
                        return;
                    }
                    // Dismisses first, then notifies the listener, which reads selectedModel as it
                    // stands.
                    dismiss();
                    confirmListener.onConfirm();
                });
        this.imageLoader = ImageLoader.getInstance();
        if (watcher == null) {
            watcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // Clearing the text returns to the default preset.
                    if (TextUtils.isEmpty(s)) {
                        selectDefaultReward();
                    } else {
                        // Unflags the preset so the grid shows nothing selected while a typed
                        // amount is active.
                        if (selectedModel != null) {
                            selectedModel.setSelect(false);
                        }
                        adapter.notifyDataSetChanged();
                        try {
                            IMUserRewardModel val = new IMUserRewardModel();
                            val.setUid(roomInfo.getHostInfo().getUid());
                            // Text that Float cannot parse, such as ".", throws here. The
                            // exception is printed and selectedModel becomes a zero amount.
                            val.setReward(Float.valueOf(s.toString()));
                            selectedModel = val;
                        } catch (Exception e) {
                            e.printStackTrace();
                            IMUserRewardModel invalid = new IMUserRewardModel();
                            invalid.setReward(0F);
                            selectedModel = invalid;
                        }
                    }
                }
            };
            priceInput.addTextChangedListener(watcher);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_reward_teacher;
    }

    public IMUserRewardModel getSelectedModel() {
        return selectedModel;
    }

    /**
     * 使用Observable返回回调结果，用户点击取消无响应，点击确定事件返回弹窗选择的结果
     */
    public Observable<RewardSelection> confirmObservable() {
        // The dialog is shown when this method is called, not when the stream is subscribed.
        this.show();
        return Observable.create(new ObservableOnSubscribe<RewardSelection>() {
            @Override
            public void subscribe(ObservableEmitter<RewardSelection> emitter) throws Exception {
                // Each subscription replaces the single confirm listener, so only the latest
                // subscriber receives selections. The emitter only gets onNext, so the stream
                // never completes or errors, and closing the dialog emits nothing.
                RewardTeacherDialog.this.setConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        RewardSelection selection = new RewardSelection();
                        selection.setConfirmed(true);
                        // This is the same object held in selectedModel; for a preset it still
                        // carries its select flag.
                        selection.setModel(getSelectedModel());
                        emitter.onNext(selection);
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Turns keyboard resizing back on for both the host activity window and the dialog window,
        // undoing show; this is skipped when any of these is missing.
        if (getActivity() != null && getActivity().getWindow()
                != null && getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onBindView(View root) {
        // Views must be bound before bindListeners wires clicks and the text watcher to them.
        bindViews(root);
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        if (getActivity() != null && getActivity().getWindow()
                != null && getWindow() != null) {
            // While the dialog is open, neither window resizes when the keyboard appears, so the
            // price input does not push the layout.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    protected int[] computeWindowSize(int screenWidth, int screenHeight) {
        // Width is 83% of the screen truncated to int, for example 1080 gives 896; height wraps
        // the content.
        return new int[]{(int) (screenWidth * 0.83), WindowManager.LayoutParams.WRAP_CONTENT};
    }

    private void bindViews(View root) {
        this.closeView = root.findViewById(R.id.close);
        this.titleView = root.findViewById(R.id.title);
        this.avatarView = root.findViewById(R.id.avatar);
        this.nicknameView = root.findViewById(R.id.nickname);
        this.followTip = root.findViewById(R.id.follow_tip);
        this.followView = root.findViewById(R.id.follow);
        this.choosePrice = root.findViewById(R.id.choose_price);
        this.group = root.findViewById(R.id.group);
        this.recyclerView = root.findViewById(R.id.content);
        this.chooseOtherPrice = root.findViewById(R.id.choose_other_price);
        this.priceInput = root.findViewById(R.id.input_price);
        this.confirmView = root.findViewById(R.id.confirm);
    }

    private void onRewardSelected(IMUserRewardModel imUserRewardModel) {
        if (selectedModel != null) {
            selectedModel.setSelect(false);
        }
        selectedModel = imUserRewardModel;
        selectedModel.setSelect(true);
        recyclerView.getAdapter().notifyDataSetChanged();
        // The watcher is detached while the input is cleared. Otherwise setText would fire
        // onTextChanged with empty text, and selectDefaultReward would replace the tapped amount
        // with 38.
        if (watcher != null) {
            priceInput.removeTextChangedListener(watcher);
        }
        priceInput.setText("");
        priceInput.addTextChangedListener(watcher);
    }

    /**
     * Must run after onBindView, since setupViews uses the bound views; returns this so calls can
     * be chained.
     */
    public RewardTeacherDialog setData(LiveRoomViewModel viewModel, RoomActionHandler actionHandler, boolean isOver, IMRoomInfoModel roomInfo) {
        this.viewModel = viewModel;
        this.roomActionHandler = actionHandler;
        this.isLiveOver = isOver;
        this.roomInfo = roomInfo;
        setupViews();
        return this;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Result of one confirm: confirmed is set true for every emitted selection, and model is the
     * amount chosen at that moment.
     */
    public static class RewardSelection {
        boolean confirmed;
        private IMUserRewardModel model;

        public boolean isConfirmed() {
            return confirmed;
        }

        void setConfirmed(boolean confirmed) {
            this.confirmed = confirmed;
        }

        public IMUserRewardModel getModel() {
            return model;
        }

        void setModel(IMUserRewardModel model) {
            this.model = model;
        }
    }
}
