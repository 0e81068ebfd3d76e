/*
 * Binds a User list item to a "more" row whose click opens that user's follow screen through the
 * mine service. The service is looked up once per binder instance in the constructor. Each bind
 * then attaches a listener that captures the bound item and passes its nickname and id along.
 */
package com.lanvovo.dashi.user.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.mine.MineService;
import com.lanvovo.dashi.user.R;
import com.talvavan.lingjidashi.base.lib.RouterHelper.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.FragmentClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseViewBinder2;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class FollowTeaMoreViewBinder extends BaseViewBinder2<User, FollowTeaMoreViewBinder.ViewHolder> {

    /**
     * May be null, so the click handler checks it before use.
     */
    private MineService mineService;

    public FollowTeaMoreViewBinder() {
        this.mineService = (MineService) ServiceRouter.getService("/mines/main");
    }

    @NonNull
    @Override
    protected FollowTeaMoreViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.user_follow_more, viewGroup, false);
        return new FollowTeaMoreViewBinder.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowTeaMoreViewBinder.ViewHolder holder, @NonNull final User item) {
        // Set again on every bind so that a reused holder's listener refers to the current item,
        // not the one it showed before.
        holder.moreView.setOnClickListener(new FragmentClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mineService != null) {
                    mineService.routerUserFollow(true, item.getNickname(), item.getId(), true);
                }
            }
        });
    }

    public static class ViewHolder extends RViewHolder {
        private TextView moreView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moreView = (TextView) getView(R.id.more);
        }
    }
}
