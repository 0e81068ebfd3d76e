/*
 * Declares a room animation effect that builds its own view from an inflater, is set up through
 * setters for a target view, an SVGA player, a duration and a URL, and is started with play.
 */
package com.lanvovo.dashi.live.room.widget.animation.effect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavan.lingjidashi.base.lib.utils.animation.SVGAAnimationPlayer;

public interface RoomAnimation {

    void setTargetView(View parent);

    View createView(LayoutInflater inflater, ViewGroup parent);

    void setPlayer(SVGAAnimationPlayer player);

    void setDuration(int duration);

    void setUrl(String mUrl);

    void play();
}
