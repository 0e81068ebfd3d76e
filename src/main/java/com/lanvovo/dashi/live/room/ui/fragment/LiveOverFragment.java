/*
 * Shows the end-of-live summary screen. Its data comes either from an IMOverLiveModel in the
 * arguments or from a request made by loadSummary when that model or its info is absent.
 * onBindView inflates the content, sets up the share card and the back handling, then picks one of
 * the two paths. Both paths end in bindSummary and bindRecommend, which fill the stats, the share
 * button and the list of lives on air. The follow button is decided apart from this, from the room
 * info and the "already followed" flag. The share card is shared between the back callback and the
 * share button, so it must exist before either can fire.
 */
package com.lanvovo.dashi.live.room.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.LiveRoomApi;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.databinding.LiveRoomOverLayoutBinding;
import com.lanvovo.dashi.live.room.follow.HostFollowHelper;
import com.lanvovo.dashi.live.room.item.RecommendTeacherViewBinder;
import com.lanvovo.dashi.live.room.ui.helper.impl.OverLiveShareCard;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.AutoDisposeUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import mmc.image.ImageLoader2;

/**
 * The summary shown when a live has ended: host, title, popularity, peak viewers and duration from
 * "extra_over_live_info", and a follow button for the host of "extra_room_info" unless
 * "extra_follow_host" says the viewer follows already. Without a summary (the live was found closed) it is
 * fetched for the room (overLive); the lives on air it names are listed to go to.
 */
public class LiveOverFragment extends BaseLingJiFragment {

    /**
     * Makes the follow request for the follow button; one instance serves every tap.
     */
    private final HostFollowHelper followHelper = new HostFollowHelper();
    /**
     * Assigned in onBindView before the back callback or the share button can use it.
     */
    private OverLiveShareCard shareCard;

    public static LiveOverFragment newInstance(Bundle bundle) {
        LiveOverFragment fragment = new LiveOverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_over_layout;
    }

