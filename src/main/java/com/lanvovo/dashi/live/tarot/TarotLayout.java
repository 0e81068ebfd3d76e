/*
 * A RelativeLayout that stacks a given number of face-down TarotView cards, shifting each card's
 * margins so the pile steps diagonally.
 */
package com.lanvovo.dashi.live.tarot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanvovo.dashi.live.R;

/**
 * 塔罗牌layout
 */
public class TarotLayout extends RelativeLayout {

    public TarotLayout(Context context) {
        super(context);
    }

    public TarotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TarotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 新增塔罗牌
     *
     * @param totalCount 所有的塔罗牌
     * @param offsetTop 每张牌的top偏移量
     * @param offsetLeft 每张牌的left偏移量
     * @param width 塔罗牌宽度
     * @param height 塔罗牌高度
     */
    public void layoutTarotCards(int totalCount, int offsetTop, int offsetLeft, int width, int height) {
        // Margins scale with totalCount minus i: with totalCount 3 and offsetTop 4, the top
        // margins are 12, 8 and 4. The first card added sits farthest down and right, and each
        // later card, drawn above it, steps back toward the corner. A count of zero adds nothing.
        for (int i = 0; i < totalCount; i++) {
            TarotView view = getTarotView();
            LayoutParams params = new LayoutParams(width, height);
            params.topMargin = (totalCount - i) * offsetTop;
            params.leftMargin = (totalCount - i) * offsetLeft;
            // Passing true skips a layout request for each card; the single requestLayout after
            // the loop covers them all.
            addViewInLayout(view, i, params, true);
        }
        requestLayout();
    }

    /**
     * 创建tarotCard View
     */
    public TarotView getTarotView() {
        // Each card starts showing the card-back image; callers change it afterwards.
        TarotView view = new TarotView(getContext());
        view.setImageResource(R.drawable.live_room_tarot_back);
        return view;
    }
}
