/*
 * Inflates live_room_notice_view into itself and shows the bound notice in its notice TextView,
 * formatted through the live_room_notice string resource.
 */
package com.lanvovo.dashi.live.room.widget.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.RoomNoticeModel;

/**
 * 房间内的公告展示view
 */
public class NoticeView extends FrameLayout {
    private TextView noticeText;
    /**
     * Starts empty, so the updateText call in initView clears the text before any notice is bound.
     */
    private String notice = "";

    public NoticeView(@NonNull Context context) {
        super(context);
        initView();
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void updateText() {
        // A null or empty notice sets blank text; otherwise the notice is passed as the format
        // argument of the live_room_notice string.
        if (TextUtils.isEmpty(notice)) {
            noticeText.setText("");
        } else {
            noticeText.setText(getContext().getResources().getString(R.string.live_room_notice, notice));
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_notice_view, this, true);
        findViews();
        updateText();
    }

    private void findViews() {
        noticeText = findViewById(R.id.notice);
    }

    public void bindNotice(RoomNoticeModel roomNoticeModel) {
        // The model must be non-null because it is dereferenced directly; a null notice inside it
        // yields blank text.
        this.notice = roomNoticeModel.getNotice();
        updateText();
    }
}
