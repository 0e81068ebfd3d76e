/*
 * Shows a live-room teacher profile dialog. setTeacherInfo stores a TeacherInfo and bindData
 * copies it into the views: avatar, name, sex icon, badge, counts, description, academic tags, the
 * edit-room and report entries, and a grid of operate items (private chat, follow, home page). A
 * tap on an operate item travels from OperateAdapter's listener to the handler in initOperateList,
 * which logs stats and calls the UidListener held in callback. loadOperateRecords shows the dialog
 * and returns an Observable; on subscribe it installs a UidListener that turns taps into
 * ClickRecord values. bindViews must run, through onContentViewCreated, before any bind call,
 * because bindData writes to the view fields.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.item.TeacherAcademicViewBinder;
import com.lanvovo.dashi.service.base.SexEnum;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.login.LoginCache;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.config.UrlConstants;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.lanvovo.dashi.live.room.ui.dialog.base.HeadWearBaseDialog;
import com.talvavan.lingjidashi.base.lib.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import oms.mmc.util.ContextUtil;

/**
 * CLASS NOTE：老师形象窗口
 */
public class TeacherInfoDialog extends HeadWearBaseDialog {

    /**
     * The view fields from here to operateList are set only by bindViews; until then they are
     * null, and bindData and initOperateList write to them directly.
     */
    private TextView nameText;
    private ImageView sexIcon;
    private ImageView authenticationIcon;
    private TextView followCountText;
    private TextView fansCountText;
    private TextView liveCountText;
    private TextView solveQuestionText;
    private TextView descText;
    private RecyclerView tagList;
    private TextView editRoomInfoText;
    private View horizontalDivider;
    private RecyclerView operateList;
    /**
     * Current teacher data. setTeacherInfo replaces it and rebinds everything, and click handlers
     * read it when the tap happens, so they always see the latest value.
     */
    private TeacherInfo teacherInfo;

    /**
     * Receives operate and edit-room taps. loadOperateRecords overwrites it on each subscription,
     * so only the most recent listener is notified; each caller null-checks it.
     */
    private TeacherInfoDialog.UidListener callback;

