/*
 * Binds one teacher row of a leaderboard: avatar, live badge, nickname, a shortened tag line, a
 * metric that depends on the sort type, an online icon and a 1-based rank. A tap goes through
 * LoginClickListener and opens a teacher page for the board. It then enters the teacher's live
 * room if one is active, or otherwise opens the user center with an order source picked by sort
 * type. The user center and live services are looked up once per adapter, and the click path
 * checks both for null. The handled sort types are "evaluation", "popularity" and "repurchase";
 * any other value sets no metric text and opens no teacher page.
 */
package com.lanvovo.dashi.answer.main.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gcssloop.widget.RCImageView;
import com.lanvovo.dashi.answer.AnswerNavigator;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.main.model.TopListNormalModel;
import com.lanvovo.dashi.service.answer.OrderSourceEnum;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.AppConfig;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.TimeFormatUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseLiveRoomAnim;

import java.util.List;

import mmc.image.ImageLoader;

public class TopListNormalAdapter extends BaseViewBinder2<TopListNormalModel, TopListNormalAdapter.TopListViewHolder> {

    private FragmentActivity fragmentActivity;
    private ImageLoader imageLoader;
    private UCenterService uCenterService;
    private LiveService liveService;

    public TopListNormalAdapter(FragmentActivity activity) {
        this.fragmentActivity = activity;
        this.imageLoader = ImageLoader.getInstance();
        // Both services are fetched by route string and cast. The click handler null-checks each
        // one, so if either is missing only its step is skipped.
        uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
        liveService = (LiveService) ServiceRouter.getService("/lives/main");
    }

