/*
 * Contract for one animated overlay item, which builds its own view, binds to it, receives the
 * shared SVGA player and plays.
 */
package com.lanvovo.dashi.live.room.widget.animation.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavan.lingjidashi.base.lib.utils.svga.SvgaPlayer;

public interface AnimationItem {

    View createView(LayoutInflater inflater, ViewGroup parent);

    void bindView(View view);

    void setPlayer(SvgaPlayer svgaPlayer);

    void play();
}