    @Override
    public void onBindView(View view) {
        LiveRoomOverLayoutBinding binding = LiveRoomOverLayoutBinding.bind(view);
        // With attachToRoot true, inflate returns the parent contentLayout rather than the
        // inflated root. Lookups on content still reach the inflated views because findViewById
        // searches descendants.
        View content = LayoutInflater.from(getHostActivity())
                .inflate(R.layout.live_room_over_content, binding.contentLayout, true);
        content.findViewById(R.id.over_back).setOnClickListener(v -> getHostActivity().finish());
        shareCard = new OverLiveShareCard(getHostActivity(), this);
        shareCard.initViews(content);
        // back closes the share card first
        getHostActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When the share card does not consume back, the callback disables itself first.
                // The back is then re-dispatched to the activity, reaching the other handlers
                // instead of looping into this one.
                if (!shareCard.onBackPressed()) {
                    setEnabled(false);
                    getHostActivity().onBackPressed();
                }
            }
        });

        // An empty Bundle stands in for missing arguments, so the reads below yield null and false
        // instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Object room = args.getSerializable("extra_room_info");
        Object over = args.getSerializable("extra_over_live_info");
        boolean followed = args.getBoolean("extra_follow_host");
        IMRoomInfoModel roomInfo = room instanceof IMRoomInfoModel ? (IMRoomInfoModel) room : null;

        // A summary counts only when its info is present; a model without info falls through to
        // fetching it.
        if (over instanceof IMOverLiveModel && ((IMOverLiveModel) over).getInfo() != null) {
            bindSummary(content, (IMOverLiveModel) over);
            bindRecommend(content, ((IMOverLiveModel) over).getRecommendLive());
        } else if (roomInfo != null) {
            // The request starts first. The room's own title, host name and avatar are shown at
            // once and are overwritten by bindSummary if the answer carries info.
            loadSummary(content, roomInfo);
            IMSendUserModel host = roomInfo.getHostInfo();
            ((TextView) content.findViewById(R.id.over_live_title)).setText(roomInfo.getTitle());
            if (host != null) {
                ((TextView) content.findViewById(R.id.over_host_name)).setText(host.getNickname());
                loadAvatar(content, host.getAvatar());
            }
        }
        // Runs on every path, so the follow button is shown or hidden whichever source the summary
        // came from.
        bindFollow(content.findViewById(R.id.over_follow), roomInfo, followed);
    }

    /** The summary's stats, and the share button that shows them on the share card. */
    private void bindSummary(View content, IMOverLiveModel model) {
        // Callers pass only models whose info is non-null, so info is not null-checked here.
        IMOverLiveModel.InfoModel info = model.getInfo();
        View share = content.findViewById(R.id.over_share);
        // The share button is shown only here, so a screen that never gets a summary keeps the
        // layout's visibility for it.
        share.setVisibility(View.VISIBLE);
        // The card is bound on each tap, so it always shows the model of this summary.
        share.setOnClickListener(v -> {
            shareCard.bindOverLive(model);
            shareCard.setVisible(true);
        });
        ((TextView) content.findViewById(R.id.over_host_name)).setText(info.getNickname());
        ((TextView) content.findViewById(R.id.over_live_title)).setText(info.getTitle());
        ((TextView) content.findViewById(R.id.over_popularity))
                .setText(getString(R.string.live_room_popularity_count2, info.getPopularity()));
        ((TextView) content.findViewById(R.id.over_watch_count))
                .setText(getString(R.string.live_room_watch_count, info.getOnlineNumMax()));
        ((TextView) content.findViewById(R.id.over_duration))
                .setText(getString(R.string.live_room_live_duration, info.getLiveDuration()));
        // The summary's avatar replaces any avatar loaded from the room's host info.
        loadAvatar(content, info.getAvatar());
    }

    /** The summary of the room's live from the server, once it arrives. */
    private void loadSummary(View content, IMRoomInfoModel roomInfo) {
        // The subscription is tied to this fragment's lifecycle through AutoDisposeUtils. Errors
        // go to RxViews.errorConsumer and leave the room-info fields on screen.
        LiveRoomApi.overLive(getHostActivity(), LiveOverFragment.class.getName(), roomInfo.getId(), roomInfo.getLiveId())
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(model -> {
                    // An unsuccessful answer, or one without data or info, changes nothing: share
                    // stays as laid out and no list is shown.
                    if (model.success() && model.getData() != null && model.getData().getInfo() != null) {
                        bindSummary(content, model.getData());
                        bindRecommend(content, model.getData().getRecommendLive());
                    }
                }, RxViews.errorConsumer());
    }

    private void bindRecommend(View content, List<IMOverLiveModel.RecommendTeacherModel> lives) {
        // With no lives, the title and list keep the visibility the layout gives them.
        if (lives == null || lives.isEmpty()) {
            return;
        }
        content.findViewById(R.id.over_recommend_title).setVisibility(View.VISIBLE);
        RecyclerView list = content.findViewById(R.id.over_recommend_list);
        // Items wraps the given list, and the adapter draws each element through the binder
        // registered for RecommendTeacherModel.
        Items items = new Items(lives);
        RAdapter adapter = new RAdapter(items);
        adapter.register(IMOverLiveModel.RecommendTeacherModel.class, new RecommendTeacherViewBinder(getHostActivity(), this));
        // The list scrolls horizontally.
        list.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /**
     * Loads the avatar as a circle into the shared avatar view, with the round default avatar
     * drawable.
     */
    private void loadAvatar(View content, String avatar) {
        ImageLoader2.getInstance().loadCircleImage(getHostActivity(), avatar,
                (ImageView) content.findViewById(R.id.over_avatar), R.drawable.base_avatar_round);
    }

    /**
     * The button shows only when there is a host the viewer does not follow yet; it hides once the
     * follow succeeds.
     */
    private void bindFollow(View followButton, IMRoomInfoModel roomInfo, boolean followed) {
        // The followed flag comes only from the arguments and is not re-checked with the server.
        if (roomInfo == null || roomInfo.getHostInfo() == null || followed) {
            followButton.setVisibility(View.GONE);
            return;
        }
        // Each tap starts a new follow request bound to this fragment's lifecycle; errors go to
        // RxViews.errorConsumer.
        followButton.setOnClickListener(v -> followHelper.followHost(getHostActivity(), roomInfo)
                .compose(SchedulerUtils.ioToMain())
                .as(AutoDisposeUtils.bindLifecycle(this))
                .subscribe(success -> {
                    // A false result leaves the button visible, so the viewer can tap again.
                    if (success) {
                        followButton.setVisibility(View.GONE);
                        ToastUtils.show(getHostActivity(), R.string.live_room_follow_success);
                    }
                }, RxViews.errorConsumer()));
    }
}
