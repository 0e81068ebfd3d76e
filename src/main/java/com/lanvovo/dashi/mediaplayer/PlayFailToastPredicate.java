/*
 * Used as an RxJava filter on play results. It passes successes on and drops failures, and it
 * shows a short toast for each failure unless isSilentMode is overridden to return true.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.functions.Predicate;

public class PlayFailToastPredicate implements Predicate<Boolean> {

    private Context context;

    public PlayFailToastPredicate(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean test(Boolean isPlaySuccess) throws Exception {
        // A null value throws NullPointerException here when it is unboxed.
        if (!isPlaySuccess && !isSilentMode()) {
            Toast.makeText(context, R.string.mediaplayer_play_voice_fail, Toast.LENGTH_SHORT).show();
        }
        return isPlaySuccess;
    }

    /**
     * 是否静默模式
     *
     * @return true 播放失败时不做任何提示，false 播放失败时弹出提示
     */
    public boolean isSilentMode() {
        return false;
    }
}
