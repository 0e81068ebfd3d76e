/*
 * Shows a prompt to follow a teacher, made of an avatar, a randomly chosen title and text pair,
 * and a follow button that forwards to the ApiTypes callback. bindViews finds the views and wires
 * the button, and setupContent fills in the two texts. setAvatar loads the image into the bound
 * avatar view, so bindViews must have run first.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.listener.callback.ApiTypes;
import com.talvavan.lingjidashi.base.lib.utils.pickers.dialog.ApiResponse;

import java.util.Random;

import mmc.image.ImageLoader2;
import com.talvavan.lingjidashi.base.lib.ViewClickUtil;

/**
 * 关注老师弹窗
 *
 */

public class FollowTeaDialog extends ApiResponse {

    private ImageView avatarView;
    private TextView goFollowView;
    private TextView followTitleView;
    private TextView followTextView;

    private String avatar;
    private ApiTypes callBack;
    private Activity activity;

    public FollowTeaDialog(Activity context,ApiTypes followCallBack) {
        super(context);
        this.activity =context;
        this.callBack = followCallBack;
    }

    public void setAvatar(String avatarUrl) {
        this.avatar = avatarUrl;
        ImageLoader2.getInstance()
                .loadImage(activity, avatar, avatarView, -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_follow_tea_dialog;
    }

    @Override
    protected void setupContent() {
        // One index picks both the title and the text, so the two always come from the same
        // position. Since nextInt(5) yields 0 to 4, both string arrays must hold at least five
        // items.
        int i = new Random().nextInt(5);
        followTitleView.setText(getContext().getResources().getStringArray(R.array.live_room_follow_title)[i]);
        followTextView.setText(getContext().getResources().getStringArray(R.array.live_room_follow_text)[i]);
    }

    @Override
    protected void bindViews(View contentView) {
        avatarView = contentView.findViewById(R.id.avatar);
        followTitleView = contentView.findViewById(R.id.follow_title);
        followTextView = contentView.findViewById(R.id.follow_text);
        goFollowView = contentView.findViewById(R.id.go_follow);


        goFollowView.setOnClickListener(new ViewClickUtil.OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // With no callback the button does nothing.
                if (callBack != null) {
                    callBack.onFollow();
                }
            }
        });
    }

    /**
     * Left empty, so dismissing this dialog runs no extra work.
     */
    @Override
    public void onDismiss() {

    }
}
