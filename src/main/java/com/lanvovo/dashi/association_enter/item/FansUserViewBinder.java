/*
 * Binds one fan-group member row: avatar, nickname, an intimacy line whose number is bold orange,
 * and a level badge. Host rows hide the intimacy line and show a fixed host badge. Other members
 * get a level-and-title badge, tinted with their title color, only when isJoinGroup is true.
 * Tapping a row opens the member's profile, and also the user center when a UCenterService was
 * given. The int constructor serves the current user's own row, with no activity and no service.
 */
package com.lanvovo.dashi.association_enter.item;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.association_enter.AssociationRouter;
import com.lanvovo.dashi.association_enter.R;
import com.lanvovo.dashi.association_enter.model.FansGroupUserModel;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import mmc.image.ImageLoader2;

import oms.mmc.listener.BaseClickListener;

public class FansUserViewBinder extends BaseViewBinder2<FansGroupUserModel, RViewHolder> {
    private final FragmentActivity activity;
    private final UCenterService uCenterService;
    private final boolean isJoinGroup;
    /**
     * Default row layout. The single-argument constructor swaps it after delegating.
     */
    private int layoutRes = R.layout.live_fans_group_fans_item;

    public FansUserViewBinder(FragmentActivity activity, UCenterService uCenterService, boolean isJoinGroup) {
        this.activity = activity;
        this.uCenterService = uCenterService;
        this.isJoinGroup = isJoinGroup;
    }

    /**
     * The current user's own row of a joined group, drawn in the given layout.
     */
    public FansUserViewBinder(int layoutRes) {
        // The activity and service are null, so a tap calls openProfile with a null activity and
        // skips goUCenter. Non-host rows still show the level badge because isJoinGroup is true.
        this(null, null, true);
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final FansGroupUserModel user) {
        Context context = holder.getContext2();
        TextView contributionValue = holder.getView2(R.id.contribution_value);

        // For example, an intimacy of 120 gives "<prefix> 120", with only "120" styled.
        String contributionString = String.valueOf(user.getIntimacyNumber());
        String prefexString = context.getString(R.string.live_fans_group_intimate_value);
        SpanStringBuilder builder = new SpanStringBuilder();

        int color = context.getResources().getColor(R.color.base_orange);
        builder.append(prefexString);
        builder.append(" ");
        // The color and bold spans cover only the appended number, not the prefix or the space.
        builder.appendSpans(contributionString, new ForegroundColorSpan(color), new StyleSpan(Typeface.BOLD));
        contributionValue.setText(builder);

        // The text is built even for hosts and then hidden, so the visibility must be reset on
        // every bind.
        if (user.isHost()) {
            contributionValue.setVisibility(View.GONE);
        } else {
            contributionValue.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so a recycled row opens the profile of the member it
        // now shows.
        holder.itemView.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onClicked(View v) {
                AssociationRouter.openProfile(activity, user.getUid());
                if(uCenterService != null) {
                    uCenterService.goUCenter(user.getUid());
                }
            }
        });

        ImageLoader2.getInstance().display(context, user.getAvatar(), (ImageView) holder.getView2(R.id.avatar), -1);
        holder.setText3(R.id.name, user.getNickname());
        TextView levelView = holder.getView2(R.id.level);
        // The host check comes before isJoinGroup, so hosts get the host badge even in lists of
        // non-joined members.
        if (user.isHost()) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(R.string.live_fans_group_host);
            levelView.setBackgroundResource(R.drawable.live_fans_group_task_level_bg);
        } else {
            if(isJoinGroup) {
                levelView.setVisibility(View.VISIBLE);
                levelView.setText(user.getLevel() + " " + user.getFanTitle());
                // Background is a rounded drawable built from the member's title color.
                levelView.setBackground(BitmapLoader.createRoundedDrawable(user.getFanTitleColor(), 23));
            } else {
                // Hidden, so in a non-joined list only host rows show a badge.
                levelView.setVisibility(View.GONE);
            }
        }

    }
}