    public TeacherInfoDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    /**
     * Builds a fresh adapter over a new list on every bind. Items are added before setAdapter, so
     * no notify call is needed.
     */
    private void initOperateList() {
        List<OperateItem> operateItems = new ArrayList<>();
        MultiTypeAdapter operateAdapter = new RAdapter(operateItems);
        operateAdapter.register(OperateItem.class, new OperateAdapter(new OperateAdapter.OnOperateClickListener() {
            @Override
            public void onOperateClick(OperateItem model) {
                // Taps are ignored until teacher data with a non-empty uid exists.
                if (teacherInfo == null) {
                    return;
                }
                String uid = teacherInfo.getTeacherUid();
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                int operateNameResId = model.getOperateNameResId();
                // The item is identified by its string resource id. The "following" item has no
                // branch here and is not clickable, so it never reaches this handler.
                if (operateNameResId == R.string.live_host_operate_add_follow) {
                    LiveRoomStats.logCloseHeadEvent("关注");
                    if (callback != null) {
                        callback.onFollow(uid);
                    }
                } else if (operateNameResId == R.string.live_host_operate_private_chat) {
                    LiveRoomStats.logCloseHeadEvent("私聊");
                    LiveRoomStats.logTeacherAvatarChatClick(getContext(), teacherInfo.getLid(), teacherInfo.getTeacherUid());
                    if (callback != null) {
                        callback.onPrivateChat(uid);
                    }
                } else if (operateNameResId == R.string.live_host_operate_jump_home) {
                    LiveRoomStats.logCloseHeadEvent("主页");
                    LiveRoomStats.logTeacherAvatarCenterClick(getContext(), teacherInfo.getLid(), teacherInfo.getTeacherUid());
                    if (callback != null) {
                        callback.onJumpHome(uid);
                    }
                }
            }
        }));
        // With no teacher data, the list and divider keep whatever visibility and adapter they
        // already had.
        if (teacherInfo != null) {
            boolean showOperate = teacherInfo.isShowOperate();
            boolean follow = teacherInfo.follow;
            // Items always appear in this order: private chat, follow state, home page. For
            // example, follow=true gives [private chat in blue, following in grey and not
            // clickable, home page in the default colour].
            if (showOperate) {
                operateList.setVisibility(View.VISIBLE);
                horizontalDivider.setVisibility(View.VISIBLE);
                operateItems.add(new OperateItem(R.string.live_host_operate_private_chat, true, R.color.base_txt_color_blue));
                // Because updateFollowState rebinds the dialog, this choice switches between
                // "following" and "add follow" after each follow change.
                if (follow) {
                    operateItems.add(new OperateItem(R.string.live_host_operate_following, false, R.color.base_txt_color_normal_second3));
                } else {
                    operateItems.add(new OperateItem(R.string.live_host_operate_add_follow));
                }
                operateItems.add(new OperateItem(R.string.live_host_operate_jump_home));
                // Flags the final item so its divider is hidden at the row end.
                operateItems.get(operateItems.size() - 1).setLast(true);
                operateList.setAdapter(operateAdapter);
                // Three columns, so the three items share a single row.
                operateList.setLayoutManager(new GridLayoutManager(getContext(), 3));
            } else {
                // With operate items off, both the grid and its divider are removed from the
                // layout.
                horizontalDivider.setVisibility(View.GONE);
                operateList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One cell in the operate grid. The one-argument constructor makes the item clickable and uses
     * the normal text colour; the three-argument one sets both explicitly.
     */
    private static class OperateItem {
        private int operateNameResId;
        private int operateNameColorResId;
        private boolean canClick;
        private boolean last;

        OperateItem(int resId) {
            this.operateNameResId = resId;
            this.canClick = true;
            this.operateNameColorResId = R.color.base_txt_color_normal;
        }

        OperateItem(int resId, boolean canClick, int operateNameColorResId) {
            this.operateNameResId = resId;
            this.canClick = canClick;
            this.operateNameColorResId = operateNameColorResId;
        }

        public void setLast(boolean last) {
            this.last = last;
        }

        public boolean isLast() {
            return last;
        }

        public boolean isCanClick() {
            return canClick;
        }

        public int getOperateNameResId() {
            return operateNameResId;
        }

        public int getOperateNameColorResId() {
            return operateNameColorResId;
        }
    }

    /**
     * Multitype binder for OperateItem. It inflates one cell per item and forwards clicks on
     * clickable items to the listener passed at construction.
     */
    private static class OperateAdapter extends BaseViewBinder2<OperateItem, OperateAdapter.OperateViewHolder> {

        /**
         * Holds the label and the trailing divider found in the item layout.
         */
        private static class OperateViewHolder extends RViewHolder {
            private final TextView operateText;
            private final View divider;

            OperateViewHolder(Context context, View itemView) {
                super(context, itemView);
                this.operateText = (TextView) getView2(R.id.operate);
                this.divider = getView2(R.id.divider);
            }
        }

        /**
         * Callback from a cell back to the dialog. It receives the bound item so the handler can
         * read its resource id.
         */
        public interface OnOperateClickListener {
            void onOperateClick(OperateItem item);
        }

        private OnOperateClickListener listener;

        OperateAdapter(OnOperateClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        protected OperateViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
            return new OperateViewHolder(layoutInflater.getContext(), layoutInflater.inflate(R.layout.live_teacher_dialog_operate_item, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull OperateViewHolder holder, @NonNull final OperateItem item) {
            holder.operateText.setTextColor(holder.getColor2(item.getOperateNameColorResId()));
            holder.operateText.setText(item.getOperateNameResId());
            // Every cell shows a right divider except the one flagged as last.
            holder.divider.setVisibility(item.isLast() ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new LoginClickListener() {
                @Override
                public void onLoginClick(View v) {
                    // Non-clickable items, such as the "following" entry, swallow the tap.
                    if (!item.isCanClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onOperateClick(item);
                    }
                }
            });
        }
    }

    /**
     * Fills the academic tag grid. Like initOperateList, it creates a new adapter each time
     * bindData runs.
     */
    private void initTagList() {
        Items items = new Items();
        MultiTypeAdapter adapter = new RAdapter(items);
        adapter.register(String.class, new TeacherAcademicViewBinder());
        // teacherInfo is dereferenced here without a check, so this runs only after teacher data
        // is set.
        List<String> academicList = teacherInfo.getAcademic();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        tagList.setLayoutManager(layoutManager);
        tagList.setAdapter(adapter);
        // The decoration is added once only. Repeated binds reuse the same RecyclerView, and
        // without this check they would stack extra spacing each time.
        if (tagList.getItemDecorationCount() == 0) {
            tagList.addItemDecoration(new DividerItemDecoration(getContext(), 0, 10, R.color.oms_mmc_white));
        }

        // With null or empty tags, the grid stays attached to an empty adapter.
        if (academicList == null || academicList.isEmpty()) {
            return;
        }
        // Fewer than three tags shrink the span count so the tags fill the row. For example, 2
        // tags give 2 columns, while 5 tags keep 3 columns across 2 rows.
        if (academicList.size() < 3) {
            layoutManager.setSpanCount(academicList.size());
        }

        // Items are added after setAdapter, so notifyDataSetChanged is needed to show them.
        items.addAll(academicList);
        adapter.notifyDataSetChanged();
    }


    /**
     * Copies teacherInfo into every view, then rebuilds the tag and operate lists last. The avatar
     * call tolerates null data, but the later lines dereference teacherInfo directly.
     */
    private void bindData() {
        // Without an attached activity nothing is bound, and the views keep their earlier content.
        if (getActivity() == null) {
            return;
        }

        // 老师头像
        setAvatar(teacherInfo != null ? teacherInfo.getAvatarUrl() : null);

        // 老师名称
        nameText.setText(teacherInfo.getName());

        // 老师的性别
        if (User.isMale(teacherInfo.getSex())) {
            // The sex value selects the male or female icon; any other value hides the icon.
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.drawable.live_room_user_sex_male);
        } else if (User.isFemale(teacherInfo.getSex())) {
            sexIcon.setVisibility(View.VISIBLE);
            sexIcon.setImageResource(R.drawable.live_room_user_sex_female);
        } else {
            sexIcon.setVisibility(View.GONE);
        }

        // 讲师认证角标
        boolean isAuthentication = teacherInfo.isAuthentication();
        // Follow and live counts are formatted into string resources, while the fans and
        // solved-question counts are set as raw text.
        authenticationIcon.setVisibility(isAuthentication ? View.VISIBLE : View.GONE);

        // 关注数
        followCountText.setText(getContext().getString(R.string.live_room_follow_count, teacherInfo.getFollowCount()));

        // 粉丝数
        fansCountText.setText(teacherInfo.getFansCount());

        // 授课数
        liveCountText.setText(getContext().getString(R.string.live_room_live_count, teacherInfo.getLiveCount()));

        // 解答问题数
        solveQuestionText.setText(teacherInfo.getSolveQuestionCount());

        // 讲师简介
        descText.setText(teacherInfo.getDesc());

        // 编辑房间信息
        if (teacherInfo.isCanEditRoomInfo()) {
            editRoomInfoText.setVisibility(View.VISIBLE);
        } else {
            editRoomInfoText.setVisibility(View.GONE);
        }
        // Each bind subscribes a new click stream, disposed through the lifecycle owner. The
        // filter drops taps that arrive while no listener or data is set.
        RxViews.clicks(editRoomInfoText).filter(new Predicate<Object>() {
            @Override
            public boolean test(Object o) throws Exception {
                return callback != null && teacherInfo != null;
            }
        }).as(AutoDisposeUtils.autoDisposable(getLifecycleOwner()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog is dismissed before the listener runs, so the edit flow opens
                        // with the dialog already closing.
                        dismiss();
                        callback.onEditRoomInfo(teacherInfo.getTeacherUid());
                    }
                });

        // 举报入口
        TeacherInfoDialog.this.chatButton.setVisibility(View.VISIBLE);
        // The base dialog's chatButton is reused here as the report entry. setOnClickListener
        // replaces any earlier listener, so rebinding does not add duplicates.
        TeacherInfoDialog.this.chatButton.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                // The base URL comes from the cached "report_url" value, falling back to
                // UrlConstants.REPORT_URL. With teacher info, "?from=live&userId=<uid>" is
                // appended, for example base + "?from=live&userId=123". This assumes the base URL
                // has no query string of its own.
                String reportUrl = LoginCache.getInstance().getString("report_url", UrlConstants.REPORT_URL);
                if (teacherInfo != null) {
                    reportUrl = reportUrl + "?from=live&userId=" + teacherInfo.getTeacherUid();
                }
                ((HomeService) ServiceRouter.getService("/homes/main"))
                        .routerUrl(reportUrl);
            }
        });

        // 标签列表
        initTagList();

        // 选项列表
        initOperateList();
    }


