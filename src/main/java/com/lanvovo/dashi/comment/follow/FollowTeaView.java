/*
 * Header view that shows a teacher's avatar and a follow button, with a close button that ends the
 * hosting activity. The constructor stores the activity and the teacher id and looks up the mine
 * service before it sets the avatar; the follow click later uses all three. A follow request goes
 * out through that service. Only a successful response switches the button to the followed text
 * and disables it.
 */
package com.lanvovo.dashi.comment.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.RouterHelper;
import com.talvavan.lingjidashi.base.lib.tracking.EventTracker;
import com.talvavan.lingjidashi.base.lib.view.BaseHeaderView;
import oms.mmc.util.ActivityUtils;
import oms.mmc.util.SafeClickListener;

import java.util.Collections;
import java.util.List;

/**
 * 关注老师
 */
public class FollowTeaView extends BaseHeaderView {
    private MineService mineService;
    private FragmentActivity activity;
    private String tuid;

    public FollowTeaView(@NonNull FragmentActivity activity, LifecycleOwner lifecycleOwner, String avatar, String tuid) {
        super(activity, lifecycleOwner);
        this.activity = activity;
        this.tuid = tuid;
        // The router looks the service up by path, and the result may be null, which the follow
        // click checks before using it.
        mineService = (MineService) RouterHelper.getService("/mines/main");
        initAvatar(avatar);
    }

    @Override
    protected void bindCloseButton(ImageView closeButton) {
        closeButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Skips finish when ActivityUtils reports the activity as no longer alive, so a
                // late click does not act on a finishing or destroyed activity.
                if (ActivityUtils.isAlive(activity)) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, FrameLayout contentView) {
        inflater.inflate(R.layout.comment_follow_tea, contentView);
    }

    @Override
    protected void bindView(View view) {
        TextView followView = view.findViewById(R.id.follow);
        followView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                EventTracker.resumePage(getContext());
                if (mineService == null) {
                    return;
                }
                // Sends a follow for a one-element list holding this view's teacher id, passing
                // the activity and this class's name along to the service.
                mineService.reqFollow(activity, getClass().getName(), Collections.singletonList(tuid), true, new HttpCallback<HttpModel<List<FollowTeaRrequestModel>>>() {
                    @Override
                    public void onSuccess(HttpModel data) {
                        // A failed or unsuccessful response leaves the button unchanged and
                        // clickable so the user can retry; disabling it on success blocks a
                        // duplicate follow.
                        if (data.success()) {
                            followView.setText(R.string.base_followed);
                            followView.setEnabled(false);
                        }

                    }
                });
            }
        });
    }
}
