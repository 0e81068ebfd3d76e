package com.lanvovo.dashi.live.room.pb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallback;

/**
 * The room's lucky bag: its view in the given container, the state and countdown updates, and the
 * tap that picks it (reported with the round).
 */
public class PbHelper {

    private FrameLayout container;
    private PbView pbView;
    private HttpCallback<Integer> callback;

    public void init(Activity activity, FrameLayout container) {
        this.container = container;
        pbView = new PbView(activity);
        container.addView(pbView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pbView.setOnGetPbListener(round -> {
            if (callback != null) {
                callback.onResult(round);
            }
        });
    }

    /** Told the round when the user picks the bag. */
    public void setCallback(HttpCallback<Integer> callback) {
        this.callback = callback;
    }

    public void setVisible(boolean visible) {
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void updateState(IMPbStateUpdateModel state, boolean fromIm) {
        if (pbView != null) {
            pbView.updateState(state, fromIm);
        }
    }

    public void updateTime(IMPbTimeUpdateModel time) {
        if (pbView != null) {
            pbView.updateTime(time);
        }
    }
}