    /**
     * Looks up every content view once after inflation. It also hides the base dialog's close
     * button while keeping its space in the layout.
     */
    private void bindViews(View view) {
        nameText = view.findViewById(R.id.name);
        sexIcon = view.findViewById(R.id.sex);
        authenticationIcon = view.findViewById(R.id.authentication);
        followCountText = view.findViewById(R.id.follow_count);
        fansCountText = view.findViewById(R.id.fans_count);
        liveCountText = view.findViewById(R.id.live_badge_live_count_num);
        solveQuestionText = view.findViewById(R.id.live_badge_solve_question_num);
        descText = view.findViewById(R.id.desc);
        tagList = view.findViewById(R.id.tag_list);
        editRoomInfoText = view.findViewById(R.id.edit_room_info);
        horizontalDivider = view.findViewById(R.id.horizontal_divider);
        operateList = view.findViewById(R.id.operate_list);

        // 隐藏关闭按钮
        findViewById(R.id.close).setVisibility(View.INVISIBLE);
    }


    /**
     * Each of these four helpers sets exactly one click flag plus the uid, so the records they
     * return never report isCancel as true.
     */
    private TeacherInfoDialog.ClickRecord newPrivateChatRecord(String teacherUid) {
        TeacherInfoDialog.ClickRecord privateChatRecord = new TeacherInfoDialog.ClickRecord();
        privateChatRecord.setClickPrivateChat(true);
        privateChatRecord.setTeacherUid(teacherUid);
        return privateChatRecord;
    }

