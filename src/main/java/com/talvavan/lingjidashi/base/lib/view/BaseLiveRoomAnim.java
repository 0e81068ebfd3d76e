/*
 * A view with a fixed background that, on the first startAnimation, adds a centred square
 * ImageView playing an eight-frame AnimationDrawable. Later calls reuse that drawable.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class BaseLiveRoomAnim extends FrameLayout {
    private static final int FRAME_DURATION = 100;
    private static final int FRAME_COUNT = 8;
    private AnimationDrawable animationDrawable;
    /**
     * Edge length in dp, read only when startAnimation first builds the image; later changes have
     * no effect.
     */
    private float size = 10.0f;


    public BaseLiveRoomAnim(Context context) {
        this(context, null);
    }

    public BaseLiveRoomAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLiveRoomAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBackground();
    }

    private void applyBackground() {
        setBackgroundResource(R.drawable.base_live_room_status_bg);
    }

    public void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * The first call builds the image; later calls stop and restart, so playback begins again at
     * frame 0. Eight frames at 100 ms give an 800 ms cycle that loops, since one-shot is never
     * set.
     */
    public void startAnimation() {
        if (animationDrawable == null) {
            int size = DensityUtils.dp2px(getContext(), this.size);
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
            animationDrawable = new AnimationDrawable();
            // Frames are the drawables base_live_room_status_anim0..7
            for (int i = 0; i < FRAME_COUNT; i++) {
                // Looked up by name in the app's own package.
                int drawId = getResources().getIdentifier("base_live_room_status_anim" + i, "drawable", getContext().getPackageName());
                Drawable drawable = getResources().getDrawable(drawId);
                animationDrawable.addFrame(drawable, FRAME_DURATION);
            }
            imageView.setImageDrawable(animationDrawable);
            addView(imageView);
        } else {
            animationDrawable.stop();
        }
        animationDrawable.start();

    }

    public void setSize(float size) {
        this.size = size;
    }


}
