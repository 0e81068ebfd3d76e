package com.lanvovo.dashi.answer.order.normalquick;

import android.view.View;

/**
 * Click on an order row's "more" icon, handed to onMoreClick.
 */
public abstract class OrderMoreClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onMoreClick(v);
    }

    protected abstract void onMoreClick(View v);
}
