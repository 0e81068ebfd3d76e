/*
 * Shows the ingot reward box in the tool box drawer: it supplies its own content layout and makes
 * the drawer panel transparent once the base view binding is done.
 */
package com.lanvovo.dashi.live.room.widget.toolbox;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvovo.dashi.live.R;

public class RoomIngotDrawer extends RoomToolBoxDrawer {

    public RoomIngotDrawer(@NonNull Context context) {
        this(context, null);
    }

    public RoomIngotDrawer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomIngotDrawer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateContent() {
        // Attaching to this drawer means inflate returns the drawer itself rather than the
        // layout's top view.
        return LayoutInflater.from(getContext()).inflate(R.layout.live_room_reward_ingot_box_view, this, true);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
       // Done after super.bindViews so this background is applied last.
       drawerPanel.setBackgroundColor(Color.TRANSPARENT);
    }
}
