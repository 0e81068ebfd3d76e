/*
 * createContent and the outside-tap setting run in the constructor. Each slider's progress is
 * turned into a fraction of its maximum and reported with its type, but only for user drags. The
 * switch reports its checked state. The dismiss listener calls onDismiss however the dialog
 * closes, including a tap outside it.
 */
package com.lanvovo.dashi.live.room.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.BaseDialog;

/**
 * The host's beauty panel for the camera: a switch and three sliders (polish, sharpen, whiten,
 * each 0 to 1). Every change is reported at once; closing the panel is reported too.
 */
public class BeautifyDialog extends BaseDialog {

    /**
     * These values are passed as the type argument of onBeautifyChanged.
     */
    public static final int TYPE_POLISH = 0;
    public static final int TYPE_SHARPEN = 1;
    public static final int TYPE_WHITEN = 2;

    private SeekBar polishBar;
    private SeekBar sharpenBar;
    private SeekBar whitenBar;
    /**
     * Read at event time, so a callback set after the dialog is built still receives later
     * changes; with none set, events are dropped.
     */
    private BeautifyCallback beautifyCallback;

    public BeautifyDialog(@NonNull Context context) {
        super(context);
        createContent();
        setCanceledOnTouchOutside(true);
        setOnDismissListener(dialog -> {
            if (beautifyCallback != null) {
                beautifyCallback.onDismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_room_dialog_beautify;
    }

    @Override
    public void onBindView(View view) {
        polishBar = view.findViewById(R.id.beautify_polish);
        sharpenBar = view.findViewById(R.id.beautify_sharpen);
        whitenBar = view.findViewById(R.id.beautify_whiten);
        bindBar(polishBar, TYPE_POLISH);
        bindBar(sharpenBar, TYPE_SHARPEN);
        bindBar(whitenBar, TYPE_WHITEN);
        CompoundButton switchView = view.findViewById(R.id.beautify_switch);
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (beautifyCallback != null) {
                beautifyCallback.onBeautifySwitch(isChecked);
            }
        });
    }

    private void bindBar(SeekBar bar, final int type) {
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out setProgress calls made by code, so restoring a value does
                // not report it back.
                if (fromUser && beautifyCallback != null) {
                    beautifyCallback.onBeautifyChanged(type, toFactor(progress, seekBar));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Progress 30 on a bar with max 100 gives 0.3; a zero max gives 0 instead of NaN or infinity.
     */
    private static float toFactor(int progress, SeekBar bar) {
        return bar.getMax() == 0 ? 0f : progress / (float) bar.getMax();
    }

    /**
     * The polish bar's current fraction, computed the same way as the reported values.
     */
    public float getPolishStep() {
        return toFactor(polishBar.getProgress(), polishBar);
    }

    public float getWhitenFactor() {
        return toFactor(whitenBar.getProgress(), whitenBar);
    }

    public void setBeautifyCallback(BeautifyCallback beautifyCallback) {
        this.beautifyCallback = beautifyCallback;
    }

    public interface BeautifyCallback {
        /**
         * @param type  TYPE_POLISH, TYPE_SHARPEN or TYPE_WHITEN
         * @param value 0 to 1
         */
        void onBeautifyChanged(int type, float value);

        void onBeautifySwitch(boolean isChecked);

        void onDismiss();
    }
}