    private TeacherInfoDialog.ClickRecord newFollowRecord(String teacherUid) {
        TeacherInfoDialog.ClickRecord followRecord = new TeacherInfoDialog.ClickRecord();
        followRecord.setClickFollow(true);
        followRecord.setTeacherUid(teacherUid);
        return followRecord;
    }

    private TeacherInfoDialog.ClickRecord newJumpHomeRecord(String teacherUid) {
        TeacherInfoDialog.ClickRecord jumpHomeRecord = new TeacherInfoDialog.ClickRecord();
        jumpHomeRecord.setClickJumpHome(true);
        jumpHomeRecord.setTeacherUid(teacherUid);
        return jumpHomeRecord;
    }

    private TeacherInfoDialog.ClickRecord newEditRoomRecord(String teacherUid) {
        TeacherInfoDialog.ClickRecord editRoomRecord = new TeacherInfoDialog.ClickRecord();
        editRoomRecord.setClickEditRoomInfo(true);
        editRoomRecord.setTeacherUid(teacherUid);
        return editRoomRecord;
    }


    /**
     * Draws the teacher head-wear frame as the background of the avatar's wear view.
     */
    @Override
    protected void onAvatarLoaded(ImageView wearView) {
        wearView.setBackgroundResource(R.drawable.live_room_teacher_head_wear);
    }

    /**
     * Stores the new follow state and rebinds the whole dialog, which rebuilds the operate grid
     * with the matching follow item. It does nothing before teacher data is set.
     */
    public void updateFollowState(boolean isFollow) {
        if (teacherInfo != null) {
            teacherInfo.setFollow(isFollow);
            setTeacherInfo(teacherInfo);
        }
    }

    public void setActionListener(TeacherInfoDialog.UidListener listener) {
        this.callback = listener;
    }

