package com.lanvovo.dashi.answer.chat.tip;

import android.view.ViewGroup;

/**
 * Shows one {@link TipRenderer} at a time in the given container, hiding the previous one.
 */
public class TipHolder {

    private TipRenderer renderer;
    private ViewGroup group;

    public TipHolder(ViewGroup group) {
        this.group = group;
    }

    public void setRenderer(TipRenderer renderer) {
        // On the first call there is no previous renderer to hide.
        if(this.renderer != null) {
            this.renderer.hide(group);
        }
        this.renderer = renderer;
        // renderer must not be null, since show is called on it directly.
        this.renderer.show(group);
    }
}