    /**
     * Fills a row's views from one user. Only extraView depends on the sort type.
     */
    private void bindUserInfo(String sortType, User user, ImageView avatar, FrameLayout flLivingAnim, BaseLiveRoomAnim liveRoomAnim, TextView tvName, TextView tvTag, TextView extraView) {
        String avatarUrl = user.getAvatar();
        imageLoader.loadImage(getActivity(), avatarUrl, avatar, R.drawable.base_avatar_round);
        User.LiveRoominfoModel roominfo = user.getLiveRoominfo();
        // A non-zero room status counts as live. The animation is stopped and its frame hidden in
        // the other branch, so a recycled row does not keep animating for a user who is not live.
        if (roominfo != null && roominfo.getStatus() != 0) {
            flLivingAnim.setVisibility(View.VISIBLE);
            liveRoomAnim.setSize(8f);
            liveRoomAnim.startAnimation();
        } else {
            flLivingAnim.setVisibility(View.GONE);
            liveRoomAnim.stopAnimation();
        }
        tvName.setText(user.getNickname());
        StringBuilder tags = new StringBuilder();
        List<String> tagList = user.getTags();
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                String item = tagList.get(i);
                // Tags are added while the text built so far plus the next tag is at most 6
                // characters; the "/" separator is not counted. Example: ["ab","cd","efg"] gives
                // "ab" (2), then 2+2=4 gives "ab/cd", then 5+3=8 stops. ["abc","def"] gives
                // "abc/def", 7 characters. A first tag longer than 6 leaves the text empty.
                if (tags.length() > 6 || tags.length() + item.length() > 6) {
                    break;
                }
                if (i != 0) {
                    tags.append("/");
                }
                tags.append(item);
            }
        }
        // The text is set in both branches, which clears tags left from the row's previous user.
        if (TextUtils.isEmpty(tags.toString())) {
            tvTag.setText("");
        } else {
            tvTag.setText(tags.toString());
        }

        Context context = extraView.getContext();
        // getTeacherTargetval returns an int, since it is assigned to an int without a cast.
        // Evaluation and repurchase both show that value. Repurchase widens it to a float and
        // casts it back, so 12 shows as 12. Popularity shows the answer count instead.
        if ("evaluation".equals(sortType)) {
            String score = TimeFormatUtils.formatDecimalTwo(user.getTeacherTargetval()) + "%";
            // The score is a whole number and is shown as it is, e.g. 98.
            int scoreStr = user.getTeacherTargetval();
            extraView.setText(context.getString(R.string.answer_ask_teacher_good_evaluate, scoreStr));
        } else if ("popularity".equals(sortType)) {
            extraView.setText(context.getString(R.string.answer_ask_teacher_help_count, user.getAnswerCount()));
        } else if ("repurchase".equals(sortType)) {
            float countTime = user.getTeacherTargetval();
            int count = (int) (countTime / 60);
            extraView.setText(context.getString(R.string.answer_ask_teacher_repurchase_count, (int) countTime));
        }
    }

    /**
     * Picks the navigator call for the board; for any other sort type nothing is opened.
     */
    private void openTeacherPage(Context context, String sortType, String tuid, String lid) {
        if ("evaluation".equals(sortType)) {
            AnswerNavigator.openEvaluationTeacher(context, tuid);
        } else if ("popularity".equals(sortType)) {
            AnswerNavigator.openPopularTeacher(context, tuid);
        } else if ("repurchase".equals(sortType)) {
            AnswerNavigator.openRepurchaseTeacher(context, tuid);
        }
    }

    @NonNull
    @Override
    protected TopListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.answer_server_top_list_item, parent, false);
        return new TopListViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopListViewHolder holder, @NonNull TopListNormalModel model) {
        bindUserInfo(model.getSortType(), model.getUser(), holder.avatar, holder.livingAnimLayout,
                holder.liveStatusView, holder.nickname, holder.tagView, holder
                        .extraView);
        // The config check runs after the isEnableCall visibility, so the hide-online setting
        // always wins.
        boolean online = model.getUser().isEnableCall();
        holder.onlineIcon.setVisibility(online ? View.VISIBLE : View.GONE);
        if (AppConfig.getInstance().shouldHideOnline()) {
            holder.onlineIcon.setVisibility(View.GONE);
        }
        // The rank is the adapter position plus one, read at bind time, so position 0 shows "1".
        holder.rankingView.setText(String.valueOf(holder.getAdapterPosition() + 1));
        holder.itemView.setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                // The model is captured by the listener, but the user and its live room are read
                // at click time.
                User user = model.getUser();
                if (user != null) {
                    String uid = user.getId();
                    User.LiveRoominfoModel roominfo = user.getLiveRoominfo();
                    // This branch needs an active room and the live service. It opens the teacher
                    // page with a null teacher id, routes to the live room using ids copied from
                    // the room info, and then returns so the user center is not opened as well.
                    if (roominfo != null && roominfo.getStatus() != 0 && liveService != null) {
                        openTeacherPage(fragmentActivity, model.getSortType(), null, roominfo.getId());
                        // 进直播间
                        LiveInfoModel liveInfoModel = new LiveInfoModel();
                        liveInfoModel.setImGroupId(roominfo.getImGroupId());
                        liveInfoModel.setLiveId(roominfo.getLiveId());
                        liveInfoModel.setId(roominfo.getId());
                        liveService.routerLiveRoom(liveInfoModel);
                        return;
                    }
                    // If there is no live room, the teacher page gets the user's id. The user
                    // center is then opened with the order source for this board, or with null for
                    // an unknown sort type.
                    openTeacherPage(fragmentActivity, model.getSortType(), uid, null);
                    if (uCenterService != null) {
                        String orderSource = null;
                        String sortType = model.getSortType();
                        if ("evaluation".equals(sortType)) {
                            orderSource = OrderSourceEnum.LJDS_FW_HPBD.getSource();
                        } else if ("popularity".equals(sortType)) {
                            orderSource = OrderSourceEnum.LJDS_FW_RQBD.getSource();
                        } else if ("repurchase".equals(sortType)) {
                            orderSource = OrderSourceEnum.LJDS_FW_HFBD.getSource();
                        }
                        uCenterService.goUCenter(uid, orderSource, null);
                    }
                }
            }
        });
    }

    /**
     * The fields are set by instance initialisers, which run after super(itemView) returns, so
     * getView2 already has the item view when it looks them up.
     */
    static class TopListViewHolder extends RViewHolder {
        private RCImageView avatar = getView2(R.id.avatar);
        private FrameLayout livingAnimLayout = getView2(R.id.flLivingAnim);
        private BaseLiveRoomAnim liveStatusView = getView2(R.id.live_status_bg);
        private TextView nickname = getView2(R.id.nickname);
        private ImageView onlineIcon = getView2(R.id.online);
        private TextView tagView = getView2(R.id.tag);
        private TextView extraView = getView2(R.id.server_extra);
        private TextView rankingView = getView2(R.id.ranking);

        TopListViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Used as the context for loading avatar images in bindUserInfo.
     */
    public FragmentActivity getActivity() {
        return fragmentActivity;
    }
}