    /**
     * Shows the dialog and returns a stream of tap records. teacherInfo must already be set,
     * because the stats call reads it.
     */
    public Observable<TeacherInfoDialog.ClickRecord> loadOperateRecords() {
        // When the activity is unusable, the dialog is not shown and the stream emits a single
        // empty record whose isCancel is true.
        if (ContextUtil.isContextInvalid(getActivity())) {
            return Observable.just(new TeacherInfoDialog.ClickRecord());
        }

        // The dialog appears immediately, but taps produce records only once the returned
        // Observable is subscribed.
        show();

        // 行为埋点
        LiveRoomStats.logTeacherAvatarClick(getContext(), teacherInfo.getLid(), teacherInfo.getTeacherUid());
        // Installs the listener only when subscribed. A new subscription replaces callback, so an
        // earlier subscriber stops receiving records. No completion is signalled here.
        return Observable.create(new ObservableOnSubscribe<TeacherInfoDialog.ClickRecord>() {

            @Override
            public void subscribe(final ObservableEmitter<TeacherInfoDialog.ClickRecord> emitter) throws Exception {
                setActionListener(new TeacherInfoDialog.UidListener() {
                    @Override
                    public void onPrivateChat(String teacherUid) {
                        // The fast-click check drops rapid repeat taps for private chat, edit room
                        // and follow.
                        if (BaseLingJiFragment.isFastClick()) {
                            return;
                        }
                        emitter.onNext(newPrivateChatRecord(teacherUid));
                    }

                    @Override
                    public void onEditRoomInfo(String teacherUid) {
                        if (BaseLingJiFragment.isFastClick()) {
                            return;
                        }
                        emitter.onNext(newEditRoomRecord(teacherUid));
                    }

                    @Override
                    public void onFollow(String teacherUid) {
                        if (BaseLingJiFragment.isFastClick()) {
                            return;
                        }
                        emitter.onNext(newFollowRecord(teacherUid));
                    }

                    @Override
                    public void onJumpHome(String teacherUid) {
                        // Home-page taps emit without the fast-click check.
                        emitter.onNext(newJumpHomeRecord(teacherUid));
                    }
                });
            }
        });
    }

    /**
     * Stores the data and rebinds all views at once, returning this for chaining. It must run
     * after the content views are bound.
     */
    public TeacherInfoDialog setTeacherInfo(TeacherInfo teacherInfo) {
        this.teacherInfo = teacherInfo;
        bindData();
        return this;
    }


    /**
     * Inflates the teacher content layout straight into the base dialog's container, attached at
     * once.
     */
    @Override
    protected void onInflateContent(LayoutInflater inflater, FrameLayout root) {
        inflater.inflate(R.layout.live_room_dialog_teacher_info_content, root, true);
    }

    /**
     * The base dialog calls this once the content exists; it is the point where view fields become
     * usable.
     */
    @Override
    protected void onContentViewCreated(View view) {
        bindViews(view);
    }

    /**
     * Mutable data for the dialog, built with chained setters. The defaults are empty strings,
     * counts of "0" and the female sex code; uid, lid and academic start as null.
     */
    public static class TeacherInfo {
        private String teacherUid;
        private String avatarUrl = "";
        private String name = "";
        /**
         * Sex is kept as an int code and tested through User.isMale and User.isFemale during
         * binding.
         */
        private int sex = SexEnum.FEMALE.getCode();
        private boolean authentication = false;
        /**
         * The counts are strings, so the server's text is shown without any number parsing.
         */
        private String liveCount = "0";
        private String followCount = "0";
        private String fansCount = "0";
        private String solveQuestionCount = "0";
        private String desc = "";
        private boolean canEditRoomInfo;
        private boolean showOperate;
        private boolean follow;
        private List<String> academic;
        private String lid;


        public TeacherInfo setLid(String lid) {
            this.lid = lid;
            return this;
        }

        public TeacherInfo setTeacherUid(String teacherUid) {
            this.teacherUid = teacherUid;
            return this;
        }

        public TeacherInfo setSolveQuestionCount(String solveQuestionCount) {
            this.solveQuestionCount = solveQuestionCount;
            return this;
        }

