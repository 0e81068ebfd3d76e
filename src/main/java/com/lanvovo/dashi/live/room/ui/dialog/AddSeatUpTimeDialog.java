/*
 * Builds its option rows at creation from an integer array resource, one inflated row per entry,
 * with the text formatted through a minutes string. Picking a row dismisses the popup before
 * calling the Kotlin callback with that row's minutes. Cancel only dismisses, so the callback does
 * not run.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lxj.xpopup.core.CenterPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The host adds time to the current seat user's turn: one row per offered number of minutes; a
 * tap closes the dialog and hands the minutes on.
 */
public class AddSeatUpTimeDialog extends CenterPopupView {

    private final Function1<Integer, Unit> onTimeSelected;

    public AddSeatUpTimeDialog(@NonNull Context context, Function1<Integer, Unit> onTimeSelected) {
        super(context);
        this.onTimeSelected = onTimeSelected;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_room_dialog_add_seat_up_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout options = findViewById(R.id.live_add_time_options);
        int[] minutes = getResources().getIntArray(R.array.live_room_add_seat_up_minutes);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each lambda captures its own final minute, so a row reports the value it shows; an empty
        // array leaves only the cancel button.
        for (final int minute : minutes) {
            TextView option = (TextView) inflater.inflate(R.layout.live_room_item_add_seat_up_time, options, false);
            option.setText(getContext().getString(R.string.live_room_add_seat_up_minutes, minute));
            option.setOnClickListener(v -> {
                // Dismissed before the callback, so any work the callback starts runs with this
                // popup already closing.
                dismiss();
                if (onTimeSelected != null) {
                    onTimeSelected.invoke(minute);
                }
            });
            options.addView(option);
        }
        findViewById(R.id.live_add_time_cancel).setOnClickListener(v -> dismiss());
    }
}
