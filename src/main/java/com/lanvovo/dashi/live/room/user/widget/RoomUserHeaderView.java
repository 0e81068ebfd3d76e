/*
 * Header for a live room's user screen that shows the host's avatar, name, sex icon, announcement
 * and room title, under a top bar with a back button. The constructors inflate the layout, look up
 * child views and size a status-bar placeholder. Content stays empty until setData stores the room
 * info and back listener and then fills the views from them.
 */
package com.lanvovo.dashi.live.room.user.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil.LoginClickListener;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import mmc.image.ImageLoader2;

public class RoomUserHeaderView extends FrameLayout {
    /**
     * Set only by setData; bindData reads it without a null check, so it must be non-null when
     * setData is called.
     */
    private IMRoomInfoModel roomInfo;
    private OnBackListener callback;
    private TopBar topBar;
    private ImageView avatarView;
    private TextView nameView;
    private ImageView sexView;
    private TextView introduceView;
    private TextView subjectView;
    private ImageView authenticationView;
    private View fakeStatusBar;

    public RoomUserHeaderView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RoomUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // Sizes the placeholder view to the system status bar height.
    private void adjustStatusBarHeight() {
        // On older platform levels the placeholder keeps whatever height the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getActivity() == null) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(getActivity());
            fakeStatusBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs on every setData call, replacing the back listener and overwriting all fields, so
     * calling setData again fully refreshes the header.
     */
    private void bindData() {
        this.topBar.getBackView().setOnClickListener(new LoginClickListener() {
            @Override
            public void onLoginClick(View v) {
                if (callback != null) {
                    callback.onBackClick();
                }
            }
        });

        // Host info is used directly, so the room info is expected to carry it; the round avatar
        // drawable serves as the image loader's placeholder.
        IMSendUserModel hostInfo = roomInfo.getHostInfo();
        ImageLoader2.getInstance()
                .loadImage(getActivity(),
                        hostInfo.getAvatar(), avatarView, R.drawable.base_avatar_round);

        nameView.setText(hostInfo.getNickname());

        String announcement = roomInfo.getAnnouncement();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing announcement hides the
        // line instead of leaving a blank gap.
        if (!TextUtils.isEmpty(announcement)) {
            introduceView.setVisibility(VISIBLE);
            introduceView.setText(announcement);

        } else {
            introduceView.setVisibility(GONE);
        }
        // The title is passed as a format argument to a string resource, so the surrounding
        // wording comes from resources.
        subjectView.setText(getActivity().getString(R.string.live_room_live_subject, roomInfo.getTitle()));

        // Male is checked before female; a value matching neither hides the icon so a previous
        // icon does not linger after rebinding.
        if (User.isMale(hostInfo.getSex())) {
            sexView.setVisibility(VISIBLE);
            sexView.setImageResource(R.drawable.live_room_user_sex_male);

        } else if (User.isFemale(hostInfo.getSex())) {
            sexView.setVisibility(VISIBLE);
            sexView.setImageResource(R.drawable.live_room_user_sex_female);
        } else {
            sexView.setVisibility(GONE);
        }

        // The badge is made visible on every bind, regardless of the room data.
        authenticationView.setVisibility(VISIBLE);
    }

    /**
     * Views must be looked up before the status-bar adjustment, since that step changes the
     * placeholder found by findViews.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_user_header_view, this, true);
        findViews(this);
        adjustStatusBarHeight();
    }

    private void findViews(View view) {
        topBar = view.findViewById(R.id.top_bar);
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(R.id.name);
        introduceView = view.findViewById(R.id.introduce);
        subjectView = view.findViewById(R.id.subject);
        sexView = view.findViewById(R.id.sex);
        authenticationView = view.findViewById(R.id.authentication);
        fakeStatusBar = view.findViewById(R.id.fake_status_bar);
    }

    /**
     * Casts the context, so this view expects to be created with an Activity as its context.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    /**
     * Stores both values before binding because bindData reads the fields, including the callback
     * used by the back button.
     */
    public void setData(IMRoomInfoModel roomInfoModel,
                        OnBackListener callback) {
        this.roomInfo = roomInfoModel;
        this.callback = callback;
        bindData();
    }

    public interface OnBackListener {
        void onBackClick();
    }
}
