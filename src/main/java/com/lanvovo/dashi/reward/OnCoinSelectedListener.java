/*
 * Callback that reward list pages invoke on their parent fragment with the newly selected coin.
 */
package com.lanvovo.dashi.reward;

import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;

public interface OnCoinSelectedListener {

    /**
     * 打赏选择金币回调
     *
     * @param selectedCoin 选中的金币
     */
    void onCoinSelected(IMUserRewardCoinModel selectedCoin);
}
