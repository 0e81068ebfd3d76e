/*
 * Renders the profile header row. It shows the nickname, the avatar, three counters (follow, fans,
 * likes) and an edit button that appears only when the User is marked as mine. The constructor
 * gets a LoginService by routing a path through the shared navigator. The edit button first
 * records a tracking event, then asks that service to open the profile-edit screen. Each counter
 * is a label styled with the normal text color at 1.3× size, followed by two spaces and the plain
 * number. The Activity is kept only for the image load.
 */
package com.lanvovo.dashi.ucenter.item;

import android.app.Activity;
import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.UcenterTrackHelper;
import com.talvavan.lingjidashi.base.lib.RouterWrapper;
import com.talvavan.lingjidashi.base.lib.ServiceNavigator;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.MultiTypeLingAdapter;
import com.talvavan.lingjidashi.base.lib.utils.SpanStringBuilder;
import mmc.image.ImageLoader;

public class UserInfoViewBinder extends MultiTypeLingAdapter<User, UserInfoViewBinder.UserInfoViewHolder> {

    private LoginService loginService;
    private Activity activity;

    public UserInfoViewBinder(Activity activity) {
        this.activity = activity;
        // The navigation result is cast to LoginService and may be null. The edit click handler
        // checks for null, so without the service the button does nothing.
        loginService = (LoginService) ServiceNavigator.Navigator.navigation(RouterWrapper.Router.getInstance().build("/logins/main"));

    }

    public Activity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    protected UserInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.ucenter_user_info_item, parent, false);
        return new UserInfoViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull UserInfoViewHolder holder, @NonNull User item) {
        final Context context = holder.itemView.getContext();
        holder.name.setText(item.getNickname());
        // The avatar is loaded with the stored Activity rather than the item view's context.
        ImageLoader.getInstance().loadImage(getActivity(), item.getAvatar(), holder.avatar, -1);
        final int color = context.getResources().getColor(R.color.base_txt_color_normal);
        final SpanStringBuilder follow = new SpanStringBuilder();
        // Only the label gets the color and size spans. For example, a care count of 5 shows as
        // the enlarged, colored follow label + "  5", with the number in default style.
        follow.appendWithSpans(context.getString(R.string.ucenter_user_follow_text), new ForegroundColorSpan(color), new RelativeSizeSpan(1.3F));
        follow.append("  ");
        follow.append(String.valueOf(item.getCareCount()));
        holder.follow.setText(follow);
        SpanStringBuilder fans = new SpanStringBuilder();
        fans.appendWithSpans(context.getString(R.string.ucenter_user_fans_text), new ForegroundColorSpan(color), new RelativeSizeSpan(1.3F));
        fans.append("  ");
        fans.append(String.valueOf(item.getFansCount()));
        holder.fans.setText(fans);
        SpanStringBuilder like = new SpanStringBuilder();
        like.appendWithSpans(context.getString(R.string.ucenter_user_like_text), new ForegroundColorSpan(color), new RelativeSizeSpan(1.3F));
        like.append("  ");
        like.append(String.valueOf(item.getLikeCount()));
        holder.like.setText(like);
        // Both branches set visibility because holders are recycled. Setting it only in one branch
        // would let a reused row from the user's own profile keep showing the edit button.
        if (item.isMine()) {
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
        }
        holder.edit.setText(R.string.ucenter_user_edit_text);
        // If loginService is null, a tap neither tracks the event nor navigates. When present,
        // tracking runs before the edit screen is requested.
        holder.edit.setOnClickListener(v -> {
            if (loginService != null) {
                UcenterTrackHelper.trackEvaluateClick(holder.getContext());
                loginService.routerUserInformationEdit();
            }
        });
    }

    static class UserInfoViewHolder extends RViewHolder {
        private TextView name;
        private TextView follow;
        private TextView fans;
        private TextView like;
        private TextView edit;
        private ImageView avatar;
        UserInfoViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks up each view by id. These ids must exist in ucenter_user_info_item, otherwise a
         * field stays null and onBindViewHolder fails when it uses that field.
         */
        private void initView(View itemView) {
            avatar = itemView.findViewById(R.id.uc_user_avatar);
            name = itemView.findViewById(R.id.uc_user_name);
            follow = itemView.findViewById(R.id.uc_user_follow);
            fans = itemView.findViewById(R.id.uc_user_fans);
            like = itemView.findViewById(R.id.uc_user_like);
            edit = itemView.findViewById(R.id.uc_user_edit);
        }
    }
}
