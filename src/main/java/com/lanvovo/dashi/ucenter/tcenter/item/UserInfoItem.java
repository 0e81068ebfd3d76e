/*
 * Binds a User to a profile header row. The constructor keeps the host activity and an edit
 * callback and takes the login and mine services from ServiceHub. onCreateViewHolder builds a
 * UserInfoHolder that looks up its views once, and onBindViewHolder fills the name, level badge,
 * avatar, frame and two styled counts. Tapping a count opens the like page through openLikePage,
 * the edit label opens profile editing through navigateToEdit, and the follow button passes the
 * User to the callback. Whether the edit label or the follow button shows depends on isMine and
 * isFollow.
 */
package com.lanvovo.dashi.ucenter.tcenter.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackEvents;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.utils.BitmapLoader;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;

import mmc.image.ImageLoader2;

/**
 * 用户信息Item
 */

public class UserInfoItem extends BaseViewBinder2<User, UserInfoItem.UserInfoHolder> {
    /**
     * Returned by getActivity() and handed to every image loader call during binding.
     */
    private FragmentActivity activity;
    /**
     * May be null; the follow button click checks for that before calling it.
     */
    private UserEditCallback callback;

    private LoginService loginService;
    private MineService mineService;

    public UserInfoItem(FragmentActivity activity, UserEditCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Both services are fetched once here; navigateToEdit checks loginService for null, so a
        // missing provider only turns editing off.
        loginService = com.lanvovo.dashi.service.ServiceHub.Providers.loginService();
        mineService = com.lanvovo.dashi.service.ServiceHub.Providers.mineService();

    }

    @Override
    @NonNull
    protected UserInfoHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ucenter_user_info_item, parent, false);
        return new UserInfoHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UserInfoHolder holder, @NonNull User item) {
        Context context = holder.itemView.getContext();
        holder.nameText.setText(item.getNickname());

        // Level badge is shown on the name text unless hidden by config
        BitmapLoader.display(getActivity(), holder.nameText,
                com.talvavan.lingjidashi.base.lib.login.AppConfig.getInstance().isHideLevel() ? "" : item.getLevelImage());
        ImageLoader2.getInstance().display(getActivity(), item.getAvatar(), holder.avatar, -1);
        ImageLoader2.getInstance().displayImage(getActivity(), item.getAvatar(), holder.avatarBg, -1);

        // TextUtils.isEmpty treats null and "" alike, so the frame is hidden for both, while the
        // load below is still requested either way.
        holder.avatarFrame.setVisibility(TextUtils.isEmpty(item.getFrameImage()) ? View.GONE : View.VISIBLE);
        ImageLoader2.getInstance().displayImage(getActivity(), item.getFrameImage(), holder.avatarFrame, -1);

        // Read once and shared by both count spans.
        int color = context.getResources().getColor(R.color.base_color_accent);

        // With careCount 12, this produces "12" in accent colour at 1.3 times the size, then two
        // spaces, then the follow label.
        SpanStringBuilder followBuilder = new SpanStringBuilder();
        followBuilder.appendSpans(String.valueOf(item.getCareCount()),
                new ForegroundColorSpan(color), new RelativeSizeSpan(1.3f));
        followBuilder.append("  ");
        followBuilder.append(context.getString(R.string.ucenter_user_follow_text));
        holder.followCount.setText(followBuilder);
        // The listener captures this bind's item, so rebinding a reused holder replaces it and a
        // tap always uses the current user.
        holder.followCount.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View view) {

                openLikePage(true, item.getNickname(), item.getId(), false);
            }
        });

        SpanStringBuilder fansBuilder = new SpanStringBuilder();
        fansBuilder.appendSpans(String.valueOf(item.getFansCount()),
                new ForegroundColorSpan(color), new RelativeSizeSpan(1.3f));
        fansBuilder.append("  ");
        fansBuilder.append(context.getString(R.string.ucenter_user_fans_text));
        holder.fansCount.setText(fansBuilder);
        holder.fansCount.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View view) {
                // Same page as the follow count, but with like set to false.
                openLikePage(false, item.getNickname(), item.getId(), false);
            }
        });

        // Rows are reused, so each branch sets every view it covers: own profile shows edit only,
        // another followed user shows neither, and another unfollowed user shows follow only.
        if (item.isMine()) {
            holder.followButton.setVisibility(View.GONE);
            holder.editText.setVisibility(View.VISIBLE);

        } else {
            holder.editText.setVisibility(View.GONE);
            if (item.isFollow()) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }

        }
        // Set on every bind, whether or not the label is visible.
        holder.editText.setText(R.string.ucenter_user_edit_text);

        holder.editText.setOnClickListener(view -> navigateToEdit(holder, view));
        // A tap hands the bound User to callback.onUserEdit, and does nothing when no callback was
        // given.
        holder.followButton.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.onUserEdit(item);
                }
            }
        });
    }

    /**
     * Public so other code can read the bundle with the same constant.
     */
    public static final String KEY_ONLY_TEACHER = "key_only_teacher";

    public static final String KEY_LIKE = "key_like";

    /**
     * Builds a four-entry bundle (like flag, name, id, teacher flag) and routes to "/mine/like";
     * it is static, so callers need no binder instance.
     */
    public static void openLikePage(boolean like, String userName, String uId, boolean onlyTeacher) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_LIKE, like);
        bundle.putString("extra_name", userName);
        bundle.putString("extra_id", uId);
        bundle.putBoolean(KEY_ONLY_TEACHER, onlyTeacher);
        ServiceRouter.navigate("/mine/like", bundle);

    }

    /**
     * The tracking event fires only when routing will follow, because both sit behind the
     * loginService null check.
     */
    private void navigateToEdit(UserInfoHolder h, View view) {
        if (loginService != null) {
            UcenterTrackEvents.trackPersonalHomepageEditClick(h.getContext());
            loginService.routerUserInformationEdit();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Looks up each child view once when the holder is created, so binding reuses the fields and
     * does not search again.
     */
    static class UserInfoHolder extends RViewHolder {

        private ImageView avatar;
        private ImageView avatarFrame;
        private ImageView avatarBg;
        private TextView nameText;
        private TextView followCount;
        private TextView fansCount;
        private TextView editText;
        private TextView followButton;

        UserInfoHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            avatar = (ImageView) getView(R.id.uc_user_avatar);
            avatarFrame = (ImageView) getView(R.id.iv_avatar_frame);
            avatarBg = (ImageView) getView(R.id.uc_user_avatar_bg);
            nameText = (TextView) getView(R.id.uc_user_name);
            followCount = (TextView) getView(R.id.uc_user_follow);
            fansCount = (TextView) getView(R.id.uc_user_fans);
            editText = (TextView) getView(R.id.uc_user_edit);
            followButton = (TextView) getView(R.id.follow);
        }
    }

    /**
     * Receives the User whose follow button was tapped.
     */
    public interface UserEditCallback {
        void onUserEdit(User user);
    }
}
