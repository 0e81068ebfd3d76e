/*
 * Callbacks a mine list uses to report row actions, clicks on a row's child view, and keyword
 * picks.
 */
package com.lanvovo.dashi.answer.mine.item;

import android.view.View;

public class MineItemCallbacks {

    public interface ItemListener<T> {

        void onItemAction(int position, T data);

        void onItemViewClick(View view, int position, T data);

        void onKeywordSelected(String keyword);

    }

}