        public TeacherInfo setShowOperate(boolean showOperate) {
            this.showOperate = showOperate;
            return this;
        }

        public TeacherInfo setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public TeacherInfo setName(String name) {
            this.name = name;
            return this;
        }

        public TeacherInfo setLiveCount(String liveCount) {
            this.liveCount = liveCount;
            return this;
        }

        public TeacherInfo setFollowCount(String followCount) {
            this.followCount = followCount;
            return this;
        }

        public TeacherInfo setFollow(boolean follow) {
            this.follow = follow;
            return this;
        }

        public TeacherInfo setFansCount(String fansCount) {
            this.fansCount = fansCount;
            return this;
        }

        public TeacherInfo setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public TeacherInfo setCanEditRoomInfo(boolean canEditRoomInfo) {
            this.canEditRoomInfo = canEditRoomInfo;
            return this;
        }

        public TeacherInfo setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public TeacherInfo setAuthentication(boolean authentication) {
            this.authentication = authentication;
            return this;
        }

        public TeacherInfo setAcademic(List<String> academic) {
            this.academic = academic;
            return this;
        }

        public boolean isShowOperate() {
            return showOperate;
        }

        public boolean isFollow() {
            return follow;
        }

        public boolean isCanEditRoomInfo() {
            return canEditRoomInfo;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public String getLid() {
            return lid;
        }

        public String getTeacherUid() {
            return teacherUid;
        }

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public int getSex() {
            return sex;
        }

        public String getSolveQuestionCount() {
            return solveQuestionCount;
        }

        public String getLiveCount() {
            return liveCount;
        }

        public String getFollowCount() {
            return followCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getAcademic() {
            return academic;
        }
    }

    /**
     * Result of one tap. All flags start false, so a bare instance reports isCancel as true, which
     * loadOperateRecords uses for the cannot-show case.
     */
    public static class ClickRecord {
        private boolean clickPrivateChat;
        private boolean clickJumpHome;
        private boolean clickFollow;
        private boolean clickEditRoomInfo;
        private String teacherUid;

        void setTeacherUid(String teacherUid) {
            this.teacherUid = teacherUid;
        }

        public void setClickPrivateChat(boolean clickPrivateChat) {
            this.clickPrivateChat = clickPrivateChat;
        }

        public void setClickJumpHome(boolean clickJumpHome) {
            this.clickJumpHome = clickJumpHome;
        }

        public void setClickFollow(boolean clickFollow) {
            this.clickFollow = clickFollow;
        }

        void setClickEditRoomInfo(boolean clickEditRoomInfo) {
            this.clickEditRoomInfo = clickEditRoomInfo;
        }

        public boolean isClickPrivateChat() {
            return clickPrivateChat;
        }

        public boolean isClickJumpHome() {
            return clickJumpHome;
        }

        public boolean isClickFollow() {
            return clickFollow;
        }

        public boolean isClickEditRoomInfo() {
            return clickEditRoomInfo;
        }

        public String getTeacherUid() {
            return teacherUid;
        }

        /** No tap recorded (the dialog could not show). */
        public boolean isCancel() {
            return !clickPrivateChat && !clickJumpHome && !clickFollow && !clickEditRoomInfo;
        }
    }

    /**
     * Implemented inside loadOperateRecords, where each method turns a tap into a ClickRecord
     * carrying the teacher uid.
     */
    public interface UidListener {
        void onPrivateChat(String teacherUid);

        void onEditRoomInfo(String teacherUid);

        void onFollow(String teacherUid);

        void onJumpHome(String teacherUid);
    }

    /**
     * Lets a touch outside dismiss the dialog and logs a window-show event each time the dialog
     * prepares.
     */
    @Override
    public void onPrepare() {
        super.onPrepare();
        setCanceledOnTouchOutside(true);
        EventTracker.trackWindowShow("tingzhi_live_teacher_information_window", "老师资料弹窗");
    }

    /**
     * Makes the dialog cancelable, for example with the back key.
     */
    public void enableCancel() {
        setCancelable(true);
    }

}
